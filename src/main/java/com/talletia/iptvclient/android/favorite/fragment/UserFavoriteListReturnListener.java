/*
 * Turns the reply to a favorites list request into the fragment's list of VoD items and updates
 * the list view. The cached list is emptied first, so it holds only this reply's items. Code "0"
 * parses the JSON, "70119901" posts a session-expired event and any other code shows an alert and
 * uploads an error log. updateFavoriteCount runs at the end of every branch.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.errorlog.ErrorLogManager;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.vod.VoD;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class UserFavoriteListReturnListener implements SDKFavoriteMgr.OnUserFavoriteListReturnListener {

	final FavoriteNewFragment fragment;

	UserFavoriteListReturnListener(FavoriteNewFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onUserFavoriteListReturn(String errorcode, String msgcontent,
										 String data) {
		Logger.debug("FavoriteNewFragment", "getUserFavoriteList = " + errorcode
				+ "data ="+data);
		// The list is created on first use and cleared on later calls, so the list view reuses one
		// list object.
		if (fragment.favoriteList == null) {
			fragment.favoriteList = new ArrayList<VoD>();
		} else {
			fragment.favoriteList.clear();
		}
		if ("0".equals(errorcode)) {

			try {
				// 把返回的结果转换为json类型,解析数据
				JSONObject resultdata = new JSONObject(data);
				// A missing "data" key throws here and the reply is handled by the catch block
				// below.
				JSONArray categories = resultdata.getJSONArray("data");

				// 遍历categories,解析json数据
				if (categories == null || categories.length() == 0) {
					AlertManager.getInstance().show(
							R.string.favorite_list_hasnodata);
				} else {

					// Each element is read into a fresh map by VoD.analysisPublicJson, and a VoD
					// is built from that map.
					for (int i = 0; i < categories.length(); i++) {
						JSONObject object = (JSONObject) categories.get(i);
						HashMap<String, Object> s = new HashMap<String, Object>();
						VoD.analysisPublicJson(object, s);
						VoD v = new VoD(s);
						fragment.favoriteList.add(v);

					}
				}

				if(resultdata != null && resultdata.has("totalcount")){
					// A totalcount that is not a whole number throws NumberFormatException and
					// lands in the catch block.
					fragment.totalCount = Integer.valueOf(resultdata.optString("totalcount"));
				}

				// 设置适配器
				fragment.listView.setAdapter(fragment.adapter);
				fragment.updateListView();

				if (fragment.refreshLayout != null) {
					fragment.refreshLayout.n();
					fragment.refreshLayout.o();
				}
			} catch (Exception e) {
				// Both failure flags are set together because the same reply serves refresh and
				// load-more.
				fragment.refreshFailed = true;
				fragment.loadMoreFailed = true;
				if (fragment.adapter != null) {
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.updateListView();
				if (fragment.refreshLayout != null) {
					fragment.refreshLayout.n();
					fragment.refreshLayout.o();
				}
				Logger.error("FavoriteNewFragment", e.getMessage());
			}
		} else if ("70119901".equals(errorcode)) {
			// 收到会话过期消息
			EventBus.getDefault().post(new SessionExpiredEvent());
		} else {
			AlertManager.getInstance()
					.show(R.string.favorite_list_hasnodata);
			// The message and the raw reply are joined into one string for the upload.
			ErrorLogManager.getInstance().uploadErrorLog(errorcode,
					msgcontent + data,
					new ErrorLogUploadListener(this));
			if (fragment.adapter != null) {
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.updateListView();
			if (fragment.refreshLayout != null) {
				fragment.refreshLayout.n();
				fragment.refreshLayout.o();
			}

		}
		// 更新收藏数
		fragment.updateFavoriteCount();
	}
}
