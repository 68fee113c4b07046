/*
 * Receives the SDK's answer to an add-bookmark request and logs success under the operator's tag
 * when the result code is "0", and failure for any other code, including null.
 */
package com.talletia.iptvclient.android.bookmark;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;

class AddBookMarkListener implements SDKBookMarkMgr.OnAddBookMarkReturnListener {
    final BookMarkOperator operator;

    AddBookMarkListener(BookMarkOperator bookMarkOperation) {
        this.operator = bookMarkOperation;
    }

    @Override
    public void onAddBookMarkReturn(String resultCode, String reason) {
        if ("0".equals(resultCode)) {
            Logger.log(this.operator.tag, "add bookmark success.");
        } else {
            Logger.log(this.operator.tag, "add bookmark fail.");
        }
    }
}
