/*
 * Runnable that builds a one-button confirm dialog with the given title and message and shows it
 * on the fragment's activity. The OK button has no listener attached.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.ConfirmDialog;

class DownloadingErrorDialogRunnable
    implements Runnable
{
    final String message;
    final DownloadingFragment fragment;
    final String title;

    DownloadingErrorDialogRunnable(DownloadingFragment downloadingfragment, String s, String s1)
    {
        fragment = downloadingfragment;
        title = s;
        message = s1;
    }

    @Override
    public void run()
    {
        // This creates and shows a dialog, so it must be run on the UI thread.
        ConfirmDialog confirmdialog = new ConfirmDialog(fragment.activity);
        confirmdialog.setTitle(title);
        confirmdialog.setMessage(message);
        confirmdialog.setPositiveButton(R.string.common_ok, null);
        confirmdialog.show();
    }
}
