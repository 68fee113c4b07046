/*
 * Row click handler for the schedule list, gated by operationTimeLimit. A show on air now starts
 * playback. A future show starts the reminder flow once the user is logged in and the user state
 * has been refreshed. A show that has already ended does nothing.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.LogUtil;
import com.talletia.androidsdk.util.TimeUtil;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.DialogUtils;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;
import com.talletia.iptvclient.android.common.tools.date.DateTimeUtil;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.util.Date;

class TvLiveFragmentClosure4 implements AdapterView.OnItemClickListener {
    final TvLiveFragment fragment;

    TvLiveFragmentClosure4(TvLiveFragment tvLiveFragment) {
        this.fragment = tvLiveFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!this.fragment.operationTimeLimit()) {
            Prevue prevue = (Prevue) this.fragment.malstTvShows.get(position);
            Date beginDate = DateTimeUtil.parseDate(prevue.getBegintime());
            Date endDate = DateTimeUtil.parseDate(prevue.getEndtime());
            Date nowDate = TimeUtil.getCurrentDate();
            // Both checks are strict. With begin 20:00 and end 21:00, a click at 20:30 plays. A
            // click at 21:10, or at exactly 20:00, falls into the empty branch. A click at 19:50
            // goes on to the reminder path.
            if (nowDate.after(beginDate) && nowDate.before(endDate)) {
                this.fragment.startAuthAndPlay();
            } else if (!nowDate.before(beginDate)) {
            } else {
                if (!this.fragment.mPreference.isLoggedIn()) {
                    DialogUtils.showLoginDialog(this.fragment.mContext);
                } else {
                    final Prevue item = (Prevue) this.fragment.malstTvShows.get(position);
                    // The tapped row's icon is stored on the fragment so the reminder confirm
                    // callback can change its image later.
                    this.fragment.mivewPlay = (ImageView) view.findViewById(R.id.img_play);
                    DeviceUtils.updateUserState(new DeviceUtils.UserStateListener() {
                        @Override
                        public void onUpdateUserStateSuccess() {
                            LogUtil.debug("TvLiveFragment", "UpdateUserStateSuccess");
                            String userState = DeviceUtils.getUserState();
                            // States "1" and "12" may set a reminder, while "11" and "13" only
                            // show the not-activated message; any other state does nothing.
                            if (TextUtils.equals(userState, "1") || TextUtils.equals(userState, "12")) {
                                fragment.dealReminder(item);
                            } else if (TextUtils.equals(userState, "11")) {
                                AlertManager.getInstance().showMessage((int) R.string.acount_not_activated);
                            } else if (TextUtils.equals(userState, "13")) {
                                AlertManager.getInstance().showMessage((int) R.string.acount_not_activated);
                            }
                        }
                    });
                }
            }
        }
    }
}
