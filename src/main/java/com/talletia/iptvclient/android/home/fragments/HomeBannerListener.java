/*
 * Rebuilds the home banner from the banner reply. bannerItems is emptied and the adapter refreshed
 * before parsing, and each data entry becomes an ItemInfo. A non-empty result calls setupBanner
 * and refreshes the adapter. An empty array, a parse error or another non-zero code removes the
 * page-indicator dots instead, and code 70119901 only posts a session-expired event. Like the
 * other home listeners, each reply increments statusCode toward dismissing the waiting dialog.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.text.TextUtils;
import android.view.View;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.homepage.SDKHomePageMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.detail.ItemInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class HomeBannerListener implements SDKHomePageMgr.OnHomeBannerReturnListener {
    HomeBannerListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    private final HomeFragment      fragment;

    @Override
    public void onHomeBannerReturn(String returnCode, String errorMsg, String msg) {
        fragment.statusCode++;
        fragment.dismissWaitingDialog(fragment.statusCode);
        // Clearing and notifying first means a failed or empty reply leaves no banners rather than
        // the previous set.
        fragment.bannerItems.clear();
        if (fragment.bannerAdapter != null) {
            fragment.bannerAdapter.notifyDataSetChanged();
        }
        Logger.info(fragment.tag, "strErrorCode=" + returnCode + "strErrorMsg=" + errorMsg
                                  + "rsp=" + msg);
        if ("0".equals(returnCode)) {
            try {
                JSONObject obj = new JSONObject(msg);
                JSONArray jsonArray = obj.getJSONArray("data");
                if ((jsonArray != null) && (jsonArray.length() != 0)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        if (null != jsonObject) {
                            // JSON keys go into ItemInfo setters with different names: bannername
                            // to name, phonebanner to code, tabletbanner to type, sortnum to
                            // remark, vodtype to url, linktype to date and linksource to image.
                            // Code that reads banners must use this mapping.
                            ItemInfo itemInfo = new ItemInfo();
                            // getString throws on a missing key, which ends the loop and falls
                            // into the catch with the items added so far. setupBanner is then not
                            // called.
                            if (!TextUtils.isEmpty(jsonObject.getString("bannername"))) {
                                itemInfo.setName(jsonObject.getString("bannername"));
                            }
                            if (!TextUtils.isEmpty(jsonObject.getString("phonebanner"))) {
                                itemInfo.setCode(jsonObject.getString("phonebanner"));
                            }
                            if (!TextUtils.isEmpty(jsonObject.getString("tabletbanner"))) {
                                itemInfo.setType(jsonObject.getString("tabletbanner"));
                            }
                            if (!TextUtils.isEmpty(jsonObject.getString("sortnum"))) {
                                itemInfo.setRemark(jsonObject.getString("sortnum"));
                            }
                            if (!TextUtils.isEmpty(jsonObject.getString("vodtype"))) {
                                itemInfo.setUrl(jsonObject.getString("vodtype"));
                            }
                            if (!TextUtils.isEmpty(jsonObject.getString("linktype"))) {
                                itemInfo.setDate(jsonObject.getString("linktype"));
                            }
                            if (!TextUtils.isEmpty(jsonObject.getString("linksource"))) {
                                itemInfo.setImage(jsonObject.getString("linksource"));
                            }
                            fragment.bannerItems.add(itemInfo);
                        }
                    }
                    // setupBanner runs first, and then the adapter is told about the new items.
                    fragment.setupBanner();
                    fragment.bannerAdapter.notifyDataSetChanged();
                } else {
                    // With no banners, the indicator dots are removed so none remain from the
                    // earlier set.
                    fragment.pointsLayout.removeAllViews();
                    if (fragment.bannerAdapter != null) {
                        fragment.bannerAdapter.notifyDataSetChanged();
                    }
                    Logger.warn(fragment.tag, "data is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
                fragment.pointsLayout.removeAllViews();
                if (fragment.bannerAdapter != null) {
                    fragment.bannerAdapter.notifyDataSetChanged();
                }
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            Logger.warn(fragment.tag, "ERROR MSG:" + errorMsg + "ERROR CODE:" + returnCode);
            fragment.pointsLayout.removeAllViews();
            // Only this error-code branch hides posterNameText. Empty or unparsable data leaves it
            // as it was.
            fragment.posterNameText.setVisibility(View.GONE);
            if (fragment.bannerAdapter != null) {
                fragment.bannerAdapter.notifyDataSetChanged();
            }
        }
    }
}
