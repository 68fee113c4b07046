/*
 * Back-button click handler that calls the fragment's pop method and logs it.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.View;

import com.talletia.androidsdk.log.Logger;

class MyPurchaseFragmentClosure6 implements View.OnClickListener {

    final MyPurchaseFragment fragment;

    MyPurchaseFragmentClosure6(MyPurchaseFragment myPurchaseFragment) {
        this.fragment = myPurchaseFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.pop();
        Logger.i("MyPurchaseFragment", "pop fragment");
    }
}
