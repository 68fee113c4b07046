/*
 * Click handler for the delete button. It does nothing when no item is selected; otherwise it
 * stores the selected count on the fragment and opens a confirmation dialog.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;

class DeleteClickListener implements View.OnClickListener {

	final FavoriteNewFragment fragment;

	DeleteClickListener(FavoriteNewFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.adapter.getSelectedList().size() != 0) {
			String DesStrings = fragment.getResources().getString(
					R.string.confirm_delete_items);
			fragment.deleteCount = fragment.adapter.getSelectedList().size();
			// Exactly one selected item swaps in the singular message, so two or more items keep
			// the plural text.
			if (fragment.deleteCount == 1) {
				DesStrings = fragment.getResources().getString(
						R.string.confirm_delete_item);
			}
			fragment.showDeleteDialog(DesStrings);
		}
	}
}
