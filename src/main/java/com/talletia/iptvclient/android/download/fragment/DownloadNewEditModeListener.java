/*
 * Check-all callback that applies select-all or deselect-all to whichever page the view pager
 * currently shows, then records and displays the new state on the fragment.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.iptvclient.android.download.CheckAllHelper;

class DownloadNewEditModeListener
    implements CheckAllHelper.CheckAllCallback
{
    final DownloadNewFragment fragment;

    DownloadNewEditModeListener(DownloadNewFragment downloadnewfragment)
    {
        fragment = downloadnewfragment;
    }

    @Override
    public void deselectAll()
    {
        fragment.pages.get(fragment.viewPager.getCurrentItem()).clearSelection();
        // allChecked is stored before setSelectAllState reads it, which keeps the flag and the
        // check-all control in step.
        fragment.allChecked = false;
        fragment.setSelectAllState(fragment.allChecked);
    }

    @Override
    public void selectAll()
    {
        fragment.pages.get(fragment.viewPager.getCurrentItem()).selectAll();
        fragment.allChecked = true;
        fragment.setSelectAllState(fragment.allChecked);
    }
}
