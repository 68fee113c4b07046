/*
 * Enters edit mode from the edit control, but only when at least one bookmark is loaded.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;

class EditClickListener implements View.OnClickListener {

	final BookMarkNewFragment fragment;

	EditClickListener(BookMarkNewFragment BookMarkNewFragment) {
		fragment = BookMarkNewFragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.bookMarkList != null && fragment.bookMarkList.size() > 0) {
			// editMode is set before toggleEditMode so that it takes the enter path; the selection
			// and the select-all label then start out cleared.
			fragment.editMode = true;
			fragment.toggleEditMode();

			fragment.selectAllFlag = false;
			fragment.selectAllText.setText(fragment.getResources().getString(R.string.favorite_select_all));
			if (fragment.bookMarkAdapter != null) {
				fragment.bookMarkAdapter.resetSelection();
				fragment.updateDeleteLayout(fragment.bookMarkAdapter.getSelectedList().size());
			}
		}
	}

}
