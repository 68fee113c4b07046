/*
 * Click listener that calls pop on the held package fragment; the clicked view is not used.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;

class PackageFragmentClosure20  implements View.OnClickListener {
     final PackageFragment fragment;
    PackageFragmentClosure20(PackageFragment packagefragment)
    {
        fragment = packagefragment;
    }
    public void onClick(View view)
    {
        fragment.pop();
    }

}
