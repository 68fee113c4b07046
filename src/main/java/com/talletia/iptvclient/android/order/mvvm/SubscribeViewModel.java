/*
 * Holds the order-list query results as LiveData for the UI: the full list, an error message, and
 * the orders whose source status is "2". queryUserOrderList hands the query to the injected task
 * with this object as the callback. The callback methods then publish to all three LiveData
 * fields. The nested factory lets a ViewModelProvider build the view model with that task.
 */
package com.talletia.iptvclient.android.order.mvvm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.javabean.consume.HangUpItem;

import java.util.ArrayList;
import java.util.List;

public class SubscribeViewModel extends ViewModel implements SubscribeMvvmContract.ISubscribeCallback,
        SubscribeMvvmContract.ISubscribeViewModel {

    private MutableLiveData<List<HangUpItem>> mUserOrderList;// 产品列表
    private MutableLiveData<String> mUserOrderListErrorMsg;// 产品列表查询错误信息
    private MutableLiveData<List<HangUpItem>> mHangUpOrderList;// 挂起的订购列表


    public static class SubscribeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private SubscribeMvvmContract.ISubscribeTask mTask;

        public SubscribeViewModelFactory(SubscribeMvvmContract.ISubscribeTask task) {
            mTask = task;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new SubscribeViewModel(mTask);
        }
    }

    /**
     * Each LiveData field is created on first access, so observers and callbacks share one
     * instance whichever touches it first.
     */
    public MutableLiveData<List<HangUpItem>> getUserOrderList() {
        if (mUserOrderList == null) {
            mUserOrderList = new MutableLiveData<List<HangUpItem>>();
        }
        return mUserOrderList;
    }

    public MutableLiveData<String> getUserOrderListErrorMsg() {
        if (mUserOrderListErrorMsg == null) {
            mUserOrderListErrorMsg = new MutableLiveData<String>();
        }
        return mUserOrderListErrorMsg;
    }

    public MutableLiveData<List<HangUpItem>> getHangUpOrderList() {
        if (mHangUpOrderList == null) {
            mHangUpOrderList = new MutableLiveData<List<HangUpItem>>();
        }
        return mHangUpOrderList;
    }


    private SubscribeMvvmContract.ISubscribeTask mTask;

    public SubscribeViewModel(SubscribeMvvmContract.ISubscribeTask task) {
        mTask = task;

    }

    @Override
    public void queryUserOrderList() {
        mTask.queryUserOrderList(this);
    }

    @Override
    public void onQueryUserOrderSuccess(List<HangUpItem> userOrderList) {
        // postValue allows this callback to run off the main thread; an empty error string marks
        // success.
        getUserOrderList().postValue(userOrderList);
        getUserOrderListErrorMsg().postValue("");

        // The hang-up orders go into a new list, so the full list posted above is left as it is;
        // for example, items with statuses 1, 2, 2 give a hang-up list of two.
        List<HangUpItem> hangUpItems = new ArrayList<HangUpItem>();
        // 筛选状态为 "2" 的订购
        for (HangUpItem hangUpItem : userOrderList) {
            if ("2".equals(hangUpItem.getSourcestatus())) {
                hangUpItems.add(hangUpItem);
                Logger.debug("SubscribeTask", "" + hangUpItem.getProductcode());
            }
        }
        getHangUpOrderList().postValue(hangUpItems);
    }

    @Override
    public void onQueryUserOrderFailed(String errorMsg) {
        // On failure, observers get empty lists rather than null.
        getUserOrderList().postValue(new ArrayList<HangUpItem>());
        getUserOrderListErrorMsg().setValue(errorMsg);
        getHangUpOrderList().postValue(new ArrayList<HangUpItem>());
    }
}
