/*
 * Builds a music catalogue screen: a row of package tabs from comma-separated config values, a
 * genre strip and one horizontal list per recommended column. onCreate registers for EventBus and
 * reads the screen width. onCreateView binds the views, applies the network state and parses the
 * package config, and onActivityCreated or a MainThreadEvent then runs loadData to request the
 * current package's child columns through SDKColumnMgr. Callback objects built with this fragment
 * receive the SDK results. initRecommandVideo and initGenresView draw whatever
 * listsRecommandMusics, listDynamicColumnName and listDynamicColumnCode hold, matched by index,
 * and tab clicks or item clicks post FragmentSwitchEvent instances to move to other fragments.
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
import com.talletia.androidsdk.service.column.SDKColumnMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.vod.adapter.VodAdapter;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateChecker;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home-tab fragment for music; it implements refreshPage and keyBack from BaseHomeFragment and
 * handles MainThreadEvent through EventBus.
 */
public class MusicFragment extends BaseHomeFragment {
    /**
     * Set in onCreateView; each use in this class checks it for null first.
     */
    Tracker mTracker;
    AppEventsLogger logger;

    private ImageView mImageDisconnected;
    private RelativeLayout mRlDisconnected;
    private TextView mTxtDisconnected;

    SmartRefreshLayout refreshLayout;
    static String FROM = "musicfragment";
    static String DYNAMIC = "dynamic";

    private final String TAG_LOG = "MusicFragment";
    private HorizontalScrollView mHorizontalscroll;
    private ScrollView mMusicscroll;
    private HorizontalScrollView mHorizontalscrollsec;
    private int miDisplayWidth;
    private LayoutInflater mInflater;
    private LinearLayout mllinearlayout;
    private HListView hListBookMarks;
    private LinearLayout LinearRecommandMusicLine;
    /**
     * Recomputed by initRecommandVideo as the smaller of the recommendation list size and the
     * dynamic code list size.
     */
    private int miRecommandLines = 5;
    private ProgressDialog mWaitingProgressDia;
    private SDKColumnMgr mSDKColumnMgr;
    private SDKVodMgr mSDKVodMgr;
    private SDKVodMgr4CELLC mSDKVodMgr4CELLC;
    ArrayList<String> listDynamicColumnName = new ArrayList<>();
    ArrayList<String> listDynamicColumnCode = new ArrayList<>();
    private ArrayList<VodAdapter> mAdapterList = new ArrayList<VodAdapter>();
    /**
     * Raw comma-separated config strings; getMusicPackageData splits them into the parallel arrays
     * below.
     */
    private String mstrMusicPackageCode = "";
    private String mstrMusicPackageType = "",mstrMusicPackageImage = "";
    /**
     * Index of the selected package tab; the click handler needs its old value to clear the
     * previous selection.
     */
    private int lastPosition;
    private LinearLayout generlinearlayout;
    ArrayList<String> listGenreNames = new ArrayList<>();
    private String strFilterColumnCode = "";
    private final String Dynamic_Column_Position = "3";
    boolean isLoadingData = false;
    String mstrColumns = "";
    /**
     * Parallel arrays: index i of packageCode, packageType and packageImage all describe tab view
     * i in mllinearlayout.
     */
    String[] packageCode = new String[]{}, packageImage = new String[]{};
    private String[] packageType = new String[]{};
    private String[] genreTabs = new String[]{};
    private String genrenames;
    private int generLastPosition;
    /**
     * Number of package tabs built; set to the shorter of packageCode and packageType, or 0 when
     * either is empty.
     */
    private int tabPayTypeNums = 4;
    private int miGenresTypeNums = 10;
    String mstrRootColumn = "";
    private String mstrCurrentPackageCode = "";
    /**
     * Index of the first "Premium" type, or 0 when none matches; used as the default tab.
     */
    private int miPremiumIndex = 0;
    ArrayList<RecommendColumn> listsRecommandMusics = new ArrayList<>();

    private static final int INT_PACKAGE_TYPE_SVOD = 4;
    private static final int INT_PACKAGE_TYPE_SVODLITE = 8;
    /**
     * Passed to every VodAdapter built in initRecommandVideo; changes only affect rows built
     * afterward.
     */
    private int miCurrentProductType = INT_PACKAGE_TYPE_SVODLITE;
    private String productPackageName = "";

    /**
     * Set by the login event so onActivityCreated does not start a second load.
     */
    private boolean isLoginSuccess = false;

    public final int miBlackStoreItemMargin = 5;
    public final int miBlackStoreItemCount = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs before any view exists so initTabViews can size tabs from miDisplayWidth.
        getScreenWidthAndHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, null);
        // initViews must run first, because differentNetworkStateShow and bindListener dereference
        // the views it assigns.
        initViews(view);
        differentNetworkStateShow();
        getMusicPackageData();
        bindListener();
        if (2 == ActivityMgr.getInstance().getState()
                && 5 == ActivityMgr.getInstance().getState()) {
            loadData();
        }
        // getMusicPackageData just set lastPosition to the Premium index; it is reset here and set
        // again when loadData reparses the config.
        lastPosition = 0;
        generLastPosition = 0;
        // Cast requires the application context to be a BaseApp.
        mTracker = ((BaseApp) AppContext.getContext()).getTracker();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(AppContext.getContext());
        logger = AppEventsLogger.newLogger(AppContext.getContext());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped when a MainThreadEvent already ran loadData before the activity was created.
        if (!isLoginSuccess) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        // A screen view and an app event are sent on every resume, not only the first.
        if (mTracker != null) {
            mTracker.setScreenName("GETBlack.MUSIC");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        if (logger != null) {
            logger.logEvent("View_Getblack_Music");
        }
        super.onResume();
    }

    // 应对不同的网络状态的显示界面
    public void differentNetworkStateShow() {
        if (!NetworkStateChecker.isNetworkAvailable(AppContext.getContext())) { // 没有网络的时候，隐藏主课面的主要显示内容，展示提示内容
            mHorizontalscroll.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            mRlDisconnected.setVisibility(View.VISIBLE);
        } else { // 有任何网络的时候，都显示主要界面内容，隐藏提示内容
            mHorizontalscroll.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            mRlDisconnected.setVisibility(View.GONE);
        }
    }

    private void bindListener() {
        // The refresh layout and the search view each get a callback object that holds this
        // fragment.
        refreshLayout.a(new MusicFragmentClosure(this));

        mivewSearch.setOnClickListener(new MusicFragmentClosure2(this));
    }

    //获取音乐栏目信息
    private void getColumnInfo() {
        // Requests column info with the full comma-separated package string, so config "c1,c2" is
        // sent as columncode "c1,c2".
        Logger.debug("MusicFragment", "packageCode is " + mstrMusicPackageCode);
        SDKColumnMgr mSDkColumnMgr = new SDKColumnMgr();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("columncode", mstrMusicPackageCode);
        mSDkColumnMgr.getColumnInfo(hashMap, new MusicFragmentClosure3(this));

    }

    /**
     * init the tab layout
     */
    final void initTabViews() {
        mllinearlayout.removeAllViews();
        mInflater = (LayoutInflater) _mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Subtracts 40 dp, the 5 dp margin on both sides of four tabs, and splits the rest four
        // ways. Example: 1080 px at density 3 gives 360 dp, (360-40)/4 = 80 dp, so tabs are 240 px
        // wide and (int)(80*0.55)=44 dp, or 132 px, high.
        int categoryWidth = ((px2dip(getContext(), miDisplayWidth)) - 10 - 30) / 4;
        int previousTabWidth = dip2px(getContext(), categoryWidth);
        int previousTabHeight = dip2px(getContext(), (int) (categoryWidth * 0.55));
        // One LayoutParams instance is shared by every tab view.
        LinearLayout.LayoutParams petemLayoutparams = new LinearLayout.LayoutParams(previousTabWidth, previousTabHeight);
        if (petemLayoutparams != null) {
            petemLayoutparams.setMargins(dip2px(getContext(), 5), dip2px(getContext(), 5), dip2px(getContext(), 5), dip2px(getContext(), 5));
        }
        LinearLayout view;
        for (int i = 0; i < tabPayTypeNums; i++) {
            view = (LinearLayout) mInflater.inflate(R.layout.fragment_movies_orderfilter_item, null);
            if (view != null) {
                view.setLayoutParams(petemLayoutparams);
                ImageView img = (ImageView) view.findViewById(R.id.tv_image);
                ViewUtils.adaptView(img);
                RelativeLayout bgLy = (RelativeLayout) view.findViewById(R.id.background_grey);
                RelativeLayout bgfocus = (RelativeLayout) view.findViewById(R.id.category_focus);

                // 取 "poster/" 之后的部分构造海报图片链接
                if (packageImage != null && packageImage.length != 0 && i < packageImage.length && packageImage[i] != null) {
                    String tempCode = packageImage[i];
                    // Search starts at index 1; "img/poster/a.jpg" yields "a.jpg". If "poster/" is
                    // absent indexOf returns -1, so the substring starts at index 6.
                    String time = tempCode.substring(tempCode.indexOf("poster/", 1) + "poster/".length());
                    String imgUrl = DeviceUtils.getImageUrl(time, "0");
                    Logger.debug("MusicFragment", "imageUrl is " + imgUrl);
                    Glide.with(AppContext.getContext()).load(imgUrl).into(img);
                }
                /*****************点击事件的构造****************/
                view.setOnClickListener(new TabsClickListener(i));
                mllinearlayout.addView(view);
            }
        }
        // With zero tabs lastPosition 0 fails this check, so getChildAt is never called on an
        // empty layout.
        if (tabPayTypeNums > lastPosition) {
            mllinearlayout.getChildAt(lastPosition).setSelected(true);
            RelativeLayout bgLy = (RelativeLayout) mllinearlayout.getChildAt(lastPosition).findViewById(R.id.category_focus);
            bgLy.setBackgroundResource(R.drawable.bg_package_focus);
        }
    }

    /**
     * 获取屏幕的宽
     */
    private void getScreenWidthAndHeight() {
        // getResources throws when the fragment is not attached; the exception is logged and
        // miDisplayWidth stays 0.
        try {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (dm != null) {
                miDisplayWidth = dm.widthPixels;
            }
        } catch (Exception e) {
            Logger.warn(TAG_LOG, e.getMessage());
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public int px2dip(Context context, float pxValue) {
        int dipValue = 0;
        try {
            if (context != null) {
                float scale = context.getResources().getDisplayMetrics().density;
                if (0 != scale) {
                    dipValue = (int) (pxValue / scale + 0.5f);
                }
            }
        } catch (Exception e) {
            Logger.warn(TAG_LOG, e.getMessage());
        }
        return dipValue;
    }

    /**
     * Inverse of px2dip with the same rounding and fallbacks: 80 dp at density 2.75 gives 220 +
     * 0.5, truncated to 220.
     */
    public int dip2px(Context context, float dipValue) {
        int pxValue = 0;
        try {
            if (context != null) {
                float scale = context.getResources().getDisplayMetrics().density;
                if (0 != scale) {
                    pxValue = (int) (dipValue * scale + 0.5f);
                }
            }
        } catch (Exception e) {
            Logger.warn(TAG_LOG, e.getMessage());
        }
        return pxValue;
    }

    private void getMusicPackageData() {
        mstrMusicPackageCode = AppConfig.getValue("Music_Package_Column_Code");
        mstrMusicPackageType = AppConfig.getValue("Music_Package_Column_Type");
        Logger.debug(TAG_LOG, "music package code  " + mstrMusicPackageCode);
        if (!TextUtils.isEmpty(mstrMusicPackageCode)) {
            // Empty config leaves the previous arrays in place. String.split drops trailing empty
            // strings, so a value of "," gives a zero-length array and takes the else branch
            // below.
            packageCode = mstrMusicPackageCode.split(",");
        }
        if (!TextUtils.isEmpty(mstrMusicPackageType)) {
            packageType = mstrMusicPackageType.split(",");
        }

        if (packageCode != null && packageCode.length != 0 &&
                packageType != null && packageType.length != 0) {
            // Example: codes "c1,c2,c3" and types "Access,Premium" give two tabs; the loop finds
            // Premium at index 1, so the default tab is 1 and mstrCurrentPackageCode becomes "c2".
            tabPayTypeNums = Math.min(packageCode.length, packageType.length); // 取两者中较小的数量，避免越界
            // Whenever both arrays are non-empty the product type becomes SVOD, whether or not
            // Premium is found.
            miCurrentProductType = INT_PACKAGE_TYPE_SVOD;

            int i = 0;
            for (; i < tabPayTypeNums; i++) {
                // Matching is case-insensitive here, while TabsClickListener compares types
                // exactly.
                if ("Premium".equalsIgnoreCase(packageType[i])) {
                    miCurrentProductType = INT_PACKAGE_TYPE_SVOD;
                    break;
                }
            }
            // 没有找到 "Premium" 时默认选中第一个
            if (i >= tabPayTypeNums) {
                i = 0;
            }
            miPremiumIndex = i; // 储存 packageType和package中 "Premium" 所处的下标值
            lastPosition = miPremiumIndex;
            mstrCurrentPackageCode = packageCode[i]; // 储存 设置默认选项时默认选中的  价格方案packageCode
            getColumnInfo();

        } else {
            // With no tabs, initTabViews adds nothing and categoryOnfocus loops zero times;
            // mstrCurrentPackageCode keeps its previous value, "" at first.
            tabPayTypeNums = 0;
        }
    }

    final void loadData() {
        Logger.debug(TAG_LOG, "refresh data");
        isLoadingData = true;
        mstrRootColumn = AppConfig.getValue("Music_Column");
        // Must run before getMusicChildColumnList, because it sets mstrCurrentPackageCode; it also
        // issues another getColumnInfo request on each reload.
        getMusicPackageData();
        getMusicChildColumnList(mstrCurrentPackageCode);
        differentNetworkStateShow();
    }

    public void getVodFilterInfo() {
        // Falls back to the Music_Column config value when no filter column was set, and sends no
        // request if that is empty too.
        if (TextUtils.isEmpty(strFilterColumnCode)) {
            strFilterColumnCode = AppConfig.getValue("Music_Column");
            Logger.error(TAG_LOG, "strFilterColumnCode=" + strFilterColumnCode);
        }
        if (mSDKVodMgr == null) {
            // Created lazily and reused for later filter requests.
            mSDKVodMgr = new SDKVodMgr();
        }
        if (!TextUtils.isEmpty(strFilterColumnCode)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("columncode", strFilterColumnCode);
            mSDKVodMgr.getVodFilter(hashMap, new MusicFragmentClosure4(this));
        }
    }

    private void getMusicChildColumnList(String strColumnCode) {
        // A new manager is built per request; the callback receives this fragment to handle the
        // result.
        SDKColumnMgr mSDkColumnMgr = new SDKColumnMgr();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("columncode", strColumnCode);

        mSDkColumnMgr.getColumnList(hashMap, new MusicFragmentClosure5(this));
    }

    // 获取栏目下的内容
    public void getFirstContentList(String dynamiccode, String contentNums) {
        // Created lazily and reused; the caller passes the page count as a string.
        if (mSDKVodMgr4CELLC == null) {
            mSDKVodMgr4CELLC = new SDKVodMgr4CELLC();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("contenttype", "1");
        hashMap.put("pagecount", contentNums);
        hashMap.put("columncodes", dynamiccode);
        mSDKVodMgr4CELLC.getFirstContentList(hashMap, new MusicFragmentClosure6(this));
    }

    final void initRecommandVideo() {
        //获取完推荐列表信息，更新genres列表
        initGenresView();
        //如果获取到的内容小于获取到的动态code数量，按实际个数为准
        if (listsRecommandMusics.size() <= listDynamicColumnCode.size()) {
            // Example: 3 recommended columns and 5 dynamic codes give 3 rows; 6 columns and 4
            // codes give 4 rows.
            miRecommandLines = listsRecommandMusics.size();
        } else {//按动态code
            miRecommandLines = listDynamicColumnCode.size();
        }
        // Adapters and row views are rebuilt from scratch on each call, so mAdapterList holds one
        // adapter per shown row.
        mAdapterList.clear();
        LinearRecommandMusicLine.removeAllViews();

        for (int i = 0; i < miRecommandLines; i++) {
            ArrayList<VodContent> listRecommandData = listsRecommandMusics.get(i).vodList;
            //如果内容个数为零，这不显示
            if (listRecommandData == null || listRecommandData.size() == 0)
                continue;

            View view = LayoutInflater.from(_mActivity).inflate(R.layout.home_fragment_recomment_list, null);
            RelativeLayout orderLayout = (RelativeLayout) view.findViewById(R.id.order_rl);
            TextView recommandtxt = (TextView) view.findViewById(R.id.recommand_txt);
            ImageView recommandAll = (ImageView) view.findViewById(R.id.recommand_all);
            LinearLayout linearmore = (LinearLayout) view.findViewById(R.id.linear_more);
            HListView hListRecommands = (HListView) view.findViewById(R.id.orecommand_list);
            ViewUtils.adaptView(orderLayout);
            ViewUtils.adaptView(recommandtxt);
            ViewUtils.adaptView(recommandAll);
            ViewUtils.adaptView(view.findViewById(R.id.txt_view_all));
            ViewUtils.adaptView(linearmore);
            ViewUtils.adaptView(hListRecommands);
            // Rows without a name keep the layout's default title text.
            if (listDynamicColumnName != null && listDynamicColumnName.size() > i && !TextUtils.isEmpty(listDynamicColumnName.get(i))) {
                recommandtxt.setText(listDynamicColumnName.get(i));
            }
            orderLayout.setOnClickListener(new MusicFragmentClosure7(this, i));
            VodAdapter recommandAdapter = new VodAdapter(_mActivity, listRecommandData);
            recommandAdapter.setProductType(miCurrentProductType);
            mAdapterList.add(recommandAdapter);
            hListRecommands.setAdapter(recommandAdapter);
            hListRecommands.setOnItemClickListener(new MusicFragmentClosure8(this, listRecommandData));

            LinearRecommandMusicLine.addView(view);
        }
    }

    /**
     * Opens the detail screen by posting a FragmentSwitchEvent with the program code and an
     * ismusic flag of true, not by a fragment transaction here.
     */
    public void skiptoMoviesDetilFragment(String path) {
        Logger.debug(TAG_LOG, "programcode is " + path);
        Bundle bundle = new Bundle();
        bundle.putString("programcode", path);
        bundle.putBoolean("ismusic", true);
        DetilMovieNewFragment detilMoviesNewFragmentNew = DetilMovieNewFragment
                .newInstance(bundle);
        FragmentSwitchEvent fragmentSwitchEvent = new FragmentSwitchEvent();
        fragmentSwitchEvent.setFragment(detilMoviesNewFragmentNew);
        EventBus.getDefault().post(fragmentSwitchEvent);
    }

    final void initGenresView() {
        Logger.debug(TAG_LOG, "initGenresView");
        // Without an activity nothing is rebuilt and the previous genre views stay.
        if (_mActivity != null) {
            miGenresTypeNums = listDynamicColumnName.size();
            generlinearlayout.removeAllViews();
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.home_fragment_sort_item, null);
            ViewUtils.adaptView(view);
            ViewUtils.adaptView(view.findViewById(R.id.ll_genre));
            ViewUtils.adaptView(view.findViewById(R.id.sort_txt));
            TextView ltxttemp = (TextView) view.findViewById(R.id.sort_txt);
            // The fixed "ALL" entry is always first and highlighted; its listener differs from the
            // per-genre ones.
            ltxttemp.setText("ALL");
            ltxttemp.setTextColor(0xFFFF530D);
            view.setOnClickListener(new MusicFragmentClosure9(this));
            generlinearlayout.addView(view);

            // One pass per column name; names beyond listsRecommandMusics or with empty lists get
            // no entry, so there can be fewer genre views than names.
            for (int i = 0; i < miGenresTypeNums; i++) {
                ArrayList<VodContent> listRecommandData = new ArrayList<>();
                if (listsRecommandMusics.size() > i) {
                    listRecommandData = listsRecommandMusics.get(i).vodList;
                }
                if (listRecommandData == null || listRecommandData.size() == 0)
                    continue;
                View view1 = LayoutInflater.from(_mActivity).inflate(R.layout.home_fragment_sort_item, null);
                ViewUtils.adaptView(view1);
                ViewUtils.adaptView(view1.findViewById(R.id.ll_genre));
                ViewUtils.adaptView(view1.findViewById(R.id.sort_txt));
                TextView txtTemp = (TextView) view1.findViewById(R.id.sort_txt);
                if (listDynamicColumnName != null) {
                    txtTemp.setText(listDynamicColumnName.get(i).toUpperCase());
                }
                // Each genre view keeps its index i, matching listDynamicColumnName and
                // listsRecommandMusics.
                view1.setOnClickListener(new MusicFragmentClosure10(this, i));
                generlinearlayout.addView(view1);
            }
        }
    }

    /**
     * Resets every tab's focus background to black, then marks the given one. Needs the tab views
     * that initTabViews built for the current tabPayTypeNums; a null position throws on unboxing.
     */
    public void categoryOnfocus(Integer position) {
        for (int i = 0; i < tabPayTypeNums; i++) {
            RelativeLayout focusLayout = (RelativeLayout) mllinearlayout.getChildAt(i).findViewById(
                    R.id.category_focus);
            focusLayout.setBackgroundResource(R.color.black);

        }
        View tempView = mllinearlayout.getChildAt(position);
        View focusLayout = tempView.findViewById(
                R.id.category_focus);
        focusLayout.setBackgroundResource(R.drawable.bg_package_focus);

    }

    /**
     * Looks up every view reference used by the other methods; it must run before them.
     */
    private void initViews(View view) {
        mivewSideMenu = (ImageView) view.findViewById(R.id.side_menu);
        mivewSideMenu.setOnClickListener(mSideClickListener);
        mllinearlayout = (LinearLayout) view.findViewById(R.id.mllinearlayout);
        mHorizontalscroll = (HorizontalScrollView) view.findViewById(R.id.mucis_horscroll);

        mMusicscroll = (ScrollView) view.findViewById(R.id.musci_scrol);
        mHorizontalscrollsec = (HorizontalScrollView) view.findViewById(R.id.mucis_horscroll_sec);
        generlinearlayout = (LinearLayout) view.findViewById(R.id.generllinearlayout);
        mivewSearch = (LinearLayout) view.findViewById(R.id.title_search);
        LinearRecommandMusicLine = (LinearLayout) view.findViewById(R.id.recomment_list_linear);
        // 没有网络显示下面的内容
        mRlDisconnected = (RelativeLayout) view.findViewById(R.id.rl_network_disconnected);
        mImageDisconnected = (ImageView) view.findViewById(R.id.ivew_disconnected);
        mTxtDisconnected = (TextView) view.findViewById(R.id.txt_disconnected);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.scMusicFragmentContent);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.scMusicFragmentContent);
        // Header and footer are created from the hosting activity, so _mActivity must be set when
        // onCreateView runs.
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(_mActivity));
        BallPulseFooter footer = new BallPulseFooter(_mActivity);
        footer.a(_mActivity.getResources().getColor(R.color.black));
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.a(true);

        ViewUtils.adaptView(mivewSideMenu);
        ViewUtils.adaptView(view.findViewById(R.id.btnRemote));
        ViewUtils.adaptView(view.findViewById(R.id.rl_page_title));
        ViewUtils.adaptView(view.findViewById(R.id.ivew_logo_top));
        ViewUtils.adaptView(view.findViewById(R.id.title_search_img));
        ViewUtils.adaptView(LinearRecommandMusicLine);
        ViewUtils.adaptView(mHorizontalscroll);
        ViewUtils.adaptView(mllinearlayout);
        ViewUtils.adaptView(mMusicscroll);
        ViewUtils.adaptView(mHorizontalscrollsec);
        ViewUtils.adaptView(generlinearlayout);
        ViewUtils.adaptView(mRlDisconnected);
        ViewUtils.adaptView(mImageDisconnected);
        ViewUtils.adaptView(mTxtDisconnected);
    }

    /**
     * Opens the "view all" list by posting a FragmentSwitchEvent. productname is "" until an
     * Access tab is clicked, and later tab clicks do not clear it.
     */
    public void skiptoVideoMoreFragment(String typeId, String mTitle, String vodcode, String columnname, String productcode) {
        VideoMoreFragment videoMoreFragment = new VideoMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", typeId);
        bundle.putString("type", mTitle);
        bundle.putString("columncode", vodcode);
        bundle.putString("name", columnname);
        bundle.putString("productcode", productcode);
        bundle.putString("productname", productPackageName);
        videoMoreFragment.setArguments(bundle);
        if (mTracker != null) {
            // The analytics category embeds the column name, so each column reports under its own
            // category.
            mTracker.send(new HitBuilders.EventBuilder().setCategory("GETBlack.MUSIC." + columnname + ".VIEW ALL").setAction("onclick").setLabel("").build());
        }
        if (logger != null) {
            logger.logEvent("Getblack_Music_Viewall_Click");
        }
        FragmentSwitchEvent fragmentSwitchEvent = new FragmentSwitchEvent();
        fragmentSwitchEvent
                .setFragment(videoMoreFragment);
        EventBus.getDefault().post(fragmentSwitchEvent);
    }

    /**
     * Intentionally empty; reloads go through loadData instead.
     */
    @Override
    public void refreshPage() {

    }

    @Override
    public boolean keyBack() {
        // Always returns false.
        return false;
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event. It marks
     * login done and reloads everything.
     */
    @Subscribe
    public void onEventMainThread(MainThreadEvent event) {
        isLoginSuccess = true;
        loadData();
    }

    /**
     * Click handler for one package tab; id is its index into the parallel package arrays and
     * mllinearlayout.
     */
    private class TabsClickListener implements View.OnClickListener {
        private int id;

        public TabsClickListener(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View arg0) {
            // A click on the already selected tab does nothing, so no spinner or request starts.
            if (lastPosition != id) {
                initialWaiting();
                String type = packageType[id];
                mstrCurrentPackageCode = packageCode[id];
                mllinearlayout.getChildAt(id).setSelected(true);
                // Uses the old lastPosition, which is why lastPosition is updated only at the end.
                mllinearlayout.getChildAt(lastPosition).setSelected(false);
                categoryOnfocus(id);
                if (mTracker != null) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("GETBlack.MUSIC.PACKAGE_PRODUCT." + packageType[id]).setAction("onclick").setLabel("").build());
                }
                if (logger != null) {
                    logger.logEvent("Getblack_MusicPackageProduct_Click");
                }
                // Types other than exact "Access" or "Premium" keep the previous product type.
                if ("Access".equals(type)) {
                    productPackageName = "Access";
                    miCurrentProductType = INT_PACKAGE_TYPE_SVODLITE;
                } else if ("Premium".equals(type)) {
                    miCurrentProductType = INT_PACKAGE_TYPE_SVOD;
                }
                // Requests the child columns of the chosen package; results arrive through the
                // callback object.
                getMusicChildColumnList(mstrCurrentPackageCode);

                lastPosition = id;
            }
        }
    }

    private void initialWaiting() {
        // A new dialog is created on each call, and the field then refers to the newest one.
        mWaitingProgressDia = new ProgressDialog(_mActivity);
        mWaitingProgressDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mWaitingProgressDia.setMessage(_mActivity.getResources().getString(
                R.string.play_activity_play_load_data));
        mWaitingProgressDia.setIcon(0);
        mWaitingProgressDia.show();
    }

    final void dismissWaitingDialog() {
        // Logs instead of dismissing when there is no dialog or it is already hidden.
        if (mWaitingProgressDia != null && mWaitingProgressDia.isShowing()) {
            mWaitingProgressDia.dismiss();
        } else {
            Logger.info(TAG_LOG, "mWaitingProgressDia is null.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
