/*
 * On click, switches the remote-control fragment to number mode: the number layout becomes visible
 * and the key layout gone, and the key-mode button is shown for switching back.
 * ShowPanelClickListener applies exactly the opposite visibilities.
 */
package com.talletia.iptvclient.android.DLNA;

import android.view.View;

/**
 * 显示numKeyboard按键监听类
 * 
 */
class HidePanelClickListener implements View.OnClickListener
{
    final RemoteControlFragment fragment;
    
    HidePanelClickListener(RemoteControlFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        fragment.keyModeButton.setVisibility(View.VISIBLE);
        fragment.numModeButton.setVisibility(View.GONE);
        fragment.keyModeLayout.setVisibility(View.GONE);
        fragment.numModeLayout.setVisibility(View.VISIBLE);
    }
}
