/*
 * Pull-to-refresh handler: it resets paging and the cached lists, then repeats whichever query the
 * fragment is currently showing, chosen by the rentals, movies and column flags in that order of
 * priority.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talletia.androidsdk.log.Logger;

class MyPurchaseFragmentClosure4 implements OnRefreshListener {

    final MyPurchaseFragment fragment;

    MyPurchaseFragmentClosure4(MyPurchaseFragment myPurchaseFragment) {
        this.fragment = myPurchaseFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing before the query means the reply repopulates the lists from page 1 instead of
        // appending to stale items.
        this.fragment.miPageIndex = 1;
        this.fragment.malstVod.clear();
        this.fragment.malstChannel.clear();
        this.fragment.malstChannelCode.clear();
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
            // Without a product or column view the order list is reloaded and loadFinish is called
            // right away rather than from a reply handler.
            this.fragment.queryOrderList();
            this.fragment.loadFinish();
        }
        Logger.i("MyPurchaseFragment", "refresh success");
    }
}
