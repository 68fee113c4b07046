/*
 * Handles the VOD filter response by filling the fragment's listGenreNames from the
 * comma-separated genrename field and then calling initGenresView. The list is emptied first, so a
 * non-zero or failed response leaves the genre view built from an empty list or from a partial
 * one.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class MusicFragmentClosure4 implements SDKVodMgr.OnVodFilterReturnListener {
    final MusicFragment musicFragment;

    MusicFragmentClosure4(MusicFragment fragment) {
        this.musicFragment = fragment;
    }

    @Override
    public void onVodFilterReturn(String returncode, String errormsg, String data) {
        String genrename;
        // The list is cleared before any parsing, so genres from an earlier response never survive
        // into this one.
        this.musicFragment.listGenreNames.clear();
        Logger.debug("MusicFragment", "getVodFilter data :" + data);
        try {
            JSONObject result = new JSONObject(data);
            // The return code here is read from the JSON body, not from the returncode parameter.
            // A non-zero code still builds the now empty genre view before returning.
            if (result == null || !"0".equals(result.getString("returncode"))) {
                if (result != null && "70119901".equals(result.getString("returncode"))) {
                    EventBus.getDefault().post(new SessionExpiredEvent());
                }
                this.musicFragment.initGenresView();
                return;
            }
            genrename = "";
            if (!TextUtils.isEmpty(result.getString("genrename"))) {
                genrename = result.getString("genrename");
            }
            if (!TextUtils.isEmpty(genrename)) {
                // For example, "Pop,Jazz" yields two entries in their original order, and the
                // pieces are not trimmed, so "Pop, Jazz" keeps a leading space on its second
                // entry.
                String[] genrenameArr = genrename.split(",");
                if (genrenameArr != null && genrenameArr.length > 0) {
                    for (int i = 0; i < genrenameArr.length; i++) {
                        this.musicFragment.listGenreNames.add(genrenameArr[i]);
                    }
                }
            }
            this.musicFragment.initGenresView();
        } catch (Exception e) {
            // On a parse failure the genre view is still built from whatever names were added
            // before the error.
            this.musicFragment.initGenresView();
            e.printStackTrace();
            this.musicFragment.refreshLayout.n();
        }
    }
}
