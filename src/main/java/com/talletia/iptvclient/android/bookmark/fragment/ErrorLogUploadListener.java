/*
 * Receives the result of the error-log upload that UserBookMarkListListener starts after a failed
 * list request, and only writes that result to the debug log.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.upload.LogUploadCallback;

class ErrorLogUploadListener implements LogUploadCallback {

    final UserBookMarkListListener parent;

    ErrorLogUploadListener(UserBookMarkListListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorLogUploadReturn(String s, String s1) {
        Logger.debug(BookMarkNewFragment.TAG, "upload " + " getUserBookmarkList error log result: argo =  " + s + "arg1 = " + s1);
    }
}
