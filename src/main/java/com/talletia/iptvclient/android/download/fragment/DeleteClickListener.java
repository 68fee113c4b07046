/*
 * Handles the delete button of DownloadNewFragment: unless fragment.deleting is set, it refreshes
 * the selection, stores the selected count and asks for confirmation.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;

class DeleteClickListener implements View.OnClickListener{
    final DownloadNewFragment fragment;

    DeleteClickListener(DownloadNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    	// While deleting is true every click is ignored.
    	if(!fragment.deleting){
            String text = fragment.getResources().getString(R.string.confirm_delete_items);
            fragment.refreshSelection();
            fragment.selectedCount = fragment.selectedItems.size();
            // With nothing selected no dialog appears; exactly one item switches to the singular
            // confirm_delete_item text, while 3 items keep confirm_delete_items.
            if (fragment.selectedCount != 0) {
            	if(fragment.selectedCount == 1)
            	{
            		 text = fragment.getResources().getString(R.string.confirm_delete_item);
            	}
           		fragment.deleteNotify(text);
            }
        }
    }
    
}
