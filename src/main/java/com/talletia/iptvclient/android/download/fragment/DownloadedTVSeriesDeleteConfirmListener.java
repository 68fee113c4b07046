/*
 * Confirm-button handler for episode deletion. It disables actions, flags the fragment as deleting
 * and deletes the tasks chosen when the dialog opened. Then it clears the selection, leaves edit
 * mode and closes the dialog.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

class DownloadedTVSeriesDeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommonConfirmDialog dialog;
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesDeleteConfirmListener(DownloadedTVSeriesFragment downloadedtvseriesfragment, CommonConfirmDialog commonconfirmdialog)
    {
        fragment = downloadedtvseriesfragment;
        dialog = commonconfirmdialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        fragment.setActionsEnabled(false);
        fragment.deleting = true;
        // The selection is reset only after deleteTasks has been called with selectedItems.
        DownloadedTVSeriesFragment.deleteTasks(fragment, fragment.selectedItems);
        fragment.adapter.resetSelection();
        fragment.setEditMode(false);
        dialog.dismiss();
    }
}
