/*
 * Click handler for the second tab: it greys the first tab label, highlights the second and moves
 * the pager to page 1.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;

class DownloadNewSecondTabClickListener
    implements android.view.View.OnClickListener
{
    final DownloadNewFragment fragment;

    DownloadNewSecondTabClickListener(DownloadNewFragment downloadnewfragment)
    {
        fragment = downloadnewfragment;
    }

    @Override
    public void onClick(View view)
    {
        // This listener shares lastTabClickTime with the first-tab listener. A switch in either
        // direction within 200 ms of the last accepted switch is therefore dropped.
        if (System.currentTimeMillis() - fragment.lastTabClickTime < 200L)
        {
            return;
        } else
        {
            fragment.firstTabView.setTextColor(fragment.getResources().getColor(R.color.grey));
            fragment.secondTabView.setTextColor(fragment.getResources().getColor(R.color.white));
            fragment.viewPager.setCurrentItem(1);
            // The timestamp is refreshed only after an accepted switch.
            fragment.lastTabClickTime = System.currentTimeMillis();
            return;
        }
    }
}
