/*
 * Leaves edit mode on DownloadNewFragment by calling setEditMode(false) on every click, whatever
 * the current page or selection.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

/**
 * 下载管理页-编辑页退出点击事件监听
 */
class ExitEditModeClickListener implements View.OnClickListener{
    final DownloadNewFragment fragment;

    ExitEditModeClickListener(DownloadNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    	 fragment.setEditMode (false);

    }
    
}
