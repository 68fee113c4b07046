/*
 * Base for video detail fragments: it loads a program's detail records and runs the actions a
 * detail page offers, leaving display to subclasses through abstract hooks. getVodDetailInfo fills
 * malstVodDetails from the server. The rating, favorite, snap-play and recommendation requests
 * read the first record and send nothing while the list is empty, so detail loading has to finish
 * first. Each request is asynchronous, and its callback hands the result to a hook such as
 * refreshView, refreshFavoriteState, refreshRating, playSnap(String) or
 * bindDataToViewFromEPGRecommend. onAttach stores the activity that onCreate uses for preferences
 * and the favorite callbacks use for strings.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.androidsdk.service.community.SDKCommunityMgr.OnStarRatingReturnListener;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr.OnAddFavoriteReturnListener;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr.OnDelFavoriteReturnListener;
import com.talletia.androidsdk.service.play.SDKPlayMgr;
import com.talletia.androidsdk.service.play.SDKPlayMgr.OnPlayURLReturnListener;
import com.talletia.androidsdk.service.recommend.SDKRecommendMgr;
import com.talletia.androidsdk.service.recommend.SDKRecommendMgr.OnCollaborateRankListReturnListener;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr.OnVodDetailWithUrlReturnListener;
import com.talletia.androidsdk.service.vod.SDKVodMgr.OnVodListReturnListener;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.common.javabean.vod.VodDetail;
import com.talletia.iptvclient.android.common.javabean.vod.VodProgram;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;
import com.talletia.iptvclient.android.download.DownloadItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 视频详情Fragment基类
 */

public abstract class BaseMovieDetailFragment extends SupportFragment {

	/**
	 * 视频
	 */
	protected VodContent mVideo;

	/**
	 * One program list per recommendation slot; its size sets how many requests
	 * getRecommendationFromEpg sends. It is created empty in onCreate.
	 */
	protected ArrayList<ArrayList<VodProgram>> malstMoviesArray;
	/**
	 * demo开关
	 */
	protected boolean mbIsDemoVersion = false;

	protected String mstrIdLinkSource;

	/**
	 * 是否可以点击
	 */
	protected boolean mbIsClickable = false;
	/**
	 * 下载是否准备好
	 */
	protected boolean mbIsdownloadReady = false;

	private static final String STR_LOG_TAG = "BaseMovieDetailFragment";

	/**
	 * Set in onAttach; onCreate and the favorite failure toasts use it.
	 */
	Activity mActivity;
	protected String mstrRecommendServer;

	/**
	 * 访客名称
	 */
	protected String mstrGuestName = ""; // 访客账号

	/**
	 * 是否加入收藏
	 */
	protected Boolean mbIsFavorited = false;

	/**
	 * 页面的推荐数量
	 */
	protected int miRecNum;

	protected HashMap<String, String> mmapDefinition;

	protected String STR_KEY_VIDEO_ID = "videoId";

	protected String mstrJSessionID = "";

	protected ArrayList<String> malstBindAccount;

	private DownloadItem mNewDownloadTask;

	protected AppPreference mPreference;

	protected boolean mbIsFromPad = false;// 是否是pad

	protected boolean mbIsDataAlready = false;

	@Override
	public void onAttach(Activity activity) {
		// Stored before onCreate runs, because onCreate builds AppPreference from it.
		mActivity = activity;
		super.onAttach(activity);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Demo mode is on only when the DemoVersion config value is exactly "1".
		if ("1".equals(ConfigReader.getValue("DemoVersion"))) {
			mbIsDemoVersion = true;
		}

		mstrGuestName = ConfigReader.getValue("GuestName");
		mPreference = new AppPreference(mActivity);

		malstBindAccount = new ArrayList<String>();
		malstMoviesArray = new ArrayList<ArrayList<VodProgram>>();
		mstrRecommendServer = AccountManager.getInstance().getConfigValue("Recommend_Server");
		com.talletia.androidsdk.log.Logger.debug(STR_LOG_TAG, "mstrRecommendServer: " + mstrRecommendServer);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public VodContent getVideo() {
		return mVideo;
	}

	public void setVideo(VodContent video) {
		this.mVideo = video;
	}

	public String getIdLinkSource() {
		return mstrIdLinkSource;
	}

	public void setIdLinkSource(String mstrIdLinkSource) {
		this.mstrIdLinkSource = mstrIdLinkSource;
	}

	/**
	 * Detail records of the current program, filled by getVodDetailInfo. Element 0 supplies the
	 * content, column and program codes for every action below.
	 */
	protected ArrayList<VodDetail> malstVodDetails = new ArrayList<VodDetail>();

	/**
	 * 开始推荐
	 */
	public void startRecommendation() {
		getRecommendationFromEpg();

	}

	/**
	 * Sends one request per slot in malstMoviesArray; with no slots nothing is requested.
	 */
	public void getRecommendationFromEpg() {
		for (int i = 0; i < malstMoviesArray.size(); i++) {
			sdkQueryMoviePerCategoryByPage(i, "1");
		}
	}

	private void sdkQueryMoviePerCategoryByPage(final int index, String strPageNO) {

		// Without a loaded detail record there is no column code to query, so nothing is sent.
		if (malstVodDetails == null || malstVodDetails.size() <= 0 || malstVodDetails.get(0) == null) {
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("columncode", malstVodDetails.get(0).getColumnCode());
		// Each request asks for the first page of 7 items from the first record's column; index
		// only tells the subclass which slot the result fills.
		map.put("pageno", "1");
		map.put("numperpage", "7");
		new SDKVodMgr().getVodList(map, new OnVodListReturnListener() {

			@Override
			public void onVodListReturn(String problemID, String errorInfo, String response) {
				// Any problem ID other than "0" is logged and the subclass hook is not called.
				if (!"0".equals(problemID)) {
					Logger.error(STR_LOG_TAG, "get vod list failed ,errcode is " + problemID);
					Logger.error(STR_LOG_TAG, "");
				} else {

					try {
						// Parse failures are caught and logged, so a malformed response leaves
						// that slot unbound.
						JSONObject jsonObject = new JSONObject(response);
						Logger.debug(STR_LOG_TAG, "sdkQueryMoviePerCategoryByPage:" + jsonObject.toString());
						Logger.debug(STR_LOG_TAG, "data is " + response);
						/**
						 * 数据获取成功后绑定到组件
						 */
						bindDataToViewFromEPGRecommend(index, jsonObject);
					} catch (Exception ErrorCode) {

						Logger.debug(STR_LOG_TAG, "sdkQueryMoviePerCategoryByPage  exception = " + ErrorCode.getMessage());
					}
				}

			}

		});
	}

	abstract void bindDataToViewFromEPGRecommend(int recommendPos, JSONObject jsonObject);

	protected void getVodDetailInfo(String strProgramCode) {
		// Clearing the list and blocking clicks first keeps actions from using the previous
		// program's records while the new ones load.
		malstVodDetails.clear();
		mbIsClickable = false;
		Log.i(STR_LOG_TAG, "start getVodDetailWithUrl");

		SDKVodMgr mgr = new SDKVodMgr();
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("programcode", strProgramCode);
		reqParam.put("isquerytrailer", "1");
		mgr.getVodDetailWithUrl(reqParam, new OnVodDetailWithUrlReturnListener() {

			@Override
			public void onVodDetailWithUrlReturn(String errorCode, String errorInfo, String response) {

				Log.i(STR_LOG_TAG, "getVodDetailWithUrl return:" + response);

				// Only the response text is checked, not errorCode; each element of the data array
				// becomes one VodDetail, in server order.
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject json = new JSONObject(response);
						JSONArray jsonArray = json.optJSONArray("data");
						if (jsonArray != null) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.optJSONObject(i);
								VodDetail vodDetail = VodDetail.fromJson(jsonObj);
								malstVodDetails.add(vodDetail);
							}
							// The base setExpiredTimeTxt does nothing; subclasses can override it
							// to react to the parsed list.
							setExpiredTimeTxt(malstVodDetails);
						}
					} catch (JSONException E) {
						E.printStackTrace();
					}
				}

				// refreshView runs and clicks are re-enabled even when the response was empty or
				// failed to parse.
				refreshView();
				mbIsClickable = true;

			}
		});

	}

	abstract void refreshView();

	/**
	 * Hook called after details are parsed.
	 */
	public void setExpiredTimeTxt(ArrayList<VodDetail> malstVodDetails) {
		return;

	}

	/**
	 * tmpRating is the value sent to the server, while dorating is parsed as a float and truncated
	 * for display, so "3.5" becomes 3. Nothing is refreshed unless the problem ID is 0.
	 */
	protected void doStarRating(String tmpRating, final String dorating) {
		if (malstVodDetails == null || malstVodDetails.size() <= 0 || malstVodDetails.get(0) == null) {
			return;
		}
		SDKCommunityMgr doStarRatingMgr = new SDKCommunityMgr();
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("usercode", AccountManager.getInstance().getUserValue("UserCode"));
		reqParam.put("contentcode", malstVodDetails.get(0).getContentCode());
		reqParam.put("contenttype", "1");
		reqParam.put("starrating", tmpRating);

		doStarRatingMgr.doStarRating(reqParam, new OnStarRatingReturnListener() {

			@Override
			public void onStarRatingReturn(int problemID, String properties) {
				Logger.debug(STR_LOG_TAG, "errorcode is " + problemID + "   errormsg is " + properties);
				if (problemID == 0) {
					float star = Float.parseFloat(dorating);
					refreshRating((int) star);
					AlertManager.getInstance().showToast(R.string.rating_success);
				}

			}
		});

	}

	protected void doDelFavorite() {
		if (malstVodDetails == null || malstVodDetails.size() <= 0 || malstVodDetails.get(0) == null) {
			return;
		}
		SDKFavoriteMgr mSDKFavoriteMgr = new SDKFavoriteMgr();
		HashMap<String, String> reqParam = new HashMap<String, String>();
		// Deletion uses the plural keys contentcodes and columncodes, unlike the singular keys in
		// doAddFavorite.
		reqParam.put("contentcodes", malstVodDetails.get(0).getContentCode());
		reqParam.put("favoritetypes", "1");
		reqParam.put("columncodes", malstVodDetails.get(0).getColumnCode());
		mSDKFavoriteMgr.doDelFavorite(reqParam, new OnDelFavoriteReturnListener() {

			@Override
			public void onDelFavoriteReturn(String problemID, String properties) {
				if ("0".equals(problemID)) {
					// On success the view and the cached record both switch to not favorited; on
					// failure a toast is shown, the view is set back to favorited and the cached
					// record stays as it was.
					refreshFavoriteState(false);
					updateFavoriteState(false);
				} else {
					AlertManager.getInstance().showToast(mActivity.getString(R.string.del_favourite_msg1));
					refreshFavoriteState(true);
				}
			}
		});
	}

	abstract void refreshFavoriteState(boolean isFavorite);

	protected void doAddFavorite() {
		if (malstVodDetails == null || malstVodDetails.size() <= 0 || malstVodDetails.get(0) == null) {
			return;
		}
		SDKFavoriteMgr mSDKFavoriteMgr = new SDKFavoriteMgr();
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("favoritetype", "1");
		reqParam.put("contentcode", malstVodDetails.get(0).getContentCode());
		reqParam.put("columncode", malstVodDetails.get(0).getColumnCode());
		mSDKFavoriteMgr.doAddFavorite(reqParam, new OnAddFavoriteReturnListener() {

			@Override
			public void onAddFavoriteReturn(String problemID, String properties) {
				if ("0".equals(problemID)) {
					// On success the view and the cached record both become favorited; on failure
					// a toast is shown and the view goes back to not favorited.
					refreshFavoriteState(true);
					updateFavoriteState(true);
				} else {
					AlertManager.getInstance().showToast(mActivity.getString(R.string.add_favourite_msg5));
					refreshFavoriteState(false);
				}

			}
		});
	}

	/**
	 * Copies a confirmed favorite change into the first detail record as "1" or "0", so later
	 * reads of that record match the server; final keeps subclasses from changing it.
	 */
	final void updateFavoriteState(boolean isFavorite) {
		if (malstVodDetails == null || malstVodDetails.size() <= 0 || malstVodDetails.get(0) == null) {
			return;
		}
		if (isFavorite) {
			malstVodDetails.get(0).setFavoriteState("1");
		} else {
			malstVodDetails.get(0).setFavoriteState("0");
		}
	}

	protected void playSnap() {

		if (malstVodDetails == null || malstVodDetails.size() <= 0 || malstVodDetails.get(0) == null) {
			return;
		}

		SDKPlayMgr mSDKPlayMgr = new SDKPlayMgr();

		// Requests the snap play URL for the first record's program code; only a problem ID of "0"
		// reaches the playSnap(String) hook.
		mSDKPlayMgr.querySnapPlayURL(malstVodDetails.get(0).getProgramCode(), "1", 0, null, new OnPlayURLReturnListener() {

			@Override
			public void onPlayURLReturn(String problemID, String properties, String queryURLResult) {
				if ("0".equals(problemID)) {
					playSnap(queryURLResult);
				}
			}
		});
	}

	abstract void playSnap(String properties);

	protected String mstrOttAuthid = "";
	protected String mstrOttPlayUrl = "";

	protected abstract void getOttPlayUrlBack();

	protected abstract void refreshRating(int rating);

	/**
	 * Sends a fixed set of request parameters, asking for six results, to the server domain read
	 * from the Detail_Server_Domain config entry.
	 */
	protected void getCollaborateRankList() {
		SDKRecommendMgr mgr = new SDKRecommendMgr();
		mgr.setServerDomain(ConfigReader.getValue("Detail_Server_Domain", "203.0.113.10:8080"));
		HashMap<String, String> reqParam = new HashMap<String, String>();
		reqParam.put("usercode", "guestphone");
		reqParam.put("rec_num", "6");
		reqParam.put("bocode", "001");
		reqParam.put("langtype", "zho");
		reqParam.put("mediaservices", "2");
		reqParam.put("contenttype", "1");
		reqParam.put("teamid", "1005");
		reqParam.put("sid", "2");
		reqParam.put("algorithm", "3");
		mgr.getCollaborateRankList(reqParam, new OnCollaborateRankListReturnListener() {

			@Override
			public void onCollaborateRankListReturn(String errorCode, String errorInfo, String response) {
			}
		});
	}

}
