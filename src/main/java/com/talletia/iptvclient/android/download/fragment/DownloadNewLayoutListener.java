/*
 * One-shot global-layout callback that stretches the tab indicator across the tab bar and then
 * shows it.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.ViewTreeObserver;

class DownloadNewLayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
    final DownloadNewFragment fragment;

    DownloadNewLayoutListener(DownloadNewFragment downloadnewfragment)
    {
        fragment = downloadnewfragment;
    }

    @Override
    public void onGlobalLayout()
    {
        // Removing itself first makes this run once, after the first layout, when both widths are
        // known.
        fragment.tabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // scale the indicator to the tab bar's width
        float f = fragment.tabLayout.getWidth() * 1.0F / fragment.indicator.getWidth();
        // A 720 px bar and a 240 px indicator give f = 3.0. The 1.0F factor forces float division.
        fragment.indicator.setScaleX(f);
        fragment.indicator.setVisibility(0);
    }
}
