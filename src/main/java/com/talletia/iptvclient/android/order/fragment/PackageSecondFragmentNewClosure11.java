/*
 * Reacts to a refreshed user state before a package order. For state 1 it asks the subscription
 * view model for the user's orders. It then observes the hung-up order list until a new list
 * instance arrives. A hung-up order whose product code matches a product of this package is
 * reordered; otherwise a fresh order for the current package is placed. States 11 and 13 show an
 * account-not-activated alert, 12 shows a dialog, and other states do nothing.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.arch.lifecycle.Observer;
import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.consume.HangUpItem;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.util.List;

class PackageSecondFragmentNewClosure11 implements DeviceUtils.UserStateListener {
    final PackageSecondFragmentNew fragment;

    PackageSecondFragmentNewClosure11(PackageSecondFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.debug("PackageSecondFragment", "UpdateUserStateSuccess");
        String userState = DeviceUtils.getUserState();
        if (TextUtils.equals(userState, "1")) {
            // The query is started first; its result comes back through the hung-up order LiveData
            // observed below.
            this.fragment.mSubscribeViewModel.queryUserOrderList();
            // The fragment is the lifecycle owner, so values reach this observer only while the
            // fragment is at least started.
            this.fragment.mSubscribeViewModel.getHangUpOrderList().observe(this.fragment, new Observer<List<HangUpItem>>() {
                @Override
                public void onChanged(List<HangUpItem> hangUpItems) {
                    // This is a reference comparison, so only a list object different from the
                    // last one seen counts as fresh. A value the LiveData already held from an
                    // earlier query is skipped when it is delivered on observe, and the observer
                    // stays attached for the new result.
                    if (fragment.oldHangUpList != hangUpItems) {
                        Logger.debug("PackageSecondFragment", "query lasted User Order List");
                        fragment.oldHangUpList = hangUpItems;
                        // Removing the observer here means one state update leads to at most one
                        // order action, even if the list changes again later.
                        fragment.mSubscribeViewModel.getHangUpOrderList().removeObserver(this);

                        // Re-order the first hung-up order that belongs to a product of this package
                        for (HangUpItem hangUpItem : hangUpItems) {
                            for (VodContent productInfo : fragment.productArrList) {
                                // Products are matched by their extra info against the order's
                                // product code, so getExtraInfo must be non-null for every product
                                // in productArrList.
                                if (productInfo.getExtraInfo().equals(hangUpItem.getProductCode())) {
                                    PackageFragment.doReOrder(fragment, productInfo.getContentName(), productInfo.getExtraInfo(), productInfo.getDescription(), productInfo.getPrice(), "1", hangUpItem.getOrderId(), hangUpItem.getOrderInfo());
                                    // The return leaves onChanged entirely. Only the first match
                                    // in hung-up list order is reordered, and the fresh order
                                    // below is skipped.
                                    return;
                                }
                            }
                        }

                        // Reached when the hung-up list is empty or none of its orders matches a
                        // product. A new order is placed from the package fields stored on the
                        // fragment.
                        fragment.doOrder(fragment.strCurPackageName, fragment.strCurPackageCode, fragment.strCurPackageDesc, fragment.strCurPackagePrice);
                    } else {
                        Logger.debug("PackageSecondFragment", "query old User Order List");
                    }

                }
            });
        } else if (TextUtils.equals(userState, "11")) {
            AlertManager.getInstance().show(R.string.acount_not_activated);
        } else if (TextUtils.equals(userState, "12")) {
            // State 12 gets a dialog on the fragment's host activity instead of the alert message
            // used for states 11 and 13.
            AlertDialogHelper.show(this.fragment._mActivity, Boolean.valueOf(false));
        } else if (TextUtils.equals(userState, "13")) {
            AlertManager.getInstance().show(R.string.acount_not_activated);
        }

    }
}
