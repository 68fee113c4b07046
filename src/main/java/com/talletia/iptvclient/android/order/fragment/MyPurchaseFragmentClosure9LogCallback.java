/*
 * Receives the result of the error-log upload started by MyPurchaseFragmentClosure9 and only logs
 * the returned code and message; the stored handler reference is not read.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.ErrorLogUploader;

class MyPurchaseFragmentClosure9LogCallback implements ErrorLogUploader.LogUploadCallback {

    final MyPurchaseFragmentClosure9 closure;

    MyPurchaseFragmentClosure9LogCallback(MyPurchaseFragmentClosure9 closure) {
        this.closure = closure;
    }

    @Override
    public void onErrorLogUploadReturn(String code, String message) {
        Logger.i("MyPurchaseFragment", "upload  ChannelDetailWithURl error log result: argo =  " + code + "arg1 = " + message);
    }
}
