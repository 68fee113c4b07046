/*
 * Click handler that shows the episode fragment's bottom bar and then calls setEditMode(false).
 * Its body matches the edit-on listener step for step.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

class DownloadedTVSeriesEditStartListener
    implements android.view.View.OnClickListener
{
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesEditStartListener(DownloadedTVSeriesFragment downloadedtvseriesfragment)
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
