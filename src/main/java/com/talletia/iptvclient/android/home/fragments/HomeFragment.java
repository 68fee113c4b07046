/*
 * Builds the home screen: a rotating banner carousel, two rows of store tiles and a vertical stack
 * of recommendation rows. Their contents come from AppConfig values and from asynchronous SDK
 * manager requests whose listener objects are built with this fragment. refreshHomeData drives a
 * reload: it reads the column config, requests the banner, rebuilds the tiles, clears the rows and
 * starts loadDynamicColumn at index 0, which handles one configured "code|name" entry per call.
 * Screen changes are handed over as events on the default EventBus, and login-state changes arrive
 * through subscriber methods that decide whether to refresh. Channel and prevue playback share one
 * sequence over the channelDetails and prevueDetails lists: fetch, query user state, check
 * ordering, pick a definition, then launch.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr4CELLC;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.androidsdk.service.column.SDKColumnMgr;
import com.talletia.androidsdk.service.homepage.SDKHomePageMgr;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.androidsdk.util.CryptoUtil;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.DLNA.RemoteControlFragment;
import com.talletia.iptvclient.android.DLNA.DlnaUtil;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.event.ColumnSelectEvent;
import com.talletia.iptvclient.android.common.event.user.LoginForbiddenEvent;
import com.talletia.iptvclient.android.common.event.login.LoginRequestEvent;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.SingleButtonConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.image.GalleryEx;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.vod.adapter.ContinueWatchingAdapter;
import com.talletia.iptvclient.android.common.customview.vod.adapter.VodAdapter;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueDetail;
import com.talletia.iptvclient.android.common.javabean.detail.ItemInfo;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateChecker;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.home.carousel.CarouselAdapter;
import com.talletia.iptvclient.android.login.fragments.RegisterWebViewFragment;
import com.talletia.iptvclient.android.order.fragment.MyPurchaseFragment;
import com.talletia.iptvclient.android.order.fragment.PackageSecondFragmentNew;
import com.talletia.iptvclient.android.player.model.PlayParams;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.tv.fragment.TvFragmentNew;
import com.talletia.iptvclient.android.vod.VoD;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;
import com.talletia.iptvclient.android.vod.fragments.VideoMoreFragment;
import com.talletia.iptvclient.android.webview.WebViewFragment;

import it.sephiroth.android.library.widget.HListView;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseHomeFragment, from which _mActivity, mivewSideMenu and mSideClickListener are
 * inherited, since this class uses them without declaring them.
 */
public class HomeFragment extends BaseHomeFragment
{
    private static String sortKey ="sort";
    static String bookmarkKey ="bookmark";
    static String orderKey = "order";
    static String yesterdayHotKey = "yeseterdayhot";
    static String monthHotKey = "monthhot";
    static String dynamicKey = "dynamic";
    static String homeFragmentKey = "homefragment";

    private TextView storeTitle;
    private RelativeLayout disconnectedLayout;
    private ImageView disconnectedImage;
    private TextView disconnectedText;
    /**
     * Items behind the banner carousel. Positions reported by the circular gallery are reduced
     * modulo this list's size before indexing, and pointsLayout holds one dot per item.
     */
    ArrayList<ItemInfo> bannerItems;
    /**
     * Feeds the continue-watching row; addRecommendRow drops that row when this list is empty.
     */
    ArrayList<VoD> continueWatchingList;
    private SDKHomePageMgr homePageMgr;
    private SDKColumnMgr columnMgr;
    private SDKBookMarkMgr bookMarkMgr;
    private SDKVodMgr4CELLC vodMgr;

    private SDKSubscribeMgr4CELLC subscribeMgr;
    private SDKVodMgr vodListMgr;

    /**
     * Back the trending and most-watched rows; unlike continue watching, those rows are added even
     * when their lists are empty.
     */
    ArrayList<VodContent> trendingList;
    ArrayList<VodContent> mostWatchedList;
    private ArrayList<VodContent> vodDetailList;

    /**
     * addRecommendRow reads only the first entry; its vodList decides whether a generic column row
     * is shown and what that row lists.
     */
    ArrayList<StoreColumn> storeColumns;
    CarouselAdapter bannerAdapter;
    ContinueWatchingAdapter continueWatchingAdapter;
    private VodAdapter mostWatchedAdapter;
    private VodAdapter trendingAdapter;
    private LayoutInflater layoutInflater;
    //UI Layouts
    private LinearLayout recommendListLayout;
    GalleryEx bannerGallery;
    TextView posterNameText;
    LinearLayout pointsLayout;
    private LinearLayout storeLayoutOne;
    private LinearLayout storeLayoutTwo;
    private LinearLayout sortLayout;
    private RelativeLayout blackLayout;
    private LinearLayout titleSearchLayout;
    private ImageView remoteButton;
    private LinearLayout loginForbiddenLayout;
    private boolean loginFlag = false;
    SmartRefreshLayout refreshLayout;
    private ProgressDialog loadingDialog;
    ProgressDialog waitingDialog;


    String tag = "HomeFragment";
    private AppPreference preference;

    /**
     * X position at finger down on the banner, compared with the x at release to measure a swipe.
     */
    private float touchStartX;

    /**
     * Three parallel lists filled from comma-separated config values. Index i in each describes
     * the same store tile, which is why showStoreItems trims the tile count to the shortest list.
     */
    private ArrayList<String> storeSources;
    private ArrayList<String> storeTypes;
    private ArrayList<String> storeImages;
    /**
     * showStoreItems sets this to the smallest of the three list sizes before building tiles, and
     * only that value bounds the tile loop.
     */
    private int storeCount = 10;
    private int pageSize = 15;
    private int gridColumns = 5;


    private ArrayList<String> columnCodes = new ArrayList<>();
    private ArrayList<String> columnNames = new ArrayList<>();
    private ArrayList<String> columnTypes = new ArrayList<>();

    /**
     * playChannel compares a channel's advertisecontent with this; a value equal to it, or a null
     * value, turns adverts off for that launch.
     */
    private final String zeroValue = "0";

    /**
     * Set by loadDynamicColumn and cleared by onCreateView and by the login-state branches of the
     * MainThreadEvent handler; while it is true, that handler does not start another refresh.
     */
    private boolean dataRefreshing = false;

    Tracker tracker;

    AppEventsLogger eventsLogger;

    private RelativeLayout galleryLayout;
    boolean refreshRequested = false;

    private float startAlpha = 0.0f;
    private float endAlpha = 0.0f;

    /**
     * One entry per definition of the prevue being opened. The order check, the definition pick,
     * the auth update and playPrevue all work on this same list, and playPrevue takes the title
     * and times from entry 0.
     */
    ArrayList<PrevueDetail> prevueDetails= new ArrayList<PrevueDetail>();
    /**
     * Per-definition entries of the channel being opened; fetchChannelDetail empties it before
     * each request so entries from an earlier channel are not mixed in.
     */
    ArrayList<ChannelDetail> channelDetails = new ArrayList<ChannelDetail>();
    private PlayerLauncher player = null;

    /**
     * Shows a spinner that an outside touch cannot close and starts a DataLoader on a new
     * background thread; dismissWaitingDialog closes the spinner only for a page number above 2.
     */
    private void startLoading()
    {
        waitingDialog = new ProgressDialog(_mActivity);
        waitingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitingDialog.setCanceledOnTouchOutside(false);
        waitingDialog.setMessage(_mActivity.getResources().getString(R.string.play_activity_play_load_data));
        waitingDialog.setIcon(0);
        waitingDialog.show();
        DataLoader loader = new DataLoader(this);
        Thread t = new Thread(loader);
        t.start();
    }

    /**
     * Closes the first-load spinner only once page exceeds 2: calls with 1 and 2 leave it up, and
     * a call with 3 closes it. A null or already hidden dialog is only logged.
     */
    void dismissWaitingDialog(int page)
    {
        if (null != waitingDialog && waitingDialog.isShowing())
        {
            if (page > 2)
            {
                waitingDialog.dismiss();

            }
        }
        else
        {
            Logger.warn(tag, "mWaitingProgressDia is null.");
        }
    }

    /**
     * Creates the SDK managers and the empty lists that every load path uses. It runs in onCreate,
     * before onCreateView and onActivityCreated, so the load methods find these objects non-null.
     */
    private void initManagers()
    {
        preference = new AppPreference(_mActivity.getApplicationContext());
        homePageMgr = new SDKHomePageMgr();
        columnMgr = new SDKColumnMgr();
        bookMarkMgr = new SDKBookMarkMgr();
        continueWatchingList = new ArrayList<>();
        trendingList = new ArrayList<>();
        mostWatchedList = new ArrayList<>();
        vodMgr = new SDKVodMgr4CELLC();
        subscribeMgr = new SDKSubscribeMgr4CELLC();
        vodListMgr = new SDKVodMgr();
        bannerItems = new ArrayList<>();
        vodDetailList = new ArrayList<>();
        storeColumns = new ArrayList<>();
        storeSources = new ArrayList<>();
        storeTypes = new ArrayList<>();
        storeImages = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger.info(tag, "home onCreateView");
        View view = inflater.inflate(R.layout.home_fragment_new, container, false);
        // Banner_Poster_Interval is read in seconds and rounded. For example, 2.6 rounds to 3 and
        // becomes 3000 ms, while 0.4 rounds to 0, fails the lower bound and falls back to 10000
        // ms. A non-numeric value makes Float.valueOf throw.
        if(!TextUtils.isEmpty(AppConfig.getConfig("Banner_Poster_Interval"))) {
            bannerIntervalMs = (int) (Math.round(Float.valueOf(AppConfig.getConfig("Banner_Poster_Interval"))));
            if(bannerIntervalMs<1)
            {
                bannerIntervalMs=10000;
            }
            else
            {
                bannerIntervalMs =bannerIntervalMs*1000;
            }
            Logger.debug(tag, "posterInterval:::" + (bannerIntervalMs));

        }
        // Views must be bound first, because updateNetworkView and setListeners use refreshLayout,
        // disconnectedLayout, titleSearchLayout and remoteButton.
        bindViews(view);
        updateNetworkView();

        // Clearing these flags lets the next MainThreadEvent treat either login state as new and
        // refresh.
        dataRefreshing = false;
        loggedOutHandled = false;
        loggedInHandled = false;
        setListeners();
        loadHiddenColumnNames();
        if (2 == ActivityMgr.getInstance().getState() && 5 == ActivityMgr.getInstance().getState())
        {
            refreshHomeData();//when first oncreate view
        }
        // Sets up analytics and Facebook event logging. onResume calls tracker and eventsLogger
        // directly, so they must be set up before the first resume, and onCreateView runs before
        // it.
        tracker = ((BaseApp) AppContext.getApplication()).getTracker();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(AppContext.getApplication());
        eventsLogger = AppEventsLogger.newLogger(AppContext.getApplication());
        return view;
    }

    /**
     * Chooses between the scrollable content and the disconnected panel from a connectivity check
     * made at call time. It does not watch for later changes, which is why refreshHomeData calls
     * it again at its end.
     */
    public void updateNetworkView()
    {
        if (!NetworkStateChecker.isConnected(AppContext.getApplication()))
        {
            refreshLayout.setVisibility(View.GONE);
            disconnectedLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            refreshLayout.setVisibility(View.VISIBLE);
            disconnectedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Splits Store_Hidden_Dynamic_ColumnName on commas, so a value of "Kids,Sport" hides rows with
     * those two names while the user is logged out. A missing value keeps the previous array,
     * which starts out empty.
     */
    private void loadHiddenColumnNames()
    {
        String newAddedColumncode = "";
        newAddedColumncode = AppConfig.getConfig("Store_Hidden_Dynamic_ColumnName");
        Logger.debug(tag, "newAddedColumncode:::" + newAddedColumncode);
        if(newAddedColumncode!=null)
        {
            hiddenColumnNames = newAddedColumncode.split(",");
        }
    }

    /**
     * The column config is read first because loadTrendingList, loadMostWatchedList and
     * loadDynamicColumn use blackStoreColumn and sortedColumns. Old rows are removed and
     * dynamicColumnIndex is reset to 0 before the walk, so rows are rebuilt in config order. An
     * empty Store_ColumnCode_Sort leaves sortedColumns unchanged.
     */
    final void refreshHomeData()
    {
        Logger.debug(tag, "refresh HomeFragment");
        refreshRequested = true;
        blackStoreColumn = AppConfig.getConfig("BlackStore_Column");
        storeColumnSort = AppConfig.getConfig("Store_ColumnCode_Sort");
        if (!TextUtils.isEmpty(storeColumnSort))
        {
            sortedColumns = storeColumnSort.split(",");
        }
        Logger.debug(tag, "mstrHomePageColumnAll:::" + storeColumnSort);
        loadBanner();

        loadStoreData(); //for store icons
        if(recommendListLayout!=null)
        {
            recommendListLayout.removeAllViews();
        }

        dynamicColumnIndex = 0; //for order of column
        loadDynamicColumn(0);
        updateNetworkView();
    }

    /**
     * Handles one entry of sortedColumns per call, and an index past the end does nothing. Entries
     * are "code|name": "C10|TRENDING" gives code C10 and name TRENDING, while an entry without a
     * bar leaves the name empty and falls to the default case. A skipped entry moves
     * dynamicColumnIndex on and recurses at once. An entry that issues a request returns, and its
     * SDK listener receives the result.
     */
    void loadDynamicColumn(int ttt)
    {
        boolean findInHiddenColumnList=false;
        dataRefreshing=true;
        String dynamicColumnName = "";
        String dynamicColumnCode = "";
        if(ttt<sortedColumns.length)
        {
            // The bar is escaped because split takes a regular expression, in which a bare bar
            // would match the empty string.
            String[] strColumns = sortedColumns[ttt].split("\\|");
            if (strColumns.length > 1)
            {
                dynamicColumnName = strColumns[1];
            }
            if (strColumns.length > 0)
            {
                dynamicColumnCode= strColumns[0];
            }
            Logger.debug(tag, "dynamicColumnName:::" + dynamicColumnName+"dynamicColumnCode:::"+dynamicColumnCode);
            switch (dynamicColumnName)
            {
                case "CONTINUE WATCHING":
                    // Continue watching needs a logged-in user; when logged out, the entry is
                    // skipped and the next one loads in the same call chain.
                    if (preference.isLogin()==false) //for continue watchings
                    {
                        dynamicColumnIndex++;
                        loadDynamicColumn(dynamicColumnIndex);
                        break;
                    }
                    else
                    {
                        // Bookmark query for page 1 with 20 per page and no bookmark type filter,
                        // with the series-head flag set to 1.
                        loadBookMarks("1", "20", null, "1");
                        break;
                    }
                case "ACTIVE PURCHASES":
                    if (preference.isLogin()==false)
                    {
                        dynamicColumnIndex++;
                        loadDynamicColumn(dynamicColumnIndex);
                        break;
                    }
                    else
                    {
                        // Recent-order query for page 1 with 20 passed as the page size; the null
                        // sort value is sent as an empty genre.
                        loadRecentOrders("1", "20", null);
                        break;
                    }
                case "TRENDING":
                    loadTrendingList();
                    break;
                case "MOST WATCHED":
                    loadMostWatchedList();
                    break;

                default:
                    Logger.debug(tag,"other type dynamicColumnName"+dynamicColumnName);
                    // Hidden column names are filtered only for logged-out users; a logged-in user
                    // gets every configured column.
                    if(preference.isLogin()==false)
                    {
                        for(int i=0;i<hiddenColumnNames.length;i++)
                        {
                            if(dynamicColumnName.equals(hiddenColumnNames[i]))
                            {
                                findInHiddenColumnList=true;
                                break;
                            }
                        }
                    }
                    if(!findInHiddenColumnList)
                    {
                        loadColumn(dynamicColumnCode, dynamicColumnName);
                        break;
                    }
                    else
                    {
                        dynamicColumnIndex++;
                        loadDynamicColumn(dynamicColumnIndex);
                        break;
                    }



            }
        }
    }



    /**
     * Loads a generic column through loadFirstContent with up to 20 items, and hands the display
     * name to the result listener.
     */
    public void loadColumn(String categoryID, String categoryLocalName)
    {
        if (null == homePageMgr)
        {
            homePageMgr = new SDKHomePageMgr();
        }
        loadFirstContent(categoryID, categoryLocalName, "20");

    }

    /**
     * Restarts banner rotation only if onHiddenChanged has not paused it. Removing pending
     * callbacks first keeps a single timer chain rather than two posts running side by side.
     */
    @Override
    public void onResume()
    {
        tracker.setScreenName("GETBlack.STORE");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        eventsLogger.logEvent("View_Getblack_Store");
        Logger.debug(tag,"");
        if (!bannerPaused && null != handler && null != bannerTimerTask)
        {
            Logger.debug(tag, "start homebanner timer");
            handler.removeCallbacks(bannerTimerTask);
            handler.postDelayed(bannerTimerTask, bannerIntervalMs);
        }
        super.onResume();
    }

    /**
     * Skipped once a MainThreadEvent has arrived, because that handler has already decided whether
     * to refresh. Otherwise it checks for a changed password and loads the page.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if(!skipActivityRefresh)
        {
            refreshAccountState();
            refreshHomeData();
        }

    }

    /**
     * Hiding stops rotation and marks it paused, so onResume will not restart it. Showing restarts
     * rotation, clears the pause flag and reloads the banner. The pause flag changes only when
     * both handler and bannerTimerTask exist.
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        Logger.debug(tag,"hiden "+hidden);
        if (hidden)
        {
            if (null != handler && null != bannerTimerTask)
            {
                Logger.debug(tag, "stop homebanner timer");
                handler.removeCallbacks(bannerTimerTask);
                bannerPaused = true;
            }
        }
        else
        {
            if (null != handler && null != bannerTimerTask)
            {
                Logger.debug(tag, "start homebanner timer");
                handler.removeCallbacks(bannerTimerTask);
                handler.postDelayed(bannerTimerTask, bannerIntervalMs);
                bannerPaused = false;
            }
            loadBanner();

        }

        super.onHiddenChanged(hidden);

    }

    /**
     * Stops rotation without setting bannerPaused, so the next onResume starts it again.
     */
    @Override
    public void onPause()
    {
        Logger.debug(tag,"");
        if(null != handler && null != bannerTimerTask)
        {

            Logger.debug(tag,"stop homebanner timer");
            handler.removeCallbacks(bannerTimerTask);
        }
        super.onPause();
    }

    /**
     * Reads the screen width here because bindViews sizes the banner from it. Registration is
     * guarded because EventBus throws when the same subscriber registers twice. The spinner and
     * the DataLoader thread start before initManagers runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(tag,"home create");
        readScreenWidth();
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        startLoading();//First time onCreate to show loading window
        initManagers();
    }

    /**
     * Only logs; page reloads go through refreshHomeData instead.
     */
    @Override
    public void refreshPage()
    {
        Logger.debug(tag, "refresh HomeFragment");

    }

    @Override
    public boolean keyBack()
    {

        return false;
    }

    /**
     * Unregisters from the default bus, pairing with the guarded registration in onCreate.
     */
    @Override
    public void onDestroy()
    {
        Logger.debug(tag,"");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Treats each event as a possible account switch; the flag pair records which login state has
     * already been handled. The first event after logging in or out clears dataRefreshing and
     * forces refreshHomeData. A repeat event in the same state refreshes only while dataRefreshing
     * is false. Setting skipActivityRefresh stops onActivityCreated from running its own refresh
     * afterwards.
     */
    @Subscribe
    public void onEventMainThread(MainThreadEvent event)
    {
        Logger.debug(tag,"AccountSwicthEvent");

        skipActivityRefresh = true;
        Logger.debug(tag,"mPreference.isLogin()::"+preference.isLogin()+":::hasReceieveLoginEvent::"+loggedInHandled+":::dataRefreshIng::"+dataRefreshing);
        if(preference.isLogin() &&!loggedInHandled)
        {
            dataRefreshing=false;
            loggedOutHandled = false;
            loggedInHandled=true;
        }
        if(!preference.isLogin() && !loggedOutHandled)
        {
            dataRefreshing=false;
            loggedOutHandled=true;
            loggedInHandled=false;
        }

        Logger.debug(tag,"dataRefreshIng:::"+dataRefreshing);

        if(!dataRefreshing)
        {
            refreshHomeData();
        }


    }

    /**
     * Reacts only to events that name this fragment. It dims the page to 60 percent alpha, removes
     * the forbidden panel's click listener and shows the panel.
     */
    @Subscribe
    public void onEventMainThread(LoginForbiddenEvent event)
    {
        if ("HomeFragment".equals(event.getFragmentName()))
        {
            blackLayout.setAlpha(0.6f);
            loginForbiddenLayout.setOnClickListener(null);
            loginForbiddenLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both list loads ask for 20 items on page 1 from blackStoreColumn and differ only in
     * periodtype, 1 here and 4 for most watched. blackStoreColumn is empty until refreshHomeData
     * has read it.
     */
    private void loadTrendingList()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("columncode", blackStoreColumn);
        params.put("columntype", "1");
        params.put("periodtype", "1");
        params.put("pageno", "1");
        params.put("numperpage", "20");
        vodListMgr.getVodList(params, new TrendingListListener(this));
    }

    private void loadMostWatchedList()
    {
        Logger.debug(tag, "getMonthHotVodList");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("columncode", blackStoreColumn);
        params.put("columntype", "1");
        params.put("periodtype", "4");
        params.put("pageno", "1");
        params.put("numperpage", "20");
        vodListMgr.getVodList(params, new MostWatchedListListener(this));
    }

    /**
     * Pairs a row title with its VoD list; vodList starts as an empty list so addRecommendRow can
     * check its size directly.
     */
    public class StoreColumn
    {
        public ArrayList<VodContent> vodList;
        public String title = "";

        public StoreColumn()
        {
            vodList = new ArrayList<VodContent>();
        }
    }

    /**
     * Looks up and scales every view that the rest of the class uses. ViewUtils.scaleView runs on
     * the banner container before it receives an explicit size below.
     */
    private void bindViews(View pView)
    {
        this.blackLayout = (RelativeLayout)pView.findViewById(R.id.ll_black);
        this.mivewSideMenu = (ImageView)pView.findViewById(R.id.side_menu);
        this.mivewSideMenu.setOnClickListener(this.mSideClickListener);
        titleSearchLayout = (LinearLayout)pView.findViewById(R.id.title_search);
        remoteButton = (ImageView)pView.findViewById(R.id.btnRemote);
        bannerGallery = ((GalleryEx)pView.findViewById(R.id.pager));
        this.posterNameText = ((TextView)pView.findViewById(R.id.poster_name));
        pointsLayout = ((LinearLayout)pView.findViewById(R.id.gallery_point));
        storeLayoutOne = (LinearLayout)pView.findViewById(R.id.linear_store_one);
        storeLayoutTwo = (LinearLayout)pView.findViewById(R.id.linear_store_two);
        sortLayout = (LinearLayout)pView.findViewById(R.id.horizen_sort_linear);
        recommendListLayout = (LinearLayout)pView.findViewById(R.id.recomment_list_linear);
        storeTitle = (TextView)pView.findViewById(R.id.store_txt);
        this.disconnectedLayout = ((RelativeLayout)pView.findViewById(R.id.rl_network_disconnected));
        this.disconnectedImage = ((ImageView)pView.findViewById(R.id.ivew_disconnected));
        this.disconnectedText = ((TextView)pView.findViewById(R.id.txt_disconnected));
        this.refreshLayout = ((SmartRefreshLayout)pView.findViewById(R.id.scHomeFragmentContent));
        DefaultRefreshHeader header = new DefaultRefreshHeader(_mActivity);
        this.refreshLayout.setRefreshHeader(header);
        BallPulseFooter footer = new BallPulseFooter(_mActivity);
        footer.a(_mActivity.getResources().getColor(R.color.black));
        this.refreshLayout.setRefreshFooter(footer);
        this.refreshLayout.a(true);
        this.galleryLayout = ((RelativeLayout)pView.findViewById(R.id.gallery_rlayout));
        // showProgress shows this dialog during channel and prevue fetches. The back key can
        // cancel it, but a touch outside cannot.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(getActivity().getResources().getString(R.string.waiting));
        loadingDialog.setCancelable(true);

        this.loginForbiddenLayout = ((LinearLayout)pView.findViewById(R.id.login_forbidden_txtview));
        ViewUtils.scaleView(this.loginForbiddenLayout);

        ViewUtils.scaleView(pView.findViewById(R.id.rl_page_title));
        ViewUtils.scaleView(pView.findViewById(R.id.ivew_logo_top));
        ViewUtils.scaleView(pView.findViewById(R.id.title_search_img));
        ViewUtils.scaleView(storeTitle);
        ViewUtils.scaleView(mivewSideMenu);
        ViewUtils.scaleView(bannerGallery);
        ViewUtils.scaleView(posterNameText);
        ViewUtils.scaleView(pointsLayout);
        ViewUtils.scaleView(storeLayoutOne);
        ViewUtils.scaleView(storeLayoutTwo);
        ViewUtils.scaleView(sortLayout);
        ViewUtils.scaleView(recommendListLayout);
        ViewUtils.scaleView(galleryLayout);
        ViewUtils.scaleView(remoteButton);

        // The banner container spans the full screen width with a height of 0.6 times that width,
        // so a 1080 px wide screen gives a 1080 by 648 banner. If readScreenWidth failed,
        // screenWidth is 0 and the banner collapses.
        LinearLayout.LayoutParams bannerLayout = (LinearLayout.LayoutParams) galleryLayout.getLayoutParams();
        bannerLayout.width = this.screenWidth;
        bannerLayout.height = (int)(this.screenWidth * 0.6D);
        galleryLayout.setLayoutParams(bannerLayout);

        ViewUtils.scaleView(disconnectedLayout);
        ViewUtils.scaleView(disconnectedImage);
        ViewUtils.scaleView(disconnectedText);
    }

    private void setListeners()
    {
        refreshLayout.a(new RefreshListener(this));
        titleSearchLayout.setOnClickListener(new SearchClickListener(this));
        remoteButton.setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * Commits no transaction here; it hands the remote-control fragment, with the SideMenu flag in
     * its arguments, to whatever receives the FragmentSwitchEvent on the default bus.
     */
    public void openRemoteControl(boolean page)
    {
        RemoteControlFragment mRemoteControlFragment = new RemoteControlFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SideMenu", page);
        mRemoteControlFragment.setArguments(bundle);
        FragmentSwitchEvent fragPayloadEvent = new FragmentSwitchEvent();
        fragPayloadEvent.setFragment(mRemoteControlFragment);
        EventBus.getDefault().post(fragPayloadEvent);
    }


    /**
     * Rebuilds the adapter from bannerItems on every call. With no items it stops after hiding the
     * caption, so no dots, listeners or timer are set up. The gallery is circular, which is why
     * the banner listeners reduce positions modulo the item count. The first item's name becomes
     * the caption text when it is present.
     */
    final void setupBanner()
    {
        bannerAdapter = new CarouselAdapter(_mActivity, bannerItems);
        posterNameText.setVisibility(View.INVISIBLE);
        if(bannerItems.size()!=0) {
            addBannerPoints(bannerItems.size(), pointsLayout);

            if (null != bannerGallery) {
                bannerGallery.setOnItemClickListener(new BannerClickListener());
                bannerGallery.setAnimationDuration(800);
                bannerGallery.setCircular(true);
                bannerGallery.setOnItemSelectedListener(new BannerSelectedListener());
                bannerGallery.setOnTouchListener(new BannerTouchListener());
                bannerGallery.setAdapter(bannerAdapter);
                handler.postDelayed(bannerTimerTask, bannerIntervalMs);
            }
            if (!TextUtils.isEmpty(bannerItems.get(0).getName())) {
                posterNameText.setText(bannerItems.get(0).getName());
            }
        }

    }

    /**
     * Tiles alternate between the two rows, even indexes in the first and odd in the second, so 5
     * tiles give 3 above and 2 below. Tile width is the screen width in dp minus 50, split five
     * ways, and height is 0.7 of that. At 1080 px and density 3 this gives 360 dp, then 310 dp,
     * then 62 dp per tile, which is 186 by 129 px. Any exception is logged and leaves the rows as
     * built so far.
     */
    private void showStoreItems()
    {
        try
        {
            if (_mActivity != null)
            {
                layoutInflater = (LayoutInflater)_mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (layoutInflater != null)
                {
                    // The tile count becomes the length of the shortest of the three lists, so an
                    // entry missing from any config value drops trailing tiles: 6 images, 5 types
                    // and 7 sources give 5 tiles.
                    if (this.storeImages.size() <= this.storeTypes.size())
                    {
                        this.storeCount = this.storeImages.size();
                    }
                    else
                    {
                        this.storeCount = this.storeTypes.size();
                    }
                    if (this.storeSources.size() <= this.storeCount)
                    {
                        this.storeCount = this.storeSources.size();
                    }
                    LinearLayout storeItem = null;
                    storeLayoutOne.removeAllViews();
                    storeLayoutTwo.removeAllViews();
                    int width = pxToDp(getContext(), screenWidth) - 10 - 40;
                    int i1 = width / 5;

                    int iconPxWidth = dpToPx(getContext(), i1);
                    int iconPxHeight = dpToPx(getContext(), (int)(i1 * 0.7D));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconPxWidth, iconPxHeight);
                    if (layoutParams != null)
                    {
                        layoutParams.setMargins(dpToPx(getContext(), 5.0F), dpToPx(getContext(), 5.0F), dpToPx(getContext(), 5.0F), dpToPx(getContext(), 5.0F));
                    }
                    for (int storeIndex = 0; storeIndex < this.storeCount; storeIndex++)
                    {
                        storeTitle.setVisibility(View.VISIBLE);
                        storeItem = (LinearLayout)layoutInflater.inflate(R.layout.home_fragment_store_item, null);
                        if (storeItem != null)
                        {
                            storeItem.setLayoutParams(layoutParams);
                            ImageView storeImageView = (ImageView)storeItem.findViewById(R.id.store_img);

                            // Each tile image is loaded from the portal's images folder, and the
                            // bundled store drawable is shown while it loads.
                            String url = AccountManager.getInstance().getPortalUrl() + "images/" + (String)this.storeImages.get(storeIndex);
                            Logger.debug(this.tag, "STORE URL=" + url);
                            Glide.with(AppContext.getApplication()).load(url).placeholder(R.drawable.cllc_store_big).into(storeImageView);

                            storeItem.setOnClickListener(new StoreItemClickListener(storeIndex));

                            if (storeIndex % 2 == 0) {
                                this.storeLayoutOne.addView(storeItem);
                            } else {
                                this.storeLayoutTwo.addView(storeItem);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            Logger.error(this.tag, e.getMessage());
        }
    }

    /**
     * When the preference marks the password as changed, this posts a LoginRequestEvent on the
     * default bus and loads nothing itself.
     */
    private void refreshAccountState()
    {
        Logger.debug(tag, "UserPwd has changed:::" + preference.isPasswordChanged());
        if (preference.isPasswordChanged())
        {
            EventBus.getDefault().post(new LoginRequestEvent());
        }
    }

    /**
     * Routes a tile tap by the tile's type, compared case-insensitively. The source at the same
     * index serves as the URL, column code, product code or package name, and a type that matches
     * no branch does nothing.
     */
    private class StoreItemClickListener implements View.OnClickListener
    {
        int index;

        public StoreItemClickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View v)
        {
            Bundle bundle = new Bundle();
            // Ignores the tap when the type list is null or empty or the source list is null.
            if ((HomeFragment.this.storeTypes == null) || (HomeFragment.this.storeTypes.size() == 0) || (HomeFragment.this.storeTypes.size() < this.index) || (HomeFragment.this.storeSources == null))
            {
                return;
            }
            FragmentSwitchEvent fsEvent;
            ColumnSelectEvent fcsEvent;
            if (((String)HomeFragment.this.storeTypes.get(this.index)).equalsIgnoreCase("WEB"))
            {
                String url = (String)HomeFragment.this.storeSources.get(this.index);
                Logger.debug(HomeFragment.this.tag, "url is " + url);
                bundle.putString("url", url);
                bundle.putString("fragmentname", "HomeFragment");
                WebViewFragment wf = new WebViewFragment();
                wf.setArguments(bundle);
                fsEvent = new FragmentSwitchEvent();
                fsEvent.setFragment(wf);
                EventBus.getDefault().post(fsEvent);
            }
            else if (((String)HomeFragment.this.storeTypes.get(this.index)).equalsIgnoreCase("GAME"))
            {
                String url = "";
                try {
                    // The game link is Game_Module_Link plus an authinfo query parameter that
                    // holds the payment JSON encrypted with the Game_Module_Key bytes. Without a
                    // key, or after an encoding exception, the URL stays empty and the web view
                    // opens anyway.
                    if ((HomeFragment.this.buildPaymentJson() != null) && (AppConfig.getConfig("Game_Module_Key") != null))
                    {
                        url = AppConfig.getConfig("Game_Module_Link") + "?authinfo=" + CryptoUtil.encrypt(HomeFragment.this.buildPaymentJson().getBytes(), AppConfig.getConfig("Game_Module_Key").getBytes());
                    }
                }
                catch (UnsupportedEncodingException e) {
                    Logger.warn(HomeFragment.this.tag, e.getMessage());
                }
                Logger.debug(HomeFragment.this.tag, "url is " + url);
                bundle.putString("url", url);
                bundle.putString("fragmentname", "HomeFragment");
                bundle.putString("title", HomeFragment.this.getString(R.string.gameloft_title));
                WebViewFragment wf = new WebViewFragment();
                wf.setArguments(bundle);
                fsEvent = new FragmentSwitchEvent();
                fsEvent.setFragment(wf);
                EventBus.getDefault().post(fsEvent);
            }
            else if (((String)HomeFragment.this.storeTypes.get(this.index)).equalsIgnoreCase("BTV"))
            {
                // Column-type tiles post a ColumnSelectEvent with event code 1001, the tile source
                // as column code and a column type per kind: 1004 for BTV, 1002 for MOVIE, 1003
                // for SERIES and 1005 for MUSIC.
                bundle.putString("columncode", (String)HomeFragment.this.storeSources.get(this.index));
                TvFragmentNew tf = new TvFragmentNew();
                tf.setArguments(bundle);
                fcsEvent = new ColumnSelectEvent();
                fcsEvent.setEventCode(1001);
                fcsEvent.setColumnType(1004);
                fcsEvent.setColumnCode((String)HomeFragment.this.storeSources.get(this.index));
                EventBus.getDefault().post(fcsEvent);
            }
            else if (((String)HomeFragment.this.storeTypes.get(this.index)).equalsIgnoreCase("MOVIE"))
            {
                bundle.putString("producttype", (String)HomeFragment.this.storeSources.get(this.index));
                fcsEvent = new ColumnSelectEvent();
                fcsEvent.setEventCode(1001);
                fcsEvent.setColumnType(1002);
                fcsEvent.setColumnCode((String)HomeFragment.this.storeSources.get(this.index));
                EventBus.getDefault().post(fcsEvent);
            }
            else if (((String)HomeFragment.this.storeTypes.get(this.index)).equalsIgnoreCase("SERIES"))
            {
                bundle.putString("producttype", (String)HomeFragment.this.storeSources.get(this.index));
                fcsEvent = new ColumnSelectEvent();
                fcsEvent.setEventCode(1001);
                fcsEvent.setColumnType(1003);
                fcsEvent.setColumnCode((String)HomeFragment.this.storeSources.get(this.index));
                EventBus.getDefault().post(fcsEvent);
            }
            else if (((String)HomeFragment.this.storeTypes.get(this.index)).equalsIgnoreCase("MUSIC"))
            {
                bundle.putString("producttype", (String)HomeFragment.this.storeSources.get(this.index));
                fcsEvent = new ColumnSelectEvent();
                fcsEvent.setEventCode(1001);
                fcsEvent.setColumnType(1005);
                fcsEvent.setColumnCode((String)HomeFragment.this.storeSources.get(this.index));
                EventBus.getDefault().post(fcsEvent);
            }
            else if (((String)HomeFragment.this.storeTypes.get(this.index)).equalsIgnoreCase("PACKAGE"))// for package
            {
                bundle.putString("packagename", (String)HomeFragment.this.storeSources.get(this.index));
                Logger.debug(HomeFragment.this.tag, "productCode====" + (String)HomeFragment.this.storeSources.get(this.index));
                bundle.putString("lastpage", "homeFragment");
                PackageSecondFragmentNew psfn = new PackageSecondFragmentNew();
                psfn.setArguments(bundle);

                FragmentSwitchEvent fragEvent = new FragmentSwitchEvent();
                fragEvent.setFragment(psfn);
                EventBus.getDefault().post(fragEvent);
            }
            else if (((String)HomeFragment.this.storeTypes.get(this.index)).equalsIgnoreCase("FREETRIAL"))
            {
                // Passes the login state because logged-in and logged-out users take different
                // paths in openFreeTrial.
                HomeFragment.this.openFreeTrial(HomeFragment.this.preference.isLogin());
            }
            else if (((String) HomeFragment.this.storeTypes.get(this.index)).equalsIgnoreCase("PURCHASE"))
            {
                // Purchases need a login; a logged-out user only gets the shared login dialog.
                if (!HomeFragment.this.preference.isLogin())
                {
                    AlertDialogHelper.showLoginDialog(HomeFragment.this.getActivity());
                }
                else
                {
                    FragmentSwitchEvent fsEvent01 = new FragmentSwitchEvent();
                    fsEvent01.setFragment(new MyPurchaseFragment());
                    EventBus.getDefault().post(fsEvent01);
                }
            }
        }
    }

    /**
     * An empty or null bookmarkType leaves the key out of the request entirely instead of sending
     * an empty value.
     */
    public void loadBookMarks(String pageNo, String numPerPage, String bookmarkType, String isQuerySeriesHead)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageno", pageNo);
        params.put("numperpage", numPerPage);
        if (!TextUtils.isEmpty(bookmarkType)) {
            params.put("bookmarktype", bookmarkType);
        }
        params.put("isqueryserieshead", isQuerySeriesHead);
        this.bookMarkMgr.getUserBookMarkList(params, new BookMarkListListener(this));
    }

    /**
     * Requests content type 0 for the given column codes; the column name travels with the
     * listener, not in the request.
     */
    public void loadFirstContent(String columnCode, String columnName, String pageCount)
    {
        if (null == vodMgr)
        {
            vodMgr = new SDKVodMgr4CELLC();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contenttype", "0");
        params.put("pagecount", pageCount);
        params.put("columncodes", columnCode);
        vodMgr.getFirstContentList(params, new FirstContentListListener(this, columnName));
    }

    /**
     * Each config value is a comma list, and position i in all three makes one tile. Images
     * "a.png,b.png", types "WEB,MOVIE" and sources "u1,c2" give a web tile for u1 and a movie tile
     * for column c2. If any value is empty, the lists stay cleared and showStoreItems is not
     * called, so tiles from an earlier load remain in the rows.
     */
    public void loadStoreData() //for store icon
    {
        this.storeImages.clear();
        this.storeTypes.clear();
        this.storeSources.clear();
        String images = AppConfig.getConfig("Blackstore_Item_Image");
        Logger.debug(this.tag, "getStoresDataFromFramePortal images = " + images);
        String types = AppConfig.getConfig("Blackstore_Item_Type");
        Logger.debug(this.tag, "getStoresDataFromFramePortal types = " + types);
        String sources = AppConfig.getConfig("Blackstore_Item_Source");
        Logger.debug(this.tag, "getStoresDataFromFramePortal sources = " + sources);
        if ((TextUtils.isEmpty(images)) || (TextUtils.isEmpty(types)) || (TextUtils.isEmpty(sources)))
        {
            Logger.debug(this.tag, "data is null!!");
        }
        else
        {
            String[] _sliceImages = images.split(",");
            for (int i = 0; i < _sliceImages.length; i++)
            {
                String url = _sliceImages[i];
                this.storeImages.add(url);
            }
            String[] _sliceTypes = types.split(",");
            for (int i = 0; i < _sliceTypes.length; i++)
            {
                String type = _sliceTypes[i];
                this.storeTypes.add(type);
            }
            String[] _sliceSources = sources.split(",");
            for (int i = 0; i < _sliceSources.length; i++)
            {
                String source = _sliceSources[i];
                this.storeSources.add(source);
            }
            showStoreItems();
        }
    }

    /**
     * Recreates the subscribe manager if it is missing. The second argument is sent as pagecount,
     * and a null or empty sortBy is sent as an empty genre.
     */
    private void loadRecentOrders(String pageNo, String categoryID, String sortBy)
    {
        if (null == subscribeMgr)
        {
            subscribeMgr = new SDKSubscribeMgr4CELLC();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpagenum", pageNo);
        params.put("pagecount", categoryID);
        if (!TextUtils.isEmpty(sortBy))
        {
            params.put("genre", sortBy);
        }
        else
        {
            params.put("genre", "");
        }
        subscribeMgr.getUserRecentOrderList(params, new ActivePurchasesListener(this));
    }

    /**
     * Requests banner position 3 for the frame named by Frame_EPG; HomeBannerListener receives the
     * result.
     */
    private void loadBanner()
    {
        if (null == homePageMgr)
        {
            homePageMgr = new SDKHomePageMgr();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bannerposition", "3");
        params.put("framecode", AppConfig.getConfig("Frame_EPG"));
        homePageMgr.getHomeBanner(params, new HomeBannerListener(this));
    }

    /**
     * With no prevue entries it only logs. Otherwise it starts an asynchronous user-state query
     * whose listener is built with this fragment.
     */
    final void runPrevueTask()
    {
        if(null == prevueDetails || prevueDetails.isEmpty())
        {
            Logger.error(tag, "prevue detail list is null or empty return!");
            return;
        }
        UserStateUpdateListener mUserStateUpdateListener = new UserStateUpdateListener(this);
        DeviceUtils.queryUserState(mUserStateUpdateListener);
    }
    /**
     * Ordering is needed unless some entry has auth code "0" and an expiry later than now. Entries
     * with codes 5 and 0, where the 0 entry expires next week, return false. Two entries with code
     * 0 whose expiries have passed return true. An empty list returns false.
     */
    final boolean isPrevueOrderNeeded()
    {
        Logger.debug(tag, "checkIsNeedOrder");
        if(null == prevueDetails || prevueDetails.size() == 0)
        {
            return false;
        }
        Date currentDate = new Date();
        for(int i = 0; i < prevueDetails.size(); i++)
        {
            PrevueDetail Prevuedetail = prevueDetails.get(i);
            Date expiredTimeRef = DateParser.toDate(Prevuedetail.getExpiredtime());
            if ("0".equals(Prevuedetail.getAuth_returncode()) && currentDate.before(expiredTimeRef))
            {
                return false;
            }
        }
        return true;
    }
    /**
     * Returns the first entry, in list order, whose definition is 4, 2 or 1 and that has a play
     * URL. The three tests apply to each entry in turn, so an earlier definition-1 entry wins over
     * a later definition-4 one. With no match it returns the last entry, and with an empty list it
     * returns null.
     */
    final PrevueDetail getPlayablePrevue()
    {
        int size = prevueDetails.size();
        PrevueDetail prevueDetail = null;
        for (int i = 0; i < size; i++)
        {
            prevueDetail = prevueDetails.get(i);
            if ("4".equals(prevueDetail.getDefinition())
                && !TextUtils.isEmpty(prevueDetail.getPlayurl()))
            {
                break;
            }
            else if ("2".equals(prevueDetail.getDefinition())
                && !TextUtils.isEmpty(prevueDetail.getPlayurl()))
            {
                break;
            }
            else if ("1".equals(prevueDetail.getDefinition())
                && !TextUtils.isEmpty(prevueDetail.getPlayurl()))
            {
                break;
            }
        }
        return prevueDetail;
    }
    /**
     * Auth codes other than 0, 5 and 98 end with a not-available toast. Any order dialog already
     * under the same tag is dismissed first, so only one stays up. A null detail still opens a
     * dialog that carries only the order type. The dialog is shown only while the fragment has an
     * activity.
     */
    void showPrevueOrderDialog(PrevueDetail prevueDetail)
    {
        if(null != prevueDetail)
        {
            String rc = prevueDetail.getAuth_returncode();
            if(!"0".equals(rc)&&!"5".equals(rc)&&!"98".equals(rc))
            {
                AlertManager.getInstance().showToast(R.string.program_not_available);
                return;
            }
        }
        FragmentTransaction webDialogTransaction = getChildFragmentManager().beginTransaction();
        DialogFragment prev = (DialogFragment) getChildFragmentManager().findFragmentByTag("OrderDialogFragment");
        if (prev != null)
        {
            prev.dismissAllowingStateLoss();
        }
        // Create and show the dialog.
        OrderDialogFragment orderDialog = new OrderDialogFragment();
        Bundle bundle = new Bundle();
        if (null != prevueDetail)
        {
            bundle.putString("programcode", prevueDetail.getChannelcode());
            bundle.putString("columncode", prevueDetail.getColumncode());
            bundle.putString("definition", prevueDetail.getDefinition());
            bundle.putString("contenttype", "4");
            bundle.putString("telecomcode", prevueDetail.getTelecomcode());
            bundle.putString("contentcode", prevueDetail.getChannelcode());
        }
        bundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        orderDialog.setArguments(bundle);
        OrderCallbackListener lis = new OrderCallbackListener(this, prevueDetail);
        orderDialog.setOrderListener(lis);
        if (getActivity() != null)
        {
            orderDialog.show(webDialogTransaction, "OrderDialogFragment");
        }
    }
    /**
     * Marks only the first entry whose definition equals the given one as authorized, with code
     * "0" and the new expiry. While that expiry is in the future, isPrevueOrderNeeded returns
     * false. An empty definition or an empty list changes nothing.
     */
    final void updatePrevueAuth(String definition, String expiredTime)
    {
        if (null == prevueDetails || prevueDetails.isEmpty())
        {
            return;
        }
        if (TextUtils.isEmpty(definition))
        {
            return;
        }
        for (int i = 0; i < prevueDetails.size(); i++)
        {
            PrevueDetail prevueDetail = prevueDetails.get(i);
            if (definition.equals(prevueDetail.getDefinition()))
            {
                prevueDetail.setAuth_returncode("0");
                prevueDetail.setExpiredtime(expiredTime);
                return;
            }
        }
    }
    /**
     * Entry 0 supplies the title, protection flag, rating, times, main URL and content and column
     * codes. Every entry supplies its URL, auth code and expiry under the sd keys for definition
     * 1, sd_h for 2 and hd for 4, and a later entry with the same definition overwrites an earlier
     * one. The progress dialog is dismissed on both the empty path and the launch path.
     */
    final void playPrevue()
    {
        player = new PlayerLauncher();
        Bundle myPlayParams = new Bundle();
        if(null == prevueDetails || prevueDetails.isEmpty())
        {
            dismissProgress();
            Logger.error(tag, "prevue detail list is null or empty return!");
            return;
        }
        PrevueDetail prevueDetail= prevueDetails.get(0);
        myPlayParams.putString("programname",prevueDetail.getPrevuename());
        myPlayParams.putString("isprotection",prevueDetail.getIsprotection());
        myPlayParams.putString("ratingid", prevueDetail.getRatingid());
        String begintime = prevueDetail.getBegintime();
        String endtime = prevueDetail.getEndtime();
        String duration = "";
        // Times are parsed as yyyy.MM.dd HH:mm:ss and cut to hours and minutes, so a begin at
        // 20:00:00 and an end at 21:30:00 give "20:00 - 21:30". A parse error leaves the duration
        // empty.
        try
        {
            Date date = DateParser.parse(begintime, "yyyy.MM.dd HH:mm:ss");
            Date date2 = DateParser.parse(endtime, "yyyy.MM.dd HH:mm:ss");
            String start = DateFormatUtil.format(date, "HH:mm");
            String end = DateFormatUtil.format(date2, "HH:mm");
            duration = start + " - " + end;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        myPlayParams.putString("duration", duration);
        myPlayParams.putString("URL", prevueDetail.getPlayurl());
        for(int i = 0; i < prevueDetails.size(); i++)
        {
            PrevueDetail definitionDetail = prevueDetails.get(i);
            if ("1".equals(definitionDetail.getDefinition()))
            {
                myPlayParams.putString("url_sd", definitionDetail.getPlayurl());
                myPlayParams.putString("authid_sd", definitionDetail.getAuth_returncode());
                myPlayParams.putString("expiredtime_sd", definitionDetail.getExpiredtime());
            }
            else if ("2".equals(definitionDetail.getDefinition()))
            {
                myPlayParams.putString("url_sd_h", definitionDetail.getPlayurl());
                myPlayParams.putString("authid_sd_h", definitionDetail.getAuth_returncode());
                myPlayParams.putString("expiredtime_sd_h", definitionDetail.getExpiredtime());
            }
            else if ("4".equals(definitionDetail.getDefinition()))
            {
                myPlayParams.putString("url_hd", definitionDetail.getPlayurl());
                myPlayParams.putString("authid_hd", definitionDetail.getAuth_returncode());
                myPlayParams.putString("expiredtime_hd", definitionDetail.getExpiredtime());
            }
        }
        PlayParams pcp = new PlayParams();
        pcp.setContentCode(prevueDetail.getChannelcode());
        pcp.setColumnCode(prevueDetail.getColumncode());
        // Prevue playback uses play type 1 with adverts off, and launches against the hosting
        // activity.
        pcp.setPlayType("1");
        player.setAdvertiseEnabled(false);
        player.launch(pcp, myPlayParams, getActivity());
        dismissProgress();
    }
    /**
     * Builds the JSON that the game link sends in encrypted form. It holds an empty returnurl, a
     * payurl pointing at web_portal.jsp with the session id as both a path parameter and a query
     * value, the UserToken property and a yyyyMMddHHmmss timestamp. A JSON error returns an empty
     * string.
     */
    private String buildPaymentJson()
    {
        Date tempDate = DateUtil.getCurrentDate();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = dateFormat.format(tempDate);

        JSONObject auth = null;
        String result = "";
        try
        {
            StringBuffer linkBuffer = new StringBuffer(AccountManager.getInstance().getPortalUrl());
            linkBuffer.append("web_portal.jsp;");
            linkBuffer.append("jsessionid=").append(AccountManager.getInstance().getSessionId());
            linkBuffer.append("?sessionid=").append(AccountManager.getInstance().getSessionId());
            auth = new JSONObject();
            auth.put("returnurl", "");
            auth.put("payurl", linkBuffer.toString());
            auth.put("usertoken", AppConfig.getProperty("UserToken"));
            auth.put("timestamp", timeStamp);

            result = auth.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Prepares a single-button confirm dialog in the full-screen style with the given content and
     * the account-confirm text; its DialogLayoutAdapter is built with this fragment.
     */
    final void showConfirmDialog(String content)
    {
        SingleButtonConfirmDialog commonAddDialog = new SingleButtonConfirmDialog(_mActivity, R.style.FullScreenDialog, R.layout.common_registered_dialog, 0,R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content,R.id.more_logout_dialog_ok, new DialogLayoutAdapter(this));
        commonAddDialog.setContent(content);
        commonAddDialog.setConfirmText(_mActivity.getResources().getString(R.string.my_account_confirm));
    }

    /**
     * Logs analytics first, then splits by login state. A logged-in user triggers an asynchronous
     * user-state query, and a logged-out user gets the registration web page. In the logged-out
     * branch login is false, so loginStatus is sent as 0 and usercode as empty, while page type 2
     * and terminal flag 2 are fixed. The registration fragment reports back through
     * RegisterResultListener.
     */
    private void openFreeTrial(boolean login)
    {
        if(tracker !=null)
        {
            tracker.send(new HitBuilders.EventBuilder().setAction("Getblack").setCategory("FreeTrial").build());
        }
        if(eventsLogger !=null)
        {
            eventsLogger.logEvent("Getblack_Freetrial_Click");
        }
        if(login)
        {
            DeviceUtils.queryUserState(new FreeTrialStateListener(this));
        }
        else
        {
            Bundle bundle = new Bundle();
            StringBuffer url = new StringBuffer(AccountManager.getInstance().getPortalUrl());
            url.append("web_portal.jsp");
            url.append("?pagetype=").append("2");
            url.append("&sessionid=").append(AccountManager.getInstance().getSessionId());
            url.append("&loginStatus=").append(login ? "1" : "0");
            url.append("&deviceid=").append(DeviceIdUtil.getDeviceId(getContext()));
            url.append("&terminalip=").append(AccountManager.getInstance().getUserProperty("UserIP"));
            url.append("&terminalflag=").append("2");
            url.append("&usercode=").append(login ? AccountManager.getInstance().getUserProperty("UserCode") : "");
            // the url carries the session id, so it is not logged
            Logger.debug(tag, "open free trial page");
            bundle.putString("url", url.toString());
            bundle.putString("fragmentname", "HomeFragment");
            bundle.putString("title", getString(R.string.free_trial_title));
            RegisterWebViewFragment wf = new RegisterWebViewFragment();
            wf.setResultListener(new RegisterResultListener(this));
            wf.setArguments(bundle);
            FragmentSwitchEvent fsEvent = new FragmentSwitchEvent();
            fsEvent.setFragment(wf);
            EventBus.getDefault().post(fsEvent);
        }


    }


    /**
     * Inflates one titled horizontal row and appends it to recommendListLayout, so rows appear in
     * the order this method is called. Fixed keys use their own list, adapter and item click
     * listener. Any other key shows storeColumns entry 0 in column mode.
     */
    void addRecommendRow(String rowKey)
    {
        StoreColumn storeColumn = null;
        if(storeColumns.size() > 0)
        {
            storeColumn = storeColumns.get(0);
        }
        // fixed rows are shown unless continue watching is empty; other rows need column content
        if (("CONTINUE WATCHING".equals(rowKey) || "MOST WATCHED".equals(rowKey) || "TRENDING".equals(rowKey))
            ? ("CONTINUE WATCHING".equals(rowKey) && (this.continueWatchingList == null || this.continueWatchingList.size() == 0))
            : (storeColumn == null || storeColumn.vodList == null || storeColumn.vodList.size() == 0))
        {
            return;
        }
        // Falls back to a fresh inflater because layoutInflater is assigned only in
        // showStoreItems.
        LinearLayout recomdRowLayout = (LinearLayout)(layoutInflater != null ? layoutInflater : LayoutInflater.from(_mActivity)).inflate(R.layout.home_fragment_recomment_list, null);

        TextView recommendTxtView = (TextView)recomdRowLayout.findViewById(R.id.recommand_txt);
        ImageView recommandFlowTagAllImageView = (ImageView)recomdRowLayout.findViewById(R.id.recommand_all);
        RelativeLayout orderRelative = (RelativeLayout)recomdRowLayout.findViewById(R.id.order_rl);
        LinearLayout moreLayout = (LinearLayout)recomdRowLayout.findViewById(R.id.linear_more);
        ViewUtils.scaleView(recommendTxtView);
        ViewUtils.scaleView(recommandFlowTagAllImageView);
        ViewUtils.scaleView(orderRelative);
        ViewUtils.scaleView(recomdRowLayout.findViewById(R.id.txt_view_all));
        ViewUtils.scaleView(moreLayout);


        // The title takes 80 percent of the display width, dividing by 10 first in integer
        // arithmetic, so 1085 px gives 108 times 8, which is 864.
        int screenWidth = _mActivity.getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams textLayOutlayoutParams = (RelativeLayout.LayoutParams)recommendTxtView.getLayoutParams();
        textLayOutlayoutParams.width = (screenWidth / 10 * 8);
        recommendTxtView.setLayoutParams(textLayOutlayoutParams);

        recommendTxtView.setText(rowKey);
        // The header tap handler receives the row key and the stored column, which is null when
        // storeColumns is empty.
        orderRelative.setOnClickListener(new SectionClickListener(this, rowKey, storeColumn));
        HListView recommandFlowTagListView = (HListView)recomdRowLayout.findViewById(R.id.orecommand_list);
        ViewUtils.scaleView(recommandFlowTagListView);
        if("CONTINUE WATCHING".equals(rowKey))
        {
            continueWatchingAdapter = new ContinueWatchingAdapter(_mActivity, this.continueWatchingList);
            recommandFlowTagListView.setAdapter(continueWatchingAdapter);
            recommandFlowTagListView.setOnItemClickListener(new VodItemClickListener(this));
            if (this.continueWatchingAdapter != null) {
                this.continueWatchingAdapter.notifyDataSetChanged();
            }
        }
        else if("MOST WATCHED".equals(rowKey))
        {
            mostWatchedAdapter = new VodAdapter(_mActivity, this.mostWatchedList);
            recommandFlowTagListView.setAdapter(mostWatchedAdapter);
            recommandFlowTagListView.setOnItemClickListener(new RecommendItemClickListener(this));

            if (this.mostWatchedAdapter != null) {
                this.mostWatchedAdapter.notifyDataSetChanged();
            }
        }
        else if("TRENDING".equals(rowKey))
        {
            trendingAdapter = new VodAdapter(_mActivity, this.trendingList);
            recommandFlowTagListView.setAdapter(trendingAdapter);
            recommandFlowTagListView.setOnItemClickListener(new PopularItemClickListener(this));
            if (this.trendingAdapter != null) {
                this.trendingAdapter.notifyDataSetChanged();
            }
        }
        else if(storeColumn != null)
        {
            VodAdapter mVodAdapter = new VodAdapter(_mActivity, storeColumn.vodList);
            mVodAdapter.setColumnMode(true);
            recommandFlowTagListView.setAdapter(mVodAdapter);
            recommandFlowTagListView.setOnItemClickListener(new ColumnItemClickListener(this, storeColumn));
        }

        recommendListLayout.addView(recomdRowLayout);
    }

    /**
     * Clears old dots before adding one 12 by 12 scaled dot per banner item with 2-unit side
     * margins, so reloading the banner does not pile up dots. The first dot starts focused to
     * match the first gallery item.
     */
    private void addBannerPoints(int totalCount, LinearLayout llayout)
    {

        if (llayout != null)
        {
            llayout.removeAllViews();
            for (int i = 0; i < totalCount; i++) {
                ImageView point = new ImageView(_mActivity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.scaleWidth(12),ViewUtils.scaleHeight(12));
                params.setMargins(ViewUtils.scaleWidth(2), 0, ViewUtils.scaleHeight(2), 0);
                point.setLayoutParams(params);
                if (i == 0 && i < totalCount) {
                    point.setImageResource(R.drawable.guide_point_foc);
                } else {
                    point.setImageResource(R.drawable.guide_point);
                }
                ViewUtils.scaleView(point);
                llayout.addView(point);
            }
            llayout.invalidate();
        }
    }

    /**
     * Banner items reuse ItemInfo fields: getDate carries the link type, getImage the link target
     * and getUrl the store type for blackstore links. Matching is case-insensitive, video and
     * movie both open the movie detail, and an unknown type does nothing.
     */
    private void handleBannerLink(ItemInfo info)
    {
        if (info != null)
        {
            String linkType = info.getDate();
            String linkSource = info.getImage();
            String strSortNum = info.getUrl();
            Logger.debug(this.tag, "linkType=" + linkType);
            Logger.debug(this.tag, "linkSource=" + linkSource);
            Logger.debug(this.tag, "strSortNum=" + strSortNum);
            switch (linkType.toLowerCase())
            {
                case "video":
                    openMovieDetail(linkSource);
                    return;
                case "movie":
                    openMovieDetail(linkSource);
                    return;
                case "series":
                    openSeriesDetail(linkSource,"");
                    return;
                case "tv":
                    openChannel(linkSource);
                    return;
                case "tvod":
                    openPrevue(linkSource);
                    return;
                case "url":
                    openUrl(linkSource);
                    return;
                case "blackstore":
                    openBlackStoreItem(strSortNum, linkSource);
                    return;
                default:
                    return;
            }
        }
    }
    /**
     * Uses the same routing as the store tiles, but here GAME opens productCode directly as the
     * URL, without the encrypted authinfo that the tile path adds. A type outside the branches
     * still logs the analytics event and then does nothing.
     */
    private void openBlackStoreItem(String type,String productCode)
    {
        Bundle bundle = new Bundle();
        if(tracker!=null)
            tracker.send(new HitBuilders.EventBuilder().setCategory("GETBlack.STORE.BLACKSTORE").setAction("Onclick").setLabel("").build());
        if(eventsLogger!=null)
            eventsLogger.logEvent("Getblack_BlackStore_Click");
        if("PACKAGE".equalsIgnoreCase(type))// for package
        {
            bundle.putString("packagename", productCode);
            bundle.putString("lastpage", "homeFragment");
            PackageSecondFragmentNew packageFm = new PackageSecondFragmentNew();
            packageFm.setArguments(bundle);
            FragmentSwitchEvent fragPayloadEvent = new FragmentSwitchEvent();
            fragPayloadEvent.setFragment(packageFm);
            EventBus.getDefault().post(fragPayloadEvent);
        }
        else if("MOVIE".equalsIgnoreCase(type))
        {
            bundle.putString("producttype",productCode);
            ColumnSelectEvent tempEvent = new ColumnSelectEvent();
            tempEvent.setEventCode(1001);
            tempEvent.setColumnType(1002);
            tempEvent.setColumnCode(productCode);
            EventBus.getDefault().post(tempEvent);
        }
        else if("SERIES".equalsIgnoreCase(type))
        {
            bundle.putString("producttype", productCode);
            ColumnSelectEvent tempEvent = new ColumnSelectEvent();
            tempEvent.setEventCode(1001);
            tempEvent.setColumnType(1003);
            tempEvent.setColumnCode(productCode);
            EventBus.getDefault().post(tempEvent);
        }
        else if("MUSIC".equalsIgnoreCase(type))
        {
            bundle.putString("producttype", productCode);
            ColumnSelectEvent tempEvent = new ColumnSelectEvent();
            tempEvent.setEventCode(1001);
            tempEvent.setColumnType(1005);
            tempEvent.setColumnCode(productCode);
            EventBus.getDefault().post(tempEvent);
        }
        else if("BTV".equalsIgnoreCase(type))
        {
            bundle.putString("columncode", productCode);
            TvFragmentNew tf = new TvFragmentNew();
            tf.setArguments(bundle);
            ColumnSelectEvent columnSelectEvent = new ColumnSelectEvent();
            columnSelectEvent.setEventCode(1001);
            columnSelectEvent.setColumnType(1004);
            columnSelectEvent.setColumnCode(productCode);
            EventBus.getDefault().post(columnSelectEvent);
        }
        else if("GAME".equalsIgnoreCase(type))
        {

            bundle.putString("url", productCode);
            bundle.putString("fragmentname", "HomeFragment");
            bundle.putString("title", getString(R.string.gameloft_title));
            WebViewFragment wf = new WebViewFragment();
            wf.setArguments(bundle);
            FragmentSwitchEvent fragPayloadEvent = new FragmentSwitchEvent();
            fragPayloadEvent.setFragment(wf);
            EventBus.getDefault().post(fragPayloadEvent);
        }
        else if("WEB".equalsIgnoreCase(type))
        {
            bundle.putString("url", productCode);
            bundle.putString("fragmentname", "HomeFragment");
            WebViewFragment wf = new WebViewFragment();
            wf.setArguments(bundle);
            FragmentSwitchEvent fragPayloadEvent = new FragmentSwitchEvent();
            fragPayloadEvent.setFragment(wf);
            EventBus.getDefault().post(fragPayloadEvent);
        }
        else if("FREETRIAL".equalsIgnoreCase(type))
        {

            openFreeTrial(preference.isLogin());
        }
    }
    /**
     * Opens the URL in the in-app web view through a FragmentSwitchEvent, with this fragment's
     * name passed as the origin.
     */
    private void openUrl(String url)
    {
        Bundle bundle = new Bundle();
        Logger.debug(tag, "url is " + url);
        bundle.putString("url", url);
        bundle.putString("fragmentname", "HomeFragment");
        WebViewFragment wf = new WebViewFragment();
        wf.setArguments(bundle);
        FragmentSwitchEvent fragPayloadEvent = new FragmentSwitchEvent();
        fragPayloadEvent.setFragment(wf);
        EventBus.getDefault().post(fragPayloadEvent);
    }
    private void openChannel(String url)
    {
        fetchChannelDetail(url);
    }
    /**
     * Requires a login and otherwise shows the login dialog. It shows the progress dialog, which
     * playChannel later dismisses, and empties channelDetails before the request so later steps
     * see only the new channel's entries.
     */
    private void fetchChannelDetail(String channelCode)
    {
        if (!preference.isLogin())
        {
            AlertDialogHelper.showLoginDialog(getActivity());
            return;
        }
        showProgress();
        SDKChannelMgr mChannelMgr = new SDKChannelMgr();
        if(null == channelDetails)
        {
            channelDetails = new ArrayList<ChannelDetail>();
        }
        else
        {
            channelDetails.clear();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelcode", channelCode);
        mChannelMgr.getChannelDetailWithURl(params, new ChannelDetailListener(this));
    }

    /**
     * With no channel entries it only logs. Otherwise it starts an asynchronous user-state query
     * whose listener is built with this fragment.
     */
    final void runChannelTask()
    {
        if(null == channelDetails || channelDetails.size() == 0)
        {
            Logger.debug("TvFragmentNew", "malstChannels is null or empty");
            return;
        }
        UserStateSuccessListener mUserStateSuccessListener = new UserStateSuccessListener(this);
        DeviceUtils.queryUserState(mUserStateSuccessListener);
    }

    /**
     * Follows the same rule as the prevue check, except that a null parsed expiry is skipped
     * rather than compared and the current time comes from DateUtil. One entry with code 0 and a
     * future expiry is enough to return false.
     */
    final boolean isChannelOrderNeeded()
    {
        Date currentDate;
        Logger.debug(tag, "checkIsNeedOrder");
        if(null == channelDetails || channelDetails.size() == 0)
        {
            return false;
        }
        currentDate = DateUtil.getCurrentDate();
        for(int i = 0; i < channelDetails.size(); i++)
        {
            ChannelDetail channlDetail = channelDetails.get(i);
            Date expiredTimeRef = DateParser.toDate(channlDetail.getExpiredtime());
            if("0".equals(channlDetail.getAuth_returncode()) && null != expiredTimeRef && currentDate.before(expiredTimeRef))
            {
                return false;
            }
        }
        return true;
    }
    /**
     * Uses the same per-entry first-match rule as getPlayablePrevue, returning the last entry when
     * nothing matches and null for an empty list.
     */
    final ChannelDetail getPlayableChannel()
    {
        int size = channelDetails.size();
        ChannelDetail detail = null;
        for (int i = 0; i < size; i++)
        {
            detail = channelDetails.get(i);
            if ("4".equals(detail.getDefinition()) && !TextUtils.isEmpty(detail.getPlayurl()))
            {
                break;
            }
            else if ("2".equals(detail.getDefinition()) && !TextUtils.isEmpty(detail.getPlayurl()))
            {
                break;
            }
            else if ("1".equals(detail.getDefinition()) && !TextUtils.isEmpty(detail.getPlayurl()))
            {
                break;
            }
        }
        return detail;
    }
    /**
     * Follows the same flow as the prevue dialog, but with content type 2 and
     * ChannelOrderCallback. Both dialogs share one tag, so opening either dismisses the other if
     * it is still showing.
     */
    void showChannelOrderDialog(boolean isContentPay, ChannelDetail channelDetail)
    {
        if(null != channelDetail)
        {
            String rc = channelDetail.getAuth_returncode();
            if(!"0".equals(rc)&&!"5".equals(rc)&&!"98".equals(rc))
            {
                AlertManager.getInstance().showToast(R.string.program_not_available);
                return;
            }
        }
        FragmentTransaction webDialogTransaction = getChildFragmentManager().beginTransaction();
        DialogFragment prev = (DialogFragment)getChildFragmentManager().findFragmentByTag("OrderDialogFragment");
        if (prev != null)
        {
            prev.dismissAllowingStateLoss();
        }
        // Create and show the dialog.
        OrderDialogFragment orderDialog = new OrderDialogFragment();
        Bundle bundle = new Bundle();
        if(null != channelDetail)
        {
            bundle.putString("programcode", channelDetail.getChannelcode());
            bundle.putString("columncode", channelDetail.getColumncode());
            bundle.putString("definition", channelDetail.getDefinition());
            bundle.putString("contenttype", "2");
            bundle.putString("telecomcode", channelDetail.getTelecomcode());
            bundle.putString("contentcode", channelDetail.getChannelcode());
        }
        bundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        orderDialog.setArguments(bundle);
        ChannelOrderCallback lis = new ChannelOrderCallback(this, channelDetail);
        orderDialog.setOrderListener(lis);
        if (getActivity() != null)
        {
            orderDialog.show(webDialogTransaction, "OrderDialogFragment");
        }
    }
    /**
     * Marks the first entry with the given definition as authorized with the new expiry; later
     * entries with the same definition keep their old values.
     */
    final void updateChannelAuth(String definition, String expiredTime)
    {
        if(null == channelDetails || channelDetails.isEmpty())
        {
            return;
        }
        if(TextUtils.isEmpty(definition))
        {
            return;
        }
        for(int i = 0; i < channelDetails.size(); i++)
        {
            ChannelDetail channelDetail = channelDetails.get(i);
            if(definition.equals(channelDetail.getDefinition()))
            {
                channelDetail.setAuth_returncode("0");
                channelDetail.setExpiredtime(expiredTime);
                return;
            }
        }
        return;
    }
    /**
     * Pauses downloads before launching the player. Entry 0 supplies the channel fields, authid
     * becomes an int or -1 when it is empty, and the DLNA play URI is built from the mix number,
     * telecom code and channel code. Per-definition keys match those in playPrevue. Adverts are
     * turned off only when advertisecontent is null or "0"; any other value leaves the launcher's
     * own setting.
     */
    final void playChannel()
    {
        if (null == channelDetails || channelDetails.size() == 0)
        {
            Logger.error(tag, "channel info is null or empty,return");
            return;
        }

        ChannelDetail channelDetail = channelDetails.get(0);

        DownloadManager.getInstance().setPauseDownload(true);
        Bundle myPlayParams = new Bundle();
        player = new PlayerLauncher();
        myPlayParams.putString("programname", channelDetail.getChannelname());
        myPlayParams.putString("supportTimeShift", channelDetail.getTimeshiftenable());
        myPlayParams.putString("tsavailable", channelDetail.getTsavailable());
        myPlayParams.putString("isprotection", channelDetail.getIsprotection());
        myPlayParams.putString("posterimage", channelDetail.getPosterimage());
        myPlayParams.putString("contentcode", channelDetail.getChannelcode());
        myPlayParams.putString("ratingid", channelDetail.getRatingid());
        myPlayParams.putString("telecomcode", channelDetail.getTelecomcode());
        myPlayParams.putString("URL", channelDetail.getPlayurl());
        myPlayParams.putInt("authid", !TextUtils.isEmpty(channelDetail.getAuthid()) ? Integer.valueOf(channelDetail.getAuthid()).intValue() : -1);
        myPlayParams.putString("playuri4dlna", DlnaUtil.buildPlayUri(channelDetail.getMixno(), channelDetail.getTelecomcode(), channelDetail.getChannelcode()));

        for(int i = 0; i < channelDetails.size(); i++)
        {
            ChannelDetail definitionDetail = channelDetails.get(i);
            if ("1".equals(definitionDetail.getDefinition()))
            {
                myPlayParams.putString("url_sd", definitionDetail.getPlayurl());
                myPlayParams.putString("authid_sd", definitionDetail.getAuth_returncode());
                myPlayParams.putString("expiredtime_sd", definitionDetail.getExpiredtime());
            }
            else if ("2".equals(definitionDetail.getDefinition()))
            {
                myPlayParams.putString("url_sd_h", definitionDetail.getPlayurl());
                myPlayParams.putString("authid_sd_h", definitionDetail.getAuth_returncode());
                myPlayParams.putString("expiredtime_sd_h", definitionDetail.getExpiredtime());
            }
            else if ("4".equals(definitionDetail.getDefinition()))
            {
                myPlayParams.putString("url_hd", definitionDetail.getPlayurl());
                myPlayParams.putString("authid_hd", definitionDetail.getAuth_returncode());
                myPlayParams.putString("expiredtime_hd", definitionDetail.getExpiredtime());
            }
        }
        PlayParams playParams = new PlayParams();
        playParams.setContentCode(channelDetail.getChannelcode());
        playParams.setColumnCode(channelDetail.getColumncode());
       if (null == channelDetail.getAdvertisecontent() || channelDetail.getAdvertisecontent().equals(zeroValue))
       {
           player.setAdvertiseEnabled(false);
       }
        player.launch(playParams, myPlayParams, getContext());
        dismissProgress();
    }

    /**
     * Requires a login and otherwise shows the login dialog; the progress dialog shown here is
     * dismissed in playPrevue.
     */
    private void fetchPrevueDetail(String prevueCode)
    {
        if (!preference.isLogin())
        {
            AlertDialogHelper.showLoginDialog(getActivity());
            return;
        }
        showProgress();
        SDKPrevueMgr mSdkPrevueMgr = new SDKPrevueMgr();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("prevuecode", prevueCode);
        mSdkPrevueMgr.getPrevueDetailWithUrl(params, new PrevueDetailListener(this));
    }

    private void openPrevue(String url)
    {
        fetchPrevueDetail(url);
    }

    /**
     * Passes all five values to the view-all page as arguments, and also builds the column name
     * into the analytics category.
     */
    public void openVideoMore(String from, String type, String columnCode,String name, String productCode)
    {
        VideoMoreFragment vMoreF = new VideoMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("type", type);
        bundle.putString("columncode", columnCode);
        bundle.putString("name",name);
        bundle.putString("productcode",productCode);
        vMoreF.setArguments(bundle);
        if(tracker!=null)
            tracker.send(new HitBuilders.EventBuilder().setCategory("GETBlack.STORE." + name + "."+"VIEW ALL").setAction("onclick").setLabel("").build());
        if(eventsLogger!=null)
            eventsLogger.logEvent("Getblack_Store_ViewallClick");
        FragmentSwitchEvent fragPayloadEvent = new FragmentSwitchEvent();
        fragPayloadEvent.setFragment(vMoreF);
        EventBus.getDefault().post(fragPayloadEvent);

    }
    public void openSeriesDetail(String programCode,String columnCode)
    {
        DetailSeriesFragment seriesFg = new DetailSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("programcode",programCode);
        bundle.putString("columncode",columnCode);
        seriesFg.setArguments(bundle);
        FragmentSwitchEvent fragPayloadEvent = new FragmentSwitchEvent();
        fragPayloadEvent.setFragment(seriesFg);
        EventBus.getDefault().post(fragPayloadEvent);
    }

    /**
     * Builds the movie detail page through its newInstance factory with only the program code.
     */
    public void openMovieDetail(String programCode)
    {
        Bundle bundle = new Bundle();
        bundle.putString("programcode", programCode);
        DetilMovieNewFragment detailFragment = DetilMovieNewFragment.newInstance(bundle);
        FragmentSwitchEvent fragPayloadEvent = new FragmentSwitchEvent();
        fragPayloadEvent.setFragment(detailFragment);
        EventBus.getDefault().post(fragPayloadEvent);
    }

    /**
     * Checks isShowing first, so overlapping fetches do not show the shared loading dialog twice.
     */
    private void showProgress()
    {
        if (loadingDialog != null && !loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
    }

    final void dismissProgress()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    /**
     * Moves focus from the last dot to the new one. The circular gallery reports growing
     * positions, so the real index is the position modulo the item count: with 4 items, position 9
     * selects item 1. A negative position or an empty list stops after the old dot is cleared.
     */
    private class BannerSelectedListener implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            Logger.debug("home", "===enter===" + "miBigPosterLastIndex=" + bannerLastIndex);
            ImageView point = (ImageView)pointsLayout.getChildAt(bannerLastIndex);
            if (point != null)
            {
                point.setImageResource(R.drawable.guide_point);
            }
            try
            {
                if ((position < 0) || (bannerItems.size() <= 0)) {
                    return;
                }
                int mazPosition = bannerItems.size();
                int realPosittion = position % mazPosition;
                Logger.debug("home", "===oldFocus===" + mazPosition + "===newFocus===" + realPosittion);
                if (mazPosition > 0)
                {
                    bannerLastIndex = realPosittion;
                    point = (ImageView)pointsLayout.getChildAt(bannerLastIndex);
                    point.setImageResource(R.drawable.guide_point_foc);

                    if (!TextUtils.isEmpty(bannerItems.get(realPosittion).getName()))
                    {
                        posterNameText.setText(bannerItems.get(realPosittion).getName());
                    }
                }
                Logger.debug("home", "===quit===");
            }
            catch (Exception e)
            {
                Logger.logException(e);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {}
    }

    /**
     * Down (action 0) stops rotation and records x. Up (1) or cancel (3) restarts rotation and,
     * for a drag longer than 150 px, sends the right key (22) for a leftward swipe or the left key
     * (21) for a rightward one, and only when there is more than one item. Returning false lets
     * the gallery handle the touch as well.
     */
    private class BannerTouchListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == 0)
            {
                touching = true;
                if (handler != null)
                {
                    handler.removeCallbacks(bannerTimerTask);
                }
                touchStartX = event.getX();
            }
            else if ((event.getAction() == 1) || (event.getAction() == 3))
            {
                touching = false;
                if (handler != null)
                {
                    handler.postDelayed(bannerTimerTask, bannerIntervalMs);
                }
                float delaX = event.getX() - touchStartX;
                if (Math.abs(delaX) > 150.0F) {
                    if (delaX < 0.0F)
                    {
                        if (bannerItems.size() > 1) {
                            bannerGallery.onKeyDown(22, null);
                        }
                    }
                    else if (bannerItems.size() > 1) {
                        bannerGallery.onKeyDown(21, null);
                    }
                }
            }
            return false;
        }
    }

    /**
     * Maps the circular position back to an item the same way selection does, follows that item's
     * link, then logs analytics.
     */
    private class BannerClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (bannerItems.size() > 0)
            {
                int itemSize = bannerItems.size();
                int index = position % itemSize;
                ItemInfo itemInfo = bannerItems.get(index);
                handleBannerLink(itemInfo);
                if(tracker!=null)
                    tracker.send(new HitBuilders.EventBuilder().setCategory("GETBLACK.STORE.HOMEBANNER").setAction("playing").setLabel("").build());
                if(eventsLogger!=null)
                    eventsLogger.logEvent("Getblack_Store_Homebanner_Playing");
            }
        }
    }

    /**
     * Display width in pixels, set in onCreate; it stays 0 if reading the display metrics fails.
     */
    private int screenWidth;
    private int[] guideBackgrounds = {R.drawable.guidebackground_home01_480p,
            R.drawable.guidebackground_home02_480p,
            R.drawable.guidebackground_home03_480p};
    private int guideIndex = 0;
    /**
     * Index of the currently focused dot, read on the next selection to clear it.
     */
    private int bannerLastIndex = 0;
    /**
     * True only between hiding and showing the fragment, and onResume checks it before restarting
     * rotation.
     */
    private boolean bannerPaused;
    /**
     * Created with the fragment without a looper argument, so it posts to the thread that
     * constructed it; bannerTimerTask runs through it.
     */
    Handler handler = new Handler();
    /**
     * Set by BannerTouchListener while a finger is down on the banner.
     */
    boolean touching = false;
    String blackStoreColumn = "";
    private String storeColumnSort = "";
    /**
     * Starts empty, so loadDynamicColumn does nothing until refreshHomeData has read
     * Store_ColumnCode_Sort.
     */
    private String[] sortedColumns = new String[0];
    private String[] hiddenColumnNames = new String[0];
    /**
     * Position in sortedColumns of the column being loaded; each refresh resets it to 0.
     */
    int dynamicColumnIndex = 0;
    public final int pageCount = 5;
    public final  int pageSizeValue = 5;
    private boolean loggedOutHandled = false;
    private boolean loggedInHandled =false;

    /**
     * Delay between banner steps in milliseconds, 10 seconds unless onCreateView reads an override
     * from config.
     */
    int bannerIntervalMs = 10*1000;
    private String pendingCode = "";
    private String pendingName = "";
    int refreshCount = 0;
    int statusCode = 0;
    /**
     * Becomes true on the first MainThreadEvent and is not reset in this class.
     */
    private boolean skipActivityRefresh = false;
    /**
     * The banner rotation step, built with this fragment; every start and stop above posts or
     * removes this same instance on handler.
     */
    Runnable bannerTimerTask = new BannerTimerTask(this);

    private void readScreenWidth() {
        try {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (dm != null) {
                this.screenWidth = dm.widthPixels;
            }
        } catch (Exception e) {
            Logger.error(this.tag, e.getMessage());
        }
    }
    /**
     * Divides by display density and rounds half up, so 1080 px at density 3 gives 360 dp. A null
     * context or zero density returns 0.
     */
    public int pxToDp(Context context, float pxValue)
    {
        int iDpValue = 0;
        if (context != null) {
            try {
                float scale = context.getResources().getDisplayMetrics().density;
                if (0.0F != scale) {
                    iDpValue = (int)(pxValue / scale + 0.5F);
                }
            } catch (Exception e) {
                Logger.error(this.tag, e.getMessage());
            }
        }
        return iDpValue;
    }

    /**
     * Multiplies by display density and rounds half up, so 5 dp at density 2.75 gives 13.75 plus
     * 0.5, truncated to 14 px. A null context or zero density returns 0.
     */
    public int dpToPx(Context context, float dpValue)
    {
        int iPxValue = 0;
        if (context != null)
        {
            try {
                float scale = context.getResources().getDisplayMetrics().density;
                if (0.0F != scale) {
                    iPxValue = (int)(dpValue * scale + 0.5F);
                }
            } catch (Exception e) {
                Logger.error(this.tag, e.getMessage());
            }
        }
        return iPxValue;
    }
}
