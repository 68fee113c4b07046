/*
 * One-shot layout listener that decides whether the info text needs an expand control. After
 * layout, if the text runs past three lines, it shows the more-info view and hides the collapse
 * view.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

class PackageFragmentClosure3    implements ViewTreeObserver.OnGlobalLayoutListener
{
    final TextView txtvewInfo;
    final TextView txtvewMoreInfo;
    final TextView txtvewMoreInfoUp;
    final PackageFragment fragment;

    PackageFragmentClosure3(PackageFragment packagefragment, TextView textview, TextView textview1, TextView textview2)
    {
        fragment = packagefragment;
        txtvewInfo = textview;
        txtvewMoreInfo = textview1;
        txtvewMoreInfoUp = textview2;
    }

    public void onGlobalLayout()
    {
        if (txtvewInfo.getLineCount() > 3)
        {
            txtvewMoreInfo.setVisibility(View.VISIBLE);
            txtvewMoreInfoUp.setVisibility(View.GONE);
        }
        // Unregisters itself after the first pass, so later layouts cannot undo the state toggled
        // by PackageFragmentClosure4.
        txtvewInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
