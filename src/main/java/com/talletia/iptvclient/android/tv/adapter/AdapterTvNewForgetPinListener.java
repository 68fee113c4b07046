/*
 * Starts the forgot-PIN flow when the dialog's forget link is clicked: it asks the user service
 * for the user code of the account stored under "UserName", and passes the reply to a listener
 * that holds this object and, through it, the adapter.
 */
package com.talletia.iptvclient.android.tv.adapter;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.GetUserCodeReq;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

class AdapterTvNewForgetPinListener
    implements AlertDialog2.ForgetPasswdClickListener
{

    AdapterTvNewForgetPinListener(AdapterTvNew adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onForgetPasswdClick()
    {
        Logger.log("AdapterTvNew", "do forget password");
        SDKUserMgr4CELLC usermgr = new SDKUserMgr4CELLC();
        GetUserCodeReq req = new GetUserCodeReq();
        req.accountcode = AccountManager.getInstance().getValue("UserName");
        req.qyno="1";
        usermgr.getUserCode(req, new AdapterTvNewForgetPinUserCodeListener(this));
    }

    /**
     * Read by the reply listener, which reaches the adapter only through this field.
     */
    final AdapterTvNew adapter;
}
