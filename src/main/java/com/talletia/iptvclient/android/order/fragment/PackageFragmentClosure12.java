/*
 * Click listener that folds or unfolds a package list and swaps the arrow icon to match.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.iptvclient.android.cellc.R;

class PackageFragmentClosure12 implements View.OnClickListener {
    final PackageFragment fragment;
    final ListView packageList;
    final ImageView arrowImgview;

    PackageFragmentClosure12(PackageFragment fragment, ListView packageList, ImageView arrowImgview) {
        this.fragment = fragment;
        this.packageList = packageList;
        this.arrowImgview = arrowImgview;
    }

    @Override
    public void onClick(View v) {
        // 8 and 0 are View.GONE and View.VISIBLE; any state other than GONE, including INVISIBLE,
        // counts as shown and is hidden, with the down arrow.
        if (this.packageList.getVisibility() != 8) {
            this.packageList.setVisibility(8);
            this.arrowImgview.setImageResource(R.drawable.buy_down);
        } else {
            this.packageList.setVisibility(0);
            this.arrowImgview.setImageResource(R.drawable.buy_up);
        }

    }
}
