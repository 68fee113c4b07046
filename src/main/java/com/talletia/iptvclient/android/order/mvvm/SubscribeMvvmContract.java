/*
 * Defines the three roles of the order-list query: a task that fetches the list, a callback that
 * receives either the item list or a failure message, and a view model that starts the query.
 */
package com.talletia.iptvclient.android.order.mvvm;

import com.talletia.iptvclient.android.common.javabean.consume.HangUpItem;

import java.util.List;

public interface SubscribeMvvmContract {

    interface ISubscribeTask {
        /**
         * 查询订购列表
         */
        void queryUserOrderList(ISubscribeCallback callback);
    }

    interface ISubscribeCallback {
        /**
         * 查询订购成功
         */
        void onQueryUserOrderSuccess(List<HangUpItem> userOrderList);

        /**
         * 查询订购失败
         */
        void onQueryUserOrderFailed(String errorMsg);
    }

    interface ISubscribeViewModel {

        /**
         * 查询订购列表
         */
        void queryUserOrderList();
    }
}
