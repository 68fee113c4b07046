/*
 * Turns a channel play response into a player launch. It reads the "item" array and picks the
 * first non-empty live_stream as the main URL. It maps definition codes to per-quality URLs and
 * copies channel metadata from the first item into a Bundle. That Bundle, with a PlayParams
 * holding the channel and column codes, goes to PlayerLauncher together with the fragment's
 * activity. Any JSON problem, including an empty item array, is logged and no player is started.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import com.talletia.androidsdk.core.request.DataRequest;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.DLNA.DlnaUtil;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.player.model.PlayParams;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelPlayCallback implements DataRequest.DataCallback {
    final SearchLiveFragment fragment;
    /**
     * Tag passed through to DlnaUtil.buildPlayUri when the DLNA play URI is built.
     */
    final String dlnaPlayTag;

    ChannelPlayCallback(SearchLiveFragment searchLiveFragment, String dlnaPlayTag) {
        this.fragment = searchLiveFragment;
        this.dlnaPlayTag = dlnaPlayTag;
    }

    @Override
    public void onDataReturn(String data) {
        int definitionIndex = 0;
        Logger.info("SearchLiveFragment", "onDataReturn =" + data);
        try {
            JSONArray items = new JSONObject(data).getJSONArray("item");
            // Throws for an empty array, which lands in the catch, so a response with no items
            // never launches the player.
            JSONObject firstItem = items.getJSONObject(0);
            Bundle bundle = new Bundle();
            int streamIndex = 0;
            String playUrl = "";
            // The first non-empty live stream becomes the play URL
            while (true) {
                int index = streamIndex;
                // previousUrl puts back the earlier value when the current item has no stream, so
                // playUrl ends as "" when no item carries one.
                String previousUrl = playUrl;
                if (index >= items.length()) {
                    break;
                }
                playUrl = items.getJSONObject(index).optString("live_stream");
                if (!TextUtils.isEmpty(playUrl)) {
                    Logger.info("SearchLiveFragment", "playurl=" + playUrl);
                    break;
                }
                playUrl = previousUrl;
                streamIndex = index + 1;
            }
            // Second pass over all items: definitions "1", "2" and "4" fill tsurl_sd, url_sd_h and
            // url_hd, and other codes are ignored. A later item with the same code overwrites an
            // earlier one; for example, items with definitions "4" then "1" give url_hd from item
            // 0 and tsurl_sd from item 1.
            while (true) {
                int index = definitionIndex;
                if (index >= items.length()) {
                    break;
                }
                String definition = items.getJSONObject(index).optString("definition");
                if (definition.equals("1")) {
                    bundle.putString("tsurl_sd", items.getJSONObject(index).optString("live_stream"));
                } else if (definition.equals("2")) {
                    bundle.putString("url_sd_h", items.getJSONObject(index).optString("live_stream"));
                } else if (definition.equals("4")) {
                    bundle.putString("url_hd", items.getJSONObject(index).optString("live_stream"));
                }
                definitionIndex = index + 1;
            }
            bundle.putString("URL", playUrl);
            bundle.putString("programname", firstItem.optString("channelname"));
            // The metadata below always comes from the first item, even when the play URL came
            // from a later one.
            String telecomCode = firstItem.optString("telecomcode");
            bundle.putString("telecomcode", telecomCode);
            bundle.putString("playuri4dlna", DlnaUtil.buildPlayUri(firstItem.optString("mixno"), telecomCode, this.dlnaPlayTag));
            // The poster is the account's image URL prefix joined directly to small_logo1, with no
            // separator added.
            bundle.putString("posterimage", AccountManager.getInstance().getImageUrlPrefix() + firstItem.optString("small_logo1"));
            String tsAvailable = firstItem.optString("tsavailable");
            bundle.putString("tsavailable", tsAvailable);
            bundle.putString("isprotection", firstItem.optString("isprotection"));
            // supportTimeShift is "1" only when tsavailable is exactly "1"; an empty, missing or
            // other value gives "0".
            bundle.putString("supportTimeShift", (TextUtils.isEmpty(tsAvailable) || !tsAvailable.equals("1")) ? "0" : "1");
            firstItem.optString("authid");
            String columnCode = firstItem.optString("columncode");
            String channelCode = firstItem.optString("channelcode");
            PlayParams playParams = new PlayParams();
            playParams.setChannelCode(channelCode);
            playParams.setColumnCode(columnCode);
            // The fragment's activity field is the context the player is launched from.
            new PlayerLauncher().launch(playParams, bundle, this.fragment.activity);
        } catch (Exception e) {
            // Only this message is logged, not the exception itself.
            Logger.error("SearchLiveFragment", "parse json error");
        }
    }

    @Override
    public void onFailReturn(int code, String message) {
        Logger.error("SearchLiveFragment", "onFailReturn errorcode=" + code + ",errormsg=" + message);
    }
}
