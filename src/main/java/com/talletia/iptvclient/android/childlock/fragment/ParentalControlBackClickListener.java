/*
 * On click, first lets the fragment handle back itself; the fragment is popped only when
 * handleBack returns false.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;

class ParentalControlBackClickListener implements View.OnClickListener{
    final ParentalControlFragment f;

    ParentalControlBackClickListener(ParentalControlFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        if (!f.handleBack()) {
            f.pop();
        }
    }
}
