/*
 * Back-button click handler that pops the owning new-downloads fragment off the navigation stack
 * when its view is tapped.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

class DownloadNewBackClickListener
    implements android.view.View.OnClickListener
{
    final DownloadNewFragment fragment;

    DownloadNewBackClickListener(DownloadNewFragment downloadnewfragment)
    {
        fragment = downloadnewfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.pop();
    }
}
