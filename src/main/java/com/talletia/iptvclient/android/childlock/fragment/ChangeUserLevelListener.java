/*
 * Applies a requested user level once the server confirms it. On "0" the level is saved to
 * userHelper, and only then is onUserLevelChanged(true) called. On "70119901" a
 * SessionExpiredEvent is posted and the fragment gets no callback. Any other code calls
 * onUserLevelChanged(false) and stores nothing.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;

class ChangeUserLevelListener implements SDKUserMgr.OnChangeUserLevelReturnListener{
    final ParentalControlFragment f;
    final int level;

    ChangeUserLevelListener(ParentalControlFragment f, int level) {
        this.f = f;
        this.level = level;
    }

    @Override
    public void onChangeLevelReturn(String retCode, String errMsg) {
        Logger.debug("ParentalControlFragment", "changeUserLevel errcode is "
                + retCode + "errmsg is " + errMsg);
        if ("0".equals(retCode)) {
            f.userHelper.setUserLevel(level);
            f.onUserLevelChanged(true);
        } else if("70119901".equals(retCode)){
            EventBus.getDefault().post(new SessionExpiredEvent());
        }else {
            f.onUserLevelChanged(false);
        }
    }
}
