/*
 * Switches between selecting every bookmark and selecting none when the select-all label is
 * tapped.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;

class SelectAllClickListener implements View.OnClickListener {
    final BookMarkNewFragment fragment;

    SelectAllClickListener(BookMarkNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first. When it becomes true the label changes to the
        // favorite_select_null string and the adapter selects everything; otherwise the label
        // returns to favorite_select_all and the selection is reset. Either way the delete bar
        // follows the new selection size, and updateSelectCount also sets this flag when item taps
        // change the selection.
        fragment.selectAllFlag = !fragment.selectAllFlag;
        if (fragment.selectAllFlag) {
            fragment.selectAllText.setText(fragment.getResources().getString(R.string.favorite_select_null));
            if (fragment.bookMarkAdapter != null) {
                fragment.bookMarkAdapter.selectAll();
                fragment.updateDeleteLayout(fragment.bookMarkAdapter.getSelectedList().size());
            }
        } else {
            fragment.selectAllText.setText(fragment.getResources().getString(R.string.favorite_select_all));
            if (fragment.bookMarkAdapter != null) {
                fragment.bookMarkAdapter.resetSelection();
                fragment.updateDeleteLayout(fragment.bookMarkAdapter.getSelectedList().size());
            }
        }
    }
}
