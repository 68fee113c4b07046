/*
 * Relays the result of adding a bookmark for a VoD to the caller's listener; when the code is "0",
 * it first sets the VoD's breakpoint from its mstrBreakpoint field.
 */
package com.talletia.iptvclient.android.vod;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;

class VoDClosure2 implements SDKBookMarkMgr.OnAddBookMarkReturnListener{
    final VoD vod;
    final VoD.IOnAddBookmarkReturnListener listener;

    VoDClosure2(VoD vod, VoD.IOnAddBookmarkReturnListener listener){
        this.vod = vod;
        this.listener = listener;
    }

    @Override
    public void onAddBookMarkReturn(String strErrcode, String strErrmsg){
        Logger.debug("VoD", "AddBookMark, strErrcode is " + strErrcode + " ,errmag is " + strErrmsg);
        if ("0".equals(strErrcode)){
            vod.setBreakpoint(String.valueOf(vod.mstrBreakpoint));
        }
        // The code is passed on as an int, so it must be a decimal string: "0" becomes 0, and a
        // non-numeric code makes parseInt throw.
        listener.onAddBookmarkReturn(Integer.parseInt(strErrcode), strErrmsg);
    }
}
