/*
 * Reacts to a successful user-state update for MainActivityNew by reading
 * DeviceUtils.getUserState(). It chooses what to do with the first channel in the activity's
 * channelList based on that state.
 */
package com.talletia.iptvclient.android;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class UserStateUpdateListener implements DeviceUtils.UserStateListener {
    final MainActivityNew activity;

    UserStateUpdateListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.debug("ErrCode", "UpdateUserStateSuccess");
        String state = DeviceUtils.getUserState();
        // State "1" plays the first channel, or shows the order dialog for it when
        // checkIsNeedOrder reports that ordering is needed. "11" and "13" show the not-activated
        // alert, and "12" opens the AlertDialogHelper dialog. A null or any other state does
        // nothing, since TextUtils.equals then matches no branch.
        if(TextUtils.equals(state, "1")) {
            if(this.activity.checkIsNeedOrder(this.activity.channelList)) {
                this.activity.showOrderDialog(true, this.activity.getFirstChannel(this.activity.channelList));
            } else {
                this.activity.playChannel(this.activity.getFirstChannel(this.activity.channelList));
            }
        } else if(TextUtils.equals(state, "11")) {
            AlertManager.getInstance().showAlert(R.string.acount_not_activated);
        } else if(TextUtils.equals(state, "12")) {
            AlertDialogHelper.showDialog(this.activity, Boolean.valueOf(false));
        } else if(TextUtils.equals(state, "13")) {
            AlertManager.getInstance().showAlert(R.string.acount_not_activated);
        }

    }
}
