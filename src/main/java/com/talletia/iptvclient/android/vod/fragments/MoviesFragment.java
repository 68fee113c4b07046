/*
 * Builds the movies tab of the home screen. It shows a row of package tiles whose column codes and
 * types come from comma-separated app config values, a genre strip, one horizontal video row per
 * second-level column, and a bookmarks row that guest logins never see. Loading starts from
 * onActivityCreated, or from a MainThreadEvent on the event bus; each path reads the package
 * config, queries column info, then requests the second-level columns of the tile at lastPosition.
 * Server replies go to the MoviesFragmentClosure callback objects built with this fragment. Every
 * screen change is posted as a FragmentSwitchEvent rather than done here.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.androidsdk.service.column.SDKColumnMgr;
import com.talletia.androidsdk.service.homepage.SDKHomePageMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;
import com.talletia.iptvclient.android.DLNA.RemoteControlFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.vod.adapter.BookmarkAdapter;
import com.talletia.iptvclient.android.common.customview.vod.adapter.VideoListAdapter;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateChecker;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.login.LoginManager;
import com.talletia.iptvclient.android.vod.VoD;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds all view references and the per-tab data arrays. firstColumnCode, firstColumnType,
 * tabImages and the tile children of mllinearlayout are matched by tab index.
 */
public class MoviesFragment extends BaseHomeFragment {
	private final String TAG_LOG = "MoviesFragment";
	static String SORT = "sort";
	static String BOOKMARK = "bookmark";
	static String DYNAMIC = "dynamic";
	/**
	 * Evaluates to "moviesfragment", the lowercased simple class name.
	 */
	static String FROM = MoviesFragment.class.getSimpleName()
			.toLowerCase();
	private TextView BookmarktxtTitle;
	private HListView hListBookMarks;
	ArrayList<VoD> listBookMarkVideo;
	BookmarkAdapter mAdapterHListBookMarks;
	private ImageView imagBookmarkAll;
	RelativeLayout mRlBookmark;
	private LinearLayout linearMoreBookMarks;
	private ProgressDialog mWaitingProgressDia;

	private HorizontalScrollView mHorizontalscrollsec;
	private int miDisplayWidth;
	ArrayList<RecommendColumn> listsRecommandVideos;
	HorizontalScrollView mtopscroll;
	private LinearLayout LinearRecommandVideoLine;
	Tracker mTracker;

	private RelativeLayout focusrelativelayout;
	SmartRefreshLayout refreshLayout;

	private LayoutInflater mInflater;
	/**
	 * Only a starting value: initRecommandVideo overwrites it with the smaller of the
	 * recommend-list and column-name counts.
	 */
	private int miRecommandLines = 5;
	ArrayList<String> listDynamicColumnName = new ArrayList<String>();
	ArrayList<String> listDynamicColumnCode = new ArrayList<String>();
	private String mstrMovieProductPackage = "";		// 订购的影视节目包的code
	private String mstrMovieProductName = "";		// 订购的影视节目包的name
	private String mstrMovieProductImage = "";		// 订购的影视节目包的图片
	ArrayList<String> listChildColumnName = new ArrayList<String>();
	ArrayList<String> listChildColumnCode = new ArrayList<String>();
	ArrayList<String> listSecondColumnName = new ArrayList<String>();
	/**
	 * Filled lazily from the "Movie_Column" config value the first time getChildColumnData finds
	 * it empty.
	 */
	private String strFilterColumnCode = "";
	private final String Dynamic_Column_Position = "0";
	private ScrollView mMusicscroll;
	private LinearLayout mllinearlayout;
	private LinearLayout generlinearlayout;
	boolean isLoadingData = false;
	String mstrColumns = "";			// 获取首层分类名字列表
	private String[] tabNames = {};
	/**
	 * Filled by columnSort in firstColumnCode order; initTabViews reads it by tile index and uses
	 * an empty URL past its end.
	 */
	private ArrayList<String> tabImages = new ArrayList<String>();
	/**
	 * Starts as an empty array rather than null, so the length checks in skipToProductTap,
	 * loadData and the tile code are valid before the config has been read.
	 */
	private String[] firstColumnCode = {};
	private String[] firstColumnType = {};
	/**
	 * Number of package tiles; set to firstColumnCode.length and used as the loop bound when tiles
	 * are built and highlighted.
	 */
	private int tabPayTypeNums = 0;
	/**
	 * Overwritten by the size of listSecondColumnName each time the genre strip is rebuilt.
	 */
	private int miGenresTypeNums = 10;
	private String movieColumnCode = "";
	private String columnIsAccessOrPremium = "";
	/**
	 * Index picked by skipToProductTap; if no code matches it keeps its previous value.
	 */
	private int miCurrentSeletedTap=0;
	private String productPackageName="";
	private ImageView imageViewRemote;

	AppEventsLogger logger;
	private Context mContext;
	private boolean isLoginSuccess=false;
	public final int miBlackStoreItemMargin = 5;
	public final int miBlackStoreItemCount = 4;

	/**
	 * Callback with no arguments that sdkQueryColumnInfo hands, with this fragment, to the
	 * column-info reply object.
	 */
	public interface OnFirstColumnListener {
		void firstColumnReturn();
	}

	public MoviesFragment() {
	}

	@Override
	public void skipToProductTap(String columncode) {
		// Selects a package tile by column code by simulating a click, so TabsClickListener does
		// the loading and highlighting. A click on the already current tile returns there without
		// reloading.
		Logger.debug(TAG_LOG,"columncode is "+columncode);
		// Returns when the config has not been read, the code is empty, or the view has not been
		// created yet.
		if (null == firstColumnCode || firstColumnCode.length == 0 || TextUtils.isEmpty(columncode)||mllinearlayout==null) {
			return;
		}
		for (int i=0;i<firstColumnCode.length;i++){
			if (columncode.equals(firstColumnCode[i])){
				miCurrentSeletedTap = i;
				break;
			}
		}

		// Tiles exist only after initTabViews has run, so the click is skipped when the chosen
		// index has no child.
		if (mllinearlayout.getChildCount()>miCurrentSeletedTap){
			mllinearlayout.getChildAt(miCurrentSeletedTap).performClick();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for later use after attach; most calls here use AppContext.getContext() or
		// _mActivity instead.
		mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checks first because greenrobot EventBus throws if the same subscriber is registered
		// twice.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		// The screen width must be known before initTabViews sizes the tiles, and getResources
		// needs the attached state that onCreate already has.
		getScreenWidthAndHeight();
		initData();
	}

	public void differentNetworkStateShow(){
		// Swaps the tile row and refresh area for the disconnected placeholder. It touches view
		// fields, so it must run after initViews.
		if(!NetworkStateChecker.isNetworkConnected(AppContext.getContext())){
			mtopscroll.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
			mRlDisconnected.setVisibility(View.VISIBLE);
		}else {
			mtopscroll.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.VISIBLE);
			mRlDisconnected.setVisibility(View.GONE);
		}
	}
	/**
	 * For example, codes "A,B,C" with types "Access,Premium,Access" give three tiles, with index i
	 * of each array describing tile i.
	 */
	private void getProductPackageData(){
		movieColumnCode = AppConfig.getString("Movie_Package_Column_Code");
		columnIsAccessOrPremium = AppConfig
				.getString("Movie_Package_Column_Type");
		Logger.debug(TAG_LOG, "movieColumnCode==" + movieColumnCode
				+ "columnIsAccessOrPremium=" + columnIsAccessOrPremium);
		// When a config value is empty, the array keeps its earlier value (empty at first), so
		// tabPayTypeNums is 0 and no tiles are drawn.
		if (!TextUtils.isEmpty(movieColumnCode))
			firstColumnCode = movieColumnCode.split(",");
		if (!TextUtils.isEmpty(columnIsAccessOrPremium))
			firstColumnType = columnIsAccessOrPremium.split(",");
		tabPayTypeNums = firstColumnCode.length;
		sdkQueryColumnInfo(new MoviesFragmentClosure(this));
	}

	public void sdkQueryColumnInfo(final OnFirstColumnListener onListener) {
		// Sends the whole comma-separated code string as one "columncode" parameter, so a single
		// request covers every tab.
		SDKColumnMgr columnInfoMgr = new SDKColumnMgr();
		HashMap<String, String> params = new HashMap<String, String>();
		Logger.debug(TAG_LOG, "movieColumnCode=" + movieColumnCode);
		params.put("columncode", movieColumnCode);
		columnInfoMgr.getColumnInfo(params, new MoviesFragmentClosure2(this, onListener));
	}

	/**
	 * 对接口返回的分类url和图片进行排序
	 */
	final void columnSort(final JSONArray columnCodeAry,
						  final JSONArray imageAry) {
		// The outer loop runs over the configured codes and the inner loop over the reply, so
		// images end up in config order. For example, config "B,A" with reply codes [A,B] and
		// images [a,b] yields [b,a].
		String columnCode;
		for (int i1 = 0; i1 < firstColumnCode.length; i1++) {
			// Bounded by imageAry, so columnCodeAry must be at least as long. A code with no match
			// adds nothing and moves later images down one tile, and a code matched twice adds two
			// images.
			for (int i2 = 0; i2 < imageAry.length(); i2++) {
				try {
					columnCode = columnCodeAry.getString(i2);
					if (columnCode.equals(firstColumnCode[i1])) {
						tabImages.add(imageAry.getString(i2));
					}
				} catch (JSONException e) {
					// A bad entry is only logged; the remaining pairs are still compared.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Creates the SDK managers once per fragment instance. getChildColumnData and
	 * getFirstContentList recreate theirs if they find a null.
	 */
	private void initData() {
		listBookMarkVideo = new ArrayList<VoD>();
		listsRecommandVideos = new ArrayList<RecommendColumn>();
		mSDKBookMarkMgr = new SDKBookMarkMgr();
		mSDKVodMgr4CELLC = new SDKVodMgr4CELLC();
		mSDKHomePageMgr = new SDKHomePageMgr();
		mSDKColumnMgr = new SDKColumnMgr();
		mSDKVodMgr = new SDKVodMgr();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle view) {

		// With a null parent, the layout_ attributes on the root of fragment_movies are not
		// applied by the inflater.
		View mViews = inflater.inflate(R.layout.fragment_movies, null);
		initViews(mViews);
		differentNetworkStateShow();
		// Reset so that every recreated view loads and highlights the first package tile.
		lastPosition = 0;

		bindListener();
		initBookMarksList();

		if (2 == ActivityMgr.getInstance().getState()
				&& 5 == ActivityMgr.getInstance().getState()) {
			getProductPackageData();
			loadData();
		}

		generLastPosition = 0;
		// The cast requires the application context to be a BaseApp.
		mTracker = ((BaseApp) AppContext.getContext()).getTracker();
		// The app id is set before the SDK is initialized; the event logger created next is used
		// by onResume and the click handlers.
		FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
		FacebookSdk.sdkInitialize(AppContext.getContext());
		logger = AppEventsLogger.newLogger(AppContext.getContext());
		return mViews;
	}

	@Override
	public void onResume() {
		// Reports a screen view and an app event on every resume. Both objects are set in
		// onCreateView, which runs before onResume.
		mTracker.setScreenName("GETBlack.MOVIES");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		logger.logEvent("View_Getblack_Movies");
		super.onResume();
	}

	private RelativeLayout mRlDisconnected;
	private ImageView mImageDisconnected;
	private TextView mTxtDisconnected;

	private void initViews(View mViews) {
		mivewSideMenu = (ImageView) mViews.findViewById(R.id.side_menu);
		mivewSideMenu.setOnClickListener(mSideClickListener);
		mllinearlayout = (LinearLayout) mViews.findViewById(R.id.mllinearlayout);
		mtopscroll = (HorizontalScrollView)mViews.findViewById(R.id.mtopscroll);
		generlinearlayout =(LinearLayout) mViews.findViewById(R.id.generllinearlayout) ;
		focusrelativelayout=(RelativeLayout) mViews.findViewById(R.id.category_focus);
		mivewSearch = (LinearLayout) mViews.findViewById(R.id.title_search);
		imageViewRemote=(ImageView) mViews.findViewById(R.id.btnRemote);

		hListBookMarks = (HListView) mViews.findViewById(R.id.bookmark_list);
		BookmarktxtTitle = (TextView) mViews.findViewById(R.id.bookmark_txt);
		imagBookmarkAll = (ImageView) mViews.findViewById(R.id.bookmark_all);
		mMusicscroll = (ScrollView) mViews.findViewById(R.id.musci_scrol);
        mHorizontalscrollsec = (HorizontalScrollView) mViews.findViewById(R.id.mucis_horscroll_sec);
		generlinearlayout = (LinearLayout) mViews.findViewById(R.id.generllinearlayout);
		LinearRecommandVideoLine = (LinearLayout) mViews.findViewById(R.id.recomment_list_linear);

		mRlDisconnected = (RelativeLayout) mViews.findViewById(R.id.rl_network_disconnected);
		mImageDisconnected = (ImageView) mViews.findViewById(R.id.ivew_disconnected);
		mTxtDisconnected = (TextView) mViews.findViewById(R.id.txt_disconnected);

		// The header and footer are built with _mActivity, so this needs the fragment attached.
		refreshLayout = (SmartRefreshLayout) mViews.findViewById(R.id.scMovieFragmentContent);
		refreshLayout.setRefreshHeader(new DefaultRefreshHeader(_mActivity));
		BallPulseFooter footer = new BallPulseFooter(_mActivity);
		footer.a(_mActivity.getResources().getColor(R.color.black));
		refreshLayout.setRefreshFooter(footer);
		refreshLayout.a(true);

		mRlBookmark = (RelativeLayout) mViews.findViewById(R.id.bookmark_rl);
		ViewUtils.setTypeface(mRlBookmark);
		ViewUtils.setTypeface(refreshLayout);
		linearMoreBookMarks = (LinearLayout) mViews
				.findViewById(R.id.linear_more);

		ViewUtils.setTypeface(linearMoreBookMarks);
		ViewUtils.setTypeface(mtopscroll);
		ViewUtils.setTypeface(mivewSideMenu);
		ViewUtils.setTypeface(mViews.findViewById(R.id.rl_page_title));
		ViewUtils.setTypeface(mViews.findViewById(R.id.ivew_logo_top));
		ViewUtils.setTypeface(mViews.findViewById(R.id.title_search_img));
		ViewUtils.setTypeface(LinearRecommandVideoLine);
		ViewUtils.setTypeface(mViews.findViewById(R.id.bookmark_txt_viewall));
		ViewUtils.setTypeface(hListBookMarks);
		ViewUtils.setTypeface(BookmarktxtTitle);
		ViewUtils.setTypeface(imagBookmarkAll);
		ViewUtils.setTypeface(mllinearlayout);
		ViewUtils.setTypeface(mMusicscroll);
        ViewUtils.setTypeface(mHorizontalscrollsec);
		ViewUtils.setTypeface(generlinearlayout);
		ViewUtils.setTypeface(focusrelativelayout);
		ViewUtils.setTypeface(imageViewRemote);
		ViewUtils.setTypeface(mRlDisconnected);
		ViewUtils.setTypeface(mImageDisconnected);
		ViewUtils.setTypeface(mTxtDisconnected);
	}

	@Subscribe
	public void onEventMainThread(final MainThreadEvent event) {
		// Setting the flag stops onActivityCreated from issuing a second load for the same view.
		// With no thread mode given, the handler runs on the thread that posted the event.
		isLoginSuccess = true;
		getProductPackageData();
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Each listener is a separate closure object holding this fragment; they need the views found
	 * by initViews.
	 */
	private void bindListener() {
		linearMoreBookMarks.setOnClickListener(new MoviesFragmentClosure3(this));
		refreshLayout.a(new MoviesFragmentClosure4(this));
		imageViewRemote.setOnClickListener(new MoviesFragmentClosure5(this));
	}

	public void skiptoVideoMoreFragment(String from, String type,
			String bmches, String name, String Code) {
		VideoMoreFragment fragment = new VideoMoreFragment();
		Bundle bundle = new Bundle();
		bundle.putString("from", from);
		bundle.putString("type", type);
		bundle.putString("columncode", bmches);
		bundle.putString("programcode", bmches);
		bundle.putString("name", name);
		bundle.putString("productcode", Code);
		bundle.putString("productname", productPackageName);
		fragment.setArguments(bundle);

		if (null != mTracker) {
			// For example, name "Drama" produces the category "GETBlack.MOVIES.Drama.VIEW ALL".
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("GETBlack.MOVIES." + name + ".VIEW ALL").setAction("onclick")
					.setLabel("").build());
		}
		if (logger != null) {
			logger.logEvent("Getblack_Movies_Viewall_Click");
		}
		// The actual fragment switch is left to whichever subscriber handles FragmentSwitchEvent.
		FragmentSwitchEvent event = new FragmentSwitchEvent();
		event.setFragment(fragment);
		EventBus.getDefault().post(event);
	}

	final void loadData() {
		// Hides the bookmarks row while the new tab's content is requested.
		mRlBookmark.setVisibility(View.GONE);
		hListBookMarks.setVisibility(View.GONE);
		isLoadingData = true;
		// With an empty code array, length - 1 is -1, so no request is made.
		if (firstColumnCode != null && lastPosition <= firstColumnCode.length - 1) {
			getSecondColumnListData(firstColumnCode[lastPosition]);
		}
		differentNetworkStateShow();
	}


	private void getSecondColumnListData(final String strColumnCode){
		// Cleared before the request so the reply refills the names from empty.
		listSecondColumnName.clear();
		Logger.debug(TAG_LOG, "strColumnCode is "+strColumnCode);
		SDKColumnMgr mSDKColumnManager = new SDKColumnMgr();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("columncode", strColumnCode);
		mSDKColumnManager.getColumnList(params, new MoviesFragmentClosure6(this));
	}
	/**
	 * Each tile gets its own listener, with its index fixed when the tile is inflated.
	 */
	private class TabsClickListener implements View.OnClickListener {
		private int id = 0;

		public TabsClickListener(int id) {
			this.id = id;
		}

		@Override
		public void onClick(View v) {
			// Clicking the current tile does nothing: no dialog and no reload.
			if (lastPosition == id) {
				return;
			}
			// A new progress dialog is shown before the request; dismissWaitingDialog closes the
			// most recent one.
			initialWaiting();
			int firstProductAccessIndex = 0;

			if (null != mTracker) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("GETBlack.MOVIES.PACKAGE_PRODUCT" + (firstColumnType.length > id ? firstColumnType[id] : "")).setAction("onclick")
						.setLabel("").build());
			}
			if (logger != null) {
				logger.logEvent("Getblack_MoviesPackageProduct_Click");
			}
			// Selects the new tile before clearing the old one; both indices must name existing
			// children.
			mllinearlayout.getChildAt(id).setSelected(true);
			mllinearlayout.getChildAt(lastPosition).setSelected(false);
			categoryOnfocus(id);
			// An "Access" tab sets productPackageName for later view-all navigation. The loop
			// keeps the last index typed "Premium" (0 if none), and that index only feeds the
			// debug line below.
			if (firstColumnType != null && firstColumnType.length > id && "Access".equals(firstColumnType[id])) {
				productPackageName = "Access";
				for (int i = 0; i < firstColumnType.length; i++) {
					if ("Premium".equals(firstColumnType[i])) {
						firstProductAccessIndex = i;
					}
				}
				Logger.debug(TAG_LOG, "firstColumnCode===" + firstColumnCode[firstProductAccessIndex] + "==tempIndex==" + firstProductAccessIndex);
			} else {
				productPackageName = "";
			}
			// Requests the new tab's columns, then records it as current; initRecommandVideo reads
			// firstColumnType at lastPosition to type its adapters.
			getSecondColumnListData(firstColumnCode[id]);
			lastPosition = id;
		}
	}

	/**
	 * Resets every tile's focus background to black, then marks tile id. It assumes the layout
	 * holds tabPayTypeNums children, one per inflated tile.
	 */
	public void categoryOnfocus(final Integer id) {
		View mV ;
		for (int i1 = 0; i1 < tabPayTypeNums; i1++) {
				mV = (View) mllinearlayout.getChildAt(i1).findViewById(R.id.category_focus);
				mV.setBackgroundResource(R.color.black);
			}
		mV = (View) mllinearlayout.getChildAt(id).findViewById(R.id.category_focus);
		mV.setBackgroundResource(R.drawable.bg_package_focus);
	}


	final void initTabViews() {
		// The tiles need the hosting activity, so nothing is built before attach.
		if (_mActivity == null) {
			return;
		}

		// Clears the old tiles so that a repeated call rebuilds the row instead of appending to
		// it.
		mllinearlayout.removeAllViews();
		mInflater = (LayoutInflater) _mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int dispWidthDp = px2dip(getContext(), miDisplayWidth);
		int margin = 5;
		int num = 4;
		// For example, 1080 px at density 3 is 360 dp, so (360 - 10 - 30) / 4 = 80 dp wide and
		// (int)(80 * 0.55) = 44 dp high; that is 240 x 132 px with 15 px margins.
		int itemWidthDp = (dispWidthDp - (margin * 2) - 30) / num;//item实际宽度
		int itemHight = (int) (itemWidthDp * 0.55);

		LinearLayout.LayoutParams itemViewLayoutParams ;
		itemViewLayoutParams = new LinearLayout.LayoutParams(dip2px(getContext(), itemWidthDp), dip2px(getContext(), itemHight));
		if (null != itemViewLayoutParams) {
			itemViewLayoutParams.setMargins(dip2px(getContext(), margin), dip2px(getContext(), margin),
					dip2px(getContext(), margin), dip2px(getContext(), margin));
		}

		for (int i1 = 0; i1 < tabPayTypeNums; i1++) {
			// Keeps the text after the first "poster/" searched from index 1. For example,
			// "/img/poster/a.jpg" gives "a.jpg"; if the marker is missing, indexOf is -1 and the
			// first 6 characters are dropped.
			String tempUrl = i1 < tabImages.size() ? tabImages.get(i1) : "";
			int tempIndex = tempUrl.indexOf("poster/", 1);
			String url = tempUrl.length() == 0 ? "" : tempUrl.substring(tempIndex + "poster/".length());

			LinearLayout item = (LinearLayout) mInflater.inflate(R.layout.fragment_movies_orderfilter_item, null);
			if (item != null) {
				item.setLayoutParams(itemViewLayoutParams);
				ImageView tvImage = (ImageView) item.findViewById(R.id.tv_image);
				RelativeLayout background_grey = (RelativeLayout) item.findViewById(R.id.background_grey);
				RelativeLayout category_focus = (RelativeLayout) item.findViewById(R.id.category_focus);

				url = DeviceUtils.getImageUrl(url, "0");
				Logger.debug(TAG_LOG, "imageUrl is "+url);
				Glide.with(AppContext.getContext()).load(url).into(tvImage);
				item.setOnClickListener(new TabsClickListener(i1));
				mllinearlayout.addView(item);
			}
		}

		// Highlights the tile at lastPosition; this needs lastPosition to be less than the number
		// of tiles built.
		if (1 <= tabPayTypeNums) {
			if (!TextUtils.isEmpty("" + lastPosition)) {
				mllinearlayout.getChildAt(lastPosition).setSelected(true);
				((RelativeLayout) mllinearlayout.getChildAt(lastPosition).findViewById(R.id.category_focus)).setBackgroundResource(R.drawable.bg_package_focus);
			} else {
				mllinearlayout.getChildAt(0).setSelected(true);
				((RelativeLayout) mllinearlayout.getChildAt(0).findViewById(R.id.category_focus)).setBackgroundResource(R.drawable.bg_package_focus);
			}
		}
	}

	private void getScreenWidthAndHeight() {
		// Any failure is logged and miDisplayWidth stays 0.
		try {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			if (null != dm) {
				miDisplayWidth = dm.widthPixels;
			}
		} catch (Exception e) {
			Logger.error(TAG_LOG, e.getMessage());
		}
	}
	/**
	 * Adds 0.5 before truncating to round to the nearest value; for example, 1080 px at density
	 * 2.75 gives 392.7 + 0.5, which is 393. It returns 0 for a null context or zero density.
	 */
	public  int px2dip(Context context, float pxValue) {
		int dipValue = 0;
		if (null != context) {
			try {

				final float scale = context.getResources().getDisplayMetrics().density;
				if (0 != scale) {
					dipValue = (int) (pxValue / scale + 0.5f);
				}
			} catch (Exception e) {
				Logger.error(TAG_LOG, e.getMessage());
			}
		}
		return dipValue;
	}
	/**
	 * Same rounding the other way: 80 dp at density 2.75 is 220 + 0.5, which is 220 px. It returns
	 * 0 for a null context or zero density.
	 */
	public int dip2px(Context context, float dpValue) {
		int pxValue = 0;
		if (null != context) {
			try {

				final float scale = context.getResources().getDisplayMetrics().density;
				if (0 != scale) {
					pxValue = (int) (dpValue * scale + 0.5f);
				}
			} catch (Exception e) {
				Logger.error(TAG_LOG, e.getMessage());
			}
		}
		return pxValue;
	}
	/**
	 * isPlus is passed to the new fragment as its "SideMenu" argument.
	 */
	public void skiptoRemoteControlFragment(boolean isPlus){
		RemoteControlFragment fragment = new RemoteControlFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("SideMenu", isPlus);
		fragment.setArguments(bundle);
		FragmentSwitchEvent event = new FragmentSwitchEvent();
		event.setFragment(fragment);
		EventBus.getDefault().post(event);
	}

	/**
	 * Index of the selected package tile, shared by loadData, TabsClickListener, initTabViews and
	 * initRecommandVideo.
	 */
	private int lastPosition;
	private SDKColumnMgr mSDKColumnMgr;
	private SDKVodMgr mSDKVodMgr;

	/**
	 * Builds an "ALL" chip and then one chip per column that has videos. Names and videos are
	 * matched by index, so the two lists must line up.
	 */
	final void initGenresView() { //显示分类控件
		if (_mActivity == null) {
			return;
		}

		miGenresTypeNums = listSecondColumnName.size();
		generlinearlayout.removeAllViews();
		View itemView ;
		//显示吸顶的分类图标
		itemView = LayoutInflater.from(_mActivity).inflate(R.layout.home_fragment_sort_item, null);
		ViewUtils.setTypeface(itemView);
		ViewUtils.setTypeface(itemView.findViewById(R.id.ll_genre));
		ViewUtils.setTypeface(itemView.findViewById(R.id.sort_txt));
		TextView rl = (TextView) itemView.findViewById(R.id.sort_txt);
		rl.setText("ALL");
		//使第一个item初始为红色
		rl.setTextColor(0xFFFF530D);
		itemView.setOnClickListener(new MoviesFragmentClosure7(this));
		generlinearlayout.addView(itemView);

		//显示吸顶的分类图标下一级别的标题
		for (int i1 = 0; i1 < miGenresTypeNums; i1++) {
			ArrayList<VodContent> tmpVod;
			tmpVod = new ArrayList<VodContent>();
			// A column without a matching recommend entry or with no videos gets no chip. Later
			// chips keep their list index, so names [Action, Drama, Comedy] with Drama empty give
			// ALL, ACTION(0), COMEDY(2).
			if (listsRecommandVideos.size() > i1) {
				tmpVod = listsRecommandVideos.get(i1).videos;
			}
			if (tmpVod == null || tmpVod.size() == 0) {
				continue;
			}

			itemView = LayoutInflater.from(_mActivity).inflate(R.layout.home_fragment_sort_item, null);
			ViewUtils.setTypeface(itemView);
			ViewUtils.setTypeface(itemView.findViewById(R.id.ll_genre));
			ViewUtils.setTypeface(itemView.findViewById(R.id.sort_txt));
			TextView rl_item = (TextView) itemView.findViewById(R.id.sort_txt);
			if (null != listSecondColumnName) {
				rl_item.setText((listSecondColumnName.get(i1)).toUpperCase());
			}
			itemView.setOnClickListener(new MoviesFragmentClosure8(this, i1));
			generlinearlayout.addView(itemView);
		}
		// After a rebuild, the "ALL" chip is the selected one.
		if(generlinearlayout.getChildAt(0)!=null) {
			generlinearlayout.getChildAt(0).setSelected(true);
		}
	}



	/**
	 * 初始化加载BookMarks
	 */

	private void initBookMarksList() {
		// The adapter is built on listBookMarkVideo itself, so that list must be changed in place,
		// not replaced, for the row to show new bookmarks.
		mAdapterHListBookMarks = new BookmarkAdapter(_mActivity,
				listBookMarkVideo);
		hListBookMarks.setAdapter(mAdapterHListBookMarks);
		hListBookMarks.setOnItemClickListener(new MoviesFragmentClosure9(this));
		// Guest logins never see the bookmarks row.
		if(LoginManager.getInstance(AppContext.getContext()).guestLogin){
			mRlBookmark.setVisibility(View.GONE);
			hListBookMarks.setVisibility(View.GONE);
		}else{
			mRlBookmark.setVisibility(View.VISIBLE);
			hListBookMarks.setVisibility(View.VISIBLE);
		}
	}

	public void skiptoMoviesDetilFragment(String Code) {
		Bundle bundle = new Bundle();
		// The detail screen receives only the program code.
		bundle.putString("programcode", Code);
		// 跳转到视频详情
		DetilMovieNewFragment fragment = DetilMovieNewFragment.newInstance(bundle);
		FragmentSwitchEvent event = new FragmentSwitchEvent();
		event.setFragment(fragment);
		EventBus.getDefault().post(event);
	}



	final void initRecommandVideo() {
		// The genre strip is rebuilt first from the same two lists.
		initGenresView();
		// Row count is the smaller list size; for example, 6 recommend columns and 4 names give 4
		// rows, so get(i) stays in range for both lists.
		if (listsRecommandVideos.size() < listSecondColumnName.size()) {
			miRecommandLines = listsRecommandVideos.size();
		} else {
			miRecommandLines = listSecondColumnName.size();
		}

		ArrayList<VodContent> tmpVod;

		// Removes old rows so that reloading a tab replaces its rows instead of stacking them.
		LinearRecommandVideoLine.removeAllViews();

		for (int i = 0; i < miRecommandLines; i++) {
			tmpVod = listsRecommandVideos.get(i).videos;
			// Rows without videos are skipped, but i still indexes both the name and the click
			// closure.
			if (tmpVod == null || tmpVod.size() == 0) {
				continue;
			}
			View vMusicsVideoListLine = LayoutInflater.from(_mActivity)
					.inflate(R.layout.home_fragment_recomment_list,
							null);
			
			RelativeLayout orrel = (RelativeLayout) vMusicsVideoListLine.findViewById(R.id.order_rl);
			TextView recommandTxt = (TextView) vMusicsVideoListLine.findViewById(R.id.recommand_txt);
			ImageView recommandAll = (ImageView) vMusicsVideoListLine.findViewById(R.id.recommand_all);
			LinearLayout recomandlayout = (LinearLayout) vMusicsVideoListLine.findViewById(R.id.linear_more);
			HListView hList = (HListView) vMusicsVideoListLine.findViewById(R.id.orecommand_list);
			ViewUtils.setTypeface(orrel);
			ViewUtils.setTypeface(recommandTxt);
			ViewUtils.setTypeface(recommandAll);
			ViewUtils.setTypeface(vMusicsVideoListLine.findViewById(R.id.txt_view_all));
			ViewUtils.setTypeface(recomandlayout);
			ViewUtils.setTypeface(hList);
			if (null != listSecondColumnName) {
				recommandTxt.setText((listSecondColumnName.get(i)));
			}

			orrel.setOnClickListener(new MoviesFragmentClosure10(this, i));

			VideoListAdapter mAdapter = new VideoListAdapter(_mActivity,
					tmpVod);
			// Every row's adapter gets the type of the current tab, such as "Access" or "Premium",
			// when one is configured.
			if (firstColumnType != null && firstColumnType.length > lastPosition){
				mAdapter.setType(firstColumnType[lastPosition]);
			}
			hList.setAdapter(mAdapter);
			hList.setOnItemClickListener(new MoviesFragmentClosure11(this, tmpVod));
			LinearRecommandVideoLine.addView(vMusicsVideoListLine);
		}
	}

	/**
	 * 初始化控件和listener
	 */
	@Override
	public void onActivityCreated(Bundle view) {
		// Runs after onCreateView, so the search view exists when setOnlistener uses it.
		super.onActivityCreated(view);
		setOnlistener();
		// Skips the load if the login event has already loaded this fragment.
		if(!isLoginSuccess){
			getProductPackageData();
			loadData();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}


	@Override
	public void refreshPage() {

	}

	private void setOnlistener() {
		// mivewSearch is found in initViews, so this must run after the view has been created.
		mivewSearch.setOnClickListener(new MoviesFragmentClosure12(this));
	}

	private int generLastPosition;

	private SDKHomePageMgr mSDKHomePageMgr;
	private SDKVodMgr4CELLC mSDKVodMgr4CELLC;
	private SDKBookMarkMgr mSDKBookMarkMgr;

	@Override
	public boolean keyBack() {
		return false;
	}

	public void getChildColumnData(String pageOrder) {
		// Falls back to the "Movie_Column" config value once; if that is empty too, no filter
		// request is sent.
		if (TextUtils.isEmpty(strFilterColumnCode)) {
			strFilterColumnCode = AppConfig.getString("Movie_Column");
			Logger.warn(TAG_LOG, "strFilterColumnCode=" + strFilterColumnCode);
		}
		if (null == mSDKVodMgr) {
			mSDKVodMgr = new SDKVodMgr();
		}
		if (!TextUtils.isEmpty(strFilterColumnCode)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("columncode", strFilterColumnCode);
			// The sort order is sent only when given.
			if (!TextUtils.isEmpty(pageOrder)){
				params.put("ordertype",pageOrder);
			}
			mSDKVodMgr.getVodFilter(params, new MoviesFragmentClosure13(this));
		}
	}

	/**
	 * 获取BookMarks
	 */
	public void getUserBookMarkList(String pageIndex, String maxLineNum,
			String contenttype, String seriahead) {
		// Page number, page size and the series-head flag are always put, even when null; the
		// bookmark type is sent only when non-empty.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageno", pageIndex);
		params.put("numperpage", maxLineNum);
		if (!TextUtils.isEmpty(contenttype)) {
			params.put("bookmarktype", contenttype);
		}
		params.put("isqueryserieshead", seriahead);
		mSDKBookMarkMgr.getUserBookMarkList(params,
				new MoviesFragmentClosure14(this));
	}

	public void getFirstContentList(String productcode, String columncodes,
									String pagecount) {
		Logger.debug(TAG_LOG, "columncodes=" + columncodes + "===productcode==" + productcode);
		if (null == mSDKVodMgr4CELLC) {
			mSDKVodMgr4CELLC = new SDKVodMgr4CELLC();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("contenttype", "1");
		if (!TextUtils.isEmpty(productcode)) {
			params.put("productcode", productcode);
		}
		params.put("pagecount", pagecount);
		params.put("columncodes", columncodes);
		mSDKVodMgr4CELLC.getFirstContentList(params,
				new MoviesFragmentClosure15(this));
	}

	/**
	 * 显示waiting
	 */
	private void initialWaiting() {
		// Builds a new dialog on every call and overwrites the field, so only the most recent
		// dialog can be dismissed through it.
		mWaitingProgressDia = new ProgressDialog(_mActivity);
		mWaitingProgressDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mWaitingProgressDia.setMessage(_mActivity.getResources().getString(R.string.play_activity_play_load_data));
		mWaitingProgressDia.setIcon(0);
		mWaitingProgressDia.show();
	}

	/**
	 * 关闭等待框
	 */
	final void dismissWaitingDialog() {
		// When no dialog is showing, it only logs.
		if ((mWaitingProgressDia != null) && mWaitingProgressDia.isShowing()) {
			mWaitingProgressDia.dismiss();
		} else {
			Logger.info(TAG_LOG, "mWaitingProgressDia is null.");
		}
	}
}
