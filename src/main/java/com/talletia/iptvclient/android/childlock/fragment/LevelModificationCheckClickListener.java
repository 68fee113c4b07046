/*
 * Each click flips ascendingCopy and swaps the order image. A true value becomes false and shows
 * com_selected; a false value becomes true and shows com_unselected.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;

class LevelModificationCheckClickListener implements View.OnClickListener{
    final LevelModificationFragment f;

    LevelModificationCheckClickListener(LevelModificationFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        if(f.ascendingCopy){
            f.orderImage.setImageResource(R.drawable.com_selected);
            f.ascendingCopy = false;
        }else{
            f.orderImage.setImageResource(R.drawable.com_unselected);
            f.ascendingCopy = true;
        }
    }
}
