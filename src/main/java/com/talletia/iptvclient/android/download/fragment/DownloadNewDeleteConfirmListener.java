/*
 * Handles the confirm button of the delete dialog. It leaves edit mode, marks the fragment as
 * deleting and deletes the selected tasks, then turns off edit mode on the visible page and hides
 * the bottom bar.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.content.DialogInterface;

class DownloadNewDeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final DownloadNewFragment fragment;

    DownloadNewDeleteConfirmListener(DownloadNewFragment downloadnewfragment)
    {
        fragment = downloadnewfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        fragment.setEditable(false);
        fragment.deleting = true;
        DownloadNewFragment.deleteTasks(fragment, fragment.selectedItems);
        // pages may be null, so edit mode on the current page is reset only when the page list
        // exists. The viewPager's current index picks the page.
        if (null != fragment.pages)
            ((DownloadBaseFragment)fragment.pages.get(fragment.viewPager.getCurrentItem())).setEditMode(false);
        fragment.setBottomBarVisible(false);
    }
}
