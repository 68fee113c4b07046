/*
 * Click handler for the side menu icon: pops the bookmark fragment without the edit-mode check or
 * FullScreenEvent that keyBack does.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BookMarkNewFragment fragment;

    BackClickListener(BookMarkNewFragment BookMarkNewFragment) {
        fragment = BookMarkNewFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }

}
