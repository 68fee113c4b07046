/*
 * Cancel-button handler for the episode delete dialog. It only dismisses the dialog, leaving the
 * selection, edit mode and deleting flag as they were.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

class DownloadedTVSeriesDialogCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommonConfirmDialog dialog;
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesDialogCancelListener(DownloadedTVSeriesFragment downloadedtvseriesfragment, CommonConfirmDialog commonconfirmdialog)
    {
        fragment = downloadedtvseriesfragment;
        dialog = commonconfirmdialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialog.dismiss();
    }
}
