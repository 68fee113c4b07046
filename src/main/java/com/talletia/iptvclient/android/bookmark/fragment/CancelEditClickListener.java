/*
 * Leaves edit mode from the cancel control: editMode is cleared first so toggleEditMode takes the
 * exit path, and then the adapter's selection is reset.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import android.view.View;

class CancelEditClickListener implements View.OnClickListener {

	final BookMarkNewFragment fragment;

	CancelEditClickListener(BookMarkNewFragment BookMarkNewFragment) {
		fragment = BookMarkNewFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.editMode = false;
		fragment.toggleEditMode();

		if (fragment.bookMarkAdapter != null) {
			fragment.bookMarkAdapter.resetSelection();
		}
	}

}
