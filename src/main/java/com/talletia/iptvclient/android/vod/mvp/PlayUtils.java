/*
 * Turns a channel's detail entries into a Bundle of playback extras plus PlayParams, then hands
 * them to PlayerLauncher to start live TV in the fragment's activity. The first entry supplies the
 * shared fields, such as name, poster, time-shift, DLNA URI and auth id. Every entry then adds its
 * own per-definition URL, auth code and expiry.
 */
package com.talletia.iptvclient.android.vod.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.talletia.iptvclient.android.DLNA.DlnaUtil;
import com.talletia.iptvclient.android.player.model.PlayParams;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.tv.mvp.model.bean.ChannelDetailBean;

import java.util.ArrayList;

public class PlayUtils {
    public static void startPlayTv(Fragment fragment, ArrayList<ChannelDetailBean.DataBean> data) {

        // The list must be non-empty; an empty list throws IndexOutOfBoundsException here.
        ChannelDetailBean.DataBean channelDetailInfo = data.get(0);
        PlayerLauncher launcher = new PlayerLauncher();

        Bundle extraInfo = new Bundle();
        extraInfo.putString("programname", channelDetailInfo.getChannelname());
        extraInfo.putString("isprotection", channelDetailInfo.getIsprotection());
        extraInfo.putString("URL", channelDetailInfo.getPlayurl());
        extraInfo.putString("posterimage", channelDetailInfo.getPosterimage());

        // Time-shift is flagged "1" only when timeshiftenable is exactly "1"; null or any other
        // value gives "0".
        if (("1").equals(channelDetailInfo.getTimeshiftenable()) && Integer.parseInt(channelDetailInfo.getTimeshiftenable()) > 0) {
            extraInfo.putString("supportTimeShift", "1");
        } else {
            extraInfo.putString("supportTimeShift", "0");
        }
        extraInfo.putString("tsavailable", channelDetailInfo.getTsavailable());

        String playUri4Dlna = DlnaUtil.buildPlayUri(channelDetailInfo.getMixno(), channelDetailInfo.getTelecomcode(),
                channelDetailInfo.getChannelcode());
        extraInfo.putString("playuri4dlna", playUri4Dlna);
        extraInfo.putString("telecomcode", channelDetailInfo.getTelecomcode());

        // Stays -1 when authid is null or empty; a non-numeric authid throws
        // NumberFormatException.
        int authId = -1;

        if (!TextUtils.isEmpty(channelDetailInfo.getAuthid())) {
            authId = Integer.valueOf(channelDetailInfo.getAuthid());
        }
        extraInfo.putInt("authid", authId);

        // Definitions "1", "2" and "4" fill the _sd, _sd_h and _hd keys and other values are
        // skipped. A later entry with the same definition overwrites an earlier one.
        for (int i = 0; i < data.size(); i++) {
            ChannelDetailBean.DataBean dataBean = data.get(i);
            if ("1".equals(dataBean.getDefinition())) {
                extraInfo.putString("url_sd", dataBean.getPlayurl());
                extraInfo.putString("authid_sd", dataBean.getAuth_returncode());
                extraInfo.putString("expiredtime_sd", dataBean.getExpiredtime());
            } else if ("2".equals(dataBean.getDefinition())) {
                extraInfo.putString("url_sd_h", dataBean.getPlayurl());
                extraInfo.putString("authid_sd_h", dataBean.getAuth_returncode());
                extraInfo.putString("expiredtime_sd_h", dataBean.getExpiredtime());
            } else if ("4".equals(dataBean.getDefinition())) {
                extraInfo.putString("url_hd", dataBean.getPlayurl());
                extraInfo.putString("authid_hd", dataBean.getAuth_returncode());
                extraInfo.putString("expiredtime_hd", dataBean.getExpiredtime());
            }
        }

        PlayParams playParams = new PlayParams();
        playParams.setChannelCode(channelDetailInfo.getChannelcode()); // 频道id
        playParams.setColumnCode(channelDetailInfo.getColumncode());

        // Ads are switched off only for null or "0"; any other value leaves the launcher's own
        // setting untouched.
        if (channelDetailInfo.getAdvertisecontent() == null || channelDetailInfo.getAdvertisecontent().equals("0")) {
            launcher.setAdvertiseEnabled(false);
        }

        // The launch comes after every extra is set, so all definition keys are already in the
        // Bundle the player receives.
        launcher.launch(playParams, extraInfo, fragment.getActivity()); // 进入播放
    }
}
