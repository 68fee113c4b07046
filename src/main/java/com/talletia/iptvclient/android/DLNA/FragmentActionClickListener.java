/*
 * Click handler that forwards every click to the owning RemoteControlFragment's resetStbListener,
 * ignoring which view was clicked; it keeps no state beyond the fragment reference.
 */
package com.talletia.iptvclient.android.DLNA;

import android.view.View;

/**
 * 组件切换页面-action-监听类
 * 
 */
class FragmentActionClickListener implements View.OnClickListener
{
    final RemoteControlFragment fragment;
    
    FragmentActionClickListener(RemoteControlFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        fragment.resetStbListener();
    }
}
