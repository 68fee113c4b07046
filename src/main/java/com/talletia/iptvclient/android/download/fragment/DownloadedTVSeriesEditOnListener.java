/*
 * Click handler that shows the episode fragment's bottom bar and then calls setEditMode(false), in
 * that order, without changing the selection.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

class DownloadedTVSeriesEditOnListener
    implements android.view.View.OnClickListener
{
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesEditOnListener(DownloadedTVSeriesFragment downloadedtvseriesfragment)
    {
        fragment = downloadedtvseriesfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.setBottomBarVisible(true);
        fragment.setEditMode(false);
    }
}
