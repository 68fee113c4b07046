/*
 * Check-all toggle for the episode list. With no tasks it does nothing. Otherwise it clears the
 * selection when all items are checked, or selects all of them when not.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

class DownloadedTVSeriesCheckAllListener
    implements android.view.View.OnClickListener
{
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesCheckAllListener(DownloadedTVSeriesFragment downloadedtvseriesfragment)
    {
        fragment = downloadedtvseriesfragment;
    }

    @Override
    public void onClick(View view)
    {
        if (0 != fragment.tasks.size())
            if (fragment.allChecked)
            {
                // Both branches call setEditMode before changing the adapter's selection.
                fragment.setEditMode(false);
                fragment.adapter.resetSelection();
            } else
            {
                fragment.setEditMode(true);
                fragment.adapter.selectAll();
                return;
            }
    }
}
