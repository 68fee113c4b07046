/*
 * Click handler that hides the episode fragment's bottom bar and changes nothing else, such as
 * edit mode or selection.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

class DownloadedTVSeriesEditOffListener
    implements android.view.View.OnClickListener
{
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesEditOffListener(DownloadedTVSeriesFragment downloadedtvseriesfragment)
    {
        fragment = downloadedtvseriesfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.setBottomBarVisible(false);
    }
}
