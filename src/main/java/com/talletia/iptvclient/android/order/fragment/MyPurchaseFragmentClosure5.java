/*
 * Load-more handler: it advances the page index and reissues the same query the refresh handler
 * would choose, so replies append the next page to the lists already shown.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.talletia.androidsdk.log.Logger;

class MyPurchaseFragmentClosure5 implements OnLoadmoreListener {

    final MyPurchaseFragment fragment;

    MyPurchaseFragmentClosure5(MyPurchaseFragment myPurchaseFragment) {
        this.fragment = myPurchaseFragment;
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Unlike refresh, nothing is cleared here; example: after two load-more calls following a
        // refresh, miPageIndex goes 1, 2, 3 and each page is added below the last.
        this.fragment.miPageIndex = this.fragment.miPageIndex + 1;
        if (this.fragment.isMyRentalsProduct) {
            this.fragment.queryProductContent(this.fragment.malstRentalsVod);
        } else if (this.fragment.isMyMoviesProduct) {
            this.fragment.queryProductContent(this.fragment.malstMoviesVod);
        } else if (this.fragment.isHaveColumnProduct) {
            if (this.fragment.isTvColumn) {
                this.fragment.queryChanneList(this.fragment.mstrLastColumnCode);
            } else {
                this.fragment.queryVodList(this.fragment.mstrLastColumnCode);
            }
        } else {
            this.fragment.queryOrderList();
            this.fragment.loadFinish();
        }
        Logger.i("MyPurchaseFragment", "loadmore success");
    }
}
