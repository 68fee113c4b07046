package com.talletia.iptvclient.android.tv.adapter;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.GetUserCodeReq;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

class AdapterTvNew$8
    implements AlertDialog2.ForgetPasswdClickListener
{

    AdapterTvNew$8(AdapterTvNew adapter)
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
        usermgr.getUserCode(req, new AdapterTvNew$8$1(this));
    }

    final AdapterTvNew adapter;
}
