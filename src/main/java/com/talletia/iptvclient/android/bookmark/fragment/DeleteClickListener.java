/*
 * Handles taps on the delete bar by asking for confirmation before anything is deleted.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;

class DeleteClickListener implements View.OnClickListener {
    final BookMarkNewFragment fragment;

    DeleteClickListener(BookMarkNewFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View arg0) {
        // With no adapter or nothing selected, the tap does nothing.
        if (fragment.bookMarkAdapter == null || fragment.bookMarkAdapter.getSelectedList().size() == 0) {
        } else {
            String text = fragment.getResources().getString(R.string.confirm_delete_items);
            // The count picks the message: exactly 1 uses confirm_delete_item, and any other
            // count, such as 3, uses confirm_delete_items.
            fragment.selectedCount = fragment.bookMarkAdapter.getSelectedList().size();
            if (fragment.selectedCount == 1) {
                text = fragment.getResources().getString(R.string.confirm_delete_item);
            }
            fragment.showDeleteConfirm(text);
        }
    }
}
