/*
 * Receives the SDK's answer to a delete-bookmark request and logs success under the operator's tag
 * when the result code is "0", and failure for any other code, including null.
 */
package com.talletia.iptvclient.android.bookmark;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;

class DelBookMarkListener implements SDKBookMarkMgr.OnDelBookMarkReturnListener {
    final BookMarkOperator operator;

    DelBookMarkListener(BookMarkOperator bookMarkOperation) {
        this.operator = bookMarkOperation;
    }

    @Override
    public void onDelBookMarkReturn(String resultCode, String reason) {
        if ("0".equals(resultCode)) {
            Logger.log(this.operator.tag, "del bookmark success.");
        } else {
            Logger.log(this.operator.tag, "del bookmark fail.");
        }
    }

}
