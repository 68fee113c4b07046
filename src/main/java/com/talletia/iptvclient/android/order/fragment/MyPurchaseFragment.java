/*
 * Shows the subscriber's purchased content as a row of package tabs above either a video grid or a
 * channel list, loaded page by page. onCreateView builds the views, reads the package-to-column
 * mappings from AppConfig and account properties into index-aligned arrays, and requests the order
 * list. initTabViews then sorts malstOrder into free trial, rentals, movies and other packages and
 * adds one tab for each. A tab either shows stored videos through queryProductContent, or passes a
 * five-slot "fox|movies|series|music|tv" column string to initSecondColumnView, which adds
 * sub-column buttons and queries VOD or channel pages. malstVod and malstChannel back the two
 * adapters and are cleared before each new selection.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.iptvclient.android.DLNA.DlnaUtil;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.javabean.consume.HangUpItem;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.order.adapter.AdapterMyPurchaseTv;
import com.talletia.iptvclient.android.player.model.PlayParams;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.vod.VoD;
import com.talletia.iptvclient.android.vod.adapter.AdapterGridViewVideo;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的购买內容页面
 */
public class MyPurchaseFragment extends BaseHomeFragment
{
    /**
     * Set in initTabViews from the activity's layout inflater service and used only there to
     * inflate the package tabs; initSecondColumnView uses LayoutInflater.from instead.
     */
    private LayoutInflater mInflater;

    /**
     * Tag passed to every Logger call in this class.
     */
    private static final String TAG_LOG = "MyPurchaseFragment";

    // 返回按钮
    private Button mBtnBack;

    // 标题栏
    private RelativeLayout mRlTitle;

    // 标题显示
    private TextView mTxtTitle;

    // logo
    private ImageView mImgLogo;

    /**
     * Scrollable container around mLlPackage, the row that initTabViews fills with one tab per
     * package.
     */
    private HorizontalScrollView mHorizontalPackage;

    // 包分类所在Layout
    private LinearLayout mLlPackage;

    // 主要内容所在ScrollView
    private ScrollView mScrollContent;


    // 主要内容所在Layout
    private LinearLayout mLlContent;


    // 二级栏目所在Layout
    private HorizontalScrollView mHorizontalColumn;

    // 电影
    private MyGridView mGridView;

    // 电视频道
    private MyListView mListView;

    // 栏目列表
    LinearLayout mLlColumn;

    // 无内容layout
    private RelativeLayout mRlNoContent;

    // 无内容图标
    private ImageView mImgNoContent;

    // 无内容提示
    private TextView mTxtNoContent;

    /**
     * Screen width in pixels, read by getScreenWidth during onCreate; it stays 0 if that lookup
     * throws. initTabViews uses it to size the tabs.
     */
    private int miDisplayWidth;

    /**
     * Number of tabs built by initTabViews: the count of other products plus 2 for rentals and
     * movies, plus 1 more when a free trial exists. refreshTabFocus visits this many children of
     * mLlPackage, so it must match the number of tabs actually added.
     */
    private int miRealShowPackageNums;

    /**
     * Applied in dp to all four margins of each tab, and subtracted twice from the screen width
     * before dividing by miBlackStoreItemCount.
     */
    public final int miBlackStoreItemMargin = 5;// 电影item之间间隔

    /**
     * Divisor for tab width; further tabs extend past the screen inside mHorizontalPackage.
     */
    public final int miBlackStoreItemCount = 4;// 每行显示的item个数

    /**
     * Issues the single order-list request in queryOrderList.
     */
    private SDKSubscribeMgr mSDKSubscribeMgr = new SDKSubscribeMgr();

    /**
     * Issues the paged VOD list requests in queryVodList.
     */
    private SDKVodMgr mSDKVodMgr = new SDKVodMgr();

    private SDKVodMgr4CELLC mSDKVodMgrCellc = new SDKVodMgr4CELLC();

    /**
     * Orders returned for the order query; initTabViews walks this list by index together with
     * malstProductVod.
     */
    ArrayList<HangUpItem> malstOrder = new ArrayList<HangUpItem>();

    /**
     * Backing list of the grid adapter, which is built on this same list, so changes need
     * notifyDataSetChanged. Callers clear it before starting a new tab or sub-column, and
     * queryProductContent appends to it.
     */
    ArrayList<VoD> malstVod = new ArrayList<VoD>();

    /**
     * One VoD per order, at the same index as malstOrder; initTabViews calls get(p) for every
     * order index p, so this list must be at least as long as malstOrder.
     */
    ArrayList<VoD> malstProductVod = new ArrayList<VoD>();

    /**
     * VoDs of orders whose orderType is "2". They are shown from memory by queryProductContent,
     * with no network request.
     */
    ArrayList<VoD> malstRentalsVod = new ArrayList<VoD>();

    /**
     * VoDs of orders whose orderType is "7", shown from memory the same way as the rentals.
     */
    ArrayList<VoD> malstMoviesVod = new ArrayList<VoD>();

    private ArrayList<VoD> malstOtherProductVod = new ArrayList<VoD>();

    /**
     * Backing list of the channel list adapter. It is cleared together with malstVod and
     * malstChannelCode on each new selection.
     */
    ArrayList<Channel> malstChannel = new ArrayList<Channel>();

    /**
     * Channel codes kept alongside malstChannel and cleared at the same points.
     */
    ArrayList<String> malstChannelCode = new ArrayList<String>();

    /**
     * Per-definition channel details that startPlay reads to fill the SD, SD-high and HD URL keys
     * of the player bundle.
     */
    ArrayList<ChannelDetail> malstChannelDetail = new ArrayList<ChannelDetail>();

    /**
     * One-based page number sent as "pageno". Reset to 1 on a tab change and whenever the
     * sub-columns are rebuilt.
     */
    int miPageIndex = 1; // 当前页数

    /**
     * Sent as "numperpage". onCreate sets it to 25 on tablets and 12 otherwise.
     */
    private int miPageSize = 12; // 每页数量

    /**
     * Expected item count for the current list; loadFinish compares the loaded list size with it.
     * queryProductContent sets it to the stored list size, and the single-channel path in
     * queryChanneList sets it to 1.
     */
    int miTotalCount = 0;

    /**
     * Index of the selected tab. It starts at 0 to match the tab that initTabViews selects, and
     * TabsClickListener ignores clicks on this index.
     */
    private int miLastPackagePosition = 0;

    /**
     * Position of the selected sub-column; initSecondColumnView resets it to 0 each time it
     * rebuilds the buttons.
     */
    int miLastColumnPosition = 0;

    // 当前显示所有栏目的栏目编码
    String mstrLastColumnCode = "";

    // 免费试用栏目编码
    private String mstrFreeTrialColumnCode = "";

    // 新栏目分类List
    private ArrayList<String> malstRentalsProductCode = new ArrayList<String>();

    /**
     * Product codes of orders with orderType "7"; initTabViews logs the size of this list.
     */
    private ArrayList<String> malstMoviesProductCode = new ArrayList<String>();

    /**
     * Product codes of orders that are neither free trial, rental nor movie. Its size sets the
     * number of extra tabs, and the column-mapping loop walks it in order.
     */
    private ArrayList<String> malstOtherProductCode = new ArrayList<String>();

    /**
     * One five-slot column string per entry of malstOtherProductCode, in the same order.
     * TabsClickListener reads it at the tab index minus 3 with a free trial, or minus 2 without.
     */
    private ArrayList<String> malstOtherProductColumnCode = new ArrayList<String>();

    /**
     * First ';'-separated image name of the free-trial order, loaded under the poster path into
     * tab 0.
     */
    private String mstrFreeTrialProductImgUrl = "";

    /**
     * First comma-separated entry of the Purchase_Image account property, loaded from the server
     * URL plus "images/" into the rentals tab.
     */
    private String mstrRentalsProductImgUrl = "";

    /**
     * Second comma-separated entry of Purchase_Image, used for the movies tab image.
     */
    private String mstrMoviesProductImgUrl = "";

    /**
     * First image name of each other product, in the same order as malstOtherProductCode.
     */
    private ArrayList<String> malstOtherProductImgUrl = new ArrayList<String>();

    /**
     * Set when any order has productType "0". Tab 0 then becomes the free-trial tab, which moves
     * rentals, movies and the other packages one index to the right.
     */
    private boolean hasFreeTrial = false;

    /**
     * Set by initSecondColumnView to true when its first visible sub-column is the TV slot and the
     * channel list is queried, and to false when it queries VOD.
     */
    boolean isTvColumn = false;

    /**
     * True while the rentals tab is shown; queryProductContent uses it to choose the no-rentals
     * message.
     */
    boolean isMyRentalsProduct = false;

    /**
     * True while the movies tab is shown; queryProductContent uses it to choose the no-movies
     * message.
     */
    boolean isMyMoviesProduct = false;

    /**
     * True while the selected tab is driven by a column string through initSecondColumnView rather
     * than by a stored VoD list.
     */
    boolean isHaveColumnProduct = false;

    /**
     * Free-trial column codes from the account properties, in fox, movies, series, music and TV
     * order. Each stays "" when its property is missing, which leaves that slot empty in
     * mstrFreeTrialColumnCode.
     */
    private String mstrFreeTrialFoxCode = "";

    private String mstrFreeTrialMoviesCode = "";

    private String mstrFreeTrialSeriesCode = "";

    private String mstrFreeTrialMusicCode = "";

    private String mstrFreeTrialTvCode = "";

    /**
     * Raw comma-separated Package_Code config value.
     */
    private String mstrPackageCode = "";

    /**
     * Package codes by position. Index i lines up with the name, type, one-package, BlackTV and
     * fox arrays, and each entry is matched against a product code by substring.
     */
    private String[] mstrPackageCodeArr = new String[] {};

    /**
     * Package names; initTabViews searches them for keywords such as PREMIUM, ACCESS, FOX or
     * BINGE.
     */
    private String mstrPackageName = "";

    private String[] mstrPackageNameArr = new String[] {};

    /**
     * Movie column types, compared in upper case with keys such as "PREMIUM" by
     * getMoviesColumnCode.
     */
    private String mstrMoviePackageType = "";

    private String[] mstrMoviePackageTypeArr = new String[] {};

    /**
     * Movie column codes by position, padded with "" to the length of the movie type array.
     */
    private String mstrMovieColumnCode = "";

    private String[] mstrMovieColumnCodeArr = new String[] {};

    /**
     * Series column types, matched the same way by getSeriesColumnCode.
     */
    private String mstrSeriesPackageType = "";

    private String[] mstrSeriesPackageTypeArr = new String[] {};

    /**
     * Series column codes, aligned with the series types by position.
     */
    private String mstrSeriesColumnCode = "";

    private String[] mstrSeriesColumnCodeArr = new String[] {};

    /**
     * Music column types, matched by getMusicColumnCode.
     */
    private String mstrMusicPackageType = "";

    private String[] mstrMusicPackageTypeArr = new String[] {};

    /**
     * Music column codes, aligned with the music types by position.
     */
    private String mstrMusicColumnCode = "";

    private String[] mstrMusicColumnCodeArr = new String[] {};

    /**
     * TV column types, matched by getTVColumnCode.
     */
    private String mstrBtvPackageType = "";

    private String[] mstrBtvPackageTypeArr = new String[] {};

    /**
     * TV column codes, aligned with the TV types by position.
     */
    private String mstrBtvColumnCode = "";

    private String[] mstrBtvColumnCodeArr = new String[] {};

    /**
     * One-package column per package index. The fallback vod and series branches append it after
     * the fox code, so it fills the movies slot.
     */
    private String mstrOnePackageColumn = "";

    private String[] mstrOnePackageColumnArr = new String[] {};

    /**
     * BlackTV column per package index; when it is set, it becomes the whole column string for
     * that package.
     */
    private String mstrBlackTVColumnCode = "";

    private String[] mstrBlackTVColumnCodeArr = new String[] {};

    /**
     * Package type per index; initTabViews branches on tvpackage, blacktvpackage, vodpackage,
     * seriespackage and onechannel.
     */
    private String mstrPackageType = "";

    private String[] mstrPackageTypeArr = new String[] {};

    /**
     * Channel codes of onechannel packages, counted from the first onechannel entry in the type
     * list.
     */
    private String mstrPackageChannelCode = "";

    private String[] mstrPackageChannelCodeArr = new String[] {};

    /**
     * Extra product codes, matched exactly against a product only after no Package_Code entry
     * contained it.
     */
    private String mstrExtralProductCode = "";

    private String[] mstrExtralProductCodeArr = new String[] {};

    /**
     * Movie, series, music, TV and fox slot codes for the extra products, each array index-aligned
     * with the extra product codes.
     */
    private String mstrExtralMovieColumnCode = "";

    private String[] mstrExtralMovieColumnCodeArr = new String[] {};

    private String mstrExtralSeriesColumnCode = "";

    private String[] mstrExtralSeriesColumnCodeArr = new String[] {};

    private String mstrExtralMusicColumnCode = "";

    private String[] mstrExtralMusicColumnCodeArr = new String[] {};

    private String mstrExtralTVColumnCode = "";

    private String[] mstrExtralTVColumnCodeArr = new String[] {};

    /**
     * Fox column code per package index; it becomes the first slot of every column string built
     * for a matched package.
     */
    private String mstrPackageFoxColumnCode = "";

    private String[] mstrPackageFoxColumnCodeArr = new String[] {};

    private String mstrExtralFoxColumnCode = "";

    private String[] mstrExtralFoxColumnCodeArr = new String[] {};

    // 分页控件
    SmartRefreshLayout mRefreshLayout;

    /**
     * Host activity, cast in onAttach. It supplies the context for the refresh header and footer
     * and the footer colour.
     */
    private MainActivityNew mMainActivity;

    /**
     * Grid adapter over malstVod.
     */
    AdapterGridViewVideo mAdapterPurchaseVod; // 点播适配器

    /**
     * List adapter over malstChannel.
     */
    AdapterMyPurchaseTv mAdapterPurchaseTv; // 频道适配器

    /**
     * Most recently created progress dialog. initialWaiting replaces this reference on every call,
     * so dismissWaitingDialog reaches only the latest dialog.
     */
    private ProgressDialog mWaitingProgressDia;

    public MyPurchaseFragment()
    {

    }

    /**
     * Reads the screen width and chooses the page size before any view exists, so both values are
     * ready when the tabs are sized and the first page is requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getScreenWidth();
        // Tablets request 25 items per page and phones 12, matching the grid's 5 and 3 columns set
        // in initViews.
        if (DeviceUtils.isTablet(_mActivity)) {
            miPageSize = 25;
        } else {
            miPageSize = 12;
        }
    }

    /**
     * The order of steps matters. initViews creates the widgets that setListener and
     * queryOrderList touch, and initData fills the config arrays that initTabViews reads once the
     * asynchronous order request returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_purchase, container, false);
        view.setOnTouchListener(new MyPurchaseFragmentClosure(this));
        initViews(view);
        initData();
        setListener();
        // Starts the asynchronous order request last, after every view, array and listener is in
        // place.
        queryOrderList();
        return view;
    }

    /**
     * Finds the widgets, connects both adapters and configures the refresh layout. It relies on
     * mMainActivity, which onAttach has already set because Android attaches a fragment before
     * creating its view.
     */
    private void initViews(View view)
    {
        mRlTitle = (RelativeLayout)view.findViewById(R.id.rlayout_title_purchase);
        mBtnBack = (Button)view.findViewById(R.id.btn_back_purchase);
        mTxtTitle = (TextView)view.findViewById(R.id.txt_title_purchase);
        mImgLogo = (ImageView)view.findViewById(R.id.img_logo_purchase);
        mHorizontalPackage = (HorizontalScrollView)view.findViewById(R.id.horizontal_package_purchase);
        mLlPackage = (LinearLayout)view.findViewById(R.id.ll_package_purchase);
        mScrollContent = (ScrollView)view.findViewById(R.id.scrollview_purchase);
        mLlContent = (LinearLayout)view.findViewById(R.id.ll_content_purchase);
        mHorizontalColumn = (HorizontalScrollView)view.findViewById(R.id.horizontal_column_purchase);
        mLlColumn = (LinearLayout)view.findViewById(R.id.ll_column_purchase);
        mRlNoContent = (RelativeLayout)view.findViewById(R.id.rl_no_content);
        mImgNoContent = (ImageView)view.findViewById(R.id.ivew_no_content);
        mTxtNoContent = (TextView)view.findViewById(R.id.txt_no_content);
        mListView = (MyListView)view.findViewById(R.id.list_channel_purchase);// 电视频道

        mGridView = (MyGridView)view.findViewById(R.id.grid_column_video_purchase);// 电影
        // Tablets show 5 grid columns and phones 3.
        if (DeviceUtils.isTablet(getActivity())) {
            mGridView.setNumColumns(5);
        } else {
            mGridView.setNumColumns(3);
        }
        // Both adapters wrap the fragment's own lists. The rest of the class updates the views by
        // clearing or filling these lists and then calling notifyDataSetChanged.
        mAdapterPurchaseVod = new AdapterGridViewVideo(_mActivity, malstVod);
        mGridView.setAdapter(mAdapterPurchaseVod);
        mAdapterPurchaseTv = new AdapterMyPurchaseTv(_mActivity, malstChannel);
        mListView.setAdapter(mAdapterPurchaseTv);

        // 下拉刷新控件
        mRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.sc_refresh_purchase);
        // The refresh header and ball footer are built with the host activity as their context,
        // and the footer takes the black colour resource.
        mRefreshLayout.a(new DefaultRefreshHeader(mMainActivity));
        BallPulseFooter mBallFooter = new BallPulseFooter(mMainActivity);
        mBallFooter.a(mMainActivity.getResources().getColor(R.color.black));
        mRefreshLayout.a(mBallFooter);
        mRefreshLayout.a(false);
        // Every widget found here goes through ViewUtils.adaptView; the sub-column items built in
        // initSecondColumnView get the same treatment.
        ViewUtils.adaptView((View)mRlTitle);
        ViewUtils.adaptView(mBtnBack);
        ViewUtils.adaptView(mTxtTitle);
        ViewUtils.adaptView(mImgLogo);
        ViewUtils.adaptView((View)mHorizontalPackage);
        ViewUtils.adaptView((View)mLlPackage);
        ViewUtils.adaptView((View)mRefreshLayout);
        ViewUtils.adaptView((View)mScrollContent);
        ViewUtils.adaptView((View)mLlContent);
        ViewUtils.adaptView((View)mHorizontalColumn);
        ViewUtils.adaptView((View)mLlColumn);
        ViewUtils.adaptView((View)mRlNoContent);
        ViewUtils.adaptView(mImgNoContent);
        ViewUtils.adaptView(mTxtNoContent);
        ViewUtils.adaptView((View)mGridView);
        ViewUtils.adaptView((View)mListView);
    }

    /**
     * Reads the package and column mappings into parallel arrays. Empty config values leave
     * zero-length arrays, and several arrays are pre-filled with "" so that a position without a
     * configured code reads as empty rather than null.
     */
    private void initData()
    {
        // 免费试用栏目
        String strFoxPlay = null;
        String strFoxMovies = null;
        String strFoxSeries = null;
        String strFoxMusic = null;
        String strFoxTv = null;
        // A missing account property returns null here, and the null checks below keep the ""
        // default for that slot.
        strFoxPlay = AccountManager.getInstance().getPropertyValue("FreeTrial_Fox_ColumnCode");
        strFoxMovies = AccountManager.getInstance().getPropertyValue("FreeTrial_Movie_ColumnCode");
        strFoxSeries = AccountManager.getInstance().getPropertyValue("FreeTrial_Series_ColumnCode");
        strFoxMusic = AccountManager.getInstance().getPropertyValue("FreeTrial_Music_ColumnCode");
        strFoxTv = AccountManager.getInstance().getPropertyValue("FreeTrial_TV_ColumnCode");
        if (strFoxPlay != null) {
            mstrFreeTrialFoxCode = strFoxPlay;
        }
        if (strFoxMovies != null) {
            mstrFreeTrialMoviesCode = strFoxMovies;
        }
        if (strFoxSeries != null) {
            mstrFreeTrialSeriesCode = strFoxSeries;
        }
        if (strFoxMusic != null) {
            mstrFreeTrialMusicCode = strFoxMusic;
        }
        if (strFoxTv != null) {
            mstrFreeTrialTvCode = strFoxTv;
        }
        // The five codes are joined in the slot order that initSecondColumnView expects. For
        // example, with only the movie code M set, the result is "|M|||".
        mstrFreeTrialColumnCode = mstrFreeTrialFoxCode + "|" + mstrFreeTrialMoviesCode + "|" + mstrFreeTrialSeriesCode
            + "|" + mstrFreeTrialMusicCode + "|" + mstrFreeTrialTvCode;

        // Package Code
        mstrPackageCode = AppConfig.getValue("Package_Code");
        // An empty Package_Code leaves mstrPackageCodeArr with zero length, so no order can match
        // a package in initTabViews.
        if (!TextUtils.isEmpty(mstrPackageCode)) {
            mstrPackageCodeArr = mstrPackageCode.split(",");
        }
        // Package Name
        mstrPackageName = AppConfig.getValue("Package_Name");
        if (!TextUtils.isEmpty(mstrPackageName)) {
            mstrPackageNameArr = mstrPackageName.split(",");
        }
        // Package Type
        mstrPackageType = AppConfig.getValue("Package_Type");
        if (!TextUtils.isEmpty(mstrPackageType)) {
            mstrPackageTypeArr = mstrPackageType.split(",");
        }
        // Package Channel Code
        mstrPackageChannelCode = AppConfig.getValue("Package_Channel_Code");
        if (!TextUtils.isEmpty(mstrPackageChannelCode)) {
            mstrPackageChannelCodeArr = mstrPackageChannelCode.split(",");
        }

        // onePackage Column Code
        mstrOnePackageColumnArr = new String[mstrPackageCodeArr.length];
        // Pads the one-package column array to the package count, so each package index reads ""
        // until a value is copied in.
        for (int i = 0; i < mstrPackageCodeArr.length; i++) {
            mstrOnePackageColumnArr[i] = "";
        }
        mstrOnePackageColumn = AppConfig.getValue("Package_onePackage_column_codes");
        if (!TextUtils.isEmpty(mstrOnePackageColumn)) {
            String[] mstrPairColumnCodeArr = mstrOnePackageColumn.split(",");
            for (int j = 0; j < mstrPairColumnCodeArr.length && j < mstrMovieColumnCodeArr.length; j++) {
                mstrOnePackageColumnArr[j] = mstrPairColumnCodeArr[j];
            }
        }

        // BlackTV Column Code
        mstrBlackTVColumnCodeArr = new String[mstrPackageCodeArr.length];
        // Pads the BlackTV column array to the package count in the same way.
        for (int i = 0; i < mstrPackageCodeArr.length; i++) {
            mstrBlackTVColumnCodeArr[i] = "";
        }
        mstrBlackTVColumnCode = AppConfig.getValue("Package_BlackTV_Column_Code");
        if (!TextUtils.isEmpty(mstrBlackTVColumnCode)) {
            String[] mstrArrBlackTVColumnCode = mstrBlackTVColumnCode.split(",");
            // Copies the configured BlackTV codes onto package indexes by position: the first code
            // goes to package 0, the second to package 1, and so on.
            for (int k = 0; k < mstrArrBlackTVColumnCode.length; k++) {
                mstrBlackTVColumnCodeArr[k] = mstrArrBlackTVColumnCode[k];
            }
        }

        // Movie Package Type
        mstrMoviePackageType = AppConfig.getValue("Movie_Package_Column_Type");
        if (!TextUtils.isEmpty(mstrMoviePackageType)) {
            mstrMoviePackageTypeArr = mstrMoviePackageType.split(",");
        }
        // Movie Column Code
        mstrMovieColumnCodeArr = new String[mstrMoviePackageTypeArr.length];
        // Movie column codes get one slot per movie type, so getMoviesColumnCode can index them
        // with a type position.
        for (int i = 0; i < mstrMoviePackageTypeArr.length; i++) {
            mstrMovieColumnCodeArr[i] = "";
        }
        mstrMovieColumnCode = AppConfig.getValue("Movie_Package_Column_Code");
        if (!TextUtils.isEmpty(mstrMovieColumnCode)) {
            String[] mstrPairColumnCodeArr = mstrMovieColumnCode.split(",");
            // Copies up to the shorter of the two lists. Surplus codes are dropped and missing
            // ones stay "".
            for (int j = 0; j < mstrPairColumnCodeArr.length && j < mstrMovieColumnCodeArr.length; j++) {
                mstrMovieColumnCodeArr[j] = mstrPairColumnCodeArr[j];
            }
        }

        // Series Package Type
        mstrSeriesPackageType = AppConfig.getValue("Series_Package_Column_Type");
        if (!TextUtils.isEmpty(mstrSeriesPackageType)) {
            mstrSeriesPackageTypeArr = mstrSeriesPackageType.split(",");
        }
        // Series Column Code
        mstrSeriesColumnCode = AppConfig.getValue("Series_Package_Column_Code");
        // Series codes are split directly, so their positions follow the order of the config
        // string.
        if (!TextUtils.isEmpty(mstrSeriesColumnCode)) {
            mstrSeriesColumnCodeArr = mstrSeriesColumnCode.split(",");
        }
        // Music Package Type
        mstrMusicPackageType = AppConfig.getValue("Music_Package_Column_Type");
        if (!TextUtils.isEmpty(mstrMusicPackageType)) {
            mstrMusicPackageTypeArr = mstrMusicPackageType.split(",");
        }
        // Music Column Code
        mstrMusicColumnCode = AppConfig.getValue("Music_Package_Column_Code");
        if (!TextUtils.isEmpty(mstrMusicColumnCode)) {
            mstrMusicColumnCodeArr = mstrMusicColumnCode.split(",");
        }

        // BTV Package Type
        mstrBtvPackageType = AppConfig.getValue("BTV_Package_Column_Type");
        if (!TextUtils.isEmpty(mstrBtvPackageType)) {
            mstrBtvPackageTypeArr = mstrBtvPackageType.split(",");
        }
        // BTV Column Code
        mstrBtvColumnCode = AppConfig.getValue("BTV_Package_Column_Code");
        if (!TextUtils.isEmpty(mstrBtvColumnCode)) {
            mstrBtvColumnCodeArr = mstrBtvColumnCode.split(",");
        }

        // Extral ProductCode
        mstrExtralProductCode = AppConfig.getValue("Purchase_Extral_ProductCode");
        // Extra product codes are the second lookup tier in initTabViews.
        if (!TextUtils.isEmpty(mstrExtralProductCode)) {
            mstrExtralProductCodeArr = mstrExtralProductCode.split(",");
        }

        // Extral Movie ColumnCode
        mstrExtralMovieColumnCodeArr = new String[mstrExtralProductCodeArr.length];
        // Extral Series ColumnCode
        mstrExtralSeriesColumnCodeArr = new String[mstrExtralProductCodeArr.length];
        // Extral Music ColumnCode
        mstrExtralMusicColumnCodeArr = new String[mstrExtralProductCodeArr.length];
        // Extral TV ColumnCode
        mstrExtralTVColumnCodeArr = new String[mstrExtralProductCodeArr.length];
        // Pads all four extra slot arrays to the extra product count, so each extra product index
        // reads "" until a code is copied in.
        for (int i = 0; i < mstrExtralProductCodeArr.length; i++) {
            mstrExtralMovieColumnCodeArr[i] = "";
            mstrExtralSeriesColumnCodeArr[i] = "";
            mstrExtralMusicColumnCodeArr[i] = "";
            mstrExtralTVColumnCodeArr[i] = "";
        }
        // Extral Movie ColumnCode
        mstrExtralMovieColumnCode = AppConfig.getValue("Purchase_Extral_Movie_ColumnCode");
        if (!TextUtils.isEmpty(mstrExtralMovieColumnCode)) {
            String[] mstrArrExtralColumn1 = mstrExtralMovieColumnCode.split(",");
            // The first configured movie code belongs to extra product 0, the second to extra
            // product 1, and so on; the series, music and TV copies below follow the same rule.
            for (int k = 0; k < mstrArrExtralColumn1.length; k++) {
                mstrExtralMovieColumnCodeArr[k] = mstrArrExtralColumn1[k];
            }
        }
        // Extral Series ColumnCode
        mstrExtralSeriesColumnCode = AppConfig.getValue("Purchase_Extral_Series_ColumnCode");
        if (!TextUtils.isEmpty(mstrExtralSeriesColumnCode)) {
            String[] mstrArrExtralColumn1 = mstrExtralSeriesColumnCode.split(",");
            for (int k = 0; k < mstrArrExtralColumn1.length; k++) {
                mstrExtralSeriesColumnCodeArr[k] = mstrArrExtralColumn1[k];
            }
        }
        // Extral Music ColumnCode
        mstrExtralMusicColumnCode = AppConfig.getValue("Purchase_Extral_Music_ColumnCode");
        if (!TextUtils.isEmpty(mstrExtralMusicColumnCode)) {
            String[] mstrArrExtralColumn1 = mstrExtralMusicColumnCode.split(",");
            for (int k = 0; k < mstrArrExtralColumn1.length; k++) {
                mstrExtralMusicColumnCodeArr[k] = mstrArrExtralColumn1[k];
            }
        }
        // Extral TV ColumnCode
        mstrExtralTVColumnCode = AppConfig.getValue("Purchase_Extral_TV_ColumnCode");
        if (!TextUtils.isEmpty(mstrExtralTVColumnCode)) {
            String[] mstrArrExtralColumn1 = mstrExtralTVColumnCode.split(",");
            for (int k = 0; k < mstrArrExtralColumn1.length; k++) {
                mstrExtralTVColumnCodeArr[k] = mstrArrExtralColumn1[k];
            }
        }

        // Package Fox Series ColumnCode
        mstrPackageFoxColumnCodeArr = new String[mstrPackageTypeArr.length];
        // Fox column codes are sized to the Package_Type count and later read with package index
        // i.
        for (int i = 0; i < mstrPackageTypeArr.length; i++) {
            mstrPackageFoxColumnCodeArr[i] = "";
        }
        mstrPackageFoxColumnCode = AppConfig.getValue("Package_Fox_Series_Column_Code");
        if (!TextUtils.isEmpty(mstrPackageFoxColumnCode)) {
            String[] mstrArrFoxColumnCode = mstrPackageFoxColumnCode.split(",");
            for (int k = 0; k < mstrArrFoxColumnCode.length; k++) {
                mstrPackageFoxColumnCodeArr[k] = mstrArrFoxColumnCode[k];
            }
        }

        // Extral Fox Series ColumnCode
        mstrExtralFoxColumnCodeArr = new String[mstrExtralProductCodeArr.length];
        // Extra fox codes are padded to the extra product count, like the other extra slot arrays.
        for (int i = 0; i < mstrExtralProductCodeArr.length; i++) {
            mstrExtralFoxColumnCodeArr[i] = "";
        }
        mstrExtralFoxColumnCode = AppConfig.getValue("Purchase_Extral_Fox_ColumnCode");
        if (!TextUtils.isEmpty(mstrExtralFoxColumnCode)) {
            String[] mstrArrFoxColumnCode = mstrExtralFoxColumnCode.split(",");
            for (int k = 0; k < mstrArrFoxColumnCode.length; k++) {
                mstrExtralFoxColumnCodeArr[k] = mstrArrFoxColumnCode[k];
            }
        }
    }

    /**
     * Hands every handler a reference to this fragment: one for grid item clicks, one for channel
     * list item clicks, two for the refresh layout and one for the back button.
     */
    private void setListener()
    {
        mGridView.setOnItemClickListener(new MyPurchaseFragmentClosure2(this));
        mListView.setOnItemClickListener(new MyPurchaseFragmentClosure3(this));
        mRefreshLayout.a(new MyPurchaseFragmentClosure4(this));
        mRefreshLayout.a(new MyPurchaseFragmentClosure5(this));
        mBtnBack.setOnClickListener(new MyPurchaseFragmentClosure6(this));
    }

    /**
     * 查询订单列表
     *
     */
    final void queryOrderList()
    {
        // Asks for the first page only, with up to 500 orders and producttype "100"; nothing here
        // requests a second page of orders.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", "1");
        params.put("numperpage", "500");
        params.put("producttype", "100");
        mRefreshLayout.setVisibility(View.VISIBLE);
        // The order result arrives through the callback object built here and is not read back in
        // this method.
        mSDKSubscribeMgr.getUserOrderList(params, new MyPurchaseFragmentClosure7(this));
    }

    /**
     * 显示选项卡视图
     * 
     */
    final void initTabViews()
    {
        // Builds nothing when the fragment has no activity. Each call appends to the
        // order-category lists, which are declared with initial empty lists.
        if (_mActivity != null) {
            mLlPackage.removeAllViews();
            mInflater = (LayoutInflater)_mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Example: a width of 1080 px at density 3 gives 360 dp, then (360 - 10 - 30) / 4 = 80
            // dp, so each tab is 240 px wide and dip2px(44) = 132 px tall, with 15 px margins.
            int itemW =
                (px2dip(getContext(), miDisplayWidth) - miBlackStoreItemMargin * 2 - 30) / miBlackStoreItemCount;
            final int packageWidthPxs = dip2px(getContext(), itemW);
            final int packageHeightPxs = dip2px(getContext(), (int)(itemW * 0.55));
            final LinearLayout.LayoutParams packageLp =
                new LinearLayout.LayoutParams(packageWidthPxs, packageHeightPxs);
            packageLp.setMargins(dip2px(getContext(), miBlackStoreItemMargin),
                dip2px(getContext(), miBlackStoreItemMargin), dip2px(getContext(), miBlackStoreItemMargin),
                dip2px(getContext(), miBlackStoreItemMargin));

            // The three tests are independent. An order with productType "0" and orderType "2"
            // counts as the free trial and also as a rental, and never as an other product.
            for (int p = 0; p < malstOrder.size(); p++) {
                String productType = malstOrder.get(p).getProductType();
                String orderType = malstOrder.get(p).getOrderType();
                String productCode = malstOrder.get(p).getProductCode();
                // Reads the VoD at the same index as the order, so the two lists must have been
                // filled in step.
                VoD vodProduct = malstProductVod.get(p);
                String[] productImage = {};
                // Only the first ';'-separated image name is kept; a missing image field leaves
                // "".
                if (malstOrder.get(p).getProductImage() != null) {
                    productImage = malstOrder.get(p).getProductImage().split(";");
                }
                String productImgUrl = "";
                if (productImage.length > 0) {
                    productImgUrl = productImage[0];
                }
                if (productType.equals("0")) {
                    hasFreeTrial = true;
                    mstrFreeTrialProductImgUrl = productImgUrl;
                }
                if (orderType.equals("2")) {
                    malstRentalsProductCode.add(productCode);
                    malstRentalsVod.add(vodProduct);
                }
                if (orderType.equals("7")) {
                    malstMoviesProductCode.add(productCode);
                    malstMoviesVod.add(vodProduct);
                }
                if (!productType.equals("0") && !orderType.equals("2") && !orderType.equals("7")) {
                    malstOtherProductCode.add(productCode);
                    malstOtherProductImgUrl.add(productImgUrl);
                    malstOtherProductVod.add(vodProduct);
                }
            }

            // Builds exactly one column string for each other product that finds a match, in
            // product order, so tab indexes line up with malstOtherProductColumnCode.
            if (malstOtherProductCode.size() > 0) {
                for (int p = 0; p < malstOtherProductCode.size(); p++) {
                    String myOtherProductCode = malstOtherProductCode.get(p);
                    String packageFoxColumnCode = "";
                    String packageMovieColumnCode = "";
                    String packageSeriesColumnCode = "";
                    String packageMusicColumnCode = "";
                    String packageTVColumnCode = "";
                    // The first package whose code contains the product code as a substring wins,
                    // and the break below stops the search there.
                    for (int i = 0; i < mstrPackageCodeArr.length; i++) {
                        if (mstrPackageCodeArr[i].indexOf(myOtherProductCode) > -1) {
                            String strPackageType = mstrPackageTypeArr[i];
                            String strPackageName = mstrPackageNameArr[i];
                            String strOnePackageColumn = mstrOnePackageColumnArr[i];
                            // Keywords are tested in a fixed order, so a name containing both
                            // PREMIUM and SPORTS maps to PREMIUM. Only the TV slot is set on this
                            // path.
                            if (strPackageType.equals("tvpackage")) {
                                // TV Package
                                if (strPackageName.indexOf("PREMIUM") > -1) {
                                    packageTVColumnCode = getTVColumnCode("PREMIUM");
                                } else if (strPackageName.indexOf("ACCESS") > -1) {
                                    packageTVColumnCode = getTVColumnCode("ACCESS");
                                } else if (strPackageName.indexOf("FOX") > -1) {
                                    packageTVColumnCode = getTVColumnCode("FOX");
                                } else if (strPackageName.indexOf("SPORTS") > -1) {
                                    packageTVColumnCode = getTVColumnCode("SPORTS");
                                } else if (strPackageName.indexOf("KIDS") > -1) {
                                    packageTVColumnCode = getTVColumnCode("KIDS");
                                } else if (strPackageName.indexOf("NEWS") > -1) {
                                    packageTVColumnCode = getTVColumnCode("NEWS");
                                } else if (strPackageName.indexOf("FANATIC") > -1) {
                                    packageTVColumnCode = getTVColumnCode("FANATIC");
                                } else if (strPackageName.indexOf("DRAMA") > -1) {
                                    // A name containing DRAMA is looked up under the LIFESTYLE
                                    // key.
                                    packageTVColumnCode = getTVColumnCode("LIFESTYLE");
                                } else {
                                    // TV
                                    packageTVColumnCode = AppConfig.getValue("TV_Column_All");
                                }
                            } else if (strPackageType.equals("blacktvpackage")) {
                                // BlackTV Package
                                if (!TextUtils.isEmpty(mstrBlackTVColumnCodeArr[i])) {
                                    String tempMovieColumnCode = mstrBlackTVColumnCodeArr[i];
                                    Logger.debug(TAG_LOG, "mstrBlackTVColumnCode = " + tempMovieColumnCode);
                                    malstOtherProductColumnCode.add(tempMovieColumnCode);
                                    break;
                                }
                            } else if (strPackageType.equals("vodpackage")) {
                                // Vod Package
                                if (strPackageName.indexOf("BINGE") > -1 && strPackageName.indexOf("PLUS") > -1) {
                                    // BINGE PLUS 的栏目编码为:movie为 Premium，
                                    // series为Premium，
                                    // music为Premium，
                                    // tv为all
                                    packageMovieColumnCode = getMoviesColumnCode("PREMIUM");
                                    packageSeriesColumnCode = getSeriesColumnCode("PREMIUM");
                                    packageMusicColumnCode = getMusicColumnCode("PREMIUM");
                                    packageTVColumnCode = AppConfig.getValue("TV_Column_All");
                                } else if (strPackageName.indexOf("BINGE PREMIUM") > -1) {
                                    // BINGE PREMIUM
                                    packageMovieColumnCode = getMoviesColumnCode("PREMIUM");
                                    packageSeriesColumnCode = getSeriesColumnCode("PREMIUM");
                                    packageMusicColumnCode = getMusicColumnCode("PREMIUM");
                                    packageTVColumnCode = getTVColumnCode("PREMIUM");
                                } else if (strPackageName.indexOf("BINGE ACCESS") > -1) {
                                    // BINGE ACCESS
                                    packageMovieColumnCode = getMoviesColumnCode("ACCESS");
                                    packageSeriesColumnCode = getSeriesColumnCode("ACCESS");
                                    packageMusicColumnCode = getMusicColumnCode("ACCESS");
                                    packageTVColumnCode = getTVColumnCode("ACCESS");
                                } else if (strPackageName.indexOf("PREMIUM") > -1) {
                                    // PREMIUM
                                    packageMovieColumnCode = getMoviesColumnCode("PREMIUM");
                                    packageSeriesColumnCode = getSeriesColumnCode("PREMIUM");
                                    packageMusicColumnCode = getMusicColumnCode("PREMIUM");
                                } else if (strPackageName.indexOf("ACCESS") > -1) {
                                    // ACCESS
                                    packageMovieColumnCode = getMoviesColumnCode("ACCESS");
                                    packageSeriesColumnCode = getSeriesColumnCode("ACCESS");
                                    packageMusicColumnCode = getMusicColumnCode("ACCESS");
                                } else {
                                    // The fallback gives "fox|onePackageColumn", a two-slot
                                    // string; initSecondColumnView pads the remaining three slots
                                    // with empty values.
                                    String tempMovieColumnCode = mstrPackageFoxColumnCodeArr[i] + "|" + strOnePackageColumn;
                                    malstOtherProductColumnCode.add(tempMovieColumnCode);
                                    break;
                                }
                            } else if (strPackageType.equals("seriespackage")) {
                                // Series Package
                                if (strPackageName.indexOf("FOX") > -1) {
                                    // FOX
                                    packageSeriesColumnCode = getSeriesColumnCode("FOX");
                                } else {
                                    // Series packages without FOX in the name use the same
                                    // two-slot fallback as vod packages.
                                    String tempMovieColumnCode = mstrPackageFoxColumnCodeArr[i] + "|" + strOnePackageColumn;
                                    malstOtherProductColumnCode.add(tempMovieColumnCode);
                                    break;
                                }

                            } else if (strPackageType.equals("onechannel")) {
                                // 单频道包
                                int channelToPackage = 0;// 第一个onechannel类型的位置
                                // Finds the first onechannel type so that the package index can be
                                // turned into a channel-code index. Example: for types
                                // "tvpackage,vodpackage,onechannel,onechannel" and package index
                                // 3, the channel index is 3 - 2 = 1.
                                for (int j = 0; j < mstrPackageTypeArr.length; j++) {
                                    if (mstrPackageTypeArr[j].equals("onechannel")) {
                                        channelToPackage = j;
                                        break;
                                    }
                                }
                                // The TV slot gets "onechannelpackage," followed by the channel
                                // code; queryChanneList detects this prefix and takes the code
                                // after the comma.
                                packageTVColumnCode =
                                    "onechannelpackage," + mstrPackageChannelCodeArr[i - channelToPackage];
                            }
                            // Joins the slots in fox, movies, series, music, TV order. Slots the
                            // chosen branch did not set stay "".
                            String tempColumnCode = mstrPackageFoxColumnCodeArr[i] + "|" + packageMovieColumnCode
                                + "|" + packageSeriesColumnCode + "|" + packageMusicColumnCode + "|"
                                + packageTVColumnCode;
                            malstOtherProductColumnCode.add(tempColumnCode);
                            break;
                        } else {
                            // Reached only when the last package has also failed to match. The
                            // extra products are then searched by exact match, and a product found
                            // in neither list adds "||||", which yields no sub-columns.
                            if (i == mstrPackageCodeArr.length - 1) {
                                // Extral PackageType
                                for (int j = 0; j < mstrExtralProductCodeArr.length; j++) {
                                    if (myOtherProductCode.equals(mstrExtralProductCodeArr[j])) {
                                        Logger.debug(TAG_LOG, "Extral ProductCode: " + myOtherProductCode);
                                        packageFoxColumnCode = mstrExtralFoxColumnCodeArr[j];
                                        packageMovieColumnCode = mstrExtralMovieColumnCodeArr[j];
                                        packageSeriesColumnCode = mstrExtralSeriesColumnCodeArr[j];
                                        packageMusicColumnCode = mstrExtralMusicColumnCodeArr[j];
                                        packageTVColumnCode = mstrExtralTVColumnCodeArr[j];
                                        break;
                                    }
                                }
                                String tempColumnCode = packageFoxColumnCode + "|" + packageMovieColumnCode + "|"
                                    + packageSeriesColumnCode + "|" + packageMusicColumnCode + "|"
                                    + packageTVColumnCode;
                                malstOtherProductColumnCode.add(tempColumnCode);
                            }
                        }
                    }
                }
            }

            Logger.debug(TAG_LOG, "hasFreeTrial = " + hasFreeTrial);
            Logger.debug(TAG_LOG, "myRentalsProductCode.size() =" + malstRentalsProductCode.size());
            Logger.debug(TAG_LOG, "myMoviesProductCode.size() =" + malstMoviesProductCode.size());
            Logger.debug(TAG_LOG, "myOtherProductCode.size() =" + malstOtherProductCode.size());
            // The rentals and movies tabs are always built, even when they are empty, so there are
            // never fewer than two tabs.
            if (hasFreeTrial) {
                miRealShowPackageNums = malstOtherProductCode.size() + 3;
            } else {
                miRealShowPackageNums = malstOtherProductCode.size() + 2;
            }
            // Base URL for free-trial and other-product images, taken from the Program_Poster_Path
            // account property.
            final String imgUrlStr = AccountManager.getInstance().getPropertyValue("Program_Poster_Path") + "images/poster/";
            LinearLayout myTabView = null;
            ImageView packageIcon = null;
            // Maps tab index to content. With a free trial: 0 is free trial, 1 rentals, 2 movies,
            // and 3 onward the other products. Without one, every index is one lower.
            for (int i = 0; i < miRealShowPackageNums; i++) {
                myTabView = (LinearLayout)mInflater.inflate(R.layout.fragment_movies_orderfilter_item, null);
                if (null != myTabView && myTabView != null) {
                    myTabView.setLayoutParams(packageLp);
                    packageIcon = (ImageView)myTabView.findViewById(R.id.tv_image);
                    if (hasFreeTrial) {
                        if (i == 0) {
                            Glide.with(AppContext.getContext()).load(imgUrlStr + this.mstrFreeTrialProductImgUrl).centerCrop()
                                .into(packageIcon);
                            Logger.debug(TAG_LOG, "freeTrialImgUrl : " + imgUrlStr + this.mstrFreeTrialProductImgUrl);
                        }
                        if (i == 1) {
                            // The rentals image is the first comma-separated entry of
                            // Purchase_Image, loaded from the server URL plus "images/".
                            mstrRentalsProductImgUrl =
                                AccountManager.getInstance().getPropertyValue("Purchase_Image").split(",")[0];
                            Glide.with(AppContext.getContext())
                                .load(AccountManager.getInstance().getServerUrl() + "images/" + this.mstrRentalsProductImgUrl)
                                .centerCrop().into(packageIcon);
                            Logger.debug(TAG_LOG, "myRentalsProductImgUrl = "
                                + AccountManager.getInstance().getServerUrl() + "images/" + this.mstrRentalsProductImgUrl);
                        }
                        if (i == 2) {
                            mstrMoviesProductImgUrl =
                                AccountManager.getInstance().getPropertyValue("Purchase_Image").split(",")[1];
                            Glide.with(AppContext.getContext())
                                .load(AccountManager.getInstance().getServerUrl() + "images/" + this.mstrMoviesProductImgUrl)
                                .centerCrop().into(packageIcon);
                            Logger.debug(TAG_LOG, "myMoviesProductImgUrl = "
                                + AccountManager.getInstance().getServerUrl() + "images/" + this.mstrMoviesProductImgUrl);
                        }
                        // Other-product images are read at the tab index minus 3, matching their
                        // order in malstOtherProductImgUrl.
                        if (i > 2) {
                            Glide.with(AppContext.getContext())
                                .load(imgUrlStr + this.malstOtherProductImgUrl.get(i - 3)).centerCrop().into(packageIcon);
                            Logger.debug(TAG_LOG, "otherProductImgUrl : " + imgUrlStr
                                + this.malstOtherProductImgUrl.get(i - 3));
                        }
                    } else {
                        if (i == 0) {
                            mstrRentalsProductImgUrl =
                                AccountManager.getInstance().getPropertyValue("Purchase_Image").split(",")[0];
                            Glide.with(AppContext.getContext())
                                .load(AccountManager.getInstance().getServerUrl() + "images/" + this.mstrRentalsProductImgUrl)
                                .centerCrop().into(packageIcon);
                            Logger.debug(TAG_LOG, "myRentalsProductImgUrl = "
                                + AccountManager.getInstance().getServerUrl() + "images/" + this.mstrRentalsProductImgUrl);
                        }
                        if (i == 1) {
                            mstrMoviesProductImgUrl =
                                AccountManager.getInstance().getPropertyValue("Purchase_Image").split(",")[1];
                            Glide.with(AppContext.getContext())
                                .load(AccountManager.getInstance().getServerUrl() + "images/" + this.mstrMoviesProductImgUrl)
                                .centerCrop().into(packageIcon);
                            Logger.debug(TAG_LOG, "myRentalsProductImgUrl = "
                                + AccountManager.getInstance().getServerUrl() + "images/" + this.mstrMoviesProductImgUrl);
                        }
                        // Without a free trial the other products start at tab 2, hence the offset
                        // of 2.
                        if (i > 1) {
                            Glide.with(AppContext.getContext())
                                .load(imgUrlStr + this.malstOtherProductImgUrl.get(i - 2)).centerCrop().into(packageIcon);
                            Logger.debug(TAG_LOG, "Poster URL : " + imgUrlStr
                                + this.malstOtherProductImgUrl.get(i - 2));
                        }
                    }
                    // Each listener keeps its tab index, which TabsClickListener uses to choose
                    // the content.
                    myTabView.setOnClickListener(new TabsClickListener(i));
                    mLlPackage.addView(myTabView);
                }
            }

            // 直接选中第一个tab
            mLlPackage.getChildAt(0).setSelected(true);
            // Highlights the first tab, which always exists because at least two tabs are built.
            RelativeLayout tempLine = (RelativeLayout)mLlPackage.getChildAt(0).findViewById(R.id.category_focus);
            tempLine.setBackgroundResource(R.drawable.bg_package_focus);
            // Loads the first tab's content with the same flags and calls that TabsClickListener
            // uses for index 0.
            if (hasFreeTrial) {
                isHaveColumnProduct = true;
                isMyRentalsProduct = false;
                isMyMoviesProduct = false;
                initSecondColumnView(mstrFreeTrialColumnCode);
            } else {
                isHaveColumnProduct = false;
                isMyRentalsProduct = true;
                isMyMoviesProduct = false;
                queryProductContent(malstRentalsVod);
            }
        }
    }

    /**
     * Switches package tabs. It moves the selection and focus line, resets paging and both lists,
     * sets the flags that describe the tab, and loads the new content.
     */
    private class TabsClickListener implements View.OnClickListener
    {
        private int id;

        public TabsClickListener(int id)
        {
            this.id = id;
        }

        @Override
        public void onClick(View v)
        {
            // A click on the tab already shown does nothing, so its list and scroll position are
            // kept.
            if (miLastPackagePosition != this.id) {
                // Selects the new tab before clearing the old one, then redraws the focus line on
                // every tab.
                mLlPackage.getChildAt(this.id).setSelected(true);
                mLlPackage.getChildAt(miLastPackagePosition).setSelected(false);
                refreshTabFocus(this.id);
                // Resets paging and clears both lists before loading, because queryProductContent
                // appends and the paged queries start from page 1.
                miPageIndex = 1;
                malstVod.clear();
                malstChannel.clear();
                malstChannelCode.clear();
                mAdapterPurchaseVod.notifyDataSetChanged();
                mAdapterPurchaseTv.notifyDataSetChanged();
                if (hasFreeTrial) {
                    if (this.id == 0) {
                        isHaveColumnProduct = true;
                        isMyRentalsProduct = false;
                        isMyMoviesProduct = false;
                        initSecondColumnView(mstrFreeTrialColumnCode);
                    }
                    if (this.id == 1) {
                        isHaveColumnProduct = false;
                        isMyRentalsProduct = true;
                        isMyMoviesProduct = false;
                        queryProductContent(malstRentalsVod);
                    }
                    if (this.id == 2) {
                        isHaveColumnProduct = false;
                        isMyRentalsProduct = false;
                        isMyMoviesProduct = true;
                        queryProductContent(malstMoviesVod);
                    }
                    if (this.id > 2) {
                        isHaveColumnProduct = true;
                        isMyRentalsProduct = false;
                        isMyMoviesProduct = false;
                        // Other-product tabs read their column string at the tab index minus 3
                        // when a free trial is present.
                        initSecondColumnView(malstOtherProductColumnCode.get(this.id - 3));
                    }
                    Logger.debug(TAG_LOG, "have FreeTrial id = " + this.id);
                } else {
                    if (this.id == 0) {
                        isHaveColumnProduct = false;
                        isMyRentalsProduct = true;
                        isMyMoviesProduct = false;
                        queryProductContent(malstRentalsVod);
                    }
                    if (this.id == 1) {
                        isHaveColumnProduct = false;
                        isMyRentalsProduct = false;
                        isMyMoviesProduct = true;
                        queryProductContent(malstMoviesVod);
                    }
                    if (this.id > 1) {
                        isHaveColumnProduct = true;
                        isMyRentalsProduct = false;
                        isMyMoviesProduct = false;
                        // Without a free trial the offset is 2.
                        initSecondColumnView(malstOtherProductColumnCode.get(this.id - 2));
                    }
                    Logger.debug(TAG_LOG, "no FreeTrial id = " + this.id);
                }
                // Records the new tab and returns the content to the top.
                miLastPackagePosition = this.id;
                mScrollContent.scrollTo(0, 0);
            }
        }
    }

    // 点播
    final void queryVodList(String columnCode)
    {
        // An empty column code returns before any view or dialog changes.
        if (TextUtils.isEmpty(columnCode)) {
            Logger.debug(TAG_LOG, "columncode is empty or null ,return");
            return;
        }
        // Shows a progress dialog and switches the screen to grid mode before requesting the page.
        // The result comes back through the callback object.
        initialWaiting();
        mRefreshLayout.setVisibility(View.VISIBLE);
        mHorizontalColumn.setVisibility(View.VISIBLE);
        mGridView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mRlNoContent.setVisibility(View.GONE);
        // Requests page miPageIndex of the column, with miPageSize items per page.
        HashMap<String, String> mpHashMap = new HashMap<String, String>();
        mpHashMap.put("columncode", columnCode);
        mpHashMap.put("pageno", String.valueOf(miPageIndex));
        mpHashMap.put("numperpage", String.valueOf(miPageSize));
        mSDKVodMgr.getVodList(mpHashMap, new MyPurchaseFragmentClosure8(this));
    }

    // 频道
    final void queryChanneList(String columnCode)
    {
        // An empty column code returns before any change, just as in queryVodList.
        if (TextUtils.isEmpty(columnCode)) {
            Logger.debug(TAG_LOG, "columncode is empty or null ,return");
            return;
        }
        initialWaiting();
        mRefreshLayout.setVisibility(View.VISIBLE);
        mHorizontalColumn.setVisibility(View.VISIBLE);
        mGridView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mRlNoContent.setVisibility(View.GONE);
        // A single-channel package code has the form "onechannelpackage,CODE". Its detail is
        // fetched directly, and miTotalCount is set to 1 because only that channel is listed.
        if (columnCode.indexOf("onechannelpackage") > -1) {
            String channelCodeTemp = columnCode.split(",")[1];
            malstChannel.clear();
            malstChannelCode.clear();
            miTotalCount = 1;
            SDKChannelMgr sdkChannelMgr = new SDKChannelMgr();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("channelcode", channelCodeTemp);
            sdkChannelMgr.getChannelDetailWithURl(params, new MyPurchaseFragmentClosure9(this, channelCodeTemp));
        } else {
            // Any other column is listed page by page with the same paging fields as VOD, plus
            // "ordertype" set to "1".
            SDKChannelMgr mSDKChannelMgr = new SDKChannelMgr();
            HashMap<String, String> mpHashMap = new HashMap<String, String>();
            mpHashMap.put("columncode", columnCode);
            mpHashMap.put("pageno", String.valueOf(miPageIndex));
            mpHashMap.put("numperpage", String.valueOf(miPageSize));
            mpHashMap.put("ordertype", "1");
            mSDKChannelMgr.getChannelList(mpHashMap, new MyPurchaseFragmentClosure10(this));
        }
    }

    // 已购买的产品
    final void queryProductContent(ArrayList<VoD> lstVod)
    {
        // Shows stored VoDs without a network request. An empty list shows the no-content panel
        // with the text chosen by the rentals or movies flag; when neither flag is set, the text
        // is left as it was.
        if (lstVod.size() == 0) {
            // 无内容
            if (isMyRentalsProduct) {
                mTxtNoContent.setText(R.string.my_purchase_no_rentals);
            }
            if (isMyMoviesProduct) {
                mTxtNoContent.setText(R.string.my_purchase_no_movies);
            }
            mRefreshLayout.setVisibility(View.GONE);
            mHorizontalColumn.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            mGridView.setVisibility(View.GONE);
            mRlNoContent.setVisibility(View.VISIBLE);
            // loadFinish still runs on the empty path so that the refresh layout finishes its
            // state.
            loadFinish();
            Logger.debug(TAG_LOG, "no content");
            return;
        } else {
            initialWaiting();
            mRefreshLayout.setVisibility(View.VISIBLE);
            mHorizontalColumn.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            mRlNoContent.setVisibility(View.GONE);
            // Appends rather than replaces, so callers clear malstVod first; TabsClickListener
            // does this.
            for (int i = 0; i < lstVod.size(); i++) {
                malstVod.add(lstVod.get(i));
            }
            mAdapterPurchaseVod.notifyDataSetChanged();
            // The total equals the number of stored items, so loadFinish sees a complete list.
            miTotalCount = lstVod.size();
            Logger.debug(TAG_LOG, "queryProductContent miTotalCount= " + miTotalCount);
            loadFinish();
            dismissWaitingDialog();
        }
    }

    /**
     * Opens the movie detail page by posting a FragmentSwitchEvent that carries the program code,
     * for whichever subscriber listens on the default EventBus.
     */
    public void skiptoMovieDetilFragment(String programCode)
    {
        DetilMovieNewFragment fragment = new DetilMovieNewFragment();
        Bundle bd = new Bundle();
        bd.putString("programcode", programCode);
        fragment.setArguments(bd);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(fragment);
        EventBus.getDefault().post(event);

    }

    /**
     * Opens the series detail page in the same way; the bundle's "columncode" key carries the
     * parentcolumnCode argument.
     */
    public void skiptoSeriesDetilFragment(String programCode, String columnCode, String parentcolumnCode)
    {
        DetailSeriesFragment fragment = new DetailSeriesFragment();
        Bundle bd = new Bundle();
        bd.putString("programcode", programCode);
        bd.putString("columncode", parentcolumnCode);
        fragment.setArguments(bd);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(fragment);
        EventBus.getDefault().post(event);
    }

    /**
     * Passes true to the layout when either list's size equals miTotalCount, and false otherwise.
     * Example: a total of 30 with 12 videos loaded gives false, but an empty channel list on a
     * video tab also matches a total of 0.
     */
    final void loadFinish()
    {
        if ((malstVod != null && malstVod.size() == miTotalCount)
            || (malstChannel != null && malstChannel.size() == miTotalCount)) {
            mRefreshLayout.a(true);
        } else {
            mRefreshLayout.a(false);
        }
        mRefreshLayout.n();
        mRefreshLayout.o();
    }

    // 显示加载进度框
    private void initialWaiting()
    {
        // Creates and shows a new spinner dialog on every call and replaces the stored reference.
        mWaitingProgressDia = new ProgressDialog(_mActivity);

        mWaitingProgressDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mWaitingProgressDia.setMessage(_mActivity.getResources().getString(R.string.play_activity_play_load_data));
        mWaitingProgressDia.setIcon(0);
        mWaitingProgressDia.show();
    }

    /*
     * 提示框结束
     */
    final void dismissWaitingDialog()
    {
        // Only a dialog that is still showing is dismissed; otherwise a warning is logged.
        if (mWaitingProgressDia != null && mWaitingProgressDia.isShowing()) {
            mWaitingProgressDia.dismiss();
        } else {
            Logger.warn(TAG_LOG, "mWaitingProgressDia is null.");
        }
    }

    /**
     * Clears the focus background on the first miRealShowPackageNums tabs, then sets the focus
     * drawable on the selected one.
     */
    public void refreshTabFocus(Integer packageId)
    {
        for (int i = 0; i < miRealShowPackageNums; i++) {
            RelativeLayout tempLineGone =
                (RelativeLayout)mLlPackage.getChildAt(i).findViewById(R.id.category_focus);
            tempLineGone.setBackgroundResource(R.color.black);
        }
        View tempLineVisible = mLlPackage.getChildAt(packageId).findViewById(R.id.category_focus);
        tempLineVisible.setBackgroundResource(R.drawable.bg_package_focus);
    }

    /**
     * 加载二级栏目
     */
    private void initSecondColumnView(String secondColumnCode)
    {
        // split drops trailing empty strings, so the result is padded back to five slots. Example:
        // "|M1||" splits to ["", "M1"], and padding gives ["", "M1", "", "", ""], which yields one
        // MOVIES button.
        String[] secondColumnCodeStrings = secondColumnCode.split("\\|");
        String[] secondColumnCodes = new String[5];
        for (int i = 0; i < 5; i++) {
            if (i < secondColumnCodeStrings.length) {
                secondColumnCodes[i] = secondColumnCodeStrings[i];
            } else {
                secondColumnCodes[i] = "";
            }
        }
        // 记录二级栏目总个数
        int secondChildColumnNUs = secondColumnCodes.length;
        Logger.debug(TAG_LOG, "secondColumnCode length = " + secondChildColumnNUs);
        // 二级栏目显示总个数
        int secondColumnNums = 0;
        // 第一个栏目CODE
        String firstColumnCode = null;
        // 是否是频道tv频道
        boolean isTvColumn = false;
        boolean firstFlag = false;
        // 计算二级栏目需要显示的个数
        for (int i = 0; i < secondChildColumnNUs; i++) {
            if (!TextUtils.isEmpty(secondColumnCodes[i])) {
                if (!firstFlag) {
                    firstFlag = true;
                    firstColumnCode = secondColumnCodes[i];
                    if (4 == i) {
                        isTvColumn = true;
                    }
                }
                secondColumnNums++;
            }
        }
        mLlColumn.removeAllViews();
        // Button labels follow the slot order fox, movies, series, music, TV.
        String[] columnName = {"FOX", "MOVIES", "SERIES", "MUSIC", "TV"};
        // j counts only the visible buttons, while i keeps the slot index, so both positions reach
        // the click handler.
        int j = -1;
        for (int i = 0; i < secondChildColumnNUs; i++) {
            Logger.debug(TAG_LOG, "secondColumnCode = " + secondColumnCodes[i]);
            if (!TextUtils.isEmpty(secondColumnCodes[i])) {
                j++;
                final View columnItem =
                    LayoutInflater.from(_mActivity).inflate(R.layout.fragment_purchase_column_item, null);
                ViewUtils.adaptView(columnItem);
                ViewUtils.adaptView((View)columnItem.findViewById(R.id.ll_child_column));
                ViewUtils.adaptView((View)columnItem.findViewById(R.id.txt_child_column));
                final TextView columnTitle = (TextView)columnItem.findViewById(R.id.txt_child_column);
                String mText = columnName[i];
                columnTitle.setText(mText);
                // Each click handler receives the visible position, the visible count, the title
                // view, the slot index, the slot count and the slot array.
                columnItem.setOnClickListener(new MyPurchaseFragmentClosure11(this, j, secondColumnNums, columnTitle,
                    i, secondChildColumnNUs, secondColumnCodes));
                mLlColumn.addView(columnItem);

            }
        }

        // 初始化二级栏目的选中栏目
        if (firstColumnCode != null) {
            // The first visible button is the one whose content is loaded below, so only its title
            // gets the highlight colour.
            View tv = mLlColumn.getChildAt(0);
            TextView ft = (TextView)tv.findViewById(R.id.txt_child_column);
            ft.setTextColor(-44275);
            // 清空缓存资源
            malstVod.clear();
            malstChannel.clear();
            malstChannelCode.clear();
            miPageIndex = 1;
            // The first visible slot decides whether the channel list or the video grid is
            // queried, and the field isTvColumn records that choice.
            if (isTvColumn) {
                queryChanneList(firstColumnCode);
                this.isTvColumn = true;
            } else {
                queryVodList(firstColumnCode);
                this.isTvColumn = false;
            }
            Logger.debug(TAG_LOG, "firstCode = " + firstColumnCode);
            mstrLastColumnCode = firstColumnCode;
            miLastColumnPosition = 0;
        }
    }

    /**
     * If reading the display metrics throws, the error message is logged and miDisplayWidth keeps
     * its current value.
     */
    private void getScreenWidth()
    {
        try {
            DisplayMetrics dMetrics = getResources().getDisplayMetrics();
            if (null != dMetrics) {
                miDisplayWidth = dMetrics.widthPixels;
            }
        } catch (Exception e) {
            Logger.error(TAG_LOG, e.getMessage());
        }
    }

    /**
     * Converts pixels to dp with rounding. Example: 1080 px at density 2.75 gives 392.7 + 0.5,
     * truncated to 393. A null context or a density of 0 returns 0.
     */
    public int px2dip(Context _mContext, float pxValue)
    {
        int mRet = 0;
        try {
            if (_mContext != null) {
                final float scale = _mContext.getResources().getDisplayMetrics().density;
                if (0.0f != scale) {
                    mRet = (int)(pxValue / scale + 0.5f);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG_LOG, e.getMessage());
        }
        return mRet;
    }

    /**
     * Converts dp to pixels with rounding. Example: 80 dp at density 3 gives 240 px. A null
     * context or a density of 0 returns 0.
     */
    public int dip2px(Context _mContext, float dipValue)
    {
        int mRet = 0;
        try {
            if (_mContext != null) {
                final float scale = _mContext.getResources().getDisplayMetrics().density;
                if (0.0f != scale) {
                    mRet = (int)(dipValue * scale + 0.5f);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG_LOG, e.getMessage());
        }
        return mRet;
    }

    /**
     * Fetches the channel's detail before playback; the result goes to the callback object built
     * here.
     */
    final void queryChannelDetailAndPlay(String channelCode)
    {
        SDKChannelMgr sdkChannelMgr = new SDKChannelMgr();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelcode", channelCode);
        sdkChannelMgr.getChannelDetailWithURl(params, new MyPurchaseFragmentClosure12(this));
    }

    // 点击直播频道，立刻播放
    final void startPlay(ChannelDetail channelDetail0)
    {
        // Shows a waiting dialog while the player bundle is built, and dismisses it after launch.
        initialWaiting();
        PlayerLauncher launcher = new PlayerLauncher();

        Bundle bd = new Bundle();
        bd.putString("programname", channelDetail0.getChannelname());
        bd.putString("isprotection", channelDetail0.getIsprotection());
        bd.putString("URL", channelDetail0.getPlayurl());
        bd.putString("posterimage", channelDetail0.getPosterimage());
        // Time shift is marked supported only when timeshiftenable is exactly "1"; any other
        // value, including null, gives "0".
        if ("1".equals(channelDetail0.getTimeshiftenable())
            && Integer.parseInt(channelDetail0.getTimeshiftenable()) > 0) {
            bd.putString("supportTimeShift", "1");
        } else {
            bd.putString("supportTimeShift", "0");
        }
        bd.putString("tsavailable", channelDetail0.getTsavailable());
        bd.putString("playuri4dlna", DlnaUtil.buildPlayUri(channelDetail0.getMixno(),
            channelDetail0.getTelecomcode(), channelDetail0.getChannelcode()));
        bd.putString("telecomcode", channelDetail0.getTelecomcode());
        // An empty authid is sent as -1.
        int authid = TextUtils.isEmpty(channelDetail0.getAuthid()) ? -1 : Integer.valueOf(channelDetail0.getAuthid());
        bd.putInt("authid", authid);
        // Definition "1" fills the SD keys, "2" the SD-high keys and "4" the HD keys. Other values
        // are skipped, and a later entry with the same definition overwrites an earlier one.
        for (int i = 0; i < malstChannelDetail.size(); i++) {
            ChannelDetail detail = malstChannelDetail.get(i);
            if ("1".equals(detail.getDefinition())) {
                bd.putString("url_sd", detail.getPlayurl());
                bd.putString("authid_sd", detail.getAuth_returncode());
                bd.putString("expiredtime_sd", detail.getExpiredtime());
            } else if ("2".equals(detail.getDefinition())) {
                bd.putString("url_sd_h", detail.getPlayurl());
                bd.putString("authid_sd_h", detail.getAuth_returncode());
                bd.putString("expiredtime_sd_h", detail.getExpiredtime());
            } else if ("4".equals(detail.getDefinition())) {
                bd.putString("url_hd", detail.getPlayurl());
                bd.putString("authid_hd", detail.getAuth_returncode());
                bd.putString("expiredtime_hd", detail.getExpiredtime());
            }
        }
        PlayParams playParams = new PlayParams();
        playParams.setChannelCode(channelDetail0.getChannelcode());
        playParams.setColumnCode(channelDetail0.getColumncode());
        // Adverts are turned off when the advertise content is null or "0"; otherwise the
        // launcher's default applies.
        if (channelDetail0.getAdvertisecontent() == null || channelDetail0.getAdvertisecontent().equals("0")) {
            launcher.setAdvertiseEnabled(false);
        }
        launcher.launch(playParams, bd, getActivity());
        dismissWaitingDialog();
    }

    /**
     * Returns the movie code at the position of the first movie type whose upper-case form equals
     * the key, or "" when none matches. Example: types "premium,access" and key "ACCESS" return
     * the second code.
     */
    private String getMoviesColumnCode(String columnCode)
    {
        String tempColumnCode = "";
        for (int i = 0; i < mstrMoviePackageTypeArr.length; i++) {
            if (columnCode.equals(mstrMoviePackageTypeArr[i].toUpperCase())) {
                tempColumnCode = mstrMovieColumnCodeArr[i];
                break;
            }
        }
        return tempColumnCode;
    }

    /**
     * Same lookup over the series types and codes.
     */
    private String getSeriesColumnCode(String columnCode)
    {
        String tempColumnCode = "";
        for (int i = 0; i < mstrSeriesPackageTypeArr.length; i++) {
            if (columnCode.equals(mstrSeriesPackageTypeArr[i].toUpperCase())) {
                tempColumnCode = mstrSeriesColumnCodeArr[i];
                break;
            }
        }
        return tempColumnCode;
    }

    /**
     * Same lookup over the music types and codes.
     */
    private String getMusicColumnCode(String columnCode)
    {
        String tempColumnCode = "";
        for (int i = 0; i < mstrMusicPackageTypeArr.length; i++) {
            if (columnCode.equals(mstrMusicPackageTypeArr[i].toUpperCase())) {
                tempColumnCode = mstrMusicColumnCodeArr[i];
                break;
            }
        }
        return tempColumnCode;
    }

    /**
     * Same lookup over the TV types and codes.
     */
    private String getTVColumnCode(String columnCode)
    {
        String tempColumnCode = "";
        for (int i = 0; i < mstrBtvPackageTypeArr.length; i++) {
            if (columnCode.equals(mstrBtvPackageTypeArr[i].toUpperCase())) {
                tempColumnCode = mstrBtvColumnCodeArr[i];
                break;
            }
        }
        return tempColumnCode;
    }

    /**
     * Adds nothing beyond the base class.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Casts the host to MainActivityNew before any view is built; a host of any other type makes
     * this cast throw ClassCastException.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // 在 Fragment 和 Activity 连接之后调用
        mMainActivity = (MainActivityNew)activity;
    }

    /**
     * Only defers to the base class; mMainActivity keeps its last reference.
     */
    @Override
    public void onDetach()
    {
        // 在 Fragment 和 Activity 解除关联的时候调用
        super.onDetach();
    }

    /**
     * Adds nothing beyond the base class; the lists and adapters fields keep their contents.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Adds nothing beyond the base class.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

}
