/*
 * On click, hides the soft keyboard tied to the fragment's contentEdit window, then calls the
 * fragment's pop.
 */
package com.talletia.iptvclient.android.DLNA;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 遥控界面-num键盘界面-隐藏键盘事件监听类
 * 
 */
class HideKeyboardPopClickListener implements View.OnClickListener
{
    final RemoteControlFragment fragment;
    
    HideKeyboardPopClickListener(RemoteControlFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        // The input method service comes from the clicked view's own context.
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        
        // Flags 0 asks for the keyboard to be hidden with no extra conditions.
        imm.hideSoftInputFromWindow(fragment.contentEdit.getWindowToken(),
            0);
        fragment.pop();
    }
}
