/*
 * Shows one TV channel's detail screen with a back button, a favorite toggle and a two-tab pager
 * whose page 0 is a live view and page 1 an on-demand view. The fragment reads channel id, title
 * and column code from its arguments, then asks SDKChannelMgr for the channel's detail list as
 * JSON when its view is created. The response callback parses every entry into mChannels and sets
 * the favorite icon from the first entry. Only then does it build both child fragments into
 * malstFragment, the same list the pager adapter reads. Tab clicks, page-change callbacks and
 * pull-to-refresh all index that list by position, so they depend on the response having filled
 * it. A static OnBackRefresh listener, shared by every instance, is told when the back button pops
 * this screen.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyRefreshListener;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements ScrollStickyRefreshListener so a pull-to-refresh on the host view is routed to
 * whichever tab is showing.
 */
public class DetilTvNewFragment extends SupportFragment implements
		ScrollStickyRefreshListener {

	private Button mbtnBack;
	private TextView mtxtvewTitle;
	private RelativeLayout mrlayoutFav;
	private RelativeLayout mrlayoutTvonDemand;
	private ImageView mivewCursor;
	private String mstrDetilFrom;

	String strChannelColumnCode;
	/**
	 * Argument keys. The getDetilTvFragment factories fill the first three, and none of them puts
	 * STR_TV_FROM, so mstrDetilFrom is null for fragments built through them.
	 */
	public static String STR_TV_ID_KEY = "TvIdKey";
	public static String STR_TV_TITLE = "TvTitle";
	public static String TV_COLUMN = "ColumnCode";
	String STR_LOG_TAG = "DetilTvNewFragment";
	private String mstrAllTvColumnCode;
	public static String STR_TV_FROM = "TvFrom";

	/**
	 * Pages of the pager in order, index 0 a TvLiveFragment and index 1 a TvonDemandFragment. The
	 * adapter holds a reference to this same list, so the pager has no pages until setPager runs.
	 */
	ArrayList<Fragment> malstFragment;

	ViewPager mViewPager;
	ImageView mivewFav;
	private String mstrChannelId;
	private String mstrChannelName;
	RelativeLayout mrlayoutLive;
	
	TextView mtxtvewTitleLive;
	TextView mtxtvewTitleOnDemand;
	/**
	 * Every entry parsed from the detail response, in response order. It is handed whole to the
	 * live page together with the index of the entry matching the requested column.
	 */
	ArrayList<ChannelDetail> mChannels = new ArrayList<ChannelDetail>();
	ChannelDetail mChannel;
	Context mContext;
	/**
	 * Set true only when the first entry reports isfavourite equal to "1". The favorite click uses
	 * it to choose between delete and add.
	 */
	Boolean mbIsFavorited = false;
	AppPreference mPreference;
	private Tracker mTracker;	
	/**
	 * Time of the last accepted tab click; clicks arriving within 200 ms of it are ignored.
	 */
	long mlLastClickTime = 0;
	/**
	 * Becomes true when the detail callback fires, whatever its return code, and gates clicks on
	 * the on-demand tab.
	 */
	boolean mbIsDataFinish = false;
	
	ImageView mivewTvButtomLineSelected;
	ImageView mivewTvodButtomLineSelected;
	ImageView mivewTvButtomLine;
	ImageView mivewTvodButtomLine;
	private AppEventsLogger logger;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here, and every factory method sets a Bundle. Keys a
		// factory did not put come back null, such as the column code from the one- and
		// two-argument factories.
		mstrChannelId = getArguments().getString(STR_TV_ID_KEY);
		mstrChannelName = getArguments().getString(STR_TV_TITLE);
		mstrDetilFrom = getArguments().getString(STR_TV_FROM);
		strChannelColumnCode = getArguments().getString(TV_COLUMN);
		Logger.debug(STR_LOG_TAG, "strChannelColumnCode:::" + strChannelColumnCode);
		malstFragment = new ArrayList<Fragment>();
		mPreference = new AppPreference(getActivity());
		// The tracker comes from the application object, which must be a BaseApp, and may be null;
		// onResume checks for that.
		mTracker = ((BaseApp) AppContext.getContext()).getTracker();
		FacebookSdk
		.setApplicationId("YOUR_FACEBOOK_APP_ID");
		// The application id is set before sdkInitialize, and the events logger is created only
		// after initialization.
		FacebookSdk.sdkInitialize(AppContext.getContext());
		logger = AppEventsLogger.newLogger(AppContext.getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout_ attributes from XML are not applied
		// against container.
		View vParent = inflater.inflate(R.layout.detil_tv_fragment, null);
		initViews(vParent);
			// The request starts here, before onActivityCreated installs the adapter. The callback
			// later calls getAdapter().notifyDataSetChanged(), so it relies on init() having run
			// by then.
			sdkQueryChannelDetilById();
		return vParent;
	}

	private void initViews(View vParent) {
		mbtnBack = (Button) vParent.findViewById(R.id.btn_back);
		mtxtvewTitle = (TextView) vParent.findViewById(R.id.title_txt);
		mrlayoutFav = (RelativeLayout) vParent.findViewById(R.id.fr_fav);

		mivewFav = (ImageView) vParent.findViewById(R.id.image_filter);
		mrlayoutLive = (RelativeLayout) vParent.findViewById(R.id.rl_live);
		mivewTvodButtomLine = (ImageView)vParent.findViewById(R.id.bottom_line);
		mivewTvButtomLine = (ImageView)vParent.findViewById(R.id.bottom_line_live);
		mivewTvodButtomLineSelected = (ImageView)vParent.findViewById(R.id.bottom_line_red);
		mivewTvButtomLineSelected = (ImageView)vParent.findViewById(R.id.bottom_line_live_red);
		mrlayoutTvonDemand = (RelativeLayout) vParent
				.findViewById(R.id.rl_tvondemand);
		mtxtvewTitleLive = (TextView) vParent.findViewById(R.id.txt_title_live);
		mtxtvewTitleOnDemand = (TextView) vParent.findViewById(R.id.txt_title);
		mivewCursor = (ImageView) vParent.findViewById(R.id.cursor);
		mViewPager = (ViewPager) vParent.findViewById(R.id.viewpager);

		// Each view is passed to ViewUtils.adaptView one by one; a view added to the layout is not
		// adapted unless it is listed here.
		ViewUtils.adaptView(vParent.findViewById(R.id.title_rlayout));
		ViewUtils.adaptView(mbtnBack);
		ViewUtils.adaptView(mtxtvewTitle);
		ViewUtils.adaptView(vParent.findViewById(R.id.header_bottom_line));
		ViewUtils.adaptView(mrlayoutFav);
		ViewUtils.adaptView(mivewFav);
		ViewUtils.adaptView(vParent.findViewById(R.id.rl_tag));
		ViewUtils.adaptView(mrlayoutLive);
		ViewUtils.adaptView(mrlayoutLive.findViewById(R.id.txt_title_live));
		ViewUtils.adaptView(mrlayoutLive.findViewById(R.id.bottom_line_live));
		ViewUtils.adaptView(mrlayoutTvonDemand.findViewById(R.id.right_line));
		ViewUtils.adaptView(mrlayoutTvonDemand);
		ViewUtils.adaptView(mrlayoutTvonDemand.findViewById(R.id.txt_title));
		ViewUtils.adaptView(mrlayoutTvonDemand.findViewById(R.id.bottom_line));
		ViewUtils.adaptView(mivewCursor);
		ViewUtils.adaptView(mViewPager);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
		setClickListener();

	}

	@Override
	public void onResume() {
		// GA
		if (mTracker != null) {
			// Sends a screen-view hit under a fixed screen name on every resume, so returns from
			// child screens are counted too.
			mTracker.setScreenName("GETBlack.PAYMENT HISTORY");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());			
		}
		if(logger!=null){
			logger.logEvent("View_Getblack_DetailTv");
			
		}		
		super.onResume();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}


	private void init() {
		mstrAllTvColumnCode = AppConfig
				.getValue("TV_Column_All");

		// The adapter receives malstFragment itself, so fragments added later by setPager show up
		// after notifyDataSetChanged.
		MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(
				getChildFragmentManager(), malstFragment);
		mViewPager.setAdapter(myFragmentPagerAdapter);
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());
		if (!TextUtils.isEmpty(mstrChannelName)) {
			mtxtvewTitle.setText(mstrChannelName);
		}

		// The response callback repeats this midnight-column check, so the button stays hidden
		// instead of getting a favorite drawable.
		if (strChannelColumnCode != null
				&& strChannelColumnCode.equals(AppConfig
						.getValue("Midnight_TV_Column"))) {
			mivewFav.setVisibility(View.GONE);
		}
	}

	private void setClickListener() {
		mbtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// pop() runs first; after it, the shared static listener, if one is set, is asked
				// to refresh the TV page view.
				pop();
				
				if(null!=sBacklistener){
					sBacklistener.onRefreshTvPageView();
				}
			}
		});

		mrlayoutLive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Debounce example: after a click accepted at time t, a click at t+150 ms returns
				// here and one at t+250 ms proceeds.
				if (System.currentTimeMillis() - mlLastClickTime < 200) {
					return;
				}
				// MyPageChangeListener sets these same indicators on a page change; this click
				// also sets them directly.
				mViewPager.setCurrentItem(0);
				mivewTvButtomLine.setVisibility(View.GONE);
				mivewTvButtomLineSelected.setVisibility(View.VISIBLE);
				mivewTvodButtomLine.setVisibility(View.VISIBLE);
				mivewTvodButtomLineSelected.setVisibility(View.GONE);
				mtxtvewTitleLive.setTextColor(0xffffffff);
				mtxtvewTitleOnDemand.setTextColor(0xff888888);
				// The timestamp is updated only for an accepted click, so rejected clicks do not
				// extend the 200 ms window.
				mlLastClickTime = System.currentTimeMillis();

			}
		});

		mrlayoutTvonDemand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (System.currentTimeMillis() - mlLastClickTime < 200) {
					return;
				}
				// Until the detail callback has run, page 1 cannot exist, so the tab ignores
				// clicks.
				if (!mbIsDataFinish) {
					return;
				}
				mivewTvodButtomLine.setVisibility(View.GONE);
				mivewTvodButtomLineSelected.setVisibility(View.VISIBLE);
				mivewTvButtomLine.setVisibility(View.VISIBLE);
				mivewTvButtomLineSelected.setVisibility(View.GONE);
				mtxtvewTitleLive.setTextColor(0xff888888);
				mtxtvewTitleOnDemand.setTextColor(0xffffffff);
				mViewPager.setCurrentItem(1);
				mlLastClickTime = System.currentTimeMillis();
				// Covers a failed response: mbIsDataFinish is then true, but setPager never ran
				// and the list is empty.
				if (malstFragment.size() > 1) {
					TvonDemandFragment tvonDemandFragment = (TvonDemandFragment) malstFragment
							.get(1);
					if (tvonDemandFragment != null) {
						// refreshPage runs on every accepted click of this tab, not only the first
						// time the page is shown.
						tvonDemandFragment.refreshPage();
					}
				}
			}

		});

		mivewFav.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Logger.debug(STR_LOG_TAG,
						"is favorite added " + String.valueOf(mbIsFavorited));
				// mChannel is set only after a successful parse, so the favorite button does
				// nothing before then.
				if (mChannel == null) {
					Logger.debug(STR_LOG_TAG,
							"channle info is null or empty!");
					return;
				}
				// Logged-out users get the guest dialog. Logged-in users first have their state
				// updated through DeviceUtils, and the choice is made in the success callback.
				if (mPreference.isLoggedIn()) {
					DeviceUtils
							.updateUserState(new DeviceUtils.UserStateListener() {
								@Override
								public void onUpdateUserStateSuccess() {
									Logger.debug(
											STR_LOG_TAG,
											"UpdateUserStateSuccess");
									String userState = DeviceUtils
											.getUserState();

									// States "1" and "12" toggle the favorite, where mbIsFavorited
									// true deletes and false adds. States "11" and "13" show the
									// not-activated message, and any other value does nothing.
									if (TextUtils.equals(
											userState,
											"1")) {
										if (mbIsFavorited) {
											sdkDelFavorite(mChannel);
										} else {
											sdkAddFavorite(mChannel);
										}
									} else if (TextUtils.equals(
											userState,
											"11")) {
										AlertManager
												.getInstance()
												.show(R.string.acount_not_activated);
									} else if (TextUtils.equals(
											userState,
											"12")) {
										if (mbIsFavorited) {
											sdkDelFavorite(mChannel);
										} else {
											sdkAddFavorite(mChannel);
										}
									} else if (TextUtils.equals(
											userState,
											"13")) {
										AlertManager
												.getInstance()
												.show(R.string.acount_not_activated);
									}
								}
							});
				} else {
					AlertDialogHelper.showGuestDialog(mContext);
				}
			}

		});
		// The live tab stays unclickable until a successful detail callback re-enables it.
		mrlayoutLive.setClickable(false);
	}

	/**
	 * Requests detail for the channel code and column code. The channel code may be an empty
	 * string; the column code may also be null when the fragment came from a factory that takes no
	 * column code.
	 */
	private void sdkQueryChannelDetilById() {

		SDKChannelMgr channelInfoMgr = new SDKChannelMgr();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("channelcode", mstrChannelId);
		map.put("columncode", strChannelColumnCode);
		channelInfoMgr
				.getChannelDetailWithURl(
						map, new SDKChannelMgr.OnChannelDetailWithUrlReturnListener() {

							@Override
							public void onChannelDetailWithUrlReturn(
									String returnCode, String errMsg,
									String msg) {
								// Set before the return code is checked, so a failed request still
								// unlocks the on-demand tab click.
								mbIsDataFinish = true;
								int chanDetailVectorIndex = 0;
								Logger.debug(STR_LOG_TAG, "returncode= "
										+ returnCode + "  errmsg " + errMsg
										+ "  msg " + msg);
								// Only return code "0" is parsed. Any other code leaves the pager
								// empty, the favorite icon unchanged and the live tab unclickable.
								if ("0".equals(returnCode)) {
									JSONArray array;
									try {
										array = new JSONObject(msg)
												.getJSONArray("data");

										// Each array element is read as a string and parsed by a
										// new Gson instance into a ChannelDetail that is appended
										// to mChannels.
										for (int i = 0; i < array.length(); i++) {

											String strchannelDetil = array
													.getString(i);
											ChannelDetail channelDetail = new Gson()
													.fromJson(
															strchannelDetil,
															ChannelDetail.class);
											mChannels
													.add(channelDetail);

											// If several entries match, the last one wins; with no
											// match the index stays 0. Example: column codes A, B,
											// C with B requested gives index 1.
											if (strChannelColumnCode != null
													&& strChannelColumnCode
															.equals(channelDetail
																	.getColumncode())) {
												// Remember the entry that matches the requested column
												chanDetailVectorIndex = i;
											}
										}
										// Favorite state and the on-demand page use the first
										// entry even when chanDetailVectorIndex points elsewhere.
										// An empty data array makes get(0) throw, and the catch
										// below then leaves the screen unfilled.
										ChannelDetail channelDetail = mChannels
												.get(0);

										if (strChannelColumnCode != null
												&& strChannelColumnCode
														.equals(AppConfig
																.getValue("Midnight_TV_Column"))) {
											mivewFav.setVisibility(View.GONE);
										} else {
											// getIsfavourite() must be non-null. A missing field
											// throws into the catch, which also skips setPager and
											// re-enabling the live tab.
											if (channelDetail.getIsfavourite()
													.equals("1")) {
												mivewFav.setImageDrawable(getResources().getDrawable(R.drawable.bottom_btn_fav_style));
												mbIsFavorited = true;
											} else {
												mivewFav.setImageDrawable(getResources().getDrawable(R.drawable.bottom_btn_unfav_style));
											}
										}

										// mChannel is assigned before setPager, so the favorite
										// click works as soon as the pages exist.
										mChannel = channelDetail;
										setPager(channelDetail, chanDetailVectorIndex);
										
										mrlayoutLive.setClickable(true);
									} catch (Exception e) {
									}
								}

							}
						});
	}

	/**
	 * Must run once per fragment. Each call appends two more pages, and the position-based lookups
	 * expect exactly live at 0 and on-demand at 1.
	 */
	protected void setPager(ChannelDetail channelDetail, int index) {
		TvLiveFragment tvLiveFragment = new TvLiveFragment();
		// The live page gets the whole list plus the chosen index. The on-demand page gets only
		// the entry passed in, which the callback sets to the first.
		tvLiveFragment.setChannel(mChannels, index);
		malstFragment.add(tvLiveFragment);

		TvonDemandFragment tvonDemandFragment = new TvonDemandFragment();
		tvonDemandFragment.setChannel(channelDetail);
		malstFragment.add(tvonDemandFragment);
		// Requires the adapter that init() installs; notifying tells the pager that getCount has
		// gone from 0 to 2.
		mViewPager.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Sends an add request keyed by the channel's code and column code with type "5". The result
	 * is handled by DetilTvNewFragmentClosure6, which receives this fragment and the channel.
	 */
	final void sdkAddFavorite(final ChannelDetail channelDetail) {
		SDKFavoriteMgr favoriteMgr = new SDKFavoriteMgr();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("favoritetype", "5");
		map.put("contentcode", channelDetail.getChannelcode());
		map.put("columncode", channelDetail.getColumncode());
		favoriteMgr
				.doAddFavorite(
						map, new DetilTvNewFragmentClosure6(this, channelDetail));
	}

	/**
	 * Sends a delete request with the keys favoritetypes, contentcodes and columncodes. The result
	 * goes to DetilTvNewFragmentClosure7 along with this fragment and the channel.
	 */
	final void sdkDelFavorite(final ChannelDetail channelDetail) {
		SDKFavoriteMgr favoriteMgr = new SDKFavoriteMgr();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("favoritetypes", "5");
		map.put("contentcodes", channelDetail.getChannelcode());
		map.put("columncodes", channelDetail.getColumncode());
		favoriteMgr
				.doDelFavorite(
						map, new DetilTvNewFragmentClosure7(this, channelDetail));
	}

	/**
	 * Maps null or empty inputs to the empty string, so onCreate reads "" rather than null for
	 * these three keys.
	 */
	public static DetilTvNewFragment getDetilTvFragment(String channelId,
			String channelName, String columnCode) {
		DetilTvNewFragment fragment = new DetilTvNewFragment();

		Bundle args = new Bundle();
		if (TextUtils.isEmpty(channelId)) {
			args.putString(STR_TV_ID_KEY, "");
		} else {
			args.putString(STR_TV_ID_KEY, channelId);
		}
		if (TextUtils.isEmpty(channelName)) {
			args.putString(STR_TV_TITLE, "");
		} else {
			args.putString(STR_TV_TITLE, channelName);
		}
		if (TextUtils.isEmpty(columnCode)) {
			args.putString(TV_COLUMN, "");
		} else {
			args.putString(TV_COLUMN, columnCode);
		}
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Same as the three-argument factory without a column code. TV_COLUMN is absent and reads as
	 * null in onCreate, so the midnight checks skip and the request sends a null column code.
	 */
	public static DetilTvNewFragment getDetilTvFragment(
			String channelId, String channelName) {
		DetilTvNewFragment fragment = new DetilTvNewFragment();

		Bundle args = new Bundle();
		if (TextUtils.isEmpty(channelId)) {
			args.putString(STR_TV_ID_KEY, "");
		} else {
			args.putString(STR_TV_ID_KEY, channelId);
		}
		if (TextUtils.isEmpty(channelName)) {
			args.putString(STR_TV_TITLE, "");
		} else {
			args.putString(STR_TV_TITLE, channelName);
		}
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Only the channel id is stored. Title and column read as null, so init leaves the title text
	 * as laid out.
	 */
	public static DetilTvNewFragment getDetilTvFragment(
			String channelId) {
		DetilTvNewFragment fragment = new DetilTvNewFragment();

		Bundle args = new Bundle();
		if (TextUtils.isEmpty(channelId)) {
			args.putString(STR_TV_ID_KEY, "");
		} else {
			args.putString(STR_TV_ID_KEY, channelId);
		}
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Serves pages from the shared list by position. FragmentPagerAdapter keeps created fragments
	 * in the child FragmentManager, so getItem is called only for positions not yet instantiated.
	 */
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> alstList;

		public MyFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> alst) {
			super(fm);
			alstList = alst;
		}

		@Override
		public int getCount() {
			return alstList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return alstList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
			super.destroyItem(arg0, arg1, arg2);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			return super.instantiateItem(container, position);
		}

	}

	// Keeps the tab indicators and the cursor in step with the ViewPager
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Syncs the indicators to the selected page and asks that page to set its inner list view.
		 * It reads malstFragment by position, so it assumes both pages were added.
		 */
		public void onPageSelected(int arg0) {
			Logger.debug(STR_LOG_TAG, "onPageSelected on page : "
					+ arg0);

			switch (arg0) {
			case 0: {
				TvLiveFragment tvLiveFragment = (TvLiveFragment) malstFragment
						.get(0);
				tvLiveFragment.setInnerListView();
				mivewTvodButtomLine.setVisibility(View.VISIBLE);
				mivewTvodButtomLineSelected.setVisibility(View.GONE);
				mivewTvButtomLine.setVisibility(View.GONE);
				mivewTvButtomLineSelected.setVisibility(View.VISIBLE);
				mtxtvewTitleLive.setTextColor(0xffffffff);
				mtxtvewTitleOnDemand.setTextColor(0xff888888);
				break;
			}
			case 1: {
				TvonDemandFragment tvonDemandFragment = (TvonDemandFragment) malstFragment
						.get(1);
				tvonDemandFragment.setInnerListView();

				mivewTvodButtomLine.setVisibility(View.GONE);
				mivewTvodButtomLineSelected.setVisibility(View.VISIBLE);
				mivewTvButtomLine.setVisibility(View.VISIBLE);
				mivewTvButtomLineSelected.setVisibility(View.GONE);
				mtxtvewTitleLive.setTextColor(0xff888888);
				mtxtvewTitleOnDemand.setTextColor(0xffffffff);
				break;
			}
			default:
				break;
			}

		}

		/**
		 * The cursor moves only while scrolling from a page that has a next page; with two pages
		 * that is position 0. Example: tab width 300 px, position 0, offset 0.5 gives trans
		 * 0*300*0.5 + 300*1*0.5 = 150.
		 */
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			if (arg0 < mViewPager.getAdapter().getCount() - 1) {
				// Cursor translation
				int trans = (int) ((mrlayoutLive.getWidth() * arg0) * (1 - arg1) + (mrlayoutLive
						.getWidth() *  (arg0 + 1) * arg1));
				// Image Cursor Scale
				float scale = (mrlayoutLive.getWidth() * 1f)
						/ (mivewCursor.getWidth());
				// The scale stretches the cursor image to the tab width; for example, a 300 px tab
				// over a 100 px cursor gives 3.0.
				mivewCursor.setTranslationX(trans);
				mivewCursor.setScaleX(scale);
			}

		}

		public void onPageScrollStateChanged(int arg0) {

		}
	}

	/**
	 * Pull-to-refresh goes to the page currently shown. It casts and indexes malstFragment, so it
	 * expects setPager to have run.
	 */
	@Override
	public void onMyRefreshListViewRefresh() {
		switch (mViewPager.getCurrentItem()) {
		case 0: {
			TvLiveFragment tvLiveFragment = (TvLiveFragment) malstFragment
					.get(0);
			tvLiveFragment.refreshPage();
			break;
		}
		case 1: {
			TvonDemandFragment tvonDemandFragment = (TvonDemandFragment) malstFragment
					.get(1);
			tvonDemandFragment.refreshPage();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Pads on the left with zeros to at least three characters: "7" becomes "007", "42" becomes
	 * "042", and "1234" is returned unchanged.
	 */
	protected String addLeadingZero(String s) {
		while (s.length() < 3) {
			s = "0" + s;
		}
		return s;
	}
	/**
	 * Callbacks for the screen that opened this one. onRefreshTvPageView is called from the back
	 * button here, and this class itself never calls onRefreshFavoriteState.
	 */
	public interface OnBackRefresh{
		public void onRefreshFavoriteState(ChannelDetail channelDetail ,boolean faved);
		public void onRefreshTvPageView();
	}
	public OnBackRefresh getBackRefreshListener(){
		return sBacklistener;
	}
	/**
	 * Static, so all instances share one listener until it is replaced, and setting it affects
	 * every open detail screen.
	 */
	static OnBackRefresh sBacklistener = null;
	public static void setBackRefresh(OnBackRefresh listener){
		sBacklistener = listener;
	}
}
