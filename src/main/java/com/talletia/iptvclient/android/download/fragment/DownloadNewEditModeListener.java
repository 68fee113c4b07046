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
        fragment.adapter.deselectAll();
        fragment.allChecked = false;
        fragment.updateCheckAll(fragment.allChecked);
    }

    @Override
    public void selectAll()
    {
        fragment.adapter.selectAll();
        fragment.allChecked = true;
        fragment.updateCheckAll(fragment.allChecked);
    }
}
