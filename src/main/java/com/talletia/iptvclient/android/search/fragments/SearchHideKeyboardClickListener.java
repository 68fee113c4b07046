/*
 * Click handler that hides the overlay layer and dismisses the soft keyboard through the system
 * input method manager.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchHideKeyboardClickListener implements View.OnClickListener {
    final SearchFragmentNew fragment;

    SearchHideKeyboardClickListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.alphaLayout.setVisibility(View.GONE);
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            // Uses the clicked view's window token, so no reference to the search box is needed; a
            // flags value of 0 requests an unconditional hide.
            inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
}
