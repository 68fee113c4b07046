/*
 * Puts DownloadNewFragment into edit mode when the page shown in the view pager has tasks,
 * clearing the select-all state; an empty current page leaves everything unchanged.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

/**
 * 下载管理页-编辑点击事件监听
 */
class EnterEditModeClickListener implements View.OnClickListener{
    final DownloadNewFragment fragment;

    EnterEditModeClickListener(DownloadNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 列表中有item	

        if (fragment.pages.get(fragment.viewPager.getCurrentItem()).tasks.size() != 0)
        {
        	fragment.setEditMode (true);
        	fragment.setSelectAllState (false);
			// 查询全部为不被选中状态
			for(int i=0;i<fragment.pages.size ();i++)
			{
				// Every page is reset, not only the current one.
				fragment.pages.get (i).setAllSelected(false);
			}
        }
    
    }

}
