/*
 * After a user-state update started by a tapped TVOD item, requests that item's prevue detail when
 * the state is "1" or "12", and shows a not-activated message for "11" and "13".
 */
package com.talletia.iptvclient.android.search.fragments;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.search.model.SearchItem;

/**
 * 更新用户状态成功了的回调
 */
class TvodUserStateCallback implements DeviceUtils.UserStateListener {
    /**
     * The fragment is reached through the parent listener's field rather than through a reference
     * of its own.
     */
    final TvodItemClickListener parent;
    final SearchItem item;

    TvodUserStateCallback(TvodItemClickListener parent, SearchItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onUpdateUserStateSuccess() {
        Logger.debug("SearchTvodFragment", "UpdateUserStateSuccess");
        String state = DeviceUtils.getUserState();
        if (TextUtils.equals(state, "1")) {
            if (item != null) {
                // The value passed to requestPrevueDetail comes from getElapsedTime on the tapped
                // item; a null item skips the request.
                parent.fragment.requestPrevueDetail(item.getElapsedTime());
            }
        } else if (TextUtils.equals(state, "11")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        } else if (TextUtils.equals(state, "12")) {
            //直接进入点播列表
            if (item != null) {
                parent.fragment.requestPrevueDetail(item.getElapsedTime());
            }
        } else if (TextUtils.equals(state, "13")) {
            AlertManager.getInstance().showMessage(R.string.acount_not_activated);
        }
    }
}
