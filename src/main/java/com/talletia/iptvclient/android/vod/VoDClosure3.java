/*
 * Relays the result of deleting a VoD's bookmark to the caller's listener; when the code is "0",
 * the VoD's breakpoint is first reset to "0".
 */
package com.talletia.iptvclient.android.vod;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;

class VoDClosure3 implements SDKBookMarkMgr.OnDelBookMarkReturnListener{

    final VoD vod;
    final VoD.IOnDelBookmarkReturnListener listener;

    VoDClosure3(VoD vod, VoD.IOnDelBookmarkReturnListener listener){
        this.vod = vod;
        this.listener = listener;
    }

    @Override
    public void onDelBookMarkReturn(String strErrcode, String strErrmsg)
    {
        Logger.debug("VoD", "DelBookMark, strErrcode is " + strErrcode + " ,errmag is " + strErrmsg);
        if ("0".equals(strErrcode)){
            vod.setBreakpoint("0");
        }
        // Success and error codes both go through parseInt, so a non-numeric code throws
        // NumberFormatException before the listener runs.
        listener.onDelBookmarkReturn(Integer.parseInt(strErrcode), strErrmsg);
    }
}
