/*
 * Drives a series-browsing screen that shows package tabs, genre chips, recommendation rows and a
 * bookmark strip, and hands navigation to other screens by posting a FragmentSwitchEvent on the
 * default EventBus. Setup reads comma-separated package column codes and types from AppConfig,
 * picks the first "Premium" package as the current one, and asks the column service for tab info.
 * Loading then fetches the second-level columns of the selected package, and the callback objects
 * fill the shared lists that initTabViews, initGenresView and initRecommandVideo turn into views.
 * The tab arrays, mTabImages, listSecondColumnName and mListsRecommandVideos are matched by index,
 * so they must stay in step. miLastPosition holds the selected tab and is shared by every step.
 */
package com.talletia.iptvclient.android.vod.fragments;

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
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityStackManager;
import com.talletia.iptvclient.android.DLNA.RemoteControlFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.vod.adapter.BookMarkAdapter;
import com.talletia.iptvclient.android.common.customview.vod.adapter.VodRecommendAdapter;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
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
 * The lifecycle callbacks, a login event and tab clicks all trigger reloads, and every reload goes
 * through the same package and second-column requests.
 */
public class SeriesFragment extends BaseHomeFragment {
    /**
     * @Fields STR_TAG_LOG : Log标志
     */
    private final String STR_TAG_LOG = "MoviesFragment";

    /**
     * BookMarkAdapter is built over this same list object in initBookMarksList, so initData must
     * create it before onCreateView runs.
     */
    ArrayList<VoD> mListBookMarkVideo;

    private LayoutInflater mInflater;
    /**
     * 拖拽
     */
    SmartRefreshLayout mRefreshLayout;
    RelativeLayout mRlayoutBookmark;
    HorizontalScrollView mTopscroll;

    /**
     * 点中类目
     */
    private int miCurrentSeletedTap = 0;

    /**
     * The starting value of 5 is replaced by initRecommandVideo before any use, with the smaller
     * of the recommendation and column-name list sizes.
     */
    private int miRecommandLines = 5;

    /**
     * Entry i holds the contents for the second-level column named at listSecondColumnName index
     * i, and both genre chips and recommendation rows depend on that pairing.
     */
    ArrayList<RecommendColumn> mListsRecommandVideos;
    BookMarkAdapter mAdapterHListBookMarks;

    private LinearLayout mLlayoutMoreBookMarks;
    /**
     * 二级类目name
     */
    ArrayList<String> listDynamicColumnName = new ArrayList<String>();
    ArrayList<String> listDynamicColumnCode = new ArrayList<String>();

    /**
     * 产品包Code
     */
    private String mstrMovieProductPackage = "";
    private String mstrMovieProductName = "";
    private String mstrMovieProductImage = "";

    /**
     * 子栏目名称
     */
    ArrayList<String> listChildColumnName = new ArrayList<String>();
    /**
     * 子栏目编码
     */
    ArrayList<String> listChildColumnCode = new ArrayList<String>();
    /**
     * 二级栏目名称
     */
    ArrayList<String> listSecondColumnName = new ArrayList<String>();
    /**
     * 筛选类目Code
     */
    private String mstrFilterColumnCode = "";
    private ImageView mIvewRemote;
    /**
     * @Fields STR_Dynamic_Column_Position : 动态栏目打开点击 位置
     */
    private final String STR_Dynamic_Column_Position = "0";

    /**
     * true 数据没有加载完 ，false 已经加载完成
     */
    boolean mbIsLoadingData = false;
    /**
     * 子栏目编码
     */
    String mstrColumns = "";
    private LinearLayout mContentlinearlayout;
    static String STR_SORT = "sort";
    static String STR_BOOKMARK = "bookmark";
    static String STR_DYNAMIC = "dynamic";

    static String STR_FROM = "seriesfragment";
    Tracker mTracker;
    private SDKVodMgr4CELLC mSDKVodMgr4CELLC;
    private SDKHomePageMgr mSDKHomePageMgr;
    private SDKColumnMgr mSDKColumnMgr;
    private SDKBookMarkMgr mSDKBookMarkMgr;
    private SDKVodMgr mSDKVodMgr;

    private LinearLayout mllinearlayout;//产品包
    private LinearLayout mGenerlinearlayout;//二级类目
    private RelativeLayout mFocusrelativelayout;

    private ImageView mImageDisconnected;
    private RelativeLayout mRlDisconnected;
    private ScrollView mMusicscroll;
    private TextView mTxtDisconnected;
    private HorizontalScrollView mHorizontalscroll;
    private HorizontalScrollView mHorizontalscrollsec;

    private ImageView mIvewBookmarkAll;
    private TextView mtxtvewBookmarktxtTitle;
    private HListView mhListBookMarks;

    private LinearLayout mLlayoutRecommandVideoLine;

    /**
     * 屏幕的宽度
     */
    private int miDisplayWidth;

    private String[] mTabNames = new String[]{};
    /**
     * 点击时 背景图片
     */
    private ArrayList<String> mTabImages = new ArrayList<String>();
    /**
     * 标题栏类目id
     */
    private String[] mFirstColumnCode = new String[]{};
    /**
     * Parallel to mFirstColumnCode and split the same way, but it may be shorter, so every read of
     * it checks the length first.
     */
    private String[] mFirstColumnType = new String[]{};
    /**
     * Set to the number of package codes in getProductPackageData, and used as the number of tabs
     * built and reset.
     */
    private int miTabPayTypeNums = 0;

    /**
     * initGenresView replaces the starting value with the size of listSecondColumnName.
     */
    private int miGenresTypeNums = 10;

    /**
     * 产品包
     */
    private String mstrOvieColumnCode = "";
    /**
     * 产品包类型
     */
    private String mstrColumnIsAccessOrPremium;

    /**
     * Holds the code of the package picked as the default (first "Premium") tab.
     */
    private String mstrCurrentPackageCode = "";

    /**
     * 产品包名称
     */
    private String mstrProductPackageName = "";

    private String mGenrenames;

    /**
     * 上一个栏目的点击位置
     */
    private int miLastPosition;
    private int miGenerLastPosition;
    private ProgressDialog mWaitingProgressDia;
    /**
     * TAG_LOG : Fragment名字
     */
    private final String TAG_LOG = "SeriesFragment";
    AppEventsLogger logger;
    /**
     * Set by the login event; once true, onActivityCreated skips its own reload, because the event
     * handler has already reloaded.
     */
    private boolean isLoginSuccess = false;
    public final int miBlackStoreItemMargin = 5;
    public final int miBlackStoreItemCount = 4;

    /**
     * Finds the tab whose code equals columnCode and clicks it, so the normal TabsClickListener
     * path does the switch. With codes "A,B,C" and columnCode "B", index 1 is clicked. If nothing
     * matches, miCurrentSeletedTap keeps its previous value and that tab is clicked instead.
     */
    @Override
    public void skipToProductTap(String columnCode) {
        Logger.debug(TAG_LOG, "columncode is " + columnCode);
        if (mFirstColumnCode == null||mFirstColumnCode.length == 0 || TextUtils.isEmpty(columnCode) || mllinearlayout == null) {
            return;
        }
        for (int i = 0; i < mFirstColumnCode.length; i++) {
            if (columnCode.equals(mFirstColumnCode[i])) {
                miCurrentSeletedTap = i;
                break;
            }
        }
        // The tabs may not be built yet, so the click only happens when a child exists at that
        // index.
        if (mllinearlayout.getChildCount() > miCurrentSeletedTap) {
            mllinearlayout.getChildAt(miCurrentSeletedTap).performClick();
        }
    }

    @SuppressWarnings("ResourceType")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The width must be read before any tab view is built, because initTabViews sizes tabs
        // from it.
        getScreenWidthAndHeight();
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a login event the data has already been reloaded, so this avoids a second round of
        // requests.
        if (!isLoginSuccess) {
            getProductPackageData();
            loadData();
        }
    }

    /**
     * Switches between content and the disconnected panel based on the current connection state;
     * the views come from initView, so it must run after it.
     */
    public void differentNetworkStateShow() {
        if (!NetworkStateChecker.isNetworkConnected(AppContext.getContext())) {
            mTopscroll.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            mRlDisconnected.setVisibility(View.VISIBLE);
        } else {
            mTopscroll.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRlDisconnected.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the package config and picks the default tab. With codes "C1,C2,C3" and types
     * "Access,Premium,Access", miTabPayTypeNums becomes 3, the Premium index is 1 (matched
     * case-insensitively) and mstrCurrentPackageCode becomes "C2". With no Premium entry, index 0
     * is used. When the type config is empty, the method returns before counting tabs or querying.
     */
    private void getProductPackageData() {
        mstrOvieColumnCode = AppConfig.getString("Series_Package_Column_Code");
        mstrColumnIsAccessOrPremium = AppConfig.getString("Series_Package_Column_Type");
        Logger.debug("MoviesFragment", "movieColumnCode==" + mstrOvieColumnCode + "columnIsAccessOrPremium=" + mstrColumnIsAccessOrPremium);

        if (!TextUtils.isEmpty(mstrOvieColumnCode)) {
            mFirstColumnCode = mstrOvieColumnCode.split(",");
        }
        if (!TextUtils.isEmpty(mstrColumnIsAccessOrPremium)) {
            mFirstColumnType = mstrColumnIsAccessOrPremium.split(",");
        }
        if(mFirstColumnType == null || mFirstColumnType.length==0){
            return;
        }
        miTabPayTypeNums = mFirstColumnCode.length;
        int iPaidTypeTabIndex = 0;
        for (int i = 0; i < miTabPayTypeNums; i++) {
            // The bound check lets the type list be shorter than the code list; positions past its
            // end are treated as non-Premium.
            if (i < mFirstColumnType.length && "Premium".equalsIgnoreCase(mFirstColumnType[i])) {
                iPaidTypeTabIndex = i;
                break;
            } else {
                iPaidTypeTabIndex = 0;
            }
        }
        miLastPosition = iPaidTypeTabIndex;
        mstrCurrentPackageCode = mFirstColumnCode[iPaidTypeTabIndex];
        // The query sends the whole comma-joined code string, not only the chosen code.
        sdkQueryColumnInfo(new SeriesFragmentClosure(this));
    }

    /**
     * Listener type passed through sdkQueryColumnInfo into the column-info callback object.
     */
    public interface OnFirstColumnListener {
        void firstColumnReturn();
    }

    /**
     * Each call creates a fresh SDKColumnMgr and passes the raw config string as "columncode"; the
     * result goes to a SeriesFragmentClosure2 holding this fragment and the listener.
     */
    public void sdkQueryColumnInfo(final OnFirstColumnListener listener) {
        SDKColumnMgr sdkQueryColumnMgr = new SDKColumnMgr();
        HashMap<String, String> params = new HashMap<String, String>();
        Logger.debug("MoviesFragment", "movieColumnCode=" + mstrOvieColumnCode);
        params.put("columncode", mstrOvieColumnCode);
        sdkQueryColumnMgr.getColumnInfo(params, new SeriesFragmentClosure2(this, listener));
    }

    /**
     * 根据tab顺序 给图片排序
     *
     * @param columncodelist
     * @param columnimagelist
     */
    final void columnSort(JSONArray columncodelist, JSONArray columnimagelist) {
        for (int i = 0; i < mFirstColumnCode.length; i++) {
            for (int j = 0; j < columnimagelist.length(); j++) {
                try {
                    if (columncodelist.getString(j).equals(mFirstColumnCode[i])) {
                        mTabImages.add(columnimagelist.getString(j));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Creates the lists and service managers that later requests use; onCreate calls it before any
     * view exists.
     */
    private void initData() {
        mListBookMarkVideo = new ArrayList<VoD>();
        mListsRecommandVideos = new ArrayList<RecommendColumn>();
        mSDKBookMarkMgr = new SDKBookMarkMgr();
        mSDKVodMgr4CELLC = new SDKVodMgr4CELLC();
        mSDKHomePageMgr = new SDKHomePageMgr();
        mSDKColumnMgr = new SDKColumnMgr();
        mSDKVodMgr = new SDKVodMgr();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series, null);
        // Every later step touches views, so initView must run first.
        initView(view);

        differentNetworkStateShow();
        // Re-reads the config so the tab arrays are ready before listeners and the bookmark list
        // are set up.
        getProductPackageData();
        bindListener();
        initBookMarksList();

        if (2 == ActivityStackManager.getInstance().getState()
                && 5 == ActivityStackManager.getInstance().getState()) {
            loadData();
        }
        // Resets the selection to the first tab after getProductPackageData set it to the Premium
        // index; onActivityCreated runs later and may set it again.
        miLastPosition = 0;
        miGenerLastPosition = 0;
        // The tracker and event logger created here are used in onResume and in the click
        // handlers, which check them for null.
        mTracker = ((BaseApp) AppContext.getContext()).getTracker();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(AppContext.getContext());
        this.logger = AppEventsLogger.newLogger(AppContext.getContext());
        return view;
    }

    /**
     * onResume runs after onCreateView, where mTracker and logger were assigned.
     */
    @Override
    public void onResume() {
        mTracker.setScreenName("GETBlack.SERIES");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        logger.logEvent("View_Getblack_Series");
        super.onResume();
    }

    private void initView(View view) {
        // mivewSideMenu and mivewSearch are fields inherited from BaseHomeFragment and are
        // assigned here.
        mivewSideMenu = (ImageView) view.findViewById(R.id.side_menu);

        mivewSideMenu.setOnClickListener(mSideClickListener);

        mllinearlayout = (LinearLayout) view.findViewById(R.id.mllinearlayout);

        mTopscroll = (HorizontalScrollView) view.findViewById(R.id.mtopscroll);

        mGenerlinearlayout = (LinearLayout) view.findViewById(R.id.generllinearlayout);

        mFocusrelativelayout = (RelativeLayout) view.findViewById(R.id.category_focus);

        mivewSearch = (LinearLayout) view.findViewById(R.id.title_search);

        mhListBookMarks = (HListView) view.findViewById(R.id.bookmark_list);

        mIvewRemote = (ImageView) view.findViewById(R.id.btnRemote);

        mtxtvewBookmarktxtTitle = (TextView) view.findViewById(R.id.bookmark_txt);
        mIvewBookmarkAll = (ImageView) view.findViewById(R.id.bookmark_all);

        mLlayoutRecommandVideoLine = (LinearLayout) view.findViewById(R.id.recomment_list_linear);

        mRlDisconnected = (RelativeLayout) view.findViewById(R.id.rl_network_disconnected);
        mImageDisconnected = (ImageView) view.findViewById(R.id.ivew_disconnected);
        mTxtDisconnected = (TextView) view.findViewById(R.id.txt_disconnected);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.scSeriesFragmentContent);

        mContentlinearlayout = (LinearLayout) view.findViewById(R.id.contentlinearlayout);

        mRefreshLayout.a(new DefaultRefreshHeader(_mActivity));
        //设置 Footer 为 球脉冲
        BallPulseFooter ballPulseFooter = new BallPulseFooter(_mActivity);
        ballPulseFooter.a(_mActivity.getResources().getColor(R.color.black));
        mRefreshLayout.a(ballPulseFooter);
        mRefreshLayout.a(true);

        mRlayoutBookmark = (RelativeLayout) view.findViewById(R.id.bookmark_rl);

        ViewUtils.adaptView(mRlayoutBookmark);
        ViewUtils.adaptView(mRefreshLayout);
        ViewUtils.adaptView(mTopscroll);

        mLlayoutMoreBookMarks = (LinearLayout) view.findViewById(R.id.linear_more);

        mHorizontalscroll = (HorizontalScrollView) view.findViewById(R.id.mucis_horscroll);

        mMusicscroll = (ScrollView) view.findViewById(R.id.musci_scrol);

        mHorizontalscrollsec = (HorizontalScrollView) view.findViewById(R.id.mucis_horscroll_sec);

        ViewUtils.adaptView(mLlayoutMoreBookMarks);
        ViewUtils.adaptView(mivewSideMenu);
        ViewUtils.adaptView(view.findViewById(R.id.rl_page_title));
        ViewUtils.adaptView(view.findViewById(R.id.ivew_logo_top));
        ViewUtils.adaptView(view.findViewById(R.id.title_search_img));
        ViewUtils.adaptView(mContentlinearlayout);
        ViewUtils.adaptView(mLlayoutRecommandVideoLine);
        ViewUtils.adaptView(view.findViewById(R.id.bookmark_txt_viewall));
        ViewUtils.adaptView(mhListBookMarks);
        ViewUtils.adaptView(mtxtvewBookmarktxtTitle);
        ViewUtils.adaptView(mIvewBookmarkAll);
        ViewUtils.adaptView(mHorizontalscroll);
        ViewUtils.adaptView(mMusicscroll);
        ViewUtils.adaptView(mHorizontalscrollsec);
        ViewUtils.adaptView(mllinearlayout);
        ViewUtils.adaptView(mGenerlinearlayout);
        ViewUtils.adaptView(mFocusrelativelayout);

        ViewUtils.adaptView(mIvewRemote);

        ViewUtils.adaptView(mRlDisconnected);
        ViewUtils.adaptView(mImageDisconnected);
        ViewUtils.adaptView(mTxtDisconnected);

    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posted the event, whatever
     * the method's name says. It marks login as done, then reloads packages and second-level
     * columns.
     */
    @Subscribe
    public void onEventMainThread(MainThreadEvent event) {
        this.isLoginSuccess = true;
        getProductPackageData();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreate so the bus drops this fragment when it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each listener is a separate callback object that holds this fragment; views must already be
     * found by initView.
     */
    private void bindListener() {

        mLlayoutMoreBookMarks.setOnClickListener(new SeriesFragmentClosure3(this));
        mRefreshLayout.a(new SeriesFragmentClosure4(this));

        mivewSearch.setOnClickListener(new SeriesFragmentClosure5(this));
        mIvewRemote.setOnClickListener(new SeriesFragmentClosure6(this));
    }

    /**
     * Only the width is stored. If reading the metrics fails, the error is logged and the width
     * stays 0, which makes every tab size 0 or less.
     */
    private void getScreenWidthAndHeight() {
        try {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            if (null != displayMetrics) {
                miDisplayWidth = displayMetrics.widthPixels;
            }
        } catch (Exception e) {
            Logger.error(TAG_LOG, e.getMessage());
        }
    }

    /**
     * Divides by density and adds 0.5 so the cast rounds. With 1080 px at density 3.0: 1080 / 3 +
     * 0.5 = 360.5, which becomes 360. A null context, zero density or an exception gives 0.
     */
    public int px2dip(Context context, float pxValue) {
        int iDip = 0;
        if (null == context) {
            return iDip;
        }
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            if (0 != scale) {
                iDip = (int) (pxValue / scale + 0.5f);
            }
        } catch (Exception e) {
            Logger.error(TAG_LOG, e.getMessage());
        }
        return iDip;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        int iPx = 0;
        if (null == context) {
            return 0;
        }
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            if (0 != scale) {
                iPx = (int) (dpValue * scale + 0.5f);
            }
        } catch (Exception e) {
            Logger.error(TAG_LOG, e.getMessage());
        }
        return iPx;
    }

    /**
     * Hides the bookmark area, marks loading as started and requests the second-level columns of
     * the selected package.
     */
    final void loadData() {
        mRlayoutBookmark.setVisibility(View.GONE);
        mhListBookMarks.setVisibility(View.GONE);
        mbIsLoadingData = true;
        // With an empty code array, length - 1 is -1, so no request is made; an index past the end
        // is skipped the same way.
        if (mFirstColumnCode != null && miLastPosition <= mFirstColumnCode.length - 1) {
            //1，获得二级栏目
            getSecondColumnListData(mFirstColumnCode[miLastPosition]);
        }
        differentNetworkStateShow();
    }

    /**
     * 获取二级栏目
     *
     * @param strColumnCode
     */
    private void getSecondColumnListData(final String strColumnCode) {
        listSecondColumnName.clear();
        Logger.debug(STR_TAG_LOG, "strColumnCode is " + strColumnCode);
        SDKColumnMgr sdkColumnMgr = new SDKColumnMgr();
        HashMap<String, String> HashMapParameters = new HashMap<String, String>();
        HashMapParameters.put("columncode", strColumnCode);
        sdkColumnMgr.getColumnList(HashMapParameters, new SeriesFragmentClosure7(this));
    }

    @SuppressWarnings("ResourceType")
    final void initTabViews() {
        mllinearlayout.removeAllViews();
        mInflater = (LayoutInflater) _mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int itemWidth = px2dip(getContext(), miDisplayWidth);
        int tabItemWidth = (itemWidth - 10 - 30) / 4;
        int tabItemWidth4Px = dip2px(getContext(), tabItemWidth);
        int tabItemHeight4Px = dip2px(getContext(), (int) (tabItemWidth * 0.55));
        LinearLayout.LayoutParams lllparams = new LinearLayout.LayoutParams(tabItemWidth4Px, tabItemHeight4Px);

        if(lllparams!=null){
            lllparams.setMargins(dip2px(getContext(),5),dip2px(getContext(),5), dip2px(getContext(),5),dip2px(getContext(),5));
        }

        for (int i = 0; i < miTabPayTypeNums; i++) {
            LinearLayout TabItem = (LinearLayout) mInflater.inflate(R.layout.fragment_movies_orderfilter_item, null);
            if (TabItem != null) {
                TabItem.setLayoutParams(lllparams);
                ImageView mTabImage = (ImageView) TabItem.findViewById(R.id.tv_image);
                RelativeLayout background_grey = (RelativeLayout) TabItem.findViewById(R.id.background_grey);
                RelativeLayout mTabImageBG = (RelativeLayout) TabItem.findViewById(R.id.category_focus);

                // An empty image URL shows the gray package drawable instead of a remote image.
                String strImage = mTabImages.get(i);
                if (TextUtils.isEmpty(strImage)) {
                    Glide.with(AppContext.getContext()).load(Integer.valueOf(R.drawable.bg_package_gray)).into(mTabImage);
                } else {
                    // Keeps the part after "poster/", searching from index 1. "/img/poster/a.jpg"
                    // gives 5 + 7 = 12, which is "a.jpg". If the marker is missing, indexOf
                    // returns -1 and the substring starts at index 6.
                    int iImageIndex = strImage.indexOf("poster/", 1) + "poster/".length();
                    String strImageSub = strImage.substring(iImageIndex);
                    strImageSub = DeviceUtils.getImageUrl(strImageSub, "0");
                    Logger.debug(STR_TAG_LOG, "imageUrl is " + strImageSub);
                    Glide.with(AppContext.getContext()).load(strImageSub).into(mTabImage);
                }
                // Each tab's listener keeps its own index, which is compared with miLastPosition
                // when clicked.
                TabItem.setOnClickListener(new TabsClickListener(i));
                mllinearlayout.addView(TabItem);
            }
        }

        // Highlights the currently selected tab only if that many tabs were built.
        if (miTabPayTypeNums > miLastPosition) {
            mllinearlayout.getChildAt(miLastPosition).setSelected(true);
            ((RelativeLayout) mllinearlayout.getChildAt(miLastPosition).findViewById(R.id.category_focus)).setBackgroundResource(R.drawable.bg_package_focus);
        }

    }

    @SuppressWarnings("ResourceType")
    final void initGenresView() {
        miGenresTypeNums = listSecondColumnName.size();
        mGenerlinearlayout.removeAllViews();
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.home_fragment_sort_item,  null);
        ViewUtils.adaptView(view);
        ViewUtils.adaptView(view.findViewById(R.id.ll_genre));
        ViewUtils.adaptView(view.findViewById(R.id.sort_txt));
        TextView textView = (TextView) view.findViewById(R.id.sort_txt);
        textView.setText("ALL");
        textView.setTextColor(0xFFFF530D);
        view.setOnClickListener(new SeriesFragmentClosure8(this));
        mGenerlinearlayout.addView(view);

        for (int i = 0; i < miGenresTypeNums; i++) {
            ArrayList<VodContent> data = new ArrayList<VodContent>();
            if (mListsRecommandVideos.size() > i) {
                data = mListsRecommandVideos.get(i).contentList;
            }
            // A column with no fetched contents gets no chip, which matches the skipped rows in
            // initRecommandVideo.
            if (data == null || data.size() == 0) {
                continue;
            }

            View item = LayoutInflater.from(_mActivity).inflate(R.layout.home_fragment_sort_item,  null);
            ViewUtils.adaptView(item);
            ViewUtils.adaptView(item.findViewById(R.id.ll_genre));
            ViewUtils.adaptView(item.findViewById(R.id.sort_txt));
            TextView txtView = (TextView) item.findViewById(R.id.sort_txt);
            String strTxt = listSecondColumnName.get(i);
            txtView.setText(strTxt.toUpperCase());
            item.setOnClickListener(new SeriesFragmentClosure9(this, i));
            mGenerlinearlayout.addView(item);
        }

        // The "ALL" chip is always child 0, so it starts selected.
        if (mGenerlinearlayout.getChildAt(0) != null) {
            mGenerlinearlayout.getChildAt(0).setSelected(true);
        }

    }

    /**
     * The "SideMenu" flag goes to the remote-control screen in its arguments, and the switch is
     * requested over the bus.
     */
    public void skiptoRemoteControlFragment(boolean isslide) {
        RemoteControlFragment remotecontrolfragment = new RemoteControlFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SideMenu", isslide);
        remotecontrolfragment.setArguments(bundle);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(remotecontrolfragment);
        EventBus.getDefault().post(event);
    }

    /**
     * Packs the listing parameters under the keys the next screen reads. "productname" comes from
     * mstrProductPackageName, which is "Access" or empty depending on the last tab clicked.
     * Analytics are sent before the switch is posted.
     */
    public void skiptoVideoMoreFragment(String strFrom, String strType, String columnCode, String name, String productCode) {
        VideoMoreFragment videoMoreFragment = new VideoMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", strFrom);
        bundle.putString("type", strType);
        bundle.putString("columncode", columnCode);
        bundle.putString("name", name);
        bundle.putString("productcode", productCode);
        bundle.putString("productname", mstrProductPackageName);
        videoMoreFragment.setArguments(bundle);

        if (mTracker != null) {
            mTracker.send(new HitBuilders.EventBuilder().setCategory("GETBlack.SERIES." + name + ".VIEW ALL").setAction("onclick").setLabel("").build());
        }
        if (logger != null) {
            logger.logEvent("Getblack_Series_Viewall_Click");
        }

        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(videoMoreFragment);
        EventBus.getDefault().post(event);
    }



    /**
     * Binds the adapter to the shared bookmark list and hides the whole bookmark area for guest
     * logins.
     */
    private void initBookMarksList() {
        mAdapterHListBookMarks = new BookMarkAdapter(_mActivity, mListBookMarkVideo);
        mhListBookMarks.setAdapter(mAdapterHListBookMarks);

        mhListBookMarks.setOnItemClickListener(new SeriesFragmentClosure10(this));
        if (LoginManager.getInstance(AppContext.getContext()).guestLogin) {
            mRlayoutBookmark.setVisibility(View.GONE);
            mhListBookMarks.setVisibility(View.GONE);
        } else {
            mRlayoutBookmark.setVisibility(View.VISIBLE);
            mhListBookMarks.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click handler for one package tab; id is the tab's index in mllinearlayout and in the code
     * and type arrays.
     */
    private class TabsClickListener implements View.OnClickListener {
        /**
         * 图标的位置
         **/
        private int id;

        public TabsClickListener(int id) {
            this.id = id;

        }

        @Override
        public void onClick(View v) {
            // A click on the tab that is already selected does nothing, so no dialog or request is
            // started.
            if (miLastPosition != id) {
                initialWaiting();
                mllinearlayout.getChildAt(id).setSelected(true);
                // miLastPosition still holds the old tab here, so this deselects it; it is updated
                // only at the end of the handler.
                mllinearlayout.getChildAt(miLastPosition).setSelected(false);
                categoryOnfocus(id);
                //Google
                if (mTracker != null) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("GETBlack.SERIES." + "PACKAGE_PRODUCT" + (mFirstColumnType.length > id ? mFirstColumnType[id] : "")).setAction("onclick").setLabel("").build());
                }
                if (logger != null) {
                    logger.logEvent("Getblack_SeriesPackageProduct_Click");
                }

                // 判断分类是否为Access，获得Premium对应的Code
                if (mFirstColumnType.length > id && "Access".equals(mFirstColumnType[id])) {
                    mstrProductPackageName = "Access";
                    int iAccessIndex = 0;
                    for (int i = 0; i < mFirstColumnType.length; i++) {
                        if ("Premium".equals(mFirstColumnType[i])) {
                            iAccessIndex = i;
                        }
                    }
                    Logger.debug("MoviesFragment",
                            "mFirstColumnCode===" + mFirstColumnCode[iAccessIndex] + "==tempIndex==" + iAccessIndex);
                } else {
                    mstrProductPackageName = "";
                }

                // Requests the new package's second-level columns, which rebuild genres and rows
                // through the callback.
                getSecondColumnListData(mFirstColumnCode[id]);

                miLastPosition = id;

            }
        }
    }

    /**
     * 获取筛选栏目的下一级栏目
     *
     * @param strOrderType 排序类型
     */
    public void getChildColumnData(final String strOrderType) {
        if (TextUtils.isEmpty(mstrFilterColumnCode)) {
            mstrFilterColumnCode = AppConfig.getString("Series_Column");
            Logger.info(STR_TAG_LOG, "mstrFilterColumnCode=" + mstrFilterColumnCode);
        }
        if (mSDKVodMgr == null) {
            mSDKVodMgr = new SDKVodMgr();
        }
        if (!TextUtils.isEmpty(mstrFilterColumnCode)) {
            HashMap<String, String> parameter = new HashMap<String, String>();
            parameter.put("columncode", mstrFilterColumnCode);
            if (!TextUtils.isEmpty(strOrderType)) {
                parameter.put("ordertype", strOrderType);
            }

            mSDKVodMgr.getVodFilter(parameter, new SeriesFragmentClosure13(this));
        }
    }

    /**
     * 获取收藏列表
     *
     * @param pageNum
     * @param numPerPage
     * @param bookmarktype
     * @param isserial
     */
    public void getUserBookMarkList(String pageNum, String numPerPage, String bookmarktype, String isserial) {
        HashMap<String, String> HashMapParameters = new HashMap<String, String>();
        HashMapParameters.put("pageno", pageNum);
        HashMapParameters.put("numperpage", numPerPage);
        if (!TextUtils.isEmpty(bookmarktype)) {
            HashMapParameters.put("bookmarktype", bookmarktype);
        }
        HashMapParameters.put("isqueryserieshead", isserial);
        mSDKBookMarkMgr.getUserBookMarkList(HashMapParameters, new SeriesFragmentClosure14(this));
    }

    /**
     * Requests content with content type fixed at "14". "productcode" is only sent when non-empty,
     * and strMaximum is sent as "pagecount" for the given comma-joined column codes.
     */
    public void getFirstContentList(String productCode, String columncodes, String strMaximum) {
        Logger.debug("MoviesFragment", "columncodes=" + columncodes);
        if (mSDKVodMgr4CELLC == null) {
            mSDKVodMgr4CELLC = new SDKVodMgr4CELLC();
        }
        // 按页加载
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contenttype", "14");
        if (!TextUtils.isEmpty(productCode)) {
            params.put("productcode", productCode);
        }
        params.put("pagecount", strMaximum);
        params.put("columncodes", columncodes);
        mSDKVodMgr4CELLC.getFirstContentList(params, new SeriesFragmentClosure15(this));
    }

    /**
     * 初始化加载动画
     */
    private void initialWaiting() {
        mWaitingProgressDia = new ProgressDialog(_mActivity);
        mWaitingProgressDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mWaitingProgressDia.setMessage(_mActivity.getResources().getString(R.string.play_activity_play_load_data));
        mWaitingProgressDia.setIcon(0);
        mWaitingProgressDia.show();
    }

    /**
     * 隐藏加载动画
     */
    final void dismissWaitingDialog() {
        if (null != mWaitingProgressDia && mWaitingProgressDia.isShowing()) {
            mWaitingProgressDia.dismiss();
        } else {
            Logger.warn(STR_TAG_LOG, "mWaitingProgressDia is null.");
        }
    }

    /**
     * 分发key事件
     */
    @Override
    public boolean keyBack() {
        // Returns true for every back key, whatever the fragment's state.
        return true;
    }

    /**
     * focus
     */
    public void categoryOnfocus(Integer id) {
        for (int i = 0; i < miTabPayTypeNums; i++) {
            ((RelativeLayout) mllinearlayout.getChildAt(i).findViewById(R.id.category_focus)).setBackgroundResource(R.color.black);
        }
        mllinearlayout.getChildAt(id).findViewById(R.id.category_focus).setBackgroundResource(R.drawable.bg_package_focus);
    }

    @Override
    public void refreshPage() {

    }

    /**
     * 初始化页面UI
     */
    final void initRecommandVideo() {
        initGenresView();
        if (mListsRecommandVideos.size() < listSecondColumnName.size()) {
            miRecommandLines = mListsRecommandVideos.size();
        } else {
            miRecommandLines = listSecondColumnName.size();
        }
        mLlayoutRecommandVideoLine.removeAllViews();

        for (int i = 0; i < miRecommandLines; i++) {
            final ArrayList<VodContent> data = mListsRecommandVideos.get(i).contentList;
            if (data == null || data.size() == 0) {
                continue;
            }
            View recomenedListView = LayoutInflater.from(_mActivity).inflate(R.layout.home_fragment_recomment_list, null);

            RelativeLayout rlyaoutTitle = (RelativeLayout) recomenedListView.findViewById(R.id.order_rl);
            TextView txtTitle = (TextView) recomenedListView.findViewById(R.id.recommand_txt);

            ImageView ivewrecommand = (ImageView) recomenedListView.findViewById(R.id.recommand_all);
            LinearLayout llLayoutRecommand = (LinearLayout) recomenedListView.findViewById(R.id.linear_more);

            ViewUtils.adaptView(rlyaoutTitle);
            ViewUtils.adaptView(txtTitle);
            ViewUtils.adaptView(ivewrecommand);
            ViewUtils.adaptView(recomenedListView.findViewById(R.id.txt_view_all));
            ViewUtils.adaptView(llLayoutRecommand);

            if (listSecondColumnName.size() > i) {
                txtTitle.setText(listSecondColumnName.get(i));
            }

            rlyaoutTitle.setOnClickListener(new SeriesFragmentClosure11(this, i));

            HListView listView = (HListView) recomenedListView.findViewById(R.id.orecommand_list);
            ViewUtils.adaptView(listView);
            VodRecommendAdapter adapter = new VodRecommendAdapter(_mActivity, data);
            // Items are tagged with the selected tab's package type only when a type exists for
            // that index.
            if (mFirstColumnType != null && mFirstColumnType.length > miLastPosition) {
                adapter.setPackageType(mFirstColumnType[miLastPosition]);
            }
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new SeriesFragmentClosure12(this, data, i));

            mLlayoutRecommandVideoLine.addView(recomenedListView);

        }


    }

    /**
     * The value passed as strPosition is stored under the "columncode" key for the detail screen,
     * next to the program code.
     */
    public void skiptoSeriesDetilFragment(String strProgramCode, String strproductname, String strPosition) {
        DetailSeriesFragment detilfragment = new DetailSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("programcode", strProgramCode);
        bundle.putString("columncode", strPosition);
        detilfragment.setArguments(bundle);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(detilfragment);
        EventBus.getDefault().post(event);
    }

}
