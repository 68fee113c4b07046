/*
 * Hosts the live-TV home page: a header, a one-page ViewPager holding a TvChannelsFragmentNew, a
 * small player area and an offline placeholder, all bound in bindViews and wired in
 * onActivityCreated. When the channel list reports a selection with openDesc set, the fragment
 * checks login and requests channel details through SDKChannelMgr. The shared list malstChannels
 * is read by checkIsNeedOrder, getOrderData, doOrder, updateAuthReturncode and startPlay, which
 * provide the order check, order dialog, authorization update and player launch. Player callbacks
 * switch the window between portrait small screen and full screen, posting a FullScreenEvent each
 * way. Back handling closes an open order dialog first, then lets the player consume the key, and
 * only then falls back to pop() or the base class.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.DLNA.DlnaUtil;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.PopupActivity;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.event.reminder.ReminderEvent;
import com.talletia.iptvclient.android.common.event.FullScreenEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyRefreshListener;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateChecker;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;
import com.talletia.iptvclient.android.player.model.PlayParams;
import com.talletia.iptvclient.android.player.launcher.PlayerEvent;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.player.launcher.WillPlayListener;
import com.talletia.iptvclient.android.player.fragment.BaseVOPlayerFragment;
import com.talletia.iptvclient.android.player.fragment.VOPlayerFragment;
import com.talletia.iptvclient.android.search.fragments.SearchFragmentNew;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Besides being a page, the fragment serves as the refresh, login, player, favourites and
 * channel-select callback for its children. Most of its state is view references filled by
 * bindViews, so every method that touches views assumes onCreateView has already run.
 */
public class TvFragmentNew extends BaseHomeFragment implements
        ScrollStickyRefreshListener,
		LoginNewFragment.RefreshListener,
		WillPlayListener,
        BaseVOPlayerFragment.PlayerCallback,
        SearchFragmentNew.FavDateRefreshListener,
        TvChannelsFragmentNew.IChannelSelectCallback {
    /**
     * Set in onAttach by a cast, so hosting this fragment in any other activity type throws
     * ClassCastException there.
     */
    private MainActivityNew mMainActivity;
    LinearLayout mllayoutExit;
    private RelativeLayout mrlayoutHeader;
    ImageView mivewCursor;

    /**
     * Log tag used by every Logger call in the class except two that pass a literal.
     */
    String STR_TAG = "TvFragmentNew";

    private RelativeLayout mrlayoutTag;
    RelativeLayout mrlayoutTvChannels;
    private RelativeLayout mrlayoutMostViewed;
    private ViewPager mViewPager;
    private AppPreference mPreference;
    private ProgressDialog progressDialog;

    private ArrayList<Fragment> malstFragments;

    //电视直播频道列表fragment
    private TvChannelsFragmentNew mTvChannelFragment;

    /**
     * Together with mbIsContentReturn and mbIsRefresh, tracks a pull-to-refresh cycle:
     * onMyRefreshListViewRefresh sets the refresh flag and clears the two return flags, and
     * setPagerViews clears the refresh flag once both return flags are true.
     */
    private boolean mbIsBannerReturn = false;
    private boolean mbIsContentReturn = false;
    private boolean mbIsRefresh = false;
    /**
     * Shared debounce timestamp, written both by OnTagClickListener (200 ms window) and
     * operationTimeLimit (500 ms window), so a tab click also shortens the window for a following
     * channel query and the other way round.
     */
    private long mlLastClickTime = 0;
    private String mstrImageUrl = "";

    private PlayerLauncher mPlayerHelper = null;
    /**
     * Code of the most recent channel picked in the list; channelSelectCallback stores it even
     * when no query follows.
     */
    String mstrChannelId = "";


    /***播放器**/
    private LinearLayout mllayoutChannels;
    LinearLayout mllayoutPlayDetil;
    private LinearLayout mllayoutPlayer;
    private ImageView mivewPlay;


    /** 竖版小屏播放时，播放器的高度宽度 */
    int miPlayerDefaultHeight;
    /**
     * Small-screen player size, returned by getSmallScreenHeight/Width and applied by
     * skipToSmallScreen when leaving full screen; both stay 0 until assigned.
     */
    int miPlayerDefaultWidth;

    private String mstrGenerColumnCode = "";

    /**
     * True from doOrder showing the dialog until keyBack or onBackPressedSupport dismisses it;
     * those two methods check it before touching the player.
     */
    private boolean mbIsOrderDialogShowing = false;

    /**
     * Latest player created by startPlay; onHiddenChanged pauses it only when it is still visible.
     */
    private VOPlayerFragment mPlayerFragment;

    private AppEventsLogger logger;
    private Tracker mTracker;

    /***直播频道信息列表***/
    ArrayList<ChannelDetail> malstChannels = new ArrayList<>();


    /***断网图片提示***/
    private RelativeLayout mRlDisconnected;
    private ImageView mImageDisconnected;
    private TextView mTxtDisconnected;

    /*订购弹框*/
    private OrderDialogFragment mOrderDialogFragment;

	/**竖屏**/
    private LinearLayout mllayoutLoginHint;
    private TextView mtxtvewLoginHint;
    private Button mbtnLogin;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for building dialogs, preferences and window changes in later callbacks.
        mMainActivity = (MainActivityNew) activity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting code passes the column code under "columncode"; bindPager forwards it to the
        // channel list fragment. Without arguments the field keeps its empty default.
        Bundle bundletv = getArguments();
        if (null != bundletv) {
            mstrGenerColumnCode = bundletv.getString("columncode");

        }

        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against onCreate running again on a registered instance; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Logger.debug(STR_TAG, mstrGenerColumnCode);

        malstFragments = new ArrayList<>();
        mstrImageUrl = AccountManager.getInstance().getServerUrl();
        mPreference = new AppPreference(mMainActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View vi = null;
        Logger.debug(STR_TAG, "init TvFragmentNew");
        // Views must be bound before differentNetworkStateShow, which reads mllayoutChannels and
        // mRlDisconnected.
        vi = inflater.inflate(R.layout.tv_fragment_new, null);
        bindViews(vi);
        differentNetworkStateShow();
        // The tracker and event logger are created here and used in onResume, which the lifecycle
        // always runs after onCreateView.
        mTracker = ((BaseApp) AppContext.getContext()).getTracker();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(AppContext.getContext());
        logger = AppEventsLogger.newLogger(AppContext.getContext());
        return vi;
    }

    @Override
    public void skipToProductTap(String columncode) {
        Logger.debug(STR_TAG, "columncode is " + columncode + "  mTvChannelFragment is null ? " + (mTvChannelFragment == null));
        if (null != mTvChannelFragment) {
            mTvChannelFragment.skipToProductTap(columncode);
        }
    }

    /**
     * Shows the channel list when a network is available and the offline placeholder otherwise,
     * never both. Called once after binding and again on every MainThreadEvent.
     */
    public void differentNetworkStateShow() {
        if (!NetworkStateChecker.isNetworkAvailable(AppContext.getContext())) {
            mllayoutChannels.setVisibility(View.GONE);
            mRlDisconnected.setVisibility(View.VISIBLE);
        } else {
            mllayoutChannels.setVisibility(View.VISIBLE);
            mRlDisconnected.setVisibility(View.GONE);
        }
    }

    /**
     * Finds each view, passes most of them through ViewUtils.adaptView, and attaches click and
     * layout listeners. Every other method that touches a view field relies on this having run.
     */
    private void bindViews(View view) {
        mivewSideMenu = (ImageView) view.findViewById(R.id.side_menu);
        mivewSideMenu.setOnClickListener(mSideClickListener);
        mllayoutExit = (LinearLayout) view.findViewById(R.id.tv_header_exit);
        mrlayoutHeader = (RelativeLayout) view.findViewById(R.id.rl_page_title);
        mivewSearch = (LinearLayout) view.findViewById(R.id.title_search);

		// Only the value "1" hides the search entry; an empty, missing or any other value leaves
		// it visible.
		String need_show_Float_dialog = AppConfig.getValue("Need_Show_Float_Dialog");
		if (StringUtils.isEmpty(need_show_Float_dialog)) {
		}else if(need_show_Float_dialog != null && need_show_Float_dialog.equals("1")) {
			mivewSearch.setVisibility(View.GONE);
		}

        mllayoutChannels = (LinearLayout)view.findViewById(R.id.tv_channels_container);
        ViewUtils.adaptView(mllayoutChannels);
        mllayoutChannels.setVisibility(View.VISIBLE);

        mllayoutPlayDetil = (LinearLayout)view.findViewById(R.id.tv_detail_miniplaye_container);
        ViewUtils.adaptView(mllayoutPlayDetil);
        mllayoutPlayDetil.setVisibility(View.VISIBLE);
        // Layout listener attached to the player detail container, built around this fragment.
        mllayoutPlayDetil.getViewTreeObserver().addOnGlobalLayoutListener(new TvFragmentNewClosure(this));

        mivewPlay =(ImageView)view.findViewById(R.id.imgvew_play);
        mllayoutPlayer = (LinearLayout)view.findViewById(R.id.tv_llayout_player_container);
        ViewUtils.adaptView(mivewPlay);
        ViewUtils.adaptView(mllayoutPlayer);

        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mrlayoutTag = (RelativeLayout) view.findViewById(R.id.rl_tag);
        mrlayoutTvChannels = (RelativeLayout) view.findViewById(R.id.rl_tv_channels);
        mrlayoutMostViewed = (RelativeLayout) view.findViewById(R.id.rl_most_viewed);
        mivewCursor = (ImageView) view.findViewById(R.id.cursor);

        ViewUtils.adaptView(view.findViewById(R.id.logo_layout));
        ViewUtils.adaptView(view.findViewById(R.id.logo_back));
        ViewUtils.adaptView(view.findViewById(R.id.logo_line));
        ViewUtils.adaptView(mllayoutExit);
        ViewUtils.adaptView(view.findViewById(R.id.title_search_img));
        ViewUtils.adaptView(mrlayoutHeader);
        ViewUtils.adaptView(mivewCursor);
        ViewUtils.adaptView(mivewSideMenu);

        ViewUtils.adaptView(mViewPager);
        ViewUtils.adaptView(mrlayoutTag);
        ViewUtils.adaptView(mrlayoutTvChannels);
        ViewUtils.adaptView(mrlayoutTvChannels.findViewById(R.id.txt_tv_channel));
        ViewUtils.adaptView(mrlayoutTvChannels.findViewById(R.id.bottom_line));
        ViewUtils.adaptView(mrlayoutTvChannels.findViewById(R.id.top_line));
        ViewUtils.adaptView(mrlayoutTvChannels.findViewById(R.id.right_line));

        ViewUtils.adaptView(mrlayoutMostViewed);
        ViewUtils.adaptView(mrlayoutMostViewed.findViewById(R.id.txt_most_movie));
        ViewUtils.adaptView(mrlayoutMostViewed.findViewById(R.id.bottom_line));
        ViewUtils.adaptView(mrlayoutMostViewed.findViewById(R.id.top_line));

        ViewUtils.adaptView(view.findViewById(R.id.gallery_title_rlayout));
        // The tag row is bound and adapted above but hidden here, so the two tab click listeners
        // set in initActions act on a row the user cannot see.
        view.findViewById(R.id.rl_tag).setVisibility(View.GONE);

		/**竖屏**/
		mllayoutLoginHint = (LinearLayout)view.findViewById(R.id.llayout_small_screen_order_hint);
		mtxtvewLoginHint  = (TextView) view.findViewById(R.id.txtvew_small_screen_order_hint);
		mbtnLogin = (Button) view.findViewById(R.id.btn_small_screen_order_hint);
		ViewUtils.adaptView(mllayoutLoginHint);
		ViewUtils.adaptView(mtxtvewLoginHint);
		ViewUtils.adaptView(mbtnLogin);

        mRlDisconnected = (RelativeLayout)view.findViewById(R.id.rl_network_disconnected);
        mImageDisconnected = (ImageView)view.findViewById(R.id.ivew_disconnected);
        mTxtDisconnected = (TextView)view.findViewById(R.id.txt_disconnected);
        ViewUtils.adaptView(mRlDisconnected);
        ViewUtils.adaptView(mImageDisconnected);
        ViewUtils.adaptView(mTxtDisconnected);

        mivewSearch.setOnClickListener(new TvFragmentNewClosure2(this));

        mivewPlay.setOnClickListener(new TvFragmentNewClosure3(this));

        // One progress dialog is reused for every channel query; back can cancel it but a touch
        // outside cannot. startPlay and dismissProgressDialog close it.
        progressDialog = new ProgressDialog(mMainActivity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(mMainActivity.getResources().getString(R.string.play_activity_play_load_data));
        progressDialog.setCancelable(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mllayoutPlayDetil.getViewTreeObserver().addOnGlobalLayoutListener(new TvFragmentNewClosure4(this));

            if (mTvChannelFragment != null) {
                mTvChannelFragment.checkIsNeedInitTabViews();
            }
        } else {
            if (mPlayerFragment != null && mPlayerFragment.isVisible()) {
                mPlayerFragment.pausePlay();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debug(STR_TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the listeners can use views bound there; bindPager uses the
        // child fragment manager, which is ready at this point.
        initActions();
        bindPager();
    }

    private void initActions() {

        // A layout listener on the TV channels tab, built around this fragment.
        mrlayoutTvChannels.getViewTreeObserver().addOnGlobalLayoutListener(new TvFragmentNewClosure5(this));

        mllayoutExit.setOnClickListener(new TvFragmentNewClosure6(this));


        // The index passed to each listener is the ViewPager page it selects when clicked.
        mrlayoutTvChannels.setOnClickListener(new OnTagClickListener(0));
        mrlayoutMostViewed.setOnClickListener(new OnTagClickListener(1));

    }


    /**
     * The parameter is not read: each call marks the content as returned, and the refresh cycle
     * ends only when the banner flag has also been set.
     */
    public void setPagerViews(boolean bIsBanner) {
	{
            mbIsContentReturn = true;
        }
        if (mbIsBannerReturn && mbIsContentReturn && mbIsRefresh) {
            mbIsRefresh = false;
        }

    }

    /**
     * Builds the single page of the pager. The adapter shares the malstFragments list, so index 0
     * is always this TvChannelsFragmentNew, which onMyRefreshListViewRefresh, onPageSelected and
     * onRefreshFavDate cast back.
     */
    private void bindPager() {
        Logger.debug(STR_TAG, "bind TvChannelsFragment");
        mTvChannelFragment = new TvChannelsFragmentNew();
        mTvChannelFragment.setColumnCode(mstrGenerColumnCode);
        mTvChannelFragment.setIChannelSelectCallback(this);
        malstFragments.add(mTvChannelFragment);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), malstFragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());

    }


    /**
     * Re-evaluates network availability whenever a MainThreadEvent is posted, whatever it carries.
     */
    @Subscribe
    public void onEventMainThread(MainThreadEvent mainThreadEvent) {
    	differentNetworkStateShow();
    }

    @Override
    public void onMyRefreshListViewRefresh() {
        Logger.debug(STR_TAG, "refreshPage");
        mbIsRefresh = true;
        mbIsBannerReturn = false;
        mbIsContentReturn = false;

        switch (mViewPager.getCurrentItem()) {
        case 0:
            TvChannelsFragmentNew tvChannelsFragmentNew = (TvChannelsFragmentNew) malstFragments.get(0);
            tvChannelsFragmentNew.refreshPage();
            break;

        default:
            break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // A player still attached under the "VOPlayerFragment" tag gets its own back handling
        // before the fragment goes away; unregistering afterwards stops further event delivery.
        VOPlayerFragment playerfrag = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
        if (null != playerfrag) {
            playerfrag.keyBack();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // A screen-view hit and an app event are sent on every resume, including returns from
        // other screens, not only on first display.
        mTracker.setScreenName("GETBlack.SPORT");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        logger.logEvent("View_Getblack_Sports");
        Logger.debug(STR_TAG, "onResume");
        super.onResume();
       
    }


    /**
     *
     * 竖屏点登录
     * **/
	@Override
	public void onRefresh() {
		mllayoutLoginHint.setVisibility(RelativeLayout.INVISIBLE);
	}

    public void setInnerListView(ListView listView) {
        
    }

    @Override
    public boolean keyBack() {
        Logger.debug(STR_TAG, "keyBack");
        if (mbIsOrderDialogShowing && mOrderDialogFragment != null) {
            // 关闭正在显示的订购弹出框
            Logger.debug(STR_TAG, "dismiss order dialog");
            mOrderDialogFragment.dismiss();
            mbIsOrderDialogShowing = false;
        } else {
            VOPlayerFragment playerfrag = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
            if (null != playerfrag) {
                if (playerfrag.keyBack()) {
                }else{
                    pop();
                }
            } else {
                pop();
            }
        }

        return true;
    }

    @Override
    public void refreshPage() {

    }

    /**
     * Adapter over the shared fragment list: the page count is the list size and each page is the
     * fragment at that index, so with the one fragment added in bindPager the pager has one page.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm,
                ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {

            return list.size();
        }

        @Override
        public Fragment getItem(int arg0) {

            return list.get(arg0);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return super.instantiateItem(container, position);
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

            mivewCursor.setTranslationX(mrlayoutTvChannels.getWidth());
            mivewCursor.setScaleX(mrlayoutTvChannels.getWidth()*1.0f/mivewCursor.getWidth());


        }

        @Override
        public void onPageSelected(int arg0) {

            switch (arg0) {
            case 0:
                ((TvChannelsFragmentNew) malstFragments.get(0)).setInnerListView();
                break;

            default:
                break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * Tab click handler that switches the pager to a fixed page, ignoring clicks that come less
     * than 200 ms after the last accepted one.
     */
    private class OnTagClickListener implements View.OnClickListener {
        private int iPosition;

        public OnTagClickListener(int iPostion) {
            this.iPosition = iPostion;
        }

        @Override
        public void onClick(View v) {

            // Only an accepted click updates mlLastClickTime, so a run of quick clicks keeps being
            // measured from the first accepted one.
            if ((System.currentTimeMillis() - mlLastClickTime) >= 200L) {

                mViewPager.setCurrentItem(iPosition);

                mlLastClickTime = System.currentTimeMillis();
            }
        }

    }

    @Override
    public void onRefreshFavDate() {
        TvChannelsFragmentNew tvChannelsFragmentNew = (TvChannelsFragmentNew) malstFragments.get(0);
        tvChannelsFragmentNew.refreshPage();
    }

    /**
     * 按频道编码查询频道详情
     */
    final void sdkQueryChannelDetailById(String strChannelID, boolean openDesc) {
        // Updates the shared click timestamp when more than 500 ms have passed; the query below
        // runs whatever it returns. Without a login only the login dialog appears; otherwise the
        // progress dialog shows and malstChannels is cleared before the request, so readers of the
        // list find it empty until new details are added. openDesc is handed to the response
        // handler.
        operationTimeLimit();

        if (!mPreference.isLoggedIn()) {
            AlertDialogHelper.showLoginDialog(mMainActivity);
        } else {
            if (null != progressDialog) {
                progressDialog.show();
            }
            malstChannels.clear();
            SDKChannelMgr channelMgr = new SDKChannelMgr();
            HashMap<String, String> requestMap = new HashMap<String, String>();
            requestMap.put("channelcode", strChannelID);
            channelMgr.getChannelDetailWithURl(requestMap, new TvFragmentNewClosure7(this, openDesc));
        }

    }

    /**
     * Hides the small-screen login hint, then requests authorization only when channel details are
     * loaded; with an empty list it just logs. The isSmallScreen argument is not read.
     */
    final void getUrlWithAuth(boolean isSmallScreen) {
            if (mllayoutLoginHint.getVisibility() == View.VISIBLE) {
                mllayoutLoginHint.setVisibility(View.GONE);
            }
            if (malstChannels != null && malstChannels.size() != 0) {
                DeviceUtils.requestAuth(new TvFragmentNewClosure8(this));
            } else {
                Logger.debug("TvFragmentNew", "malstChannels is null or empty");
            }
    }

    /**
     * Returns false for an empty list and false as soon as any channel has auth code "0" and a
     * parsed expiry later than now; otherwise true. Example: two channels, one with code "0"
     * expiring tomorrow, gives false; if that expiry is yesterday or unparseable, the result is
     * true.
     */
    final boolean checkIsNeedOrder() {
        Logger.debug(STR_TAG, "checkIsNeedOrder");
        if (malstChannels == null || malstChannels.size() == 0) {
            return false;
        }
        Date currentDate = DateUtil.getCurrentDate();
        for (int i = 0; i < malstChannels.size(); i++) {
            ChannelDetail channel = malstChannels.get(i);
            Date expireDate = DateParser.parseDate(channel.getExpiredtime());
            if ("0".equals(channel.getAuth_returncode()) && expireDate != null && currentDate.before(expireDate)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Precondition: malstChannels is non-empty, since get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    final ChannelDetail getOrderData(){
        ChannelDetail channel = null;
        channel = malstChannels.get(0);
        return channel;
    }

    final void doOrder(boolean defaultAuth, ChannelDetail channel){

        if(channel != null) {
            String auth_returncode = channel.getAuth_returncode();
            if(!("0".equals(auth_returncode) || "5".equals(auth_returncode) || "98".equals(auth_returncode))) {
                AlertManager.getInstance().show(R.string.program_not_available);
                return;
            }
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Dismisses any order dialog already under the tag before showing a new one, so at most
        // one is attached; state loss is allowed so this does not fail after the state was saved.
        DialogFragment newFragment = (DialogFragment) getChildFragmentManager().findFragmentByTag("OrderDialogFragment");
        if (newFragment != null) {
            newFragment.dismissAllowingStateLoss();
        }


        mOrderDialogFragment = new OrderDialogFragment();
        Bundle bundle = new Bundle();
        if(channel != null) {
            bundle.putString("programcode", channel.getChannelcode());
            bundle.putString("contentcode", channel.getChannelcode());
            bundle.putString("columncode", channel.getColumncode());
            bundle.putString("definition", channel.getDefinition());
            // Content type and order type are fixed, so this dialog always orders live playback of
            // the channel.
            bundle.putString("contenttype", "2");
            bundle.putString("telecomcode", channel.getTelecomcode());
        }
        bundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        mOrderDialogFragment.setArguments(bundle);
        // The success callback is built around this fragment and the ordered channel.
        mOrderDialogFragment.setOrderSuccessCallback(new TvFragmentNewClosure9(this, channel));
        mOrderDialogFragment.show(ft, "OrderDialogFragment");
        mbIsOrderDialogShowing = true;
    }

    final void updateAuthReturncode(String authid, String expiredtime) {
        // Does nothing without channel details or an authid. Each channel's numeric definition is
        // ANDed with the authid, and every match gets auth code "0" and the new expiry. Example:
        // authid "6" matches definition 4 (4 & 6 = 4) and 2 but not 1.
        if (malstChannels == null || malstChannels.isEmpty() || TextUtils.isEmpty(authid)) {
            return;
        }

        try {
            int iauthid = Integer.parseInt(authid);
            ChannelDetail channel = null;
            for (int i = 0; i < malstChannels.size(); i ++) {
                channel = malstChannels.get(i);

                if ((Integer.parseInt(channel.getDefinition()) & iauthid) != 0) {
                    channel.setAuth_returncode("0");
                    channel.setExpiredtime(expiredtime);
                }
            }
        } catch (Exception e) {
            Logger.warn(STR_TAG, e.getMessage());
        }
    }

    /**
     * Builds the player arguments from the first channel and per-definition URLs from all
     * channels, then launches a new VOPlayerFragment into the player container. Does nothing but
     * log when no details are loaded.
     */
    final void startPlay() {
        if (malstChannels == null || malstChannels.size() == 0) {
            Logger.warn(STR_TAG, "channel info is null or empty,return");
            return;
        }
        ChannelDetail channel = malstChannels.get(0);
        mPlayerFragment = new VOPlayerFragment();
        mPlayerFragment.setPlayerCallback((BaseVOPlayerFragment.PlayerCallback)TvFragmentNew.this);
        // Marks the player active in DownloadManager before launch.
        DownloadManager.getInstance().setPlayerActive(true);

        Bundle playerBundle = new Bundle();

        mPlayerHelper = new PlayerLauncher();

        String playUrl;
        playerBundle.putString("programname", channel.getChannelname());
        playerBundle.putString("supportTimeShift", channel.getTimeshiftenable());
        // Timeshift window defaults to 30 and otherwise becomes the smaller of shifttime divided
        // by 60 and tsavailable. Example: shifttime 7200 and tsavailable 90 give min(120, 90) =
        // 90; if either value fails to parse, the default 30 is kept.
        int tsAvailable = 30;
        try {
            int shiftTime = Integer.parseInt(channel.getShifttime()) / 60;
            tsAvailable = Math.min(shiftTime, Integer.parseInt(channel.getTsavailable()));
        } catch (Exception e) {
            Logger.info(STR_TAG, e.getMessage());
        }
        playerBundle.putString("tsavailable", String.valueOf(tsAvailable));
        playerBundle.putString("isprotection", channel.getIsprotection());
        playerBundle.putString("channelcode", channel.getChannelcode());
        playerBundle.putString("posterimage", channel.getPosterimage());
        playerBundle.putString("contentcode", channel.getChannelcode());
        playerBundle.putString("ratingid", channel.getRatingid());
        playerBundle.putString("telecomcode", channel.getTelecomcode());
        // Chooses the HTTPS play URL when the account's server URL starts with "https", else the
        // plain URL; the loop below applies the same rule to each channel.
        if (AccountManager.getInstance().getServerUrl().startsWith("https")) {
            playUrl = channel.getHttpsplayurl();
            playerBundle.putString("URL", playUrl);
        }else {
            playUrl = channel.getPlayurl();
            playerBundle.putString("URL", playUrl);
        }

        // An empty authid is passed to the player as -1.
        int iAuthid = !TextUtils.isEmpty(channel.getAuthid()) ? Integer.valueOf(channel.getAuthid()) : -1;
        playerBundle.putInt("authid", iAuthid);
        playerBundle.putString("playuri4dlna",
                DlnaUtil.buildPlayUri(channel.getMixno(), channel.getTelecomcode(), channel.getChannelcode()));

        ChannelDetail tempDetail;
        // Each channel fills the keys for its definition: "1" goes to the _sd keys, "2" to _sd_h
        // and "4" to _hd, and any other definition is skipped. A later channel with the same
        // definition overwrites an earlier one.
        for (int i = 0; i < malstChannels.size(); i++) {
            tempDetail = malstChannels.get(i);
            if (AccountManager.getInstance().getServerUrl().startsWith("https")){
                playUrl = tempDetail.getHttpsplayurl();
            }else {
                playUrl = tempDetail.getPlayurl();
            }
            if ("1".equals(tempDetail.getDefinition())) {
                playerBundle.putString("url_sd", playUrl);
                playerBundle.putString("authid_sd", tempDetail.getAuth_returncode());
                playerBundle.putString("expiredtime_sd", tempDetail.getExpiredtime());
            } else if ("2".equals(tempDetail.getDefinition())) {
                playerBundle.putString("url_sd_h", playUrl);
                playerBundle.putString("authid_sd_h", tempDetail.getAuth_returncode());
                playerBundle.putString("expiredtime_sd_h", tempDetail.getExpiredtime());
            } else if ("4".equals(tempDetail.getDefinition())) {
                playerBundle.putString("url_hd", playUrl);
                playerBundle.putString("authid_hd", tempDetail.getAuth_returncode());
                playerBundle.putString("expiredtime_hd", tempDetail.getExpiredtime());
            }
        }

        PlayParams params = new PlayParams();
        params.setChannelCode(channel.getChannelcode());
        params.setColumnCode(channel.getColumncode());

        // Advertising is turned off for a null or "0" advertise value; for any other value the
        // launcher keeps its own setting.
        if(channel.getAdvertisecontent() == null || channel.getAdvertisecontent().equals("0")){
            mPlayerHelper.setAdvertiseEnabled(false);
        }

        // The progress dialog shown by sdkQueryChannelDetailById is closed just before the player
        // starts.
        dismissProgressDialog();
        mPlayerHelper.launch(params, playerBundle,
                mMainActivity,
                getChildFragmentManager(),
                mllayoutPlayer.getId(),
                mPlayerFragment);
    }

    /**
     * 直播频道点击监听器，若为播放详情则直接播放
     */
    @Override
    public void channelSelectCallback(String strchannelCode, boolean openDesc) {
        // Remembers the channel in every case but queries details only when openDesc is true; a
        // plain selection triggers no request.
        mstrChannelId = strchannelCode;
        if (openDesc) {
            sdkQueryChannelDetailById(strchannelCode, openDesc);
        }
    
    }

    /**
     * 手动关闭【正在请求数据】等待框
     */
    final void dismissProgressDialog(){
         // Safe to call at any time: only a showing dialog is dismissed.
         if (null != progressDialog
                 && progressDialog.isShowing()) {
             progressDialog.dismiss();
         }
    }
    
    @Subscribe
    public void getReminderTvUrlAndPlayEvent(ReminderEvent reminderEvent) {    
    
    }

    /**
     * 将channel转为3位
     */
    protected String addLeadingZero(String origStr){
        // Pads on the left with zeros up to three characters: "7" becomes "007" and "42" becomes
        // "042", while "123" or "1234" come back unchanged. A null argument throws
        // NullPointerException at length().
        if(origStr.length()<3){
            do{
                origStr = "0"+origStr;
            } while(origStr.length()<3);
        }
        
        return  origStr;
    }
    
    @Subscribe
    public void onEventMainThread(PlayerEvent playerEvent){
        // Events without an intent are ignored. Code 20 opens the login screen in a popup
        // activity; any other code shows the intent's "result" extra through DeviceUtils, and an
        // empty result shows nothing.
        if(playerEvent.getIntent()!=null){
            int code = playerEvent.getCode();
            if(code == 20){
                Logger.error(STR_TAG, " skip to LoginFragment");
                PopupActivity.start((Activity) mMainActivity, "LoginFragment");
            }else {
                Bundle bundle=playerEvent.getIntent().getExtras();
                String reason = bundle.getString("result");
                if(TextUtils.isEmpty(reason)){
                    return;
                }
                DeviceUtils.showResultMessage(mMainActivity, reason);
            }
        }
    }

    /**
     * 限制操作，操作间隔小于500ms，返回true
     * @return
     */
    final boolean operationTimeLimit(){
        // Returns true when the last accepted operation was 500 ms ago or less, leaving the
        // timestamp alone; otherwise records the current time and returns false. Example: last at
        // 1000 ms, call at 1400 gives true; a call at 1600 gives false and stores 1600.
        boolean flag = false;
        long tmpCurrentTime= System.currentTimeMillis();
        if(tmpCurrentTime-mlLastClickTime<=500){
            Logger.info("blackTV", "Operate limit,less than 500(ms)!");
            flag = true;
            
        }else{
            mlLastClickTime = tmpCurrentTime;
        }
        
        return flag;
    }

    @Override
    public void closePlayerCallback() {
        VOPlayerFragment playerfrag = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
        if (null != playerfrag) {
            playerfrag.keyBack();
        }
    }

    @Override
    public void onWillPlay() {
        
    }

    @Override
    public int getSmallScreenHeight() {
        return miPlayerDefaultHeight;
    }

    public int getSmallScreenWidth() {
        return miPlayerDefaultWidth;
    }

    @Override
    public void skipToFullScreen(int orientation) {
        // The event is posted before the window changes, so listeners learn of full screen while
        // the header is still being hidden.
        EventBus.getDefault().post(new FullScreenEvent(true));

            mrlayoutHeader.setVisibility(View.GONE);

        mrlayoutHeader.setVisibility(View.GONE);
        // Drawing without layout limits, the requested orientation and the fullscreen flag
        // together let the player take the whole display; the container is then stretched to match
        // its parent. skipToSmallScreen undoes each step.
        mMainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mMainActivity.setRequestedOrientation(orientation);
        WindowManager.LayoutParams attrs = mMainActivity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mMainActivity.getWindow().setAttributes(attrs);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mllayoutPlayDetil.setLayoutParams(params);
    }

	@Override
    public void skipToSmallScreen() {

        // Reverses skipToFullScreen: forces portrait, clears the layout and fullscreen flags,
        // restores the stored small size and shows the header again. The event is posted last,
        // after the window is back to small-screen mode.
        mMainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mMainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WindowManager.LayoutParams attrs = mMainActivity.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mMainActivity.getWindow().setAttributes(attrs);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(miPlayerDefaultWidth, miPlayerDefaultHeight);
        mllayoutPlayDetil.setLayoutParams(params);

        mrlayoutHeader.setVisibility(View.VISIBLE);


        EventBus.getDefault().post(new FullScreenEvent(false));
    }

    @Override
    public int getContainerY() {
        int[] location = new int[2];
        mllayoutPlayDetil.getLocationInWindow(location);
        return location[1];
    }

	@Override
	public boolean onBackPressedSupport() {
		boolean isHandless = false;
		if (mbIsOrderDialogShowing && mOrderDialogFragment != null) {
			// 关闭正在显示的订购弹出框
			Logger.debug(STR_TAG, "dismiss order dialog");
			mOrderDialogFragment.dismiss();
			mbIsOrderDialogShowing = false;
			isHandless = true;
		} else {
			VOPlayerFragment playerfrag = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
			if (null != playerfrag) {
				if (playerfrag.keyBack()) {
					isHandless = true;
				}
			}
			if (!isHandless) {
				isHandless = super.onBackPressedSupport();
			}
		}
		return isHandless;

	}

}
