/*
 * Dialog button listener that only dismisses the confirm dialog it was built with. It leaves the
 * fragment's selection, edit mode and deleting flag as they were.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

class DownloadNewCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommonConfirmDialog dialog;
    final DownloadNewFragment fragment;

    DownloadNewCancelListener(DownloadNewFragment downloadnewfragment, CommonConfirmDialog commonconfirmdialog)
    {
        fragment = downloadnewfragment;
        dialog = commonconfirmdialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // No deletion starts here, so a cancel keeps selectedItems intact for a later attempt.
        dialog.dismiss();
    }
}
