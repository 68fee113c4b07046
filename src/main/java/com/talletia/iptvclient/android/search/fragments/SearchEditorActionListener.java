/*
 * Handles the keyboard's search action or an Enter key on the search box: non-blank text is
 * logged, recorded and searched, and the event is reported as consumed.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talletia.androidsdk.log.Logger;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragmentNew fragment;

    SearchEditorActionListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        boolean result = false;
        // keyEvent can be null for IME actions, so it is checked before reading its key code; any
        // other action returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            if (fragment.searchEdit.getText() != null && !TextUtils.isEmpty(fragment.searchEdit.getText().toString().trim())) {
                Logger.debug("blackTV", "condition=" + fragment.searchEdit.getText().toString().trim());
                fragment.hideSoftInput(fragment.searchEdit);
                fragment.recordSearch();
                fragment.showResults();
            }
            // The flag reset and focus clearing also run for blank input, so pressing search on an
            // empty box still leaves the box.
            fragment.suppressSearch = false;
            fragment.searchEdit.clearFocus();
            result = true;
        }
        return result;
    }
}
