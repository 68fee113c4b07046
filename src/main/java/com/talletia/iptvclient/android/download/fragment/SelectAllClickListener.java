/*
 * Toggles select-all on the page shown in DownloadNewFragment's view pager. It keeps the
 * fragment's select-all state, the page's all-selected flag and the page's item selection in step,
 * and an empty page ignores the click.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener{
    final DownloadNewFragment fragment;

    SelectAllClickListener(DownloadNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    	
    	// 列表中有item	
    	if (fragment.pages.get(fragment.viewPager.getCurrentItem()).tasks.size() != 0)
        {
    		//点击后发现是全选状态，则反选，应该是非全选状态
    		if(fragment.pages.get(fragment.viewPager.getCurrentItem()).isAllSelected())
    		{
	    		// For example, a fully selected page of 3 tasks goes to no selection with
	    		// select-all off, while any partial selection becomes all 3 selected.
	    		fragment.setSelectAllState (false);
		    	if(fragment.pages != null) {
		    		fragment.pages.get(fragment.viewPager.getCurrentItem()).setAllSelected(false);
		    		fragment.pages.get(fragment.viewPager.getCurrentItem()).clearSelection();
		    	}
    		}
    		else
    		{
    			fragment.setSelectAllState (true);
		    	if(fragment.pages != null) {
		    		fragment.pages.get(fragment.viewPager.getCurrentItem()).setAllSelected(true);
		    		fragment.pages.get(fragment.viewPager.getCurrentItem()).selectAll();
		    	}	
    		}
    	
        }
    }


}
