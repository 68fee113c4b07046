/*
 * Delete-button handler that snapshots the adapter's selection onto the fragment. If anything is
 * selected, it opens a delete confirmation worded for one item or several.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;

class DownloadedTVSeriesDeleteClickListener
    implements android.view.View.OnClickListener
{
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesDeleteClickListener(DownloadedTVSeriesFragment downloadedtvseriesfragment)
    {
        fragment = downloadedtvseriesfragment;
    }

    @Override
    public void onClick(View view)
    {
        // While a deletion runs, the click is ignored, so selectedItems is not replaced under it.
        if (fragment.deleting)
            return;
        String s = fragment.getResources().getString(R.string.confirm_delete_items);
        fragment.selectedItems = fragment.adapter.getSelectedItems();
        fragment.selectedCount = fragment.selectedItems.size();
        if (0 != fragment.selectedCount)
        {
            // For example, 3 selected keeps the plural text, 1 switches to the singular, and 0
            // shows no dialog.
            if (1 == fragment.selectedCount)
                s = fragment.getResources().getString(R.string.confirm_delete_item);
            DownloadedTVSeriesFragment.showDeleteDialog(fragment, s);
        }
    }
}
