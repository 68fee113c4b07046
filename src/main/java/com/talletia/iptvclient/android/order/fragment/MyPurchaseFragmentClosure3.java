/*
 * Item-click handler for the TV channel grid: it does not play directly but first asks DeviceUtils
 * to refresh the user state, passing the clicked position to a callback that decides whether
 * playback may start.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class MyPurchaseFragmentClosure3 implements AdapterView.OnItemClickListener {

    final MyPurchaseFragment fragment;

    MyPurchaseFragmentClosure3(MyPurchaseFragment myPurchaseFragment) {
        this.fragment = myPurchaseFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DeviceUtils.checkUserState(new MyPurchaseFragmentClosure3UserStateCallback(this, position));
    }
}
