/*
 * Back-button click handler that pops the downloaded TV series fragment off the navigation stack
 * when its view is tapped.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

class DownloadedTVSeriesBackClickListener
    implements android.view.View.OnClickListener
{
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesBackClickListener(DownloadedTVSeriesFragment downloadedtvseriesfragment)
    {
        fragment = downloadedtvseriesfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.pop();
    }
}
