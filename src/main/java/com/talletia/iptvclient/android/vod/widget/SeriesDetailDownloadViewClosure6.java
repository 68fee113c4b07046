/*
 * Handles a click on an episode cell by starting authorization for the series head. The result
 * goes to AuthResultListener, which is given this listener and the clicked view so it can read the
 * episode label and queue the download.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.androidsdk.service.bean.AuthReq;

class SeriesDetailDownloadViewClosure6 implements AdapterView.OnItemClickListener {
    SeriesDetailDownloadViewClosure6(SeriesDetailDownloadView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // do auth
        SDKAuthMgr authMgr = new SDKAuthMgr();
        // The program code and column code come from the series head, and the third field is the
        // number 14 sent as a string.
        AuthReq authReq = new AuthReq(owner.mHeadinfo.getProgramCode(), owner.mHeadinfo.getColumnCode(),
                String.valueOf(14));
        authMgr.doAuth(authReq, new AuthResultListener(this, view));

    }

    final SeriesDetailDownloadView owner;
}
