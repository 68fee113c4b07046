/*
 * Keyboard-watcher listener: ignores the keyboard appearing, and when it hides, marks results as
 * not shown and hides the overlay layer.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.tools.keyboard.KeyboardWatcher;

class SearchPanelHideCallback implements KeyboardWatcher.KeyboardListener {
    final SearchFragmentNew fragment;

    SearchPanelHideCallback(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown(int i) {
    }

    @Override
    public void onKeyboardHidden() {
        fragment.resultsShown = false;
        fragment.alphaLayout.setVisibility(View.GONE);
    }
}
