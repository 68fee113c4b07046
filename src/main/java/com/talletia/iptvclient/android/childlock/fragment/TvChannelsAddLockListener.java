/*
 * Handles the SDK's reply to a request to lock one channel: on return code "0" it marks that
 * channel locked in the fragment's lock-state list, refreshes the adapter and re-requests the lock
 * list. Any other code is only logged, and one code also posts a session-expired event.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.lock.SDKLockMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.tools.lock.LockUtil;

import org.greenrobot.eventbus.EventBus;

class TvChannelsAddLockListener implements SDKLockMgr.OnAddLockReturnListener {
    final TvChannelsLockFragment f;
    final String channelCode;

    TvChannelsAddLockListener(TvChannelsLockFragment f, String channelCode) {
        this.f = f;
        this.channelCode = channelCode;
    }

    @Override
    public void onAddLockReturn(String returncode, String errmsg) {
        Logger.debug("TvChannelsLockFragment", "sdkRequestAddLock  onDataReturn,returncode= " + returncode);
        Logger.debug("TvChannelsLockFragment", "sdkRequestAddLock  onDataReturn,errmsg= " + errmsg);
        // Any code other than "0" is a failure, and the fragment's lists are left unchanged.
        if (!"0".equals(returncode)) {
            Logger.debug("TvChannelsLockFragment", "delete lock failed");
            if("70119901".equals(returncode)){
                EventBus.getDefault().post(new SessionExpiredEvent());
            }
        } else {
            if (null != f.channelList) {
                // The loop is bounded by lockStates but indexes channelList, so both lists must
                // share size and order; every matching entry is set, not only the first.
                for (int i = 0; i < f.lockStates.size(); i++) {
                    if (f.channelList.get(i).getChannelcode().equals(channelCode)) {
                        f.lockStates.set(i, true);
                    }
                }
            }
            // Runs even when channelList is null.
            f.channelAdapter.notifyDataSetChanged();
            LockUtil.requestLockList();
        }
    }
}
