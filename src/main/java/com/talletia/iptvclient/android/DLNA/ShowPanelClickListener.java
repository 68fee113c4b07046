/*
 * On click, switches the remote-control fragment to key mode: the key layout becomes visible and
 * the number layout gone, and the number-mode button is shown for switching back. This mirrors
 * HidePanelClickListener exactly.
 */
package com.talletia.iptvclient.android.DLNA;

import android.view.View;

/**
 * 显示键盘按键监听类
 * 
 */
class ShowPanelClickListener implements View.OnClickListener
{
    final RemoteControlFragment fragment;
    
    ShowPanelClickListener(RemoteControlFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        fragment.keyModeButton.setVisibility(View.GONE);
        fragment.numModeButton.setVisibility(View.VISIBLE);
        fragment.keyModeLayout.setVisibility(View.VISIBLE);
        fragment.numModeLayout.setVisibility(View.GONE);
    }
}
