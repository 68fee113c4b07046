/*
 * Handles the reply to the first-screen recommendation request by parsing its JSON into
 * RecommendColumn objects, each holding its VodContent items, and appending them to the fragment's
 * listsRecommandVideos. The fragment then renders them and clears isLoadingData. Code "0" means
 * success, "70119901" posts a SessionExpiredEvent, and any other code renders without parsing. The
 * waiting dialog is dismissed after every branch.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

// 获取首屏推荐列表接口
class PackageThirdFragmentClosure6
  implements SDKVodMgr4CELLC.OnFirstContentListReturnListener {
	final PackageThirdFragment fragment;

	PackageThirdFragmentClosure6(PackageThirdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFirstContentListReturn(String strRet, String strErrorcode, String strData) {
		JSONObject _obj;
		JSONArray _datajson4second;
		Logger.debug("MoviesFragment", ("getFirstContentList returncode=" + strRet
				+ ";errormsg" + strErrorcode + ";data=" + strData));
		if ("0".equals(strRet)) {
			try {
				_obj = new JSONObject(strData);
				// getJSONArray throws when "data" is missing or is not an array, and the catch
				// below then renders with nothing new added.
				_datajson4second = _obj.getJSONArray("data");
				if ((_datajson4second != null)
						&& (_datajson4second
								.length() != 0)) {
					// Example: data [{"columncode":"c1","contentlist":[{...}]}] yields one
					// RecommendColumn with columnCode c1 and one VodContent in its contentList.
					for (int i = 0; i < _datajson4second.length(); i++) {
						JSONObject obj = (JSONObject) _datajson4second
								.get(i);
						if (obj != null) {
							RecommendColumn columninfo = new RecommendColumn();
							// getString throws if a key is absent, so one missing field aborts the
							// rest of the loop, while columns already appended stay in
							// listsRecommandVideos.
							if (!TextUtils.isEmpty(obj.getString("columncode"))) {
								columninfo.columnCode = obj
										.getString("columncode");
							}
							// A column with an empty contentlist is still appended, just without
							// contents.
							JSONArray contentlist = obj.getJSONArray("contentlist");
							if ((contentlist != null)
									&& (contentlist
											.length() != 0)) {
								for (int m = 0; m < contentlist
										.length(); m++) {
									JSONObject contentobj = (JSONObject) contentlist
											.get(m);
									// Fields are copied only when non-empty, and VodContent's
									// defaults remain otherwise.
									VodContent content = new VodContent();
									if (!TextUtils.isEmpty(contentobj
											.getString("contenttype"))) {
										content.setProgramType(contentobj
												.getString("contenttype"));
									}
									if (!TextUtils.isEmpty(contentobj
											.getString("contentcode"))) {
										content.setContentCode(contentobj
												.getString("contentcode"));
									}
									if (!TextUtils.isEmpty(contentobj
											.getString("posterfilelist"))) {
										content.setPosterFileList(contentobj
												.getString("posterfilelist"));
									}
									if (!TextUtils.isEmpty(contentobj
											.getString("contentname"))) {
										content.setContentName(contentobj
												.getString("contentname"));
									}
									if (!TextUtils.isEmpty(contentobj
											.getString("programcode"))) {
										content.setProgramCode(contentobj
												.getString("programcode"));
									}
									if (!TextUtils.isEmpty(contentobj
											.getString("programcode"))) {
										content.setProgramCode(contentobj
												.getString("programcode"));
									}
									if (!TextUtils.isEmpty(contentobj
											.getString("contentprodtype"))) {
										content.setContentProdType(contentobj
												.getString("contentprodtype"));
									}

									columninfo.contentList
											.add(content);
								}
							}
							this.fragment.listsRecommandVideos.add(columninfo);
						}
					}
				}
				// The same three calls close the catch and the other-code branch, so failures
				// still render and clear the flag.
				this.fragment.initRecommandVideo();
				this.fragment.refreshLayout.n();
				this.fragment.isLoadingData=false;
			} catch (Exception e) {
				e.printStackTrace();
				this.fragment.initRecommandVideo();
				this.fragment.refreshLayout.n();
				this.fragment.isLoadingData=false;
			}
		}
		else if("70119901".equals(strRet)){
			// Nothing is rendered here and isLoadingData keeps its value; only the event is posted
			// before the dialog is dismissed.
			EventBus.getDefault().post(new SessionExpiredEvent());
		}else {
			this.fragment.initRecommandVideo();
			this.fragment.refreshLayout.n();
			this.fragment.isLoadingData=false;
		}
		this.fragment.dismissWaitingDialog();
	}
}
