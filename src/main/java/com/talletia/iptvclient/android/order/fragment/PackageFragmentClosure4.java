/*
 * Click handler that toggles the info text between three lines and its full length, swapping which
 * of the expand and collapse views is visible. Text of three lines or fewer is left unchanged.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;
import android.widget.TextView;

class PackageFragmentClosure4   implements View.OnClickListener {
    final TextView txtvewInfo;
    final TextView txtvewMoreInfo;
    final TextView txtvewMoreInfoUp;
    final PackageFragment fragment;
    PackageFragmentClosure4(PackageFragment packagefragment, TextView textview, TextView textview1, TextView textview2)
    {
        fragment = packagefragment;
        txtvewInfo = textview;
        txtvewMoreInfo = textview1;
        txtvewMoreInfoUp = textview2;
    }

    public void onClick(View view)
    {
        if (txtvewInfo.getLineCount() > 3) {
            // A max of exactly 3 counts as collapsed; any other max counts as expanded. For
            // example, 5 lines shown at 3 expand to 5, and the next click returns them to 3.
            if (txtvewInfo.getMaxLines() == 3) {
                txtvewInfo.setMaxLines(txtvewInfo.getLineCount());
                txtvewMoreInfo.setVisibility(View.GONE);
                txtvewMoreInfoUp.setVisibility(View.VISIBLE);
            } else {
                txtvewInfo.setMaxLines(3);
                txtvewMoreInfo.setVisibility(View.VISIBLE);
                txtvewMoreInfoUp.setVisibility(View.GONE);
            }
        }
    }

}
