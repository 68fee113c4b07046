/*
 * Confirm-button handler of a delete dialog that deletes the task list captured when the dialog
 * was built.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.content.DialogInterface;

import java.util.ArrayList;

class DownloadingDeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final DownloadingFragment fragment;
    final ArrayList tasks;

    DownloadingDeleteConfirmListener(DownloadingFragment downloadingfragment, ArrayList arraylist)
    {
        fragment = downloadingfragment;
        tasks = arraylist;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // This uses the list passed to the constructor, not a selection read at click time.
        DownloadingFragment.deleteTasks(fragment, tasks);
    }
}
