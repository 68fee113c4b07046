/*
 * Shows the detail page of a TV series. A presenter loads the series header, which is turned into
 * numbered placeholder episodes; paged child-list queries then fill those placeholders, and the
 * page renders a detail tab, a recommendations tab and a row of bottom action buttons. Playing,
 * ordering, downloading, rating and favoriting each pass through asynchronous SDK calls
 * (user-status checks, authorization, multi-definition URL queries, downloaded-task lookups)
 * before skipToPlayerFragment embeds a VOPlayerFragment in the page's player container. All three
 * header queries report back through one presenter callback, where a flag picks the handler, and
 * fields written just before each query tell that handler which series or season the reply belongs
 * to. The current episode, the URL list and the episode lists are shared fields written by these
 * callbacks, so most methods assume the first header has already loaded.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.bean.DownloadPlayInfo;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.download.listener.DownloadListReturnListener;
import com.talletia.androidsdk.download.listener.TaskOperListener;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.androidsdk.service.bean.AuthReq;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.androidsdk.service.play.SDKPlayMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.androidsdk.sns.FacebookSns;
import com.talletia.androidsdk.sns.SnsListener;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.DLNA.DlnaUtil;
import com.talletia.iptvclient.android.PopupActivity;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.ConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups.RatingPopup;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.gridview.RecommendGridView;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;
import com.talletia.iptvclient.android.common.javabean.vod.VodProgram;
import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;
import com.talletia.iptvclient.android.common.pay.auth.OrderDialog;
import com.talletia.iptvclient.android.common.tools.anim.AnimationUtil;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.download.DownloadItem;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.download.util.DownloadTaskUtil;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;
import com.talletia.iptvclient.android.player.launcher.PlayerEvent;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.player.launcher.WillPlayListener;
import com.talletia.iptvclient.android.player.fragment.BaseVOPlayerFragment;
import com.talletia.iptvclient.android.player.fragment.VOPlayControlFragment;
import com.talletia.iptvclient.android.player.fragment.VOPlayerFragment;
import com.talletia.iptvclient.android.player.model.PlayInfo;
import com.talletia.iptvclient.android.player.model.PlayBundleInfo;
import com.talletia.iptvclient.android.vod.MultiplePlayUrl;
import com.talletia.iptvclient.android.vod.SeriesChildList;
import com.talletia.iptvclient.android.vod.SeriesChildListByPage;
import com.talletia.iptvclient.android.vod.SeriesChildListReq;
import com.talletia.iptvclient.android.vod.VoD;
import com.talletia.iptvclient.android.vod.fragments.Model.SeriesDetailMVPContract;
import com.talletia.iptvclient.android.vod.fragments.Model.SeriesDetailPresenter;
import com.talletia.iptvclient.android.vod.fragments.Model.SeriesDetailTask;
import com.talletia.iptvclient.android.vod.widget.EpisodeListView;
import com.talletia.iptvclient.android.vod.widget.SeriesDetailDownloadView;
import com.talletia.iptvclient.android.vod.widget.SeriesDetailView;
import com.talletia.iptvclient.android.vod.widget.adapter.RecommendVodGridAdapter;
import com.talletia.iptvclient.android.vod.widget.entity.EpisodeItem;
import com.talletia.iptvclient.android.vod.widget.entity.PageItem;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the series page and also as the target for player callbacks (screen size changes,
 * episode stepping, control events), the login refresh and the presenter's view contract, so the
 * player and presenter reach back into this object's fields instead of keeping their own copies.
 */
public class DetailSeriesFragment extends SupportFragment implements OrderDialog.PlaybackListener, LoginNewFragment.RefreshListener, WillPlayListener, BaseVOPlayerFragment.PlayerCallback, VOPlayControlFragment.EpisodeSwitchListener, VOPlayControlFragment.ControlListener, SeriesDetailMVPContract.ISeriesDetailView {
    // playType
    private static final int INT_PLAY_TYPE_TRAILER = 1;
    /**
     * Play types passed to skipToPlayerFragment; only the trailer value is tested there, and any
     * other value takes the full-episode branch.
     */
    private static final int INT_PLAY_TYPE_PLAY = 2;
    private static final int INT_PLAY_TYPE_EPISODE = 3;

    private static final String LOG_TAG = "DetailSeriesFragment";

    private VOPlayerFragment mVOPlayerFragment;

    /**
     * Episode count of the series, read from the header on first load; it sizes malstEpisode, the
     * main page titles and the download lists, and stays zero until that header arrives.
     */
    int miTotalCount;

    SeriesDetailPresenter seriesPresenter;

    private boolean mFirstQuerySeriesHead;
    /**
     * Flags handed to the presenter with each header query and passed back to
     * showQuerySeriesheadinfoSuccess, where they select first page load, season view or filling a
     * season for download.
     */
    private static final int FIRSTQUERYHEADINDEX = 1;
    private static final int DETAILQUERYHEADINDEX = 2;
    private static final int UPDATEQUERYHEADINDEX = 3;

    /**
     * Static, so every instance of this fragment shares one value, and any instance's onCreate
     * resets it to 25 on tablets or 24 on phones; all page arithmetic in this class divides by it.
     */
    public static int mPageSize = 24;

    private VoD mVoD;

    private LinearLayout mllayoutBottomTab;

    private LinearLayout mllayoutRatingBottom;

    private ImageView mllayoutTitleExit;

    private Button mbtnLogin;
    private Button mbtnLogin4NoPreview;
    private LinearLayout mllayoutLoginHint4NoPreview;
    private TextView mtxtLoginHint;

    private ImageButton mllayoutDownloadBottom;

    private View mvewFavorite;

    private View mvewPreView;
    protected boolean mbIsClickable = false;

    private ArrayList<DownloadItem> mlistDownloadedHC1;
    private ArrayList<DownloadItem> mlistDownloadedHC2;

    public static interface IOnSeriesBackRefreshListener {
        public abstract void onToRefreshDate();
    }

    /**
     * Tab indicator geometry computed in InitImageView, plus the index of the selected tab that
     * the page-change listener reads to choose the slide direction.
     */
    private int miOffset = 0;
    private int miBmpW;
    private int miCurrIndex = 0;
    private int miTabRight = 0;

    private int miDetailInfoShowFlag = 0;
    private int miCurNavPosition = 0;
    private int miCurGVewPosition = 0;
    private int miCurrNavFlag = 0;

    boolean mIsDownloadview;
    int mPosition;
    VodSeries mHeadInfo;
    int mState;
    String fillprogramcode;
    HashMap<String, VodSeries> mHeadMap;

    /**
     * Season program codes, indexed by season position through mState, mCurPosition and mNum, and
     * season labels; getSeriesSeasonCode clears both. mMapSeason caches a season's episode list
     * under its code once fetched.
     */
    ArrayList<String> mListCodes;
    ArrayList<String> mListSeasons;
    HashMap<String, ArrayList<EpisodeItem>> mMapSeason;
    /**
     * Page items and range labels for the season being filled for download; showEpisodeandFill
     * rebuilds both on each reply.
     */
    ArrayList<PageItem> mPageListnow;
    List<String> mlstEpisodeNavnow;

    private int miCurBreakPoint = 0;

    private int miEpisodeNumPerPage = 24;

    private PlayerLauncher mPlayerHelper = null;

    /**
     * Time in milliseconds of the last action that operationTimeLimit let through; blocked
     * attempts do not move it.
     */
    private long mlLastClickTime = 0;

    String mstrProgramcode = "";
    private String mstrColumncode = "";
    private String mstrPreSeriesNums;

    private SeriesChildListReq mSeriesChildListReqByPage;
    private SeriesChildListByPage mSeriesChildListByPage = new SeriesChildListByPage();

    Boolean mbIsdownloadReady = false;
    private Boolean mbIsFavorited = false;

    private RecommendVodGridAdapter mRecomAdapterVideoList;

    private boolean mbPlayNextEpisode;
    private boolean mbPlayLastEpisode;

    private boolean mbIsPlayInSmallScreen;

    /**
     * URL entries returned for the current episode, one per definition. getPlayBundle reads index
     * 0 as the default, so the list must be non-empty before a play bundle is built;
     * checkIsNeedOrder and doOrder read its authorization codes.
     */
    ArrayList<MultiplePlayUrl> malstMultiplePlayUrls;
    private int miMultiplePlayResultCode;
    protected ArrayList<VodProgram> malstMoviesArray;

    private String mstrBindUserId;
    private int miAuthid;

    /**
     * Episode to play. The stepping methods set it, and the play bundle, the bookmark and the DLNA
     * URI read it; most readers allow null and then skip the episode-specific values.
     */
    EpisodeInfo mCurrentEpisode;

    LinearLayout mllayoutPlayer;
    AppPreference mPreference;

    private LinearLayout mllayoutLoginHint;
    LinearLayout mllayoutPlayContainer;
    private TextView mtxtvewDetailInfo;
    private TextView mtxtvewRecommendInfo;

    private ViewPager mvewPager;

    private HListView mSeasonHlistView;
    private View mvewBottomLine1;
    private View mvewBottomLine2;

    private List<View> mlistViews;


    EpisodeListView mEpisodeListView;

    SeriesDetailView mvewDetailInfo;
    private View mvewRecommendInfo;

    private RelativeLayout mrlayoutTitleContainer;

    private ImageView mimgvewPlay;
    private Bitmap mbitmapImage = null;

    /**
     * Page items for the main series (mPageList) and for a selected season (mPageListNormal), both
     * rebuilt by initPageTitle and indexed by findPageItemByEpisode as episode number divided by
     * mPageSize.
     */
    private List<Integer> mlistPageNo = new ArrayList<>();
    private ArrayList<PageItem> mPageList = new ArrayList<>();
    ArrayList<PageItem> mPageListNormal = new ArrayList<>();

    String strDownloadTaskSesson = "";
    String strDownloadTaskDefinition = "";
    String strDownloadTaskIdleDownloadType = "";

    /**
     * Position of the season whose episodes are displayed, or -1 before any is chosen;
     * skipToPlayerFragment moves focus to the playing episode only when this is -1 or equals
     * mState.
     */
    int mCurPosition = -1;
    boolean isneed;

    Tracker mTracker;
    private FacebookSns mFacebookSNS;
    private SnsListener mSnsListener;

    private SeriesChildList mSeriesChildList;
    private SeriesChildListReq mSeriesChildListReq;

    String mstrExpiredTime;
    private String mstrImageUrl;
    private String mstrPlayURLHD;
    private String mstrPlayURLSD;
    private String mstrPlayURLSD_H;
    private String mstrURI4DLNA;

    /**
     * Created once per fragment and passed to the download view every time showDownloadView opens
     * it.
     */
    SeriesDetailDownloadView.IVideoDetailDownloadListener seriesDetialDownloadDialogListener = new DetailSeriesFragmentClosure18(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPreference = new AppPreference(_mActivity);
        mTracker = ((BaseApp) AppContext.getApplication()).getTracker();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(AppContext.getApplication());
        logger = AppEventsLogger.newLogger(AppContext.getApplication());

        // With 50 episodes a tablet gets (50 + 24) / 25 = 2 pages, while a phone gets (50 + 23) /
        // 24 = 3 pages.
        if (DeviceUtils.isTablet(getContext())) {
            // 平板上一页显示25条
            mPageSize = 25;
            miEpisodeNumPerPage = 25;
        } else {
            // 手机上一页显示24条数据
            mPageSize = 24;
            miEpisodeNumPerPage = 24;
        }

        mSDKUserMgr4CELLC = new SDKUserMgr4CELLC();
        mListCodes = new ArrayList<>();
        mListSeasons = new ArrayList<>();
        mMapSeason = new HashMap<>();
        mHeadMap = new HashMap<>();
        mlstEpisodeNavlist = new ArrayList<>();

        mPageListnow = new ArrayList<>();
        mlstEpisodeNavnow = new ArrayList<>();
        seriesPresenter = new SeriesDetailPresenter(this, new SeriesDetailTask());
        mFirstQuerySeriesHead = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_series_fragment_llayout, container, false);

        // 大海报
        mivewBigPoster = (ImageView) view.findViewById(R.id.imgvew_big_poster);
        Glide.with(_mActivity).load(Integer.valueOf(R.drawable.detail_movie_play_default2)).into(mivewBigPoster);
        // 详情页
        mvewDetailInfo = new SeriesDetailView(_mActivity);
        // 相关推荐页
        mvewRecommendInfo = inflater.inflate(R.layout.detail_series_tab_recommendinfo_llayout, container, false);

        // 顶部LOGO布局
        mrlayoutTitleContainer = (RelativeLayout) view.findViewById(R.id.detail_series_title_rlayout);
        // 返回退出按钮
        mllayoutTitleExit = (ImageView) view.findViewById(R.id.detail_series_title_exit_llayout);
        // 标题
        mtxtvewTitleName = (TextView) view.findViewById(R.id.detail_series_title_name_txtvew);
        ViewUtils.adaptView(mrlayoutTitleContainer);
        ViewUtils.adaptImageView(mllayoutTitleExit);
        ViewUtils.adaptTextView(mtxtvewTitleName);

        ViewUtils.adaptView(view.findViewById(R.id.id_horizontalScrollView));
        mllayoutPlayContainer = (LinearLayout) view.findViewById(R.id.detail_series_miniplayer_container_llayout);
        mllayoutPlayContainer.getViewTreeObserver().addOnGlobalLayoutListener(new DetailSeriesFragmentClosure(this));

        mimgvewPlay = (ImageView) view.findViewById(R.id.detail_series_play_imgvew);
        mllayoutPlayer = (LinearLayout) view.findViewById(R.id.detail_series_player_container_llayout);
        ViewUtils.adaptView(mllayoutPlayContainer);
        // 详情
        mtxtvewDetailInfo = (TextView) view.findViewById(R.id.detail_series_detailinfo_txtvew);
        // 推荐
        mtxtvewRecommendInfo = (TextView) view.findViewById(R.id.detail_series_recommendinfo_txtvew);

        ViewUtils.adaptView(view.findViewById(R.id.detail_series_tab_llayout));

        mvewBottomLine1 = view.findViewById(R.id.tab1_bottom_line);
        mvewBottomLine2 = view.findViewById(R.id.tab2_bottom_line);
        mvewPager = (ViewPager) view.findViewById(R.id.detail_series_vewpager);

        mtxtvewDetailInfo.setTextColor(_mActivity.getResources().getColor(R.color.white));
        mvewBottomLine1.setBackgroundResource(R.drawable.tabline_progress_orange);
        mtxtvewRecommendInfo.setTextColor(_mActivity.getResources().getColor(R.color.text_com_gray));
        mvewBottomLine2.setBackgroundResource(R.drawable.tabline_progress_gray);

        mRecommendVodGridView = (RecommendGridView) mvewRecommendInfo.findViewById(R.id.recommend_vod_gridview);
        // Tablets show five recommendation columns and phones three; showRecommendVideos keeps at
        // most six items, which makes exactly two rows on a phone.
        if(DeviceUtils.isTablet(_mActivity))
        {
            mRecommendVodGridView.setNumColumns(5);
        }else
        {
            mRecommendVodGridView.setNumColumns(3);
        }

        mllayoutLoginHint = (LinearLayout) view.findViewById(R.id.llayout_login_hint);
        mbtnLogin = (Button) view.findViewById(R.id.btn_login);
        ViewUtils.adaptTextView(mbtnLogin);
        ViewUtils.adaptView(mllayoutLoginHint);
        ViewUtils.adaptView(view.findViewById(R.id.txtvew_login_hint));
        ViewUtils.adaptView(view.findViewById(R.id.txtvew_login_services));

        mllayoutLoginHint4NoPreview = (LinearLayout) view.findViewById(R.id.llayout_small_screen_order_hint);
        mtxtLoginHint = (TextView) view.findViewById(R.id.txtvew_small_screen_order_hint);
        mbtnLogin4NoPreview = (Button) view.findViewById(R.id.btn_small_screen_order_hint);
        ViewUtils.adaptView(mllayoutLoginHint);
        ViewUtils.adaptTextView(mtxtLoginHint);
        ViewUtils.adaptTextView(mbtnLogin4NoPreview);

        InitViewPager(); // 初始化页卡内容区
        InitImageView(view); // 初始化动画

        // 初始化等待对话框控件
        mpDialog = new ProgressDialog(getActivity());
        mpDialog.setMessage(getActivity().getString(R.string.play_activity_play_load_data));
        mpDialog.setCanceledOnTouchOutside(false);
        mpDialog.setCancelable(false);

        mEpisodeListView = (EpisodeListView) view.findViewById(R.id.episode_list_view);
        mEpisodeDownloadView = (SeriesDetailDownloadView) view.findViewById(R.id.episode_download_view);
        SDKDownloadMgr.getInstance().setDownloadNumListener(mEpisodeDownloadView);


        mllayoutBottomTab = (LinearLayout) view.findViewById(R.id.id_gallery);

        mllayoutTitleExit.setOnClickListener(new DetailSeriesFragmentClosure2(this));

        mimgvewPlay.setOnClickListener(new DetailSeriesFragmentClosure3(this));

        mtxtvewDetailInfo.setOnClickListener(new MyOnClickListener(0));
        mtxtvewRecommendInfo.setOnClickListener(new MyOnClickListener(1));
        mbtnLogin.setOnClickListener(new DetailSeriesFragmentClosure4(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle b = getArguments();
        if (b != null) {
            mstrProgramcode = b.getString("programcode");
            mstrColumncode = b.getString("columncode");
        }
        mstrPreSeriesNums = AppConfig.getValue("Series_Preview_Nums");

        Logger.debug(LOG_TAG, "mstrPreSeriesNums = " + mstrPreSeriesNums + ",mstrProgramcode = " + mstrProgramcode + ", mstrColumncode = " + mstrColumncode);
        getSeriesHeadInfo(mstrProgramcode);

        mvewDetailInfo.setEventAction(new DetailSeriesFragmentClosure5(this));

        mEpisodeDownloadView.setEventAction(new DetailSeriesFragmentClosure6(this));

        mEpisodeListView.setEventAction(new DetailSeriesFragmentClosure7(this));
    }

    /**
     * Requests every definition URL for one episode with auth type 1, and the callback carries
     * bIsNewPlay. A null episode only closes the waiting dialog that updateViewInfo opened.
     * mstrCurProgramCode is recorded first because the downloaded-task lookup and the play
     * bundle's headId use it.
     */
    private void getMultiplePlayUrl(EpisodeInfo episodeInfo, boolean bIsNewPlay) {
        if (episodeInfo == null) {
            dismissWaitingDialog();
        } else {
            mstrCurProgramCode = episodeInfo.programCode;
            HashMap<String, String> args = new HashMap<>();
            args.put("programcode", episodeInfo.programCode);
            args.put("programtype", episodeInfo.programType);
            args.put("seriesprogramcode", episodeInfo.seriesProgramCode);
            args.put("authtype", "1");
            new SDKPlayMgr().getMultiDefinitionUrl(args, new DetailSeriesFragmentClosure8(this, bIsNewPlay));
        }
    }

    /**
     * Same request as getMultiplePlayUrl, but with no new-play flag and no change to the waiting
     * dialog; a null episode does nothing. updateAuthInfo calls it to reload URLs after billing
     * information changes.
     */
    private void getMultiplePlayUrlToUpdate(EpisodeInfo episodeInfo) {
        if (episodeInfo != null) {
            mstrCurProgramCode = episodeInfo.programCode;
            HashMap<String, String> args = new HashMap<>();
            args.put("programcode", episodeInfo.programCode);
            args.put("programtype", episodeInfo.programType);
            args.put("seriesprogramcode", episodeInfo.seriesProgramCode);
            args.put("authtype", "1");
            new SDKPlayMgr().getMultiDefinitionUrl(args, new DetailSeriesFragmentClosure9(this));
        }
    }

    /**
     * Holds back the play decision until the SDK returns the user's details, and carries the
     * new-play flag into that callback.
     */
    private void prepareToPlay(boolean isNewPlay) {
        // 增加用户状态检查
        mSDKUserMgr4CELLC.getUserDetail(new DetailSeriesFragmentClosure10(this, isNewPlay));
    }


    /**
     * No order is needed once any URL entry has auth return code "0" and either no expiry time or
     * an expiry later than now. Example: a first entry with code "0" that has already expired,
     * then a second with code "0" and no expiry, returns false at the second entry. With no
     * entries, or none that qualify, the stored mbIsNeedOrder decides.
     */
    final boolean checkIsNeedOrder() {
        if (malstMultiplePlayUrls == null || malstMultiplePlayUrls.isEmpty())
            return mbIsNeedOrder;
        Date date = DateUtil.now();
        for (int i = 0; i < malstMultiplePlayUrls.size(); i++) {
            MultiplePlayUrl urlInfo = malstMultiplePlayUrls.get(i);
            String expiredtime = urlInfo.getExpiredtime();

            if (TextUtils.equals("0", urlInfo.getAuthReturncode()) && (TextUtils.isEmpty(expiredtime) || date.before(DateParser.parseDate(expiredtime)))) {
                return false;
            }
        }
        return mbIsNeedOrder;
    }

    private String mstrLocalPlayUrl;
    private String mstrTaskId;
    private IOnSeriesBackRefreshListener listener;

    /**
     * Checks the first URL entry's auth return code before offering an order: any code other than
     * "0", "5" or "98" shows the not-available alert and stops. With no URL entries the alert
     * shows only when mAuthOtherError is set; otherwise the dialog opens. The dialog arguments
     * come from mHeadInfo, so the header must be loaded.
     */
    public void doOrder(boolean bIsPlay, String strOrdermode) {
        dismissWaitingDialog();
        if (malstMultiplePlayUrls != null && malstMultiplePlayUrls.size() >= 1) {
            MultiplePlayUrl multiPlayUrl = malstMultiplePlayUrls.get(0);

            if (multiPlayUrl != null) {
                String strAuthid = multiPlayUrl.getAuthReturncode();
                if (!"0".equals(strAuthid) && !"5".equals(strAuthid) && !"98".equals(strAuthid)) {
                    AlertManager.getInstance().show(R.string.program_not_available);
                    return;
                }
            }
        } else if (mAuthOtherError) {
            AlertManager.getInstance().show(R.string.program_not_available);
            return;
        }

        // Any order dialog already showing under the same tag is dismissed so only one appears;
        // dismissAllowingStateLoss does not throw if this runs after the fragment's state has been
        // saved.
        FragmentTransaction alertTransaction = getChildFragmentManager().beginTransaction();
        DialogFragment df = (DialogFragment) getChildFragmentManager().findFragmentByTag("OrderDialogFragment");
        if (df != null)
            df.dismissAllowingStateLoss();
        OrderDialogFragment alertfragment = new OrderDialogFragment();
        Bundle bundle = new Bundle();

        // The dialog receives contenttype "14", because a Bundle keeps the later of the two values
        // put under that key.
        bundle.putString("programcode", mHeadInfo.getSeriesProgramCode());
        bundle.putString("columncode", mHeadInfo.getColumnCode());
        bundle.putString("definition", "0");
        bundle.putString("contenttype", "1");
        bundle.putString("telecomcode", mHeadInfo.getTelecomCode());
        bundle.putString("ordermode", strOrdermode);
        bundle.putString("contenttype", "14");

        if (bIsPlay)
            bundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        else
            bundle.putString("ordertypel", OrderDialogFragment.OrderType.Order.toString());
        alertfragment.setArguments(bundle);


        alertfragment.setOrderListener(new DetailSeriesFragmentClosure11(this));

        // The dialog is shown only while the fragment is attached to an activity.
        if (getActivity() != null)
            alertfragment.show(alertTransaction, "OrderDialogFragment");
    }

    // 更新用户计费信息的本地数据
    final void updateAuthInfo(String code, String requestString) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(requestString))
            return;
        if (malstMultiplePlayUrls == null || malstMultiplePlayUrls.isEmpty())
            return;
        try {
            getMultiplePlayUrlToUpdate(mCurrentEpisode);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e.getMessage());
        }
    }

    //创建控制器实例
    VOPlayerFragment mPlayerFragment;

    /**
     * A non-preview play records a bookmark first. A new play creates a fresh PlayerLauncher and
     * VOPlayerFragment, registers this fragment as the player's callback, episode-switch and
     * control listener, marks DownloadManager as playing and launches into mllayoutPlayer. A
     * repeat play only pushes a new bundle into the existing player. Preview plays launch without
     * authorization.
     */
    final void skipToPlayerFragment(int playType, boolean bIsNewPlay, boolean bIsPreview) {
        if (!bIsPreview)
            addSeriesBookMark();

        Logger.debug(LOG_TAG, playType + "  mbIsNewPlay :" + bIsNewPlay);
        // 第一次进入播放器
        if (bIsNewPlay) {
            //Google,Facebook Analytics
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Series").setAction("playing").setLabel(mHeadInfo.getProgramName()).build());
            logger.logEvent("Streambox_Series_Playing");

            mPlayerHelper = new PlayerLauncher();
            Bundle bundle = new Bundle();
            FragmentManager childFragmentManager = getChildFragmentManager();
            mPlayerFragment = new VOPlayerFragment();
            mPlayerFragment.setPlayerCallback(this);
            mPlayerFragment.setEpisodeSwitchListener(this);
            mPlayerFragment.setControlListener(this);
            DownloadManager.getInstance().setPlaying(true);

            // Trailers launch with auth content type "12", the header's trailer URL and a DLNA
            // URI, and the waiting dialog closes right after the launch.
            if (INT_PLAY_TYPE_TRAILER == playType) {// 播放預告片
                mPlayerHelper.setFullScreen(false);
                mPlayerHelper.setAuthRequired(bIsPreview ? false : true);

                if (mCurrentEpisode != null) {
                    bundle.putString("programname", mCurrentEpisode.programName);
                }

                /* 播放预告片 */
                bundle.putString("auth_programcode", mHeadInfo.getProgramCode());
                bundle.putString("auth_contenttype", "12");
                bundle.putString("playuri4dlna", DlnaUtil.buildPlayUri(mHeadInfo.getColumnCode(), mHeadInfo.getProgramCode(), "1", mHeadInfo.getContentCode(), mHeadInfo.getProgramName(), mHeadInfo.getTelecomCode()));
                bundle.putString("URL", mHeadInfo.getTrailerUrl());

                // 添加绑定发布信息
                PlayBundleInfo playBundleInfo = new PlayBundleInfo();
                playBundleInfo.setColumnCode(mHeadInfo.getColumnCode());
                playBundleInfo.setContentCode(mHeadInfo.getContentCode());
                playBundleInfo.setProgramCode(mHeadInfo.getProgramCode());
                mPlayerHelper.launch(playBundleInfo, bundle, _mActivity, childFragmentManager, mllayoutPlayer.getId(), mPlayerFragment);
                dismissWaitingDialog();
            } else { // 播放正片或者剧集
                mPlayerHelper.setFullScreen(false);
                mPlayerHelper.setAuthRequired(bIsPreview ? false : true);

                //初始化参数
                Bundle playBundle = getPlayBundle(false, bIsPreview);
                //添加播放信息
                PlayInfo playInfo = new PlayInfo();
                if (mCurrentEpisode != null) {
                    playInfo.setColumnCode(mCurrentEpisode.columnCode);
                    playInfo.setContentCode(mCurrentEpisode.contentCode);
                    playInfo.setProgramCode(mCurrentEpisode.programCode);
                }
                //加入Player处理类
                mPlayerHelper.launch(playInfo, playBundle, _mActivity, getChildFragmentManager(), mllayoutPlayer.getId(), mPlayerFragment);
                //播放器监听
                mPlayerHelper.setWillPlayListener(new DetailSeriesFragmentClosure12(this));
                mPlayerFragment.setPlayListener(new DetailSeriesFragmentClosure13(this));
                return;
            }
        } else {
            if (mPlayerFragment != null)
                mPlayerFragment.updatePlayBundle(getPlayBundle(false, bIsPreview));
        }

        // Focus moves to the playing episode only when the season on screen is the one being
        // played (mCurPosition equals mState) or no season has been picked (-1).
        if (mCurrentEpisode != null && mvewDetailInfo != null) {
            if (mState == mCurPosition || mCurPosition == -1)
                mvewDetailInfo.ScrollToNewPosition(mCurrentEpisode.episodeNum, false);
        }

        if (mCurrentEpisode != null && mEpisodeListView != null) {
            if (mState == mCurPosition || mCurPosition == -1)
                mEpisodeListView.resetFocusEpisodes(mCurrentEpisode.episodeNum);
        }
        dismissWaitingDialog();
    }

    /**
     * Sorts URL entries by definition code: "1" fills the url_sd keys, "2" the url_sd_h keys and
     * "4" the url_hd keys, each with its auth code and expiry. Entries with another code or an
     * empty plain play URL are skipped, and a later entry with the same code overwrites an earlier
     * one. The https URL is used when the server address starts with https.
     */
    private Bundle getPlayBundle(boolean isSD, boolean bIsPreview) {
        Bundle bundle = new Bundle();

        // 添加SD Play Url
        for (int i = 0, size = malstMultiplePlayUrls.size(); i < size; i++) {
            MultiplePlayUrl urlInfo = malstMultiplePlayUrls.get(i);

            if ("1".equals(urlInfo.getDefinition()) && !TextUtils.isEmpty(urlInfo.getPlayurl())) {

                String strPlayUrl;
                String protocol = AccountManager.getInstance().getServerAddress();
                if (protocol.startsWith("https")) {
                    strPlayUrl = urlInfo.getHttpsplayurl();
                } else {
                    strPlayUrl = urlInfo.getPlayurl();
                }
                bundle.putString("url_sd", strPlayUrl);
                bundle.putString("authid_sd", urlInfo.getAuthReturncode());
                bundle.putString("expiredtime_sd", urlInfo.getExpiredtime());
                Logger.debug(LOG_TAG, "playurl__SD::::::series::::" + strPlayUrl);
            } else if ("2".equals(urlInfo.getDefinition()) && !TextUtils.isEmpty(urlInfo.getPlayurl())) {
                String strPlayUrl;
                String protocol = AccountManager.getInstance().getServerAddress();
                if (protocol.startsWith("https")) {
                    strPlayUrl = urlInfo.getHttpsplayurl();
                } else {
                    strPlayUrl = urlInfo.getPlayurl();
                }
                bundle.putString("url_sd_h", strPlayUrl);
                bundle.putString("authid_sd_h", urlInfo.getAuthReturncode());
                bundle.putString("expiredtime_sd_h", urlInfo.getExpiredtime());
                Logger.debug(LOG_TAG, "playurl__SDH::::::series::::" + strPlayUrl);
            } else if ("4".equals(urlInfo.getDefinition()) && !TextUtils.isEmpty(urlInfo.getPlayurl())) {
                String strPlayUrl;
                String protocol = AccountManager.getInstance().getServerAddress();
                if (protocol.startsWith("https")) {
                    strPlayUrl = urlInfo.getHttpsplayurl();
                } else {
                    strPlayUrl = urlInfo.getPlayurl();
                }
                bundle.putString("url_hd", strPlayUrl);
                bundle.putString("authid_hd", urlInfo.getAuthReturncode());
                bundle.putString("expiredtime_hd", urlInfo.getExpiredtime());
                Logger.debug(LOG_TAG, "playurl__HD::::::series::::" + strPlayUrl);
            }
        }
        // A downloaded local copy is offered next to the network URLs, together with its task id
        // and the program code it was matched against.
        if (!TextUtils.isEmpty(mstrLocalPlayUrl)) {
            bundle.putString("url_nav", mstrLocalPlayUrl);
            bundle.putString("taskID", mstrTaskId);
            bundle.putString("headId", mstrCurProgramCode);
        }
        String strPlayUrl;
        MultiplePlayUrl defaultPlayUrl = malstMultiplePlayUrls.get(0);
        String protocol1 = AccountManager.getInstance().getServerAddress();
        if (protocol1.startsWith("https")) {
            // The default entry at index 0 supplies URL and definition; when it has no URL for the
            // chosen scheme, URL is null and the other scheme is not tried.
            if (!TextUtils.isEmpty(defaultPlayUrl.getHttpsplayurl())) {
                strPlayUrl = defaultPlayUrl.getHttpsplayurl();
            } else {
                strPlayUrl = null;
            }
        } else {
            if (!TextUtils.isEmpty(defaultPlayUrl.getPlayurl())) {
                strPlayUrl = defaultPlayUrl.getPlayurl();
            } else {
                strPlayUrl = null;
            }
        }
        bundle.putString("URL", strPlayUrl);
        bundle.putString("definition", defaultPlayUrl.getDefinition());
        if (mCurrentEpisode != null)
            bundle.putString("ratingid", mCurrentEpisode.ratingId);

        // Preview plays carry authid -1.
        if (bIsPreview) {
            bundle.putInt("authid", -1);
        }
        if (mbIsMusic) {
            bundle.putBoolean("isMusic", mbIsMusic);
        }
        if (isSD)
            bundle.putString("isNotNeedToSwitch", "1");
        else
            bundle.putString("isNotNeedToSwitch", "0");
        bundle.putString("programcode", mHeadInfo.getProgramCode());
        bundle.putString("auth_contenttype", "10");
        bundle.putString("auth_columncode", mHeadInfo.getColumnCode());
        bundle.putString("telecomcode", mHeadInfo.getTelecomCode());
        // Integer.valueOf throws unless episodeNum is a decimal number.
        bundle.putInt("allepisodes", miTotalCount);
        //播放URI存储
        if (mCurrentEpisode != null) {
            bundle.putString("programname", mCurrentEpisode.programName);
            bundle.putInt("curepisode", Integer.valueOf(mCurrentEpisode.episodeNum));
            bundle.putString("playuri4dlna", DlnaUtil.buildPlayUri(mHeadInfo.getColumnCode(), mHeadInfo.getProgramCode(), mCurrentEpisode.programType, mHeadInfo.getContentCode(), mHeadInfo.getProgramName(), mCurrentEpisode.mediaCode));
        }

        return bundle;
    }

    /*********************************************************************************************
     * ***********************播放控制列表************************************************************
     ***********************************************************************************************
     */
    public PlayerLauncher getPlayerHelper() {
        return mPlayerHelper;
    }

    /**
     * @说明: SDK获取推荐节目
     */
    private void sdkQueryRecommentByEpg() {
        SDKVodMgr mgr = new SDKVodMgr();
        HashMap<String, String> args = new HashMap<>();

        args.put("columncode", mHeadInfo.getColumnCode());
        args.put("pageno", "1");
        args.put("numperpage", "7");
        args.put("programtype", "-1");
        args.put("ordertype", "5");

        mgr.getVodList(args, new DetailSeriesFragmentClosure14(this));
    }

    /**
     * 展示SDK获取推荐节目的结果
     */
    protected void showRecommendVideos(JSONObject jsonObj) {
        malstMoviesArray.clear();

        try {
            JSONArray array = jsonObj.optJSONArray("data");
            for (int index = 0; index < array.length(); ++index) {
                // 显示6个推荐节目
                if (malstMoviesArray.size() == 6) {
                    break;
                }

                JSONObject vodObj = array.getJSONObject(index);
                VodProgram vodObject = VodProgram.fromJson(vodObj);
                // 非为null值，且不为当前播放的节目
                if ((null != vodObject)
                    && !(TextUtils.equals(vodObject.getProgramCode(), mHeadInfo.getProgramCode()))) {
                    malstMoviesArray.add(vodObject);
                }
            }

            mRecomAdapterVideoList.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.debug(LOG_TAG, "get recommend videos json error");
        }
    }

    /**
     * Anchors an order dialog to the play button, passes this fragment as its playback listener
     * and starts its order-info query with mVoD's column, program and type.
     */
    public void onpPromptOrder() {
        OrderDialog dialog = new OrderDialog(getActivity(), mVoD.getProgramName(), mVoD.getColumnCode(), new DetailSeriesFragmentClosure16(this), this);

        dialog.setAnchorView(this.mimgvewPlay);
        dialog.queryOrderInfo(mVoD.getColumnCode(), mVoD.getProgramCode(), mVoD.getProgramType(), null, null, null);
    }

    /***********************************************************************************************
     * **********************基础设施*****************************************************************
     ***********************************************************************************************
     */

    private void InitViewPager() {
        mlistViews = new ArrayList<>();
        mlistViews.add(mvewDetailInfo);
        mlistViews.add(mvewRecommendInfo);

        mvewPager.setAdapter(new MyPagerAdapter(mlistViews));
        mvewPager.setCurrentItem(0);
        mvewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        mlstEpisodeNav = new ArrayList<>();
        mlistGridNum = new ArrayList<>();
        mPreference = new AppPreference(_mActivity);
        mstrBindUserId = mPreference.getBindUserId();

        malstMoviesArray = new ArrayList<>();
        mRecomAdapterVideoList = new RecommendVodGridAdapter(_mActivity, malstMoviesArray, new DetailSeriesFragmentClosure15(this));

        mRecommendVodGridView.setAdapter(mRecomAdapterVideoList);
    }

    private SDKUserMgr4CELLC mSDKUserMgr4CELLC;

    /**
     * Opens a movie detail page for a recommended program by posting a switch event of type 1 on
     * EventBus; no fragment transaction is committed here.
     */
    final void toDetilVideoNew(String mstrProgramcode) {
        Bundle bundle = new Bundle();

        bundle.putString("programcode", mstrProgramcode);
        DetilMovieNewFragment mDetilMovieFragment = DetilMovieNewFragment
            .newInstance(bundle);
        FragmentSwitchEvent switchEvent = new FragmentSwitchEvent();
        switchEvent.setFragment(mDetilMovieFragment);
        switchEvent.setSwitchType(1);
        EventBus.getDefault().post(switchEvent);
    }

    /**
     * Same as toDetilVideoNew but for another series. Both codes are passed as arguments so the
     * new instance's onActivityCreated can read them.
     */
    final void toDetailSeriesFragment(String mstrProgramcode, String mstrColumncode) {
        Bundle bundle = new Bundle();

        bundle.putString("programcode", mstrProgramcode);
        bundle.putString("columncode", mstrColumncode);
        DetailSeriesFragment mDetailSeriesFragment = new DetailSeriesFragment();
        mDetailSeriesFragment.setArguments(bundle);

        FragmentSwitchEvent switchEvent = new FragmentSwitchEvent();
        switchEvent.setSwitchType(1);
        switchEvent.setFragment(mDetailSeriesFragment);
        EventBus.getDefault().post(switchEvent);
    }

    /**
     * Centers the indicator within each half of the screen. With a 1080-pixel display and a
     * 60-pixel indicator, miOffset = (540 - 60) / 2 = 240 and miTabRight = 240 * 2 + 60 = 540,
     * which is the distance between the two tab centers.
     */
    private void InitImageView(View view) {
        miBmpW = BitmapFactory.decodeResource(getResources(), R.drawable.video_detail_tab_indicator).getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        _mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        miOffset = (dm.widthPixels / 2 - miBmpW) / 2;
        miTabRight = miOffset * 2 + miBmpW;
        Matrix matrix = new Matrix();
        matrix.postTranslate(miOffset, 0);
    }

    @Override
    public void showQuerySeriesheadinfoSuccess(int flag, Object resultObject) {

        String jsonMsg = (String) resultObject;

        if (flag == FIRSTQUERYHEADINDEX) {
            showFirstDetailView(jsonMsg);
        } else if (flag == DETAILQUERYHEADINDEX) {
            showSeasonView(jsonMsg);
        } else if (flag == UPDATEQUERYHEADINDEX) {
            showEpisodeandFill(jsonMsg);
        }
    }

    @Override
    public void showQuerySeriesheadinfoFailed(Object resultErroMsg) {

        Logger.debug(LOG_TAG, "errormsg==" + resultErroMsg);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 频繁操作时间限制
     */
    final boolean operationTimeLimit() {
        long lCurTime = System.currentTimeMillis();
        if (lCurTime - mlLastClickTime <= 500) {
            Logger.warn("StreamboxTV", "Operate limit,less than 500(ms)!");
            return true;
        } else {
            mlLastClickTime = lCurTime;
            return false;
        }
    }

    @Override
    public void onPause() {
        Logger.debug(LOG_TAG, "detail onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mTracker != null) {
            //Google & Facebook Analytics
            mTracker.setScreenName("Streambox.DETAIL SERIES");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        if (logger != null) logger.logEvent("View_Streambox_DetailSeries");

        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.debug(LOG_TAG, "detail onConfigurationChanged");

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        Logger.debug(LOG_TAG, "detail onDestroy");

        VOPlayerFragment mLastPayerFrag = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
        if (mLastPayerFrag != null) {
            mLastPayerFrag.keyBack();
        }

        if (mPlayerFragment != null) {
            mPlayerFragment.setPlayerCallback(null);
            mPlayerFragment.setEpisodeSwitchListener(null);
            mPlayerFragment.setControlListener(null);
            mPlayerFragment = null;
        }
        SDKDownloadMgr.getInstance().setDownloadNumListener(null);

        super.onDestroy();
    }

    @Override
    public void onStop() {
        Logger.debug(LOG_TAG, "detail onStop");

        super.onStop();
    }

    @Override
    public void onStart() {
        Logger.debug(LOG_TAG, "detail onStart");

        super.onStart();
    }

    private RecommendGridView mRecommendVodGridView;
    private ProgressDialog mpDialog;
    SeriesDetailDownloadView mEpisodeDownloadView;

    @Override
    public void skipToFullScreen(int orientation) {
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        _mActivity.setRequestedOrientation(orientation);
        WindowManager.LayoutParams attrs = _mActivity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        _mActivity.getWindow().setAttributes(attrs);
        mrlayoutTitleContainer.setVisibility(View.GONE);
        // 自适配
        LinearLayout.LayoutParams mllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mllayoutPlayContainer.setLayoutParams(mllp);
    }

    @Override
    public void skipToSmallScreen() {
        // 退出全屏
        _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WindowManager.LayoutParams attrs = _mActivity.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        _mActivity.getWindow().setAttributes(attrs);
        mrlayoutTitleContainer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams mllp = new LinearLayout.LayoutParams(miPlayerDefaultWidth, miPlayerDefaultHeight);

        mllayoutPlayContainer.setLayoutParams(mllp);
    }

    private ImageView mivewBigPoster;

    ArrayList<EpisodeItem> malstEpisode = new ArrayList<EpisodeItem>();
    ArrayList<DetilMovieNewFragment.BottomItem> malstBottomItems = new ArrayList<DetilMovieNewFragment.BottomItem>();

    TextView mtxtvewTitleName;

    boolean mbPlayurlFlag = false;

    /**
     * Small-screen size of the player container, reported to the player and reused when leaving
     * full screen.
     */
    int miPlayerDefaultWidth, miPlayerDefaultHeight;

    public int getSmallScreenWidth() {
        return miPlayerDefaultWidth;
    }

    @Override
    public int getSmallScreenHeight() {
        return miPlayerDefaultHeight;
    }

    @Override
    public void onWillPlay() {

    }

    @Override
    public boolean keyBack() {
        if (listener != null) {
            listener.onToRefreshDate();
        }
        VOPlayerFragment mLastPayerFrag = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
        if (mLastPayerFrag == null || !mLastPayerFrag.keyBack()){
            FragmentTransaction bt = getFragmentManager().beginTransaction();
            bt.remove(this);
            bt.show(getFragmentManager().findFragmentById(R.id.base_container));
            bt.commit();
            getFragmentManager().popBackStack();
        }

        return true;
    }

    @Override
    public int getContainerY() {
        int[] containerLoction = new int[2];
        mllayoutPlayContainer.getLocationInWindow(containerLoction);
        return containerLoction[1];
    }

    @Override
    public void onPlayLastEpisode() {
        int preEpisodeNum = miCurEpisode - 1;

        if (preEpisodeNum < 1) {
            Logger.debug(LOG_TAG, "the last episode");
            VOPlayerFragment mLastPayerFrag = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
            if (mLastPayerFrag != null) {

                mLastPayerFrag.keyBack();
            }
            return;
        }

        if (malstEpisode.get(preEpisodeNum - 1).mEpisodeInfo != null) {
            miCurEpisode--;
            mCurrentEpisode = malstEpisode.get(preEpisodeNum - 1).mEpisodeInfo;

            playNewEpisode();

        } else {
            mbPlayNextEpisode = true;
            int intPageUp = (mPageSize + preEpisodeNum - 1) / mPageSize;
        }
    }

    /**
     * With no episode data it stops playback and shows the not-released alert, and a logged-out
     * user gets the login dialog. Otherwise updateViewInfo(false) fetches URLs with new play off,
     * which skipToPlayerFragment handles by updating the running player's bundle.
     */
    private void playNewEpisode() {
        if (mCurrentEpisode == null) {
            mPlayerFragment.stopPlay();

            AlertManager.getInstance()
                .show(R.string.the_series_program_is_not_released);
        } else {
            if (!mPreference.isLoggedIn()) {
                AlertDialogHelper.showLoginDialog(_mActivity);
            } else {
                Logger.debug(LOG_TAG, "miCurEpisode : " + miCurEpisode + "  programeName is " + mCurrentEpisode.programName);
                updateViewInfo(false);
            }
        }
    }

    @Override
    public void onPlayNextEpisode() {
        int nextEpisodeNum = miCurEpisode + 1;

        if (nextEpisodeNum > malstEpisode.size()) {
            Logger.debug(LOG_TAG, "the last episode");
            VOPlayerFragment mLastPayerFrag = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
            if (mLastPayerFrag != null) {
                mLastPayerFrag.keyBack();
            }
            return;
        }

        if (malstEpisode.get(nextEpisodeNum - 1).mEpisodeInfo != null) {
            miCurEpisode++;
            mCurrentEpisode = malstEpisode.get(nextEpisodeNum - 1).mEpisodeInfo;

            playNewEpisode();

        } else {
            mbPlayNextEpisode = true;
            if (mPlayerFragment != null) {
                mPlayerFragment.keyBack();
            }

            AlertManager.getInstance()
                .show(R.string.the_series_program_is_not_released);
        }
    }

    /**
     * Shows a new blocking waiting dialog before requesting URLs; dismissWaitingDialog closes
     * whichever dialog was created last.
     */
    final void updateViewInfo(boolean bIsNewPlay) {
        initialWaiting();
        getMultiplePlayUrl(mCurrentEpisode, bIsNewPlay);
    }

    /**
     * Entry point for an episode the user picks. A logged-out user gets the login dialog, and taps
     * within 500 ms of the last accepted action are dropped. miCurEpisode is parsed from the
     * episode number; if parsing fails the error is logged and the old value stays. A null episode
     * shows the not-released alert; otherwise the user's details are fetched before playback
     * continues.
     */
    final void startPlayEpisode(EpisodeInfo episodeInfo, boolean isNewPlay) {

        Logger.debug(LOG_TAG, "");
        if (!mPreference.isLoggedIn()) {
            AlertDialogHelper.showLoginDialog(_mActivity);
            return;
        }
        if (operationTimeLimit()) {// 操作频率限制
            return;
        }

        if (episodeInfo != null) {
            try {
                miCurEpisode = Integer.parseInt(episodeInfo.episodeNum);
            } catch (Exception e) {
                Logger.debug(LOG_TAG, e.getMessage());
            }
        }

        if (episodeInfo == null) {
            AlertManager.getInstance()
                .show(R.string.the_series_program_is_not_released);
        } else {
            // 增加用户状态检查
            mSDKUserMgr4CELLC.getUserDetail(new DetailSeriesFragmentClosure20(this, episodeInfo, isNewPlay));
        }
    }

    AppEventsLogger logger;

    boolean mbIsMusic = false;


    /**
     * Switches the pager to the tab index it was built with; MyOnPageChangeListener then applies
     * the selection styling.
     */
    public class MyOnClickListener implements View.OnClickListener {

        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mvewPager.setCurrentItem(index);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Colors the chosen tab white with an orange underline and the other tab gray. A slide
         * animation is built only when moving between the two tabs, from miTabRight back to 0 or
         * from miOffset to miTabRight. miCurrIndex is updated afterwards so the next call knows
         * which tab was selected before.
         */
        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            switch (arg0) {

                case 0://详情
                    mtxtvewDetailInfo.setTextColor(_mActivity.getResources().getColor(R.color.white));
                    mvewBottomLine1.setBackgroundResource(R.drawable.tabline_progress_orange);

                    mtxtvewRecommendInfo.setTextColor(_mActivity.getResources().getColor(R.color.text_com_gray));
                    mvewBottomLine2.setBackgroundResource(R.drawable.tabline_progress_gray);


                    if (miCurrIndex == 1) {
                        animation = new TranslateAnimation(miTabRight, 0, 0, 0);
                    }
                    break;

                case 1:// 相关推荐
                    mtxtvewRecommendInfo.setTextColor(_mActivity.getResources().getColor(R.color.white));
                    mvewBottomLine2.setBackgroundResource(R.drawable.tabline_progress_orange);

                    mtxtvewDetailInfo.setTextColor(_mActivity.getResources().getColor(R.color.text_com_gray));
                    mvewBottomLine1.setBackgroundResource(R.drawable.tabline_progress_gray);
                    if (miCurrIndex == 0) {
                        animation = new TranslateAnimation(miOffset, miTabRight, 0, 0);
                    }
                    break;

            }
            miCurrIndex = arg0;
            if (animation != null) {
                animation.setFillAfter(true);
                animation.setDuration(300);
            }
        }
    }

    // 适配器
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * Holds the pages as prebuilt views. instantiateItem adds the view itself to the pager and
         * returns it as the key, so isViewFromObject is an identity test, and destroyItem removes
         * the view again. Each view must have no other parent when added, since ViewGroup.addView
         * throws for a view that already has one.
         */
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(mListViews.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(mListViews.get(arg1), 0);
            return mListViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == (arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    /**
     * Authorizes the series program code in the header's column with content type 14 and hands the
     * result to a callback object; mHeadInfo must be loaded.
     */
    final void refreshBottomView() {
        Logger.debug(LOG_TAG, "refreshBottomView");

        SDKAuthMgr authMgr = new SDKAuthMgr();
        AuthReq req = new AuthReq(mHeadInfo.getColumnCode(), mHeadInfo.getSeriesProgramCode(), String.valueOf(14));

        authMgr.doAuth(req, new DetailSeriesFragmentClosure22(this));
    }


    /**
     * Rebuilds the bottom action row from malstBottomItems. With five or fewer items they split
     * the screen width evenly; with more than five each gets a fifth, so the row is wider than the
     * screen. Example: at 1080 pixels, 4 items get 270 each and 7 items get 216 each. An empty
     * item list adds nothing, so the division by size is never reached.
     */
    public void initBottomView() {
        if (mllayoutBottomTab != null)
            mllayoutBottomTab.removeAllViews();

        WindowManager wm = (WindowManager) _mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;

        for (int i = 0; i < malstBottomItems.size(); i++) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.tab_bottom_item, null);
            View rll = view.findViewById(R.id.rllayuout_bottom_item);
            ViewUtils.adaptView(rll);
            DetilMovieNewFragment.BottomItem mItem = malstBottomItems.get(i);
            view.setOnClickListener(new DetailSeriesFragmentClosure23(this, mItem));

            if (mllayoutBottomTab != null) {
                if (malstBottomItems.size() > 5) {
                    mllayoutBottomTab.addView(view, new LinearLayout.LayoutParams(width / 5, LinearLayout.LayoutParams.MATCH_PARENT));
                } else {
                    mllayoutBottomTab.addView(view, new LinearLayout.LayoutParams(width / malstBottomItems.size(), LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }

            ImageView imageView = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);

            TextView textView = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
            ViewUtils.adaptImageView(imageView);
            ViewUtils.adaptTextView(textView);

            textView.setText(malstBottomItems.get(i).getItemName());
            // Each button gets its position as its view id and its item as its tag.
            view.setId(i);
            view.setTag(malstBottomItems.get(i));
            // Once the header is loaded, the PREVIEW button is greyed out when the preview flag is
            // "0", and FAVOURITE takes its icon from the favorite flag and is kept for
            // refreshFavoriteState. For flags other than "0" or "1" these two buttons get no
            // background.
            if (null != mHeadInfo) {
                if (malstBottomItems.get(i).getItemName().equals("PREVIEW")) {
                    mvewPreView = view;
                    //不支持试看，灰色
                    if (TextUtils.equals("0", mHeadInfo.getPreviewFlag())) {
                        mvewPreView.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(R.drawable.video_detail_bottombtn_preview_normal_gray);
                        // setOnClickListener has already made the view clickable, so this call
                        // only takes effect because it comes after it.
                        mvewPreView.setClickable(false);
                        textView.setTextColor(_mActivity.getResources().getColor(R.color.text_grey_new2));

                    } else if ("1".equals(mHeadInfo.getPreviewFlag())) {
                        // 正常状态
                        mvewPreView.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(R.drawable.bottom_btn_trailer_style);
                    }

                } else if (malstBottomItems.get(i).getItemName().equals("FAVOURITE")) {
                    mvewFavorite = view;
                    if (TextUtils.equals("0", mHeadInfo.getFavoriteFlag())) {
                        mvewFavorite.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(R.drawable.bottom_btn_unfav_style);
                    } else if ("1".equals(mHeadInfo.getFavoriteFlag())) {
                        mvewFavorite.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(R.drawable.bottom_btn_fav_style);
                    }
                } else {
                    imageView.setBackgroundResource(malstBottomItems.get(i).getDrawableId());
                }
            } else {
                imageView.setBackgroundResource(malstBottomItems.get(i).getDrawableId());
            }

        }
    }

    /**
     * 1-based number of the episode to play; its placeholder in malstEpisode is at this number
     * minus one.
     */
    int miCurEpisode = 1;           // 当前要播的集数
    boolean mbIsNewPlay;            // 是否是新的视频

    /**
     * mbIsNeedOrder is checkIsNeedOrder's answer when no URL entry proves access, and it starts
     * true. mAuthOtherError makes doOrder refuse when no URLs exist.
     */
    boolean mbIsNeedOrder = true;
    boolean mAuthOtherError = false;

    /**
     * Passes the flag straight to the player's orientation setting; it does nothing when no player
     * is attached.
     */
    public void lockScreen(boolean lock) {
        VOPlayerFragment player = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
        if (player != null) {
            player.setOrientationEnabled(lock);
        }
    }

    @Override
    public void onRefresh() {
        if (mPreference.isLoggedIn()) {
            mllayoutLoginHint.setVisibility(View.GONE);
            mllayoutLoginHint4NoPreview.setVisibility(View.GONE);
        }
        refreshPage();
    }

    public void setOnBackRefreshListener(IOnSeriesBackRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 执行点击底部事件
     *
     * @param item
     */
    final void onBottomItemClick(DetilMovieNewFragment.BottomItem item) {
        switch (item) {
            case BUY:
                if (operationTimeLimit()) {
                    return;
                }
                if (mPreference.isLoggedIn()) {
                    mSDKUserMgr4CELLC.getUserDetail(new DetailSeriesFragmentClosure24(this));
                } else {
                    AlertDialogHelper.showLoginDialog(_mActivity);
                }
                break;
            case RENT:
                if (operationTimeLimit()) {
                    return;
                }
                if (mPreference.isLoggedIn()) {
                    mSDKUserMgr4CELLC.getUserDetail(new DetailSeriesFragmentClosure25(this));
                } else {
                    AlertDialogHelper.showLoginDialog(_mActivity);
                }

                break;
            case PURCHASE:
                if (operationTimeLimit()) {
                    return;
                }

                if (mPreference.isLoggedIn()) {
                    mSDKUserMgr4CELLC.getUserDetail(new DetailSeriesFragmentClosure26(this));
                } else {
                    AlertDialogHelper.showLoginDialog(_mActivity);
                }
                break;

            case PREVIEW: //进入试看
                if (operationTimeLimit()) {
                    return;
                }
                if (mHeadInfo != null) {
                    if (mPreference.isLoggedIn()) {
                        mSDKUserMgr4CELLC.getUserDetail(new DetailSeriesFragmentClosure27(this));
                    } else {
                        LoginNewFragment.setRefreshListener(this);
                        AlertDialogHelper.showLoginDialog(_mActivity);
                    }
                }

                break;
            case FAVORITE:
                if (operationTimeLimit()) {
                    return;
                }
                if (mHeadInfo != null) {
                    if (mPreference.isLoggedIn()) {
                        mSDKUserMgr4CELLC.getUserDetail(new DetailSeriesFragmentClosure28(this));
                    } else {
                        LoginNewFragment.setRefreshListener(this);
                        AlertDialogHelper.showLoginDialog(_mActivity);
                    }
                }
                break;

            case RATE://评分
                if (operationTimeLimit()) {
                    return;
                }
                if (mHeadInfo != null) {
                    if (mPreference.isLoggedIn()) {
                        mSDKUserMgr4CELLC.getUserDetail(new DetailSeriesFragmentClosure29(this));
                    } else {
                        LoginNewFragment.setRefreshListener(this);
                        AlertDialogHelper.showLoginDialog(_mActivity);
                    }
                }
                break;
            case DOWNLOAD:// 下载
                // DOWNLOAD is neither throttled nor login-checked here, and its local user manager
                // hides the field of the same name.
                SDKUserMgr4CELLC mSDKUserMgr4CELLC = new SDKUserMgr4CELLC();
                mSDKUserMgr4CELLC.getUserDetail(new DetailSeriesFragmentClosure30(this));
                break;

            default:
                break;
        }
    }


    // 点击评分弹出评分框
    final void doRate() {
        RatingPopup popup = new RatingPopup(getActivity(), 0.0F, new DetailSeriesFragmentClosure31(this));
        popup.showAt(mllayoutBottomTab);
    }

    /**
     * Toggles by the header's favorite flag: "0" adds, "1" removes, and any other value does
     * nothing.
     */
    final void doAddOrDelFavorite() {
        if (TextUtils.equals("0", mHeadInfo.getFavoriteFlag())) {
            doAddFavorite();
        } else if (TextUtils.equals("1", mHeadInfo.getFavoriteFlag())) {
            doDelFavorite();
        }
    }

    // 点击下载,先检测是否连WIFI
    final void showDownloadView() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null) {
            String intnetType = info.getTypeName();

            if (intnetType.equalsIgnoreCase("mobile")) {

                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setCancelable(false);
                confirmDialog.setTitle(R.string.change_confirm);
                confirmDialog.setMessage(R.string.permit_2G_3G_network_download_confirm);
                confirmDialog.setPositiveButton(R.string.confirm, new DetailSeriesFragmentClosure32(this));
                confirmDialog.setNegativeButton(R.string.common_cancel, null);
                confirmDialog.show();
            } else if (intnetType.equalsIgnoreCase("WIFI")) {
                //改变清晰度和集序号显示
                mlstEpisodeNavlist.clear();
                for (int i = 0; i < (miTotalCount + mPageSize - 1) / mPageSize; i++) {
                    PageItem pageItem = new PageItem(i, mPageSize, miTotalCount);
                    mlstEpisodeNavlist.add(pageItem.miMinIndex + "-" + pageItem.miMaxIndex);
                }
                mEpisodeDownloadView.initSeasonView(mState, mListSeasons);

                ArrayList<String> list = new ArrayList<>();

                for (int i = 0; i <= miTotalCount; i++) {
                    list.add(String.valueOf(i));
                }

                mEpisodeDownloadView.show(malstDownloadDefinitions, mlstEpisodeNavlist, list, miTotalCount, seriesDetialDownloadDialogListener, mHeadInfo.getProgramCode(), mHeadInfo.getBookmarkEpisode(), malstEpisode, mHeadInfo, mListSeasons, mState);
            }
        }
    }

    /**
     * 获取下载定义
     */
    public void getDownloadDefinition(EpisodeInfo info) {
        //调用SDK获取播放链接
        HashMap<String, String> args = new HashMap<String, String>();
        if (info != null) {
            args.put("programcode", info.programCode);
            args.put("programtype", info.programType);
            args.put("seriesprogramcode", info.seriesProgramCode);
            args.put("authtype", "1");
        }

        new SDKPlayMgr().getMultiDefinitionUrl(args, new DetailSeriesFragmentClosure17(this));

    }

    ArrayList<String> malstDownloadDefinitions = new ArrayList<>();

    String episoplayurl = "";
    ArrayList<MultiplePlayUrl> downloadPlayUrl;

    final String getDownUrl() {
        Logger.debug(LOG_TAG, "playurl::AAAAAAA::::series::::" + episoplayurl);

        return episoplayurl;
    }

    /**
     * Builds a JSON string of the user token, vendor and project codes, device id, and the current
     * time formatted as yyyyMMddHHmmss. Any exception is logged and an empty string is returned
     * instead.
     */
    final String getSecurityInfo() {
        try {
            JSONObject json = new JSONObject();

            // token
            json.put("Usertoken", AccountManager.getInstance().getUserValue("UserToken"));

            // get Vendorcode Prjectcode
            json.put("VendorCode", AccountManager.getInstance().getConfigValue("Vendor_Code"));
            json.put("ProjectCode", AccountManager.getInstance().getConfigValue("Project_Code"));

            // get DeviceId
            json.put("DeviceId", DeviceIdUtil.getDeviceId(getContext()));

            // get timestamp
            json.put("TimeStamp", DateFormatUtil.format(DateUtil.now(), "yyyyMMddHHmmss"));

            return json.toString();
        } catch (Exception e) {
            Logger.error(LOG_TAG, e.getMessage());
        }
        return "";
    }

    // 评分
    protected void doStarRating(String starRating, String strTitle) {
        if (mHeadInfo != null) {
            SDKCommunityMgr communityMgr = new SDKCommunityMgr();
            HashMap<String, String> args = new HashMap<String, String>();
            args.put("usercode", AccountManager.getInstance().getUserValue("UserCode"));
            args.put("contentcode", mHeadInfo.getContentCode());
            args.put("contenttype", "14");
            args.put("starrating", starRating);
            communityMgr.doStarRating(args, new DetailSeriesFragmentClosure33(this, strTitle));
        }
    }

    // 加入收藏
    protected void doAddFavorite() {
        // 调用SDK加入收藏
        SDKFavoriteMgr mSDKFavoriteMgr = new SDKFavoriteMgr();
        HashMap<String, String> args = new HashMap<String, String>();

        args.put("favoritetype", "4");
        args.put("contentcode", mHeadInfo.getContentCode());
        args.put("columncode", mHeadInfo.getColumnCode());
        mSDKFavoriteMgr.doAddFavorite(args, new DetailSeriesFragmentClosure35(this));
    }

    // 删除收藏
    protected void doDelFavorite() {
        SDKFavoriteMgr favoriteMgr = new SDKFavoriteMgr();

        HashMap<String, String> args = new HashMap<String, String>();

        args.put("contentcodes", mHeadInfo.getContentCode());
        args.put("favoritetypes", "4");
        args.put("columncodes", mHeadInfo.getColumnCode());

        favoriteMgr.doDelFavorite(args, new DetailSeriesFragmentClosure34(this));

    }

    /**
     * Changes only the header's flag, which doAddOrDelFavorite reads to choose the next action.
     * refreshFavoriteState changes the icon separately and needs the mvewFavorite view set by
     * initBottomView.
     */
    final void updateFavoriteState(boolean isFavorite) {
        if (isFavorite) {
            mHeadInfo.setFavoriteFlag("1");
        } else {
            mHeadInfo.setFavoriteFlag("0");
        }
    }

    final void refreshFavoriteState(boolean isFavorite) {
        if (isFavorite) {
            mvewFavorite.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(R.drawable.bottom_btn_fav_style);
        } else {
            mvewFavorite.findViewById(R.id.id_index_gallery_item_image).setBackgroundResource(R.drawable.bottom_btn_unfav_style);
        }
    }

    private List<String> mlstEpisodeNav;
    ArrayList<String> mlstEpisodeNavlist;

    private List<String> mlistGridNum;

    // 设置初始进度等待对话框内容
    private void initialWaiting() {
        mWaitingProgressDia = new ProgressDialog(_mActivity);
        mWaitingProgressDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mWaitingProgressDia.setMessage(getResources().getString(R.string.play_activity_play_load_data));
        mWaitingProgressDia.setIcon(0);
        mWaitingProgressDia.setCanceledOnTouchOutside(false);
        mWaitingProgressDia.setCancelable(false);

        mWaitingProgressDia.show();
    }

    /**
     * Before the first initialWaiting there is no dialog, so this only logs a warning.
     */
    final void dismissWaitingDialog() {
        if (mWaitingProgressDia != null) {
            mWaitingProgressDia.dismiss();
        } else {
            Logger.warn(LOG_TAG, "mWaitingProgressDia is null.");
        }
    }

    private ProgressDialog mWaitingProgressDia;

    boolean isPlaying;
    int mNum = -1;

    /**
     * Fetches every episode in a single page by setting numperpage to the episode count. A season
     * uses the given header's codes, otherwise mHeadInfo's. The callback receives the target list,
     * the season flag and the header.
     */
    final void getEpisodeList(ArrayList<EpisodeItem> list, VodSeries head, boolean isSeason) {
        SDKVodMgr vodMgr = new SDKVodMgr();
        HashMap<String, String> args = new HashMap<String, String>();

        if (isSeason) {
            args.put("seriesprogramcode", head.getSeriesProgramCode());
            args.put("numperpage", "" + head.getEpisodeCount());
        } else {
            args.put("numperpage", "" + mHeadInfo.getEpisodeCount());
            args.put("seriesprogramcode", mHeadInfo.getSeriesProgramCode());
        }
        args.put("pageno", "1");
        vodMgr.getSeriesChildlList(args, new DetailSeriesFragmentClosure21(this, list, isSeason, head));
    }

    /**
     * Fills placeholders only when returncode is "0" and totalcount is non-zero. Each returned
     * episode goes to index episodeNum - 1 and is enabled, numbers past the list end are skipped,
     * and every returned episode is passed to the page item of the first one. That first episode's
     * page is then scanned, and placeholders still empty there are disabled. Example: at 24 per
     * page with a first episode of 30, page 30 / 24 = 1 covers indices 24 to 47.
     */
    final void fillEpisodeInfo(String strRespone, ArrayList<EpisodeItem> list, boolean isSeason, VodSeries head) {
        try {

            PageItem pageItem = null;

            JSONObject episodeJson = new JSONObject(strRespone);
            if (String.valueOf(0).equals(episodeJson.optString("returncode")) && episodeJson.optInt("totalcount") != 0) {

                if (isSeason) {
                    JSONArray objs = episodeJson.optJSONArray("data");

                    if (objs != null && objs.length() > 0) {
                        int intPageNo = -1;
                        for (int i = 0; i < objs.length(); i++) {
                            JSONObject tvObj = objs.optJSONObject(i);
                            EpisodeInfo epsonObj = EpisodeInfo.fromJson(tvObj);
                            //原剧集序号
                            if (epsonObj != null) {
                                int episodenum = Integer.parseInt(epsonObj.episodeNum) - 1;

                                if (episodenum < list.size()) {
                                    list.get(episodenum).mEpisodeInfo = epsonObj;
                                    list.get(episodenum).mbEnable = true;
                                }

                                if (pageItem == null) {
                                    pageItem = findPageItemByEpisode(epsonObj, isSeason);
                                }
                                if (pageItem != null) {
                                    pageItem.mbDataFilled = true;
                                    pageItem.fillData(epsonObj);
                                }

                                if (intPageNo == -1) {
                                    intPageNo = (Integer.parseInt(epsonObj.episodeNum) / mPageSize);
                                }
                            }
                        }
                        if (intPageNo > -1) {
                            for (int i = intPageNo * mPageSize; i < (intPageNo + 1) * mPageSize; i++) {
                                if (i < list.size() && list.get(i).mEpisodeInfo == null) {
                                    list.get(i).mbEnable = false;
                                }
                            }
                        }
                        if (mEpisodeListView != null && pageItem != null)
                            mEpisodeListView.refreshAfterQueryEpisode(pageItem);

                        if (mvewDetailInfo != null) {
                            mvewDetailInfo.refreshAfterQueryEpisode(head, isSeason);
                        }
                    }

                    // For a multi-season series the filled list is cached under the code of the
                    // season at mCurPosition, so mCurPosition must be a valid index into
                    // mListCodes here.
                    if (!TextUtils.equals("1", mHeadInfo.getSeasonCount())) {
                        mMapSeason.put(mListCodes.get(mCurPosition), list);
                    }

                    if (mEpisodeListView != null) {

                        mEpisodeListView.fillDataWithData(list, mPageListNormal);
                    }
                } else {
                    // The main-series branch fills malstEpisode and mPageList and also refreshes
                    // the download view.
                    JSONArray objs = episodeJson.optJSONArray("data");

                    if (objs != null && objs.length() > 0) {
                        int intPageNo = -1;
                        for (int i = 0; i < objs.length(); i++) {
                            JSONObject tvObj = objs.optJSONObject(i);
                            EpisodeInfo epsonObj = EpisodeInfo.fromJson(tvObj);
                            //原剧集序号
                            if (epsonObj != null) {
                                int episodenum = Integer.parseInt(epsonObj.episodeNum) - 1;

                                if (episodenum < malstEpisode.size()) {
                                    malstEpisode.get(episodenum).mEpisodeInfo = epsonObj;
                                    malstEpisode.get(episodenum).mbEnable = true;
                                }

                                if (pageItem == null) {
                                    pageItem = findPageItemByEpisode(epsonObj, isSeason);
                                }
                                if (pageItem != null) {
                                    pageItem.mbDataFilled = true;
                                    pageItem.fillData(epsonObj);
                                }

                                if (intPageNo == -1) {
                                    intPageNo = (Integer.parseInt(epsonObj.episodeNum) / mPageSize);
                                }
                            }
                        }
                        if (intPageNo > -1) {
                            for (int i = intPageNo * mPageSize; i < (intPageNo + 1) * mPageSize; i++) {
                                if (i < malstEpisode.size() && malstEpisode.get(i).mEpisodeInfo == null) {
                                    malstEpisode.get(i).mbEnable = false;
                                }
                            }
                        }
                        if (mEpisodeListView != null && pageItem != null)
                            mEpisodeListView.refreshAfterQueryEpisode(pageItem);

                        if (mvewDetailInfo != null) {
                            mvewDetailInfo.refreshAfterQueryEpisode(mHeadInfo, isSeason);
                        }
                        if (mEpisodeDownloadView != null && pageItem != null)
                            mEpisodeDownloadView.refreshAfterQueryEpisode(malstEpisode);
                    }

                    // Cached under the season code at mState, but only when mState is inside
                    // mListCodes.
                    if (!TextUtils.equals("1", mHeadInfo.getSeasonCount())) {
                        if (mListCodes != null && mState < mListCodes.size())
                            mMapSeason.put(mListCodes.get(mState), malstEpisode);
                    }

                    if (mEpisodeListView != null) {

                        mEpisodeListView.fillDataWithData(malstEpisode, mPageList);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The page index is the episode number integer-divided by mPageSize; for example, episode 30
     * at 24 per page gives 1. That index must exist in the chosen page list.
     */
    private PageItem findPageItemByEpisode(EpisodeInfo epsonObj, boolean isSeason) {
        int intmPageNo = (Integer.parseInt(epsonObj.episodeNum) / mPageSize);

        return isSeason ? mPageListNormal.get(intmPageNo) : mPageList.get(intmPageNo);
    }


    /**
     * Builds page items with their range labels: for a season from count into mPageListNormal,
     * otherwise from miTotalCount into mPageList. Both cases rebuild mlstEpisodeNav, so its labels
     * match the most recent call. Example: 50 episodes at 24 per page give (24 + 50 - 1) / 24 = 3
     * pages.
     */
    final void initPageTitle(boolean isSeason, int count) {

        if (isSeason) {
            mPageListNormal.clear();
            mlstEpisodeNav.clear();
            for (int i = 0; i < (mPageSize + count - 1) / mPageSize; i++) {
                PageItem pageItem = new PageItem(i, mPageSize, count);
                mPageListNormal.add(pageItem);
                mlstEpisodeNav.add(pageItem.miMinIndex + "-" + pageItem.miMaxIndex);

            }
        } else {
            mPageList.clear();
            mlstEpisodeNav.clear();
            for (int i = 0; i < (miTotalCount + mPageSize - 1) / mPageSize; i++) {
                PageItem pageItem = new PageItem(i, mPageSize, miTotalCount);
                mPageList.add(pageItem);
                mlstEpisodeNav.add(pageItem.miMinIndex + "-" + pageItem.miMaxIndex);

            }
        }
    }

    private void getSeriesHeadInfo(String programcode) {
        seriesPresenter.queryHeadinfo(FIRSTQUERYHEADINDEX, programcode);
    }

    /**
     * Runs once the first header is parsed, and mHeadInfo must be non-null. It sets the title,
     * reports analytics, fills the detail view with the placeholder list, fades in the bottom row
     * over 200 ms and loads the poster over a default image. It then builds the main page titles
     * and starts the recommendation and authorization queries.
     */
    private void refreshView() {
        mtxtvewTitleName.setText(mHeadInfo.getProgramName());

        //Google & Facebook Analytics
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Series").setAction("SeriesDetilPage").setLabel(mHeadInfo.getProgramName()).build());
        logger.logEvent("Streambox_Series_SeriesDetail");

        mvewDetailInfo.fillData(mHeadInfo, malstEpisode);
        mvewDetailInfo.show();
        AnimationUtil.alphaAnimate(mllayoutBottomTab, 0.0F, 1.0F, 200);
        String filepath = DeviceUtils.buildImagePath(mHeadInfo.getPosterPath(), "5");

        Logger.debug(LOG_TAG, "filepath is " + filepath);

        Glide.with(AppContext.getApplication()).load(filepath).placeholder(R.drawable.detail_movie_play_default2).into(mivewBigPoster);

        initPageTitle(false, miTotalCount);

        Logger.debug("9999", mMapSeason.size() + "");
        sdkQueryRecommentByEpg();
        refreshBottomView();
    }

    /**
     * Fetches only the bookmarked episode by asking for one item per page with the page number set
     * to the bookmark, so page n is episode n. An empty or "0" bookmark falls back to episode 1.
     */
    private void getBookMarkVod() {
        String strbookmark = mHeadInfo.getBookmarkEpisode();
        Logger.debug(LOG_TAG, "start getBookMark:" + strbookmark);

        if (TextUtils.isEmpty(strbookmark) || TextUtils.equals("0", strbookmark)) {
            strbookmark = "1";
        }
        SDKVodMgr vodMgr = new SDKVodMgr();
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("seriesprogramcode", mHeadInfo.getSeriesProgramCode());
        args.put("pageno", strbookmark);
        args.put("numperpage", "1");

        vodMgr.getSeriesChildlList(args, new DetailSeriesFragmentClosure36(this));
    }

    private String mstrCurProgramCode;

    @Subscribe
    public void onEventMainThread(MainThreadEvent event) {

        getSeriesHeadInfo(mstrProgramcode);
    }

    /**
     * Clears the local URL left by an earlier episode before querying this series' download list,
     * so getPlayBundle cannot offer a file matched to another episode.
     */
    final void getDownloadedList() {
        mstrLocalPlayUrl = null;
        SDKDownloadMgr.getInstance().queryDownloadList("0", 1, mHeadInfo.getProgramCode(), mDownloadListReturnListener);
    }


    private DownloadListReturnListener mDownloadListReturnListener = new DetailSeriesFragmentClosure38(this);

    /**
     * A downloaded copy is used only when one matches the current program code and
     * DownloadTaskUtil does not mark it invalid; play preparation continues with mbIsNewPlay
     * either way.
     */
    final void prepareLocalDownloadedPlayUrl(ArrayList<DownloadTask> listDownloaded) {
        DownloadTask localTaskBean = getDownLoadedTaskBean(mstrCurProgramCode, listDownloaded);
        if (null != localTaskBean && !DownloadTaskUtil.isInvalid(localTaskBean)) {
            mstrLocalPlayUrl = SDKDownloadMgr.getInstance().getLocalPlayUrl(1, localTaskBean);
            mstrTaskId = localTaskBean.taskId;
        }
        prepareToPlay(mbIsNewPlay);
    }


    /**
     * Returns the first task whose taskID starts with the given program code, or null for a null
     * list or an empty code. Every task must carry a taskID entry, because startsWith is called on
     * it directly.
     */
    private DownloadTask getDownLoadedTaskBean(String strTaskId, ArrayList<DownloadTask> listDownloaded) {
        if (listDownloaded == null || TextUtils.isEmpty(strTaskId)) {
            Logger.debug(LOG_TAG, "downloaded list is null");
            return null;
        }
        Logger.debug(LOG_TAG, "begin play programcode:" + strTaskId);

        for (int index = 0; index < listDownloaded.size(); index++) {
            Logger.debug(LOG_TAG, "downloaded taskid:" + listDownloaded.get(index).taskInfo.get("taskID"));

            if (listDownloaded.get(index).taskInfo.get("taskID").startsWith(strTaskId)) {
                return listDownloaded.get(index);
            }
        }

        return null;
    }

    /**
     * Clears the season codes and labels, then requests up to 100 children of the root series with
     * series type 3; the current header's series type is passed to the callback.
     */
    private void getSeriesSeasonCode() {
        mListCodes.clear();
        mListSeasons.clear();
        SDKVodMgr vodMgr = new SDKVodMgr();
        HashMap<String, String> args = new HashMap<String, String>();
        String mSeriesProgramCode = mHeadInfo.getRootSeriesCode();
        String mSeasonTag = mHeadInfo.getSeriesType();
        args.put("pageno", "1");
        args.put("numperpage", "100");
        args.put("seriesprogramcode", mSeriesProgramCode);
        args.put("seriestype", "3");

        vodMgr.getSeriesChildlList(args, new DetailSeriesFragmentClosure39(this, mSeasonTag));
    }

    /**
     * The code is stored before the query because showSeasonView files the returned header under
     * seasonprogramcode; a second call made before the reply arrives changes that key.
     */
    final void getHeadInfo(String programcode) {
        //调详情接口
        this.seasonprogramcode = programcode;
        seriesPresenter.queryHeadinfo(DETAILQUERYHEADINDEX, programcode);
    }


    private String seasonprogramcode;

    /**
     * Stores the position, the download-view flag and the code before the query;
     * showEpisodeandFill files the returned header under fillprogramcode.
     */
    final void getEpisodeListandFill(String programcode, int position, boolean mIsDownloadview) {
        this.mPosition = position;
        this.mIsDownloadview = mIsDownloadview;
        this.fillprogramcode = programcode;
        //调详情接口
        seriesPresenter.queryHeadinfo(UPDATEQUERYHEADINDEX, programcode);

    }

    //toDownLoad 入口
    final void toDownlaodTask() {
        boolean mIsSeason = false;//是否为季 true 为季 flase为tv 默认单季
        EpisodeInfo mEpisodeInfo = new EpisodeInfo();
        ArrayList<EpisodeItem> list;

        HashMap<String, String> args = new HashMap<String, String>();
        VodSeries head;

        if (mNum != -1) {
            String code = mListCodes.get(mNum);
            head = mHeadMap.get(code);
        } else {
            head = mHeadInfo;//季
        }
        if (head != null) {

            if (!TextUtils.equals("1", head.getSeasonCount())) {
                mIsSeason = true;
            }

            if (mIsSeason) {
                list = mMapSeason.get(head.getProgramCode());

                if (list != null) {
                    // A number larger than the season's list is folded into it by page. Example:
                    // 30 with a 24-item list and 24 per page gives (30 - 1) % 24 + 1 = 6.
                    int episodecode = Integer.parseInt(strDownloadTaskSesson);
                    if (episodecode > list.size()) {
                        episodecode = (episodecode - 1) % mPageSize + 1;
                    }
                    mEpisodeInfo = list.get(episodecode - 1).mEpisodeInfo;
                    if (mEpisodeInfo == null) {
                        return;
                    }
                    args.put("programcode", mEpisodeInfo.programCode);
                    args.put("seriesprogramcode", mEpisodeInfo.seriesProgramCode);
                }
            } else {
                //首季集数信息获取
                ArrayList<String> mlstGridNum = new ArrayList<>();
                for (int i = 0; i <= miTotalCount; i++) {
                    mlstGridNum.add(String.valueOf(i));
                }
                // The list holds "0" through the total count, so indexOf returns the episode
                // number itself: "7" gives 7, which selects index 6 of malstEpisode.
                int code = mlstGridNum.indexOf(strDownloadTaskSesson);//需要下载第几集
                mEpisodeInfo = malstEpisode.get(code - 1).mEpisodeInfo;
                if (mEpisodeInfo == null) {
                    return;
                }
                args.put("programcode", mEpisodeInfo.programCode);
                args.put("seriesprogramcode", mEpisodeInfo.seriesProgramCode);
            }

            if (mEpisodeInfo == null) {
                return;
            }

            DownloadPlayInfo backDataInfo = new DownloadPlayInfo();
            // programtype comes from mCurrentEpisode, which must be non-null at this point.
            args.put("programtype", mCurrentEpisode.programType);
            args.put("authtype", "1");
            new SDKPlayMgr().getMultiDefinitionUrl(args, new DetailSeriesFragmentClosure40(this, backDataInfo, mEpisodeInfo, head));
        }
    }

    /**
     * Shows the waiting dialog and authorizes the given season header with content type 14 before
     * a download; the callback receives that header.
     */
    final void authDownloadItems(VodSeries head) {
        initialWaiting();
        SDKAuthMgr authMgr = new SDKAuthMgr();
        AuthReq req = new AuthReq(head.getColumnCode(), head.getSeriesProgramCode(), String.valueOf(14));
        Logger.debug(LOG_TAG, "refreshBottomView Columncode()=" + head.getColumnCode() + " SeriesProgramCode=" + head.getSeriesProgramCode());
        authMgr.doAuth(req, new DetailSeriesFragmentClosure41(this, head));
    }

    /**
     * Opens the same order dialog as doOrder, but builds it from the given season header, uses the
     * Play order type in every case and skips the auth-code check.
     */
    final void doOrderToDownlaod(VodSeries head, String strOrdermode) {
        dismissWaitingDialog();
        FragmentTransaction alertTransaction = getChildFragmentManager().beginTransaction();
        DialogFragment df = (DialogFragment) getChildFragmentManager().findFragmentByTag("OrderDialogFragment");
        if (df != null)
            df.dismissAllowingStateLoss();
        OrderDialogFragment alertfragment = new OrderDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString("programcode", head.getSeriesProgramCode());
        bundle.putString("columncode", head.getColumnCode());
        bundle.putString("definition", "0");
        bundle.putString("contenttype", "1");
        bundle.putString("telecomcode", head.getTelecomCode());
        bundle.putString("ordermode", strOrdermode);
        bundle.putString("contenttype", "14");
        bundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        alertfragment.setArguments(bundle);

        alertfragment.setOrderListener(new DetailSeriesFragmentClosure42(this));

        if (getActivity() != null)
            alertfragment.show(alertTransaction, "OrderDialogFragment");
    }

    /**
     * Parses the first element of data as the series header and files it under the requested code,
     * even when parsing returns null. For a valid header it starts the bookmark lookup and builds
     * one placeholder per episode numbered from 1. It sets the current episode from the bookmark,
     * shows the season selector and fetches seasons only when the season count is not "1", then
     * refreshes the page.
     */
    private void showFirstDetailView(String jsonMsg) {
        try {
            mHeadInfo = VodSeries.fromJson(new JSONObject(jsonMsg).optJSONArray("data").optJSONObject(0));
            mHeadMap.put(mstrProgramcode, mHeadInfo);
            if (mHeadInfo != null) {
                getBookMarkVod();
                miTotalCount = Integer.valueOf(mHeadInfo.getEpisodeCount());
                malstEpisode.clear();
                for (int i = 1; i <= miTotalCount; i++) {
                    EpisodeItem episodeItem = new EpisodeItem();
                    episodeItem.mstrNum = String.valueOf(i);
                    malstEpisode.add(episodeItem);
                }
                miCurEpisode = Integer.parseInt(mHeadInfo.getBookmarkEpisode());
                if (!TextUtils.equals("1", mHeadInfo.getSeasonCount())) {
                    mvewDetailInfo.showOrHideSeason(true);
                    getSeriesSeasonCode();
                } else {
                    mvewDetailInfo.showOrHideSeason(false);
                }
                refreshView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds placeholders for the returned season header, updates the episode count display,
     * rebuilds the season page titles and hands the list to the detail view; this list is not
     * cached here.
     */
    private void showSeasonView(String jsonMsg) {
        try {
            VodSeries head = VodSeries.fromJson(new JSONObject(jsonMsg).optJSONArray("data").optJSONObject(0));
            mHeadMap.put(seasonprogramcode, head);
            if (head != null) {
                int count = Integer.valueOf(head.getEpisodeCount());
                ArrayList<EpisodeItem> list = new ArrayList<>();
                list.clear();
                for (int i = 1; i <= count; i++) {
                    EpisodeItem episodeItem = new EpisodeItem();
                    episodeItem.mstrNum = String.valueOf(i);
                    list.add(episodeItem);
                }
                String episodeCount = head.getEpisodeCount();
                if (head != null && mvewDetailInfo != null && episodeCount != null) {
                    mvewDetailInfo.showUpdateNum(head);
                    initPageTitle(true, count);
                    mvewDetailInfo.initEpisodeRecycleView(true, head, list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds placeholders and page items for the season being downloaded, then requests all its
     * episodes in one page; the callback receives the list, the header and the count.
     */
    private void showEpisodeandFill(String jsonMsg) {
        try {
            SDKVodMgr vodMgr = new SDKVodMgr();
            VodSeries head = VodSeries.fromJson(new JSONObject(jsonMsg).optJSONArray("data").optJSONObject(0));
            mHeadMap.put(fillprogramcode, head);
            if (head != null) {
                int count = Integer.valueOf(head.getEpisodeCount());
                ArrayList<EpisodeItem> list = new ArrayList<>();
                for (int i = 1; i <= count; i++) {
                    EpisodeItem episodeItem = new EpisodeItem();
                    episodeItem.mstrNum = String.valueOf(i);
                    list.add(episodeItem);
                }
                mPageListnow.clear();
                mlstEpisodeNavnow.clear();
                for (int i = 0; i < (mPageSize + count - 1) / mPageSize; i++) {
                    PageItem pageItem = new PageItem(i, mPageSize, count);
                    mPageListnow.add(pageItem);
                    mlstEpisodeNavnow.add(pageItem.miMinIndex + "-" + pageItem.miMaxIndex);
                }
                HashMap<String, String> args = new HashMap<String, String>();
                args.put("numperpage", "" + head.getEpisodeCount());
                args.put("seriesprogramcode", head.getSeriesProgramCode());
                args.put("pageno", "1");
                vodMgr.getSeriesChildlList(args, new DetailSeriesFragmentClosure43(this, list, head, count));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(PlayerEvent event) {
        switch (event.getCode()) {
            case 20:
                Logger.info(LOG_TAG, " skip to LoginFragment");
                LoginNewFragment.setRefreshListener(this);
                PopupActivity.start((Activity) _mActivity, "LoginFragment");
                break;
            default:
                break;
        }
    }

    // 下载任务操作状态视角监听
    TaskOperListener mOnTaskOperReturnListener = new DetailSeriesFragmentClosure19(this);

    /**
     * Saves a type-4 bookmark for the series with the current episode number as breakpoint;
     * without a current episode the breakpoint is left out.
     */
    private void addSeriesBookMark() {
        SDKBookMarkMgr bookMarkMgr = new SDKBookMarkMgr();

        HashMap<String, String> args = new HashMap<String, String>();

        args.put("contentcode", mHeadInfo.getContentCode());
        args.put("columncode", mHeadInfo.getColumnCode());
        if (mCurrentEpisode != null) {
            args.put("breakpoint", mCurrentEpisode.episodeNum);// 播放点
        }
        args.put("bookmarktype", "4");

        bookMarkMgr.doAddBookMark(args, new DetailSeriesFragmentClosure37(this));
    }

    @Override
    public boolean onBackPressedSupport() {

        return keyBack();
    }
}
