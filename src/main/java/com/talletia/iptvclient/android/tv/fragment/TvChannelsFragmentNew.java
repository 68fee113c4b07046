/*
 * Shows a TV channel list that is grouped first by package tabs and then by sub-columns, and loads
 * programme guides for the channels shown. The package column codes and types come from AppConfig.
 * The flow is: column info from SDKColumnMgr, then sub-columns, then channels from SDKChannelMgr
 * filtered out of the cached channel list, then a PrevueBatchQuery for the first 20 channel codes.
 * The shared position fields (miCurrentPosition, miLastPosition, miFavritePosition,
 * miCurrentPackageIndex) tie the tab strip, the column nav and the list together. onCreate
 * schedules a delayed runnable and registers with EventBus. onCreateView binds the views, and
 * onActivityCreated must then run init, initTabViews and setAdapter, in that order, before any
 * channel list is built. Selections and favourite changes go out through IChannelSelectCallback,
 * SDKFavoriteMgr and FragmentSwitchEvent posts.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.androidsdk.service.column.SDKColumnMgr;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.data.ChannelCache;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.event.channel.QueryAllChannelListOverEvent;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyRefreshListener;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollview.NormalHorizontalScrollView;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueBatchQuery;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;
import com.talletia.iptvclient.android.tv.adapter.AdapterTvNew;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 电视频道主界面
 */

public class TvChannelsFragmentNew extends SupportFragment implements ScrollStickyRefreshListener,
        LoginNewFragment.RefreshListener, DetilTvNewFragment.OnBackRefresh {

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String STR_TAG = "TvChannelsFragmentNew";
    /**
     * Full channel list taken from ChannelCache in init. getChannelList filters it by column code,
     * and onRefreshFavoriteState rewrites its favourite flags.
     */
    private ArrayList<Channel> malstChannels;


    /* 宿主Activity */
    Activity mActivity;
    /**
     * List that shows malstChildChannel through a fresh AdapterTvNew each time getChannelList
     * runs.
     */
    ListView lvewChannels;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Replaced on every getChannelList call, and must exist before onRefreshFavoriteState calls
     * notifyDataSetChanged on it.
     */
    AdapterTvNew mAdapterTvNew;
    /**
     * Tab strip that moveInstance measures and skipToProductTap scrolls.
     */
    HorizontalScrollView mScrollViewTab;
    /* 频道列表 */
    ArrayList<Channel> malstChildChannel;
    /**
     * Read only on the favourites position in getChannelList; while it is null that branch returns
     * with an empty list.
     */
    private ArrayList<Channel> malstFavoriteChannel;
    /**
     * Created in setAdapter and read by getChannelList, so setAdapter has to run before the first
     * channel list is built.
     */
    AppPreference mPreference;
    /* 当前选中的顶级类别 */
    int miCurrentPosition = 0;
    /* 当前我的最爱的位置 */
    int miFavritePosition = 1;
    /* 当前mllayout选中的位置 */
    private int miCurrentPackageIndex = -1;
    /* 每页的个数 */
    int miPageNum = 20;
    int miIndex = 0;
    /* 节目单 */
    private PrevueBatchQuery mPrevueOfBatchList;
    LayoutInflater mInflater;
    IChannelSelectCallback mListener;
    private String mstrImageUrl;
    private EditText medittxtMessage;
    private RelativeLayout mrlayoutMessageEmotionBar;
    /* 是否在加载 */
    boolean mbIsLoading = false;
    /**
     * Set to true in onCreate only when the config value "SupportRCSGroupChat" equals "1".
     */
    private boolean mbSupportRCSGroupChat = false;

    /**
     * 是否在刷新
     */
    boolean mbIsRefresh = false;
    /**
     * 内容是否返回
     */
    boolean mbIsContentReturn = false;
    /**
     * LinearLayout tab按钮
     */
    LinearLayout mllayout;
    /**
     * 栏目导航
     */
    NormalHorizontalScrollView mScrollviewColumnNav;
    /**
     * 顶级类别
     */
    private String mstrFilterColumnCode = "";
    /**
     * 显示宽度
     */
    int miDisplayWidth;
    /**
     * LayoutInflater铺设层
     */
    LayoutInflater mInflatertab;
    /**
     * 上次选中tab位置
     */
    int miLastPosition = 0;
    /**
     * 控件是否初始化
     */
    boolean mbIsViewInit = false;
    /**
     * tab图片链接地址
     */
    ArrayList<String> malstTabImages = new ArrayList<>();
    /**
     * 第一分类编码
     */
    private String mstrFirstChildColumnCode = "";
    /**
     * 第一分类类型
     */
    private String mstrFirstChildColumnType = "";
    /**
     * 第一分类编码数组
     */
    String[] mstrFirstChildColumnCodeList = new String[0];
    /**
     * 第一分类类型数组
     */
    private String[] mstrFirstChildColumnTypeList = new String[0];
    /**
     * Index of the configured focus column within mstrFirstChildColumnCodeList. If no code
     * matches, it keeps its previous value, 0 at first, so the first tab is the one focused.
     */
    private int miFocusIndex = 0;
    /**
     * Code of the package tab currently in use. initTabViews sets it from config,
     * TabsClickListener updates it, and initDefaultChildColumn copies it into both column code
     * entries.
     */
    String mstrDefaultFocusColumn = "";
    /**
     * 窗口宽度
     */
    private int screenWidth = 0;
    /**
     * 埋点
     */
    Tracker mTracker;
    /**
     * Facebook埋点
     */
    AppEventsLogger logger;

    /**
     * With miBlackStoreItemCount, sets how the tab strip is laid out. moveInstance splits the
     * scroll view width into four equal slots.
     */
    public final int miBlackStoreItemMargin = 5;
    public final int miBlackStoreItemCount = 4;

    /**
     * 定时重新加载家长管控接口的handler
     */
    private String mreloadParentContoltime;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment.
     */
    Handler handler = new Handler();

    /**
     * Posted once from onCreate, after the reload interval read from config.
     */
    Runnable runnable = new TvChannelsFragmentNewClosure(this);

    /**
     * 父Activity后Fragment传递数据的回调方法接口
     */
    public void setIChannelSelectCallback(IChannelSelectCallback listener) {
        // Must be set before channels load, because getChannelList, getCurrentChannelId and
        // getClosePlayerCallback call mListener with no null check.
        this.mListener = listener;
    }

    public void setColumnCode(String mstrFilterColumnCode) {
        // Only stores the value; nothing in this class reads mstrFilterColumnCode.
        this.mstrFilterColumnCode = mstrFilterColumnCode;
    }

    /**
     * 频道选中通知
     */
    public interface IChannelSelectCallback {
        /**
         * bRefresh is false when getChannelList auto-selects the first channel of a new list, and
         * true when getCurrentChannelId forwards a user choice.
         */
        void channelSelectCallback(final String strChannelId, boolean bRefresh);

        void closePlayerCallback();
    }


    /**
     * List<String> 栏目名称
     */
    List<String> mlstColumnName = new ArrayList<String>();
    /**
     * List<String> 栏目code
     */
    List<String> mlstColumnCode = new ArrayList<String>();
    /**
     * List<String> channels code
     */
    List<String> mlstChannelCode = new ArrayList<String>();

    /**
     * Holds one flag per page of miPageNum channels. initBooleanList appends to it and never
     * clears it.
     */
    List<Boolean> mlstIsQueryed = new ArrayList<Boolean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(STR_TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // 获取屏幕宽度高度
        getScreenWidthAndHeight();
        // Read before the Facebook and tracker setup, and only compared against "1" further down.
        String gotgateeProductsFlag = ConfigReader.read("SupportRCSGroupChat");
        mTracker = ((BaseApp) AppContext.getContext()).getTracker();
        // The Facebook SDK is given an app id and initialised with the application context before
        // the AppEventsLogger that TabsClickListener uses is created.
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(AppContext.getContext());
        logger = AppEventsLogger.newLogger(AppContext.getContext());
        if (TextUtils.equals(gotgateeProductsFlag, "1")) {
            mbSupportRCSGroupChat = true;
        }
        // The interval is in minutes and falls back to "5" when the key is missing. A non-numeric
        // value makes Integer.parseInt throw and abort onCreate.
        if (AppConfig.getValue("User_Reload_ParentContol_Interval") != null) {
            mreloadParentContoltime =
                    AppConfig.getValue("User_Reload_ParentContol_Interval");
        } else {
            mreloadParentContoltime = "5";
        }
        int second = Integer.parseInt(mreloadParentContoltime);
        // Zero or negative minutes also fall back to 5. For example, "10" gives 10 * 60 * 1000 =
        // 600000 ms of delay.
        if (second <= 0) {
            second = 5;
        }
        handler.postDelayed(runnable, second * 60 * 1000);

        // The isRegistered check stops a second register call, which EventBus rejects, if onCreate
        // runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sets the flag before building the tabs, so repeated QueryAllChannelListOverEvent posts build
     * them only once. onActivityCreated calls initTabViews directly, without setting this flag.
     */
    public void checkIsNeedInitTabViews() {
        Logger.debug(STR_TAG, "checkIsNeedInitTabViews");
        if (!mbIsViewInit) {
            mbIsViewInit = true;
            initTabViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate, so no further events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * No threadMode is declared, so EventBus runs this on the thread that posts the event,
     * whatever the method name says.
     */
    @Subscribe
    public void onEventMainThread(QueryAllChannelListOverEvent qacloe) {
        Logger.debug(STR_TAG, "recv QueryAllChannelListOverEvent event");
        checkIsNeedInitTabViews();
        // Reloads the channels of the current sub-column now that the full channel list is
        // available.
        refreshPage();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for getString calls and for building adapters in later callbacks, after getActivity
        // might no longer be used.
        mActivity = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from XML are not applied
        // against the container.
        View rootView = inflater.inflate(R.layout.tv_channels_fragment, null);
        mInflater = inflater;
        bindViews(rootView);
        setListener();
        // Registers this fragment with DetilTvNewFragment as its OnBackRefresh, so the detail
        // screen can ask this list to refresh.
        DetilTvNewFragment.setBackRefresh(this);
        return rootView;
    }

    /**
     * goto the tab page
     */
    @Override
    public void skipToProductTap(String ColumnCode) {
        // Reset first, so a code missing from the list leaves the index at -1.
        miCurrentPackageIndex = -1;
        if (!TextUtils.isEmpty(ColumnCode)) {
            // The code and type lists are loaded from config lazily when skipToProductTap runs
            // before initTabViews has filled them.
            if (TextUtils.isEmpty(mstrFirstChildColumnCode)) {
                mstrFirstChildColumnCode = AppConfig.getValue("BTV_Package_Column_Code");
                Logger.debug(STR_TAG, "mstrFirstChildColumnCode===" + mstrFirstChildColumnCode);
                mstrFirstChildColumnCodeList = mstrFirstChildColumnCode.split(",");
            } else {
                mstrFirstChildColumnCodeList = mstrFirstChildColumnCode.split(",");
            }
            if (TextUtils.isEmpty(mstrFirstChildColumnType)) {
                mstrFirstChildColumnType = AppConfig.getValue("BTV_Package_Column_Type");
                Logger.debug(STR_TAG, "mstrFirstChildColumntype===" + mstrFirstChildColumnType);
                mstrFirstChildColumnTypeList = mstrFirstChildColumnType.split(",");
            } else {
                mstrFirstChildColumnTypeList = mstrFirstChildColumnType.split(",");
            }

            // Linear search in which the first matching code wins.
            for (int i = 0; i < mstrFirstChildColumnCodeList.length; i++) {
                if (ColumnCode.equals(mstrFirstChildColumnCodeList[i])) {
                    miCurrentPackageIndex = i;
                    break;
                }
            }
            // When the tabs are not built yet, the index is kept, and initTabViews later takes it
            // as miLastPosition.
            if (mbIsViewInit) {
                if (mllayout != null) {
                    // An index of -1 passes this check, but ViewGroup.getChildAt returns null for
                    // it, and the next null check then skips the click.
                    if (miCurrentPackageIndex < mllayout.getChildCount()) {
                        final View classItemRLayout = mllayout.getChildAt(miCurrentPackageIndex);
                        if (classItemRLayout != null) {
                            mScrollViewTab.setSmoothScrollingEnabled(true);
                            // Scrolls the strip so the target tab is visible, then performClick
                            // fires that tab's click listener as if the user had tapped it.
                            mScrollViewTab.scrollTo(moveInstance(miCurrentPackageIndex), 0);
                            classItemRLayout.performClick();
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns 0 for the first four tabs. Otherwise it returns one quarter of the strip width per
     * tab past the fourth. For a width of 800 and instance 5: 800 / 4 = 200, times (6 - 4) gives
     * 400. The division happens first, in integers.
     */
    final int moveInstance(int instance) {
        int addInstance = instance + 1;
        int scrollInstance = 0;
        // Also stores the measured width in screenWidth. Before layout, getWidth returns 0, so
        // every scroll offset is then 0.
        screenWidth = mScrollViewTab.getWidth();
        if (instance > miBlackStoreItemCount - 1) {
            scrollInstance = screenWidth / miBlackStoreItemCount * (addInstance - miBlackStoreItemCount);
        }
        Logger.debug(STR_TAG, "scrollX===" + scrollInstance);
        return scrollInstance;
    }

    /**
     * Rebuilds the package code and type arrays from config, picks the initial tab, then starts
     * the column info query whose callback continues the setup.
     */
    private void initTabViews() {
        mstrFirstChildColumnCode =
                AppConfig.getValue("BTV_Package_Column_Code");
        mstrFirstChildColumnType = AppConfig.getValue("BTV_Package_Column_Type");
        // When a config value is missing, the matching array keeps its previous contents, which
        // start as empty arrays.
        if (mstrFirstChildColumnType != null) {
            mstrFirstChildColumnTypeList = mstrFirstChildColumnType.split(",");
        }
        Logger.debug(STR_TAG, "mstrDefaultFocusColumn==" + mstrDefaultFocusColumn);
        if (mstrFirstChildColumnCode != null) {
            mstrFirstChildColumnCodeList = mstrFirstChildColumnCode.split(",");
            // String.split drops trailing empty strings, so a value made only of commas, such as
            // ",,", yields length 0 and stops setup here.
            if (mstrFirstChildColumnCodeList.length == 0) {
                return;
            }
        }

        // A tab index requested by skipToProductTap before the views existed takes priority over
        // the configured focus column. It is consumed here by resetting it to -1.
        if (miCurrentPackageIndex != -1) {
            miLastPosition = miCurrentPackageIndex;
            miCurrentPackageIndex = -1;
        } else {
            mstrDefaultFocusColumn = AppConfig.getValue("BTV_Package_Focus_Column_Code");
            if (mstrDefaultFocusColumn != null) {
                // The loop has no break, so when codes repeat, the last match sets miFocusIndex.
                for (int i = 0; i < mstrFirstChildColumnCodeList.length; i++) {
                    if (mstrFirstChildColumnCodeList[i].equals(mstrDefaultFocusColumn)) {
                        miFocusIndex = i;
                    }
                }
                miLastPosition = miFocusIndex;
            }
        }


        Logger.debug(STR_TAG, "mstrFirstChildColumnCode" + mstrFirstChildColumnCode);
        // Column info for the comma-joined package codes is requested next.
        // TvChannelsFragmentNewClosure2 receives the result.
        sdkQueryColumnInfo(new TvChannelsFragmentNewClosure2(this));
    }

    /**
     * Only the width is read, and it goes into miDisplayWidth. Any failure is logged and leaves
     * the width at 0.
     */
    private void getScreenWidthAndHeight() {
        try {
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            if (dm != null) {
                miDisplayWidth = dm.widthPixels;
            }
        } catch (Exception e) {
            Logger.error(STR_TAG, e.getMessage());
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public int px2dip(Context mContext, float pxValue) {
        try {
            if (mContext != null) {
                final float scale = mContext.getResources().getDisplayMetrics().density;
                if (0 != scale) {
                    return (int) (pxValue / scale + 0.5f);
                }
            }
        } catch (Exception e) {
            Logger.error(STR_TAG, e.getMessage());
        }
        return 0;
    }

    /**
     * Multiplies by density and rounds half up. At density 1.5, 20 dp gives 30.5, which truncates
     * to 30. It returns 0 in the same failure cases as px2dip.
     */
    public int dip2px(Context mContext, float dipValue) {
        try {
            if (mContext != null) {
                final float scale = mContext.getResources().getDisplayMetrics().density;
                if (0 != scale) {
                    return (int) (dipValue * scale + 0.5f);
                }
            }
        } catch (Exception e) {
            Logger.error(STR_TAG, e.getMessage());
        }

        return 0;
    }

    /**
     * Requests the sub-columns of one package column, with ordertype "5" passed through unchanged.
     * TvChannelsFragmentNewClosure3 receives the list.
     */
    final void sdkQuerySecondColumnList(String strColumnCode) {
        Logger.debug(STR_TAG, "strColumnCode is " + strColumnCode);
        SDKColumnMgr accountSdk = new SDKColumnMgr();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("columncode", strColumnCode);
        map.put("ordertype", "5");
        accountSdk.getColumnList(map, new TvChannelsFragmentNewClosure3(this));
    }

    //初始化默认子栏目
    final void initDefaultChildColumn() {
        mlstColumnCode = new ArrayList<String>();
        mlstColumnName = new ArrayList<String>();
        mlstColumnCode.add(mstrDefaultFocusColumn);
        mlstColumnName.add(mActivity.getString(R.string.tv_all));
        mlstColumnName.add(mActivity.getString(R.string.favorite_title));

        mlstColumnCode.add(mstrDefaultFocusColumn);
    }

    /**
     * Uses mstrFirstChildColumnCode as it is, so initTabViews or skipToProductTap must have filled
     * it first. The listener is handed to TvChannelsFragmentNewClosure4 together with this
     * fragment.
     */
    public void sdkQueryColumnInfo(final IOnColumnListReturnListener handlerColumn) {
        SDKColumnMgr accountSdk = new SDKColumnMgr();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("columncode", mstrFirstChildColumnCode);
        accountSdk.getColumnInfo(map, new TvChannelsFragmentNewClosure4(this, handlerColumn));
    }


    public interface IOnColumnListReturnListener {
        void columnListReturn();
    }

    /**
     * An empty or null code returns before any request is made.
     */
    final void sdkQuerylChannelist(String strColumnCodes) {
        if (TextUtils.isEmpty(strColumnCodes)) {
            Logger.debug(STR_TAG, "columncode is empty or null ,return");
            return;
        }
        SDKChannelMgr accountSdk = new SDKChannelMgr();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("columncode", strColumnCodes);
        map.put("ordertype", "1");
        map.put("pageno", "1");
        // Asks for the first page of up to 500 channels, ordered with ordertype "1".
        map.put("numperpage", "500");
        accountSdk.getChannelList(map, new TvChannelsFragmentNewClosure5(this));
    }

    /**
     * Reorders tab images to follow the configured code order. For config "B,A", codes [A,B] and
     * images [a.png,b.png], the result is [b.png,a.png]. Every match is added, and a code array
     * shorter than the image array throws JSONException, which is caught and printed.
     */
    final void columnSort(JSONArray JarrayNoSort, JSONArray imgArray) {
        malstTabImages = new ArrayList<>();
        for (int i = 0; i < mstrFirstChildColumnCodeList.length; i++) {
            for (int j = 0; j < imgArray.length(); j++) {
                try {
                    if (JarrayNoSort.getString(j).equals(mstrFirstChildColumnCodeList[i])) {
                        malstTabImages.add(imgArray.getString(j));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 移动背景可见
     */

    public void categoryOnfocus(Integer position) {
        // Resets the first malstTabImages.size() tabs to a black background, then highlights the
        // given one. mllayout must have that many children, each with a category_focus view.
        if (mllayout != null) {
            for (int i = 0; i < malstTabImages.size(); i++) {
                View classItemRLayout = mllayout.getChildAt(i);
                RelativeLayout bgRl = (RelativeLayout) classItemRLayout
                        .findViewById(R.id.category_focus);
                bgRl.setBackgroundResource(R.color.black);
            }
            View classItemRLayout = mllayout.getChildAt(position);
            View bgRl = classItemRLayout
                    .findViewById(R.id.category_focus);
            bgRl.setBackgroundResource(R.drawable.bg_package_focus);
        }
    }

    /**
     * Finds the favourites column by comparing names with the localized favourites title. If none
     * matches, miFavritePosition keeps its previous value.
     */
    final void dealColumn() {
        Logger.debug(STR_TAG, "dealColum");
        for (int i = 0; i < mlstColumnName.size(); i++) {
            if (mlstColumnName.get(i).equals(
                    mActivity.getResources().getString(R.string.favorite_title))) {
                miFavritePosition = i;
                break;
            }
        }
        initColumnNav(miCurrentPosition);
    }


    /**
     * 加载栏目
     */
    private void initColumnNav(int index) {
        // index only picks the highlighted nav item. The channel query below always uses position
        // 0, the "all" column.
        Logger.debug(STR_TAG, "initColumnNav miIndex is " + index);
        miCurrentPosition = 0;
        mScrollviewColumnNav.setItemLayout(R.layout.tv_column_nav_item);
        // TvChannelsFragmentNewClosure6 is passed as the item callback of the column nav.
        mScrollviewColumnNav.setItems(index, true, mlstColumnName, new TvChannelsFragmentNewClosure6(this));

        // 第一次进来，展示“全部”分类对应的直播
        miCurrentPosition = 0;
        // mlstColumnCode must have at least one entry, or get(0) throws.
        sdkQuerylChannelist(mlstColumnCode.get(miCurrentPosition));
    }


    private void bindViews(View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.list_channel_page_smart);
        mRefreshLayout.setRefreshHeader(new DefaultRefreshHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new DefaultRefreshFooter(getActivity()));
        mRefreshLayout.c(DeviceUtils.dip2px(_mActivity, 20));
        mRefreshLayout.a(true);
        mllayout = (LinearLayout) view.findViewById(R.id.mllinearlayout);
        // The same ViewUtils.initView call is applied to the tab layout, the list and both scroll
        // views.
        ViewUtils.initView(mllayout);

        lvewChannels = (ListView) view.findViewById(R.id.list_channel);
        ViewUtils.initView(lvewChannels);

        mScrollviewColumnNav = (NormalHorizontalScrollView) view
                .findViewById(R.id.scrollview_column_nav);
        mScrollViewTab = (HorizontalScrollView) view.findViewById(R.id.tv_hscrollview);

        ViewUtils.initView(mScrollviewColumnNav);
        ViewUtils.initView(view.findViewById(R.id.tv_hscrollview));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(STR_TAG, "onActivityCreated");
        // init comes first because it creates malstChildChannel and sets the scroll listener on
        // lvewChannels, which onCreateView bound.
        init();
        if (!mbIsViewInit) {
            initTabViews();
        }
        // setAdapter also creates mPreference, which getChannelList needs.
        setAdapter();
        setInnerListView();
    }

    private void setAdapter() {
        mPreference = new AppPreference(mActivity);
        mAdapterTvNew = new AdapterTvNew(mActivity, malstChildChannel, this);
        lvewChannels.setAdapter(mAdapterTvNew);
    }

    private void init() {
        malstChannels = new ArrayList<Channel>();
        // The empty list made on the line before is replaced at once by the cache's list.
        malstChannels = ChannelCache.getInstance().getChannelList();

        mstrImageUrl = AccountManager.getInstance().getImageUrl();
        malstChildChannel = new ArrayList<Channel>();
        // TvChannelsFragmentNewClosure7 is set as the list's scroll listener.
        lvewChannels.setOnScrollListener(new TvChannelsFragmentNewClosure7(this));


    }

    /**
     * Rebuilds malstChildChannel and mlstChannelCode. The filter code is chosen by
     * miCurrentPosition, while the position argument only decides between the favourites branch
     * and the all-channels branch.
     */
    protected void getChannelList(int position) {
        Logger.debug(STR_TAG, "position is " + position);
        if (malstChildChannel.size() > 0) {
            malstChildChannel.clear();
        }
        if (mlstChannelCode.size() > 0) {
            mlstChannelCode.clear();
        }
        // The favourites branch returns early, leaving both lists empty, when favourites are
        // disabled in preferences or a source list is null.
        if (position == miFavritePosition) {
            if (mPreference.isFavoriteEnabled()) {
                if (malstChannels == null) {
                    return;
                }

                if (malstFavoriteChannel == null) {
                    return;
                }
                for (int i = 0; i < malstFavoriteChannel.size(); i++) {
                    if (malstFavoriteChannel.get(i) != null) {
                        if (mlstColumnCode != null && mlstColumnCode.size() > miCurrentPosition) {
                            // Favourites need an exact column code match, while the other branch
                            // below accepts a prefix match.
                            if (malstFavoriteChannel.get(i).getColumncode().equals(mlstColumnCode.get(miCurrentPosition))) {
                                malstChildChannel.add(malstFavoriteChannel.get(i));
                                mlstChannelCode.add(malstFavoriteChannel.get(i).getChannelcode());
                            }
                        }

                    }
                }
            } else {
                return;
            }
        } else {

            if (malstChannels == null) {
                return;
            }
            for (int i = 0; i < malstChannels.size(); i++) {
                if (malstChannels.get(i) != null) {
                    if (mlstColumnCode != null && mlstColumnCode.size() > miCurrentPosition) {
                        // startsWith also matches sub-codes. For example, a column code "C01"
                        // matches channels whose column code is "C0101".
                        if (malstChannels.get(i).getColumncode().startsWith(mlstColumnCode.get(miCurrentPosition))) {
                            malstChildChannel.add(malstChannels.get(i));
                            mlstChannelCode.add(malstChannels.get(i)
                                    .getChannelcode());
                        }
                    }
                }
            }
        }

        // A new adapter is set each time, so the list redraws from the rebuilt malstChildChannel.
        mAdapterTvNew = new AdapterTvNew(mActivity, malstChildChannel,
                TvChannelsFragmentNew.this);
        lvewChannels.setAdapter(mAdapterTvNew);

        //初始化第一个频道节目单
        if (malstChildChannel != null && malstChildChannel != null && malstChildChannel.size() > 0) {
            if (malstChannels != null) {
                if (malstChildChannel.get(0) != null) {
                    // The first channel of the new list is selected automatically with bRefresh
                    // false, and this needs mListener to be set.
                    mListener.channelSelectCallback(malstChildChannel.get(0).getChannelcode(), false);
                }
            }
        }
        // Adds page flags for this list and then requests the guide for its first 20 channel
        // codes.
        initBooleanList();

        getPrevueList(getChannelcodes());

    }

    /**
     * Ceiling division by miPageNum. For example, 45 channels: 45 % 20 = 5, so 45 / 20 + 1 = 3
     * flags are appended.
     */
    final void initBooleanList() {
        if (malstChildChannel == null || malstChildChannel.size() <= 0) {
            return;
        }
        int pageCount;
        if (malstChildChannel.size() % miPageNum != 0) {
            pageCount = malstChildChannel.size() / miPageNum + 1;
        } else {
            pageCount = malstChildChannel.size() / miPageNum;
        }
        for (int i = 0; i < pageCount; i++) {
            mlstIsQueryed.add(false);
        }

        Logger.debug(STR_TAG, "mlstIsQueryed size :  " + mlstIsQueryed.size());
    }


    /**
     * 获取节目单
     */

    final void getPrevueList(String strChannelCodes) {
        Logger.debug(STR_TAG, "strChannelCodes is " + strChannelCodes);
        // Guide times start from the current time, formatted with a dot-separated date pattern in
        // the default locale.
        Date date = DateUtil.getCurrentDate();
        // 当前时间 
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        String strBeginTime = sdf.format(date);
        Logger.debug(STR_TAG, "strBeginTime is : " + strBeginTime);
        // Any earlier guide query is cancelled before a new one starts, and also when the new code
        // list is empty.
        if (mPrevueOfBatchList != null) {
            mPrevueOfBatchList.cancel();
        }
        // With no channel codes, both flags are set as if content had returned, and no query is
        // sent.
        if (StringUtils.isEmpty(strChannelCodes)) {
            mbIsRefresh = true;
            mbIsContentReturn = true;
            return;
        }
        mPrevueOfBatchList = new PrevueBatchQuery(strChannelCodes, strBeginTime);

        // mbIsLoading is set before the query, and TvChannelsFragmentNewClosure8 receives the
        // guide result.
        mbIsLoading = true;
        mPrevueOfBatchList
                .query(new TvChannelsFragmentNewClosure8(this));

    }

    /**
     * 获得频道code列表（String）
     */

    final String getChannelcodes() {
        String strChannelCodes = "";
        if (mlstChannelCode.size() > 20) {
            for (int i = 0; i < 20; i++) {
                strChannelCodes = strChannelCodes + mlstChannelCode.get(i) + ",";
            }
        } else {
            for (int i = 0; i < mlstChannelCode.size(); i++) {
                strChannelCodes = strChannelCodes + mlstChannelCode.get(i) + ",";
            }
        }
        if (strChannelCodes.length() <= 0) {
            Logger.warn(STR_TAG, "strChannelCodes is empty ");
            return "";
        }
        strChannelCodes = strChannelCodes.substring(0, strChannelCodes.length() - 1);
        Logger.debug(STR_TAG, "strChannelCodes is : " + strChannelCodes);
        return strChannelCodes;
    }

    /**
     * 不足3位补0
     */
    protected String addLeadingZero(String str) {
        do {
            if (str.length() >= 3) {
                break;
            } else {
                str = "0" + str;
            }
        } while (true);
        return str;
    }

    @Override
    public void refreshPage() {
        Logger.debug(STR_TAG, "refreshPage");
        // 刷新页面
        if (mlstColumnName != null && mlstColumnName.size() > miCurrentPosition) {

            // 查询栏目下的频道数据
            sdkQuerylChannelist(mlstColumnCode.get(miCurrentPosition));
        }
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        mRefreshLayout.a(new TvChannelsFragmentNewClosure9(this));
    }


    /**
     * 切换收藏状态
     */
    public void changeFavState(Channel channelvo) {
        if ("1".equals(channelvo.getIsfavourite())) {
            sdkDelFavorite(channelvo);
        } else if ("0".equals(channelvo.getIsfavourite())) {
            sdkAddFavotite(channelvo);

        }
    }

    /**
     * 加为收藏
     */
    private void sdkAddFavotite(final Channel channelvo) {

        SDKFavoriteMgr accountSdk = new SDKFavoriteMgr();
        HashMap<String, String> map = new HashMap<String, String>();
        // Favourite type "5" is sent as a fixed value, and sharing is always off.
        // TvChannelsFragmentNewClosure10 receives the channel for the result.
        map.put("favoritetype", "5");
        map.put("contentcode", channelvo.getChannelcode());
        map.put("columncode", channelvo.getColumncode());
        map.put("isshared", "0");

        accountSdk.doAddFavorite(map, new TvChannelsFragmentNewClosure10(this, channelvo));
    }

    /**
     * 取消收藏
     */
    private void sdkDelFavorite(final Channel channelvo) {

        SDKFavoriteMgr accountSdk = new SDKFavoriteMgr();
        HashMap<String, String> map = new HashMap<String, String>();
        // The delete request uses plural keys, each holding the single channel's value.
        map.put("favoritetypes", "5");
        map.put("contentcodes", channelvo.getChannelcode());
        map.put("columncodes", channelvo.getColumncode());
        accountSdk.doDelFavorite(map, new TvChannelsFragmentNewClosure11(this, channelvo));
    }


    /**
     * Empty hook called at the end of onActivityCreated.
     */
    public void setInnerListView() {
    }


    /**
     * Only posts a FragmentSwitchEvent carrying the target, and the EventBus subscriber performs
     * the switch. backStateName is not put into the event.
     */
    private void skipToFragment(SupportFragment targetFragment, String backStateName) {

        FragmentSwitchEvent fragmentEvent = new FragmentSwitchEvent();
        fragmentEvent.setFragment(targetFragment);
        EventBus.getDefault().post(fragmentEvent);
    }

    /**
     * 跳转到节目详情
     */
    public void skiptoDetail(Channel channel) {

        // The detail fragment gets the channel code, a label built as "CH " plus the channel's
        // mixed number, and the column code.
        String strChannelId = channel.getChannelcode();

        String strChannelIndex = channel.getChannelname();

        String strChannelNumber = "CH " + channel.getChannelNameWithMixNo();
        String strColumnCode = channel.getColumncode();

        int iColumnIndex = strChannelIndex.indexOf(" ");
        if (iColumnIndex >= 0) {
            strChannelIndex = strChannelIndex.substring(0, iColumnIndex);
        }

        DetilTvNewFragment mFragment = DetilTvNewFragment
                .getDetilTvFragment(strChannelId, strChannelNumber, strColumnCode);
        skipToFragment(mFragment, "DetilTvFragment");
    }


    /**
     * 频道选中通知
     */
    public void getCurrentChannelId(String strChannelID) {

        // Forwards a user-chosen channel with bRefresh true. mListener must be set.
        mListener.channelSelectCallback(strChannelID, true);
    }

    public void getClosePlayerCallback() {
        mListener.closePlayerCallback();
    }

    /**
     * 我收藏的频道
     */
    final void sdkQueryChannelFavorite() {
        Logger.debug(STR_TAG, "sdkQueryChannelFavorite");
        SDKFavoriteMgr sdkFavoriteMgr = new SDKFavoriteMgr();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("favoritetype", "5");
        sdkFavoriteMgr
                .getUserFavoriteList(map, new TvChannelsFragmentNewClosure12(this));

    }

    @Override
    public void onMyRefreshListViewRefresh() {
        refreshPage();
    }

    @Override
    public void onRefresh() {
        // Moves to the favourites column, reloads its channels, and selects the matching nav item
        // so the nav and the list agree.
        miCurrentPosition = miFavritePosition;
        refreshPage();
        mScrollviewColumnNav.selectItemAt(miCurrentPosition);
    }

    @Override
    public void onRefreshTvPageView() {
        refreshPage();
    }

    @Override
    public void onRefreshFavoriteState(ChannelDetail mChannelVo, boolean bRefresh) {
        // Every cached channel whose code matches gets "1" or "0" according to bRefresh. The list
        // is then redrawn from the current adapter.
        if (malstChannels != null && malstChannels.size() > 0) {
            for (int i = 0; i < malstChannels.size(); i++) {
                if (mChannelVo.getChannelcode().equals(malstChannels.get(i).getChannelcode())) {
                    if (bRefresh == true) {
                        malstChannels.get(i).setIsfavourite("1");
                    } else {
                        malstChannels.get(i).setIsfavourite("0");
                    }
                }
            }
        }
        mAdapterTvNew.notifyDataSetChanged();
    }

    /**
     * Formats the current time in the default locale and is independent of any instance state.
     */
    public static String getDate() {
        Date date = new Date();
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String strDate = sdf_date.format(date);
        return strDate;
    }

    /**
     * id indexes the mllayout children, mstrFirstChildColumnCodeList and
     * mstrFirstChildColumnTypeList all at once, so all three must have more than id entries.
     */
    class TabsClickListener implements View.OnClickListener {
        private int id;

        public TabsClickListener(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            // Each tab switch starts again at the first sub-column.
            miCurrentPosition = 0;
            // Clicking the tab that is already selected does nothing.
            if (miLastPosition != id) {
                if (mTracker != null) {
                    // The analytics category is the fixed prefix followed by this tab's column
                    // type.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("GETBlack.SPORTS.PACKAGE_PRODUCT" + mstrFirstChildColumnTypeList[id])
                            .setAction("onclick")
                            .setLabel("").build());
                }

                if (logger != null) {
                    logger.logEvent("Getblack_PackageProduct_Click");
                }
                if (mllayout != null) {
                    // Selects the new tab before deselecting the old one, then moves the highlight
                    // and records the tab as the last position.
                    mllayout.getChildAt(id).setSelected(true);
                    mllayout.getChildAt(miLastPosition).setSelected(false);
                }
                categoryOnfocus(id);
                miLastPosition = id;
                mstrDefaultFocusColumn = mstrFirstChildColumnCodeList[id];
                // Loads the sub-columns of the newly selected package, and the query's callback
                // carries the flow on from there.
                sdkQuerySecondColumnList(mstrFirstChildColumnCodeList[id]);
            }
        }
    }
}
