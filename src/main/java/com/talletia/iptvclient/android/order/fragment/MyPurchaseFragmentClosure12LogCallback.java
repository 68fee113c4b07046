/*
 * Receives the result of the error-log upload started by MyPurchaseFragmentClosure12 and only
 * writes the returned code and message to the log; the stored reference to that handler is not
 * read.
 */
package com.talletia.iptvclient.android.order.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.ErrorLogUploader;

class MyPurchaseFragmentClosure12LogCallback implements ErrorLogUploader.LogUploadCallback {

    final MyPurchaseFragmentClosure12 closure;

    MyPurchaseFragmentClosure12LogCallback(MyPurchaseFragmentClosure12 closure) {
        this.closure = closure;
    }

    @Override
    public void onErrorLogUploadReturn(String code, String message) {
        Logger.i("MyPurchaseFragment", "upload  ChannelDetailWithURl error log result: argo =  " + code + "arg1 = " + message);
    }
}
