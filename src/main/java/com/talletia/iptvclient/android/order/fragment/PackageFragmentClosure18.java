/*
 * Handles the result code an order dialog reports back. Code 0 only logs success and -1 does
 * nothing. Code -2 starts a new SubscriptionFragment from the held fragment, and any other code
 * logs a warning and shows the payment-failure alert.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;

final class PackageFragmentClosure18 implements OrderDialogFragment.OrderCallback {

    final SupportFragment fragment;

    PackageFragmentClosure18(SupportFragment supportfragment)
    {
        fragment = supportfragment;
    }

    public void onOrderCallBack(int i, String s, String s1, String s2)
    {
        if (i == 0)
        {
            Logger.info("PackageFragment", "order success");
            return;
        }
        if (-1 == i)
        {
            return;
        }
        if (-2 == i)
        {
            fragment.start(new SubscriptionFragment());
        } else
        {
            Logger.warn("PackageFragment", "order failed");
            AlertManager.getInstance().show(R.string.pay_fail);
            return;
        }

    }

}
