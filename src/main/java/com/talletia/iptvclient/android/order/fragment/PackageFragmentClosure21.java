/*
 * Pull-to-refresh listener: each refresh gesture calls getPackageData on the held fragment again,
 * and the RefreshLayout argument itself is not used.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class  PackageFragmentClosure21 implements OnRefreshListener
{
    public void onRefresh(RefreshLayout layout)
    {
        fragment.getPackageData();
    }

    final PackageFragment fragment;
    PackageFragmentClosure21(PackageFragment packagefragment)
    {
        fragment = packagefragment;
    }
}
