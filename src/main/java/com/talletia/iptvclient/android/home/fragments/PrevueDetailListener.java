/*
 * Handles the SDK's preview-detail reply: it bumps the fragment's status counter to release its
 * waiting dialog, and on return code "0" refills the fragment's shared prevueDetails list from the
 * JSON "data" array, then starts the preview task.
 */
package com.talletia.iptvclient.android.home.fragments;

import com.google.gson.Gson;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueDetail;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class PrevueDetailListener implements SDKPrevueMgr.OnPrevueDetailWithUrlReturnListener {
    private final HomeFragment      fragment;

    PrevueDetailListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrevueDetailWithUrlReturn(String returnCode, final String errorMsg, String msg) {
        Logger.info(fragment.tag, "returncode " + returnCode + "  errormsg " + errorMsg + "   msg "
                                  + msg);
        // The counter rises before any check, so every reply counts, success or not.
        fragment.statusCode++;
        fragment.dismissWaitingDialog(fragment.statusCode);
        if ("0".equals(returnCode)) {
            try {
                JSONObject jobj = new JSONObject(msg);
                JSONArray array = jobj.getJSONArray("data");
                // The list is reused, not replaced: it is created only when null and otherwise
                // cleared, so a repeat reply never appends to old entries.
                if (null == fragment.prevueDetails) {
                    fragment.prevueDetails = new ArrayList<PrevueDetail>();
                } else if (!fragment.prevueDetails.isEmpty()) {
                    fragment.prevueDetails.clear();
                }
                for (int i = 0; i < array.length(); i++) {
                    String str = array.getString(i);
                    Gson gson = new Gson();
                    // A malformed element throws into the catch, leaving the list only partly
                    // filled.
                    PrevueDetail prevueDetail = gson.fromJson(str, PrevueDetail.class);
                    fragment.prevueDetails.add(prevueDetail);
                }
                fragment.dismissProgress();
                // The task runs only once the whole array has been parsed.
                fragment.runPrevueTask();
            } catch (Exception e) {
                Logger.error(fragment.tag, e.getMessage());
                fragment.dismissProgress();
                AlertManager.getInstance().show(R.string.load_detil_tvod_failed);
            }
        } else {
            Logger.info(fragment.tag, "returncode " + returnCode + "  errormsg " + errorMsg);
            if ("70119901".equals(returnCode)) {
                EventBus.getDefault().post(new SessionExpiredEvent());
            }
        }
    }
}
