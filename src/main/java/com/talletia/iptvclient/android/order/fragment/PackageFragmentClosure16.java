/*
 * After the user state has been refreshed, decides whether a product purchase is a renewal or a
 * new order. For state "1" it asks the view model for the user's order list and watches the
 * hang-up order list once. If a hung-up order has the same product code as an item in productList,
 * doReOrder is called for that item; otherwise doOrder is called with the captured name, code,
 * description and price. Other known states show a message or a dialog instead.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PackageFragmentClosure16 implements DeviceUtils.UserStateListener {
    final PackageFragment fragment;
    final ArrayList productList;
    final String productName;
    final String productCode;
    final String finalProductDes;
    final String productPrice;

    PackageFragmentClosure16(PackageFragment fragment, ArrayList productList, String productName, String productCode, String finalProductDes, String productPrice) {
        this.fragment = fragment;
        this.productList = productList;
        this.productName = productName;
        this.productCode = productCode;
        this.finalProductDes = finalProductDes;
        this.productPrice = productPrice;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.debug("PackageFragment", "UpdateUserStateSuccess");
        String userState = DeviceUtils.getUserState();
        if (TextUtils.equals(userState, "1")) {
            // The order-list query is issued first; its result reaches the hang-up LiveData
            // observed on the next line, with the fragment as lifecycle owner.
            this.fragment.mSubscribeViewModel.queryUserOrderList();
            this.fragment.mSubscribeViewModel.getHangUpOrderList().observe(this.fragment, new Observer<List<HangUpItem>>() {
                @Override
                public void onChanged(List<HangUpItem> hangUpList) {
                    // LiveData hands its current value to a new observer, so the reference check
                    // against oldHangUpList skips a list that was already processed; only a new
                    // list object passes.
                    if (fragment.oldHangUpList != hangUpList) {
                        Logger.debug(PackageFragment.LOG_TAG, "query lasted User Order List");
                        fragment.oldHangUpList = hangUpList;
                        // Removing the observer makes this a one-shot reaction, so later updates
                        // of the hang-up list do not start another order.
                        fragment.mSubscribeViewModel.getHangUpOrderList().removeObserver(this);
                        Iterator hangUpIterator = hangUpList.iterator();

                        // renew when a hung-up order matches one of the products, otherwise place a new order
                        while (hangUpIterator.hasNext()) {
                            HangUpItem item = (HangUpItem) hangUpIterator.next();
                            Logger.debug("SubscribeTask", "hangUpList: " + item.getProductCode());
                            Iterator productIterator = productList.iterator();

                            while (productIterator.hasNext()) {
                                VodContent temp = (VodContent) productIterator.next();
                                if (temp.getProductCode().equals(item.getProductCode())) {
                                    // The first match wins: for hung-up P1 and products [P2, P1],
                                    // renewal starts for P1 with its own order id and type, and
                                    // the return skips doOrder.
                                    PackageFragment.doReOrder(fragment, temp.getProductName(), temp.getProductCode(), temp.getProductDesc(), temp.getProductPrice(), "1", item.getOrderId(), item.getOrderType());
                                    Logger.debug(PackageFragment.LOG_TAG, "续订流程");
                                    return;
                                }
                            }
                        }

                        Logger.debug(PackageFragment.LOG_TAG, "订购流程");
                        fragment.doOrder(productName, productCode, finalProductDes, productPrice);
                    } else {
                        Logger.debug(PackageFragment.LOG_TAG, "query old User Order List");
                    }

                }
            });
        } else if (TextUtils.equals(userState, "11")) {
            // States "11" and "13" share the not-activated message, and any unlisted state does
            // nothing.
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        } else if (TextUtils.equals(userState, "12")) {
            AlertDialogHelper.show(this.fragment._mActivity, Boolean.valueOf(false));
        } else if (TextUtils.equals(userState, "13")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        }

    }
}
