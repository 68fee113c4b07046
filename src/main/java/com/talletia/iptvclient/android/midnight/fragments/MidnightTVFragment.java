/*
 * Hosts the midnight TV screen: a one-page ViewPager holding MidnightChannelsFragment above a mini
 * player. The channel fragment reports the chosen channel through onLoadChannels, and
 * requestChannelDetail then fetches its details into channelDetails. Asynchronous callbacks read
 * that list through needOrder, showOrderDialog, updateAuthStatus and playFirstChannel to decide
 * whether to offer an order dialog or launch playback. Full-screen switching changes window flags
 * and orientation, resizes the mini player container and tells a static listener. EventBus
 * registration starts in onCreate and ends in onDestroy.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.DLNA.DlnaUtil;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.PopupActivity;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyRefreshListener;
import com.talletia.iptvclient.android.common.event.FullScreenEvent;
import com.talletia.iptvclient.android.common.event.reminder.ReminderEvent;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;
import com.talletia.iptvclient.android.player.launcher.PlayerEvent;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.player.launcher.WillPlayListener;
import com.talletia.iptvclient.android.player.fragment.BaseVOPlayerFragment;
import com.talletia.iptvclient.android.player.fragment.VOPlayerFragment;
import com.talletia.iptvclient.android.player.model.PlayParams;
import com.talletia.iptvclient.android.search.fragments.SearchFragmentNew;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MidnightTVFragment extends SupportFragment implements ScrollStickyRefreshListener, LoginNewFragment.RefreshListener, MidnightChannelsFragment.ChannelsCallback, WillPlayListener, BaseVOPlayerFragment.PlayerCallback, SearchFragmentNew.FavDateRefreshListener {
    ImageView cursor;
    private RelativeLayout mostViewedLayout;
    RelativeLayout tvChannelsLayout;
    private ViewPager viewPager;
    private MidnightChannelsFragment channelsFragment;
    private RelativeLayout tagLayout;
    private Button orderHintButton;
    String TAG = "MightFragmentNew";
    private AppPreference appPreference;
    /**
     * These three flags track a refresh cycle: onMyRefreshListViewRefresh sets refreshPending and
     * clears the other two, and onChannelsLoaded clears refreshPending only when all three are
     * true.
     */
    private boolean channelsReady = false;
    private boolean dataReturned = false;
    private boolean refreshPending = false;
    private OrderDialogFragment orderDialog;
    private ProgressDialog progressDialog;
    /**
     * Shared by isOperateLimited (5000 ms window) and TabClickListener (200 ms window), so a tab
     * click also restarts the playback throttle and the other way round.
     */
    private long lastClickTime = 0L;
    private PlayerLauncher playController = null;
    MainActivityNew activity;
    private LinearLayout playerContainer;
    LinearLayout miniPlayerContainer;
    /**
     * Used by skipToSmallScreen to restore the mini player size and returned through
     * getSmallScreenHeight.
     */
    int smallScreenWidth;
    int smallScreenHeight;
    private ImageView playImage;
    private LinearLayout smallScreenOrderLayout;
    private TextView smallScreenOrderHint;
    private VOPlayerFragment playerFragment;
    /**
     * Static, so the last setFullScreenListener call wins for every instance; the full-screen
     * switches call it with no null check, so it must be set before the player changes size.
     */
    private static FullScreenListener fullScreenListener = null;
    private boolean orderDialogShowing = false;

    /**
     * Cleared before each detail query and then read by needOrder, playFirstChannel and
     * updateAuthStatus; each entry is one definition variant of the same channel.
     */
    ArrayList<ChannelDetail> channelDetails = new ArrayList();

    private String columnCode = "";
    String currentChannelCode = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast requires the host activity to be MainActivityNew; any other host throws
        // ClassCastException here.
        this.activity = (MainActivityNew) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        columnCode = AppConfig.getValue("Midnight_TV_Column");
        // Guards against registering twice if onCreate runs again; the matching unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Logger.debug(this.TAG, columnCode);
        this.fragmentList = new ArrayList();
        this.userId = AccountManager.getInstance().getUserId();
        this.appPreference = new AppPreference(this.activity);
    }

    private String userId = "";
    private ArrayList<Fragment> fragmentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(this.TAG, "init MidnightFragment");
        // Inflated with a null root, so the layout's root parameters are not applied until the
        // view is attached.
        View contentView = inflater.inflate(R.layout.midnight_layout, null);
        initViews(contentView);

        return contentView;
    }

    private void initViews(View v) {

        // Read here, the value is not used on this screen.
        AppConfig.getValue("Need_Show_Float_Dialog");

        miniPlayerContainer = (LinearLayout) v.findViewById(R.id.tv_detail_miniplaye_container);
        ViewUtils.adapt(miniPlayerContainer);
        miniPlayerContainer.setVisibility(View.VISIBLE);
        // Mini player size is measured after layout by this listener rather than read here,
        // because views have no size before the first layout pass.
        miniPlayerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new MidnightTVSizeListener(this));

        this.playImage = ((ImageView) v.findViewById(R.id.imgvew_play));
        this.playerContainer = ((LinearLayout) v.findViewById(R.id.tv_llayout_player_container));
        ViewUtils.adapt(this.playImage);
        ViewUtils.adapt(this.playerContainer);

        this.viewPager = ((ViewPager) v.findViewById(R.id.viewpager));
        this.tagLayout = ((RelativeLayout) v.findViewById(R.id.rl_tag));
        this.tvChannelsLayout = ((RelativeLayout) v.findViewById(R.id.rl_tv_channels));
        this.mostViewedLayout = ((RelativeLayout) v.findViewById(R.id.rl_most_viewed));
        this.cursor = ((ImageView) v.findViewById(R.id.cursor));
        View logo_layout = v.findViewById(R.id.logo_layout);
        ViewUtils.adapt(logo_layout);
        View logo_back = v.findViewById(R.id.logo_back);
        ViewUtils.adapt(logo_back);
        View logo_line = v.findViewById(R.id.logo_line);
        ViewUtils.adapt(logo_line);

        ViewUtils.adapt(this.cursor);
        ViewUtils.adapt(this.viewPager);
        ViewUtils.adapt(this.tagLayout);
        ViewUtils.adapt(this.tvChannelsLayout);
        View txt_tv_channel = this.tvChannelsLayout.findViewById(R.id.txt_tv_channel);
        ViewUtils.adapt(txt_tv_channel);
        View bottom_line = this.tvChannelsLayout.findViewById(R.id.bottom_line);
        ViewUtils.adapt(bottom_line);
        bottom_line = this.tvChannelsLayout.findViewById(R.id.top_line);
        ViewUtils.adapt(bottom_line);
        bottom_line = this.tvChannelsLayout.findViewById(R.id.right_line);
        ViewUtils.adapt(bottom_line);

        ViewUtils.adapt(this.mostViewedLayout);
        View txt_most_movie = this.mostViewedLayout.findViewById(R.id.txt_most_movie);
        ViewUtils.adapt(txt_most_movie);
        bottom_line = this.mostViewedLayout.findViewById(R.id.bottom_line);
        ViewUtils.adapt(bottom_line);
        bottom_line = this.mostViewedLayout.findViewById(R.id.top_line);
        ViewUtils.adapt(bottom_line);
        View gallery_title_rlayout = v.findViewById(R.id.gallery_title_rlayout);
        ViewUtils.adapt(gallery_title_rlayout);
        // The tag row is hidden on this screen even though its children are adapted above.
        v.findViewById(R.id.rl_tag).setVisibility(View.GONE);

        this.smallScreenOrderLayout = ((LinearLayout) v.findViewById(R.id.llayout_small_screen_order_hint));
        this.smallScreenOrderHint = ((TextView) v.findViewById(R.id.txtvew_small_screen_order_hint));
        this.orderHintButton = ((Button) v.findViewById(R.id.btn_small_screen_order_hint));
        ViewUtils.adapt(this.smallScreenOrderLayout);
        ViewUtils.adapt(this.smallScreenOrderHint);
        ViewUtils.adapt(this.orderHintButton);

        this.playImage.setOnClickListener(new ToggleClickListener(this));
        this.progressDialog = new ProgressDialog(this.activity);
        // Back can cancel the loading dialog, but a touch outside it cannot.
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage(this.activity.getResources().getString(R.string.play_activity_play_load_data));
        this.progressDialog.setCancelable(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // On becoming visible again a layout listener is attached; on hiding, a visible player
            // is told its host has gone.
            this.miniPlayerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new MidnightTVLayoutListener(this));
        } else if ((this.playerFragment != null) && (this.playerFragment.isVisible())) {
            this.playerFragment.onHostHidden();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debug(this.TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Listeners come before pages, and both need views made in onCreateView, so this must run
        // after that call.
        initListeners();
        initChannelPages();
    }

    private void initListeners() {
        this.tvChannelsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewVisibilityListener(this));

        // Tab indexes map to pager positions; the pager holds one page, so position 1 has no page
        // of its own.
        this.tvChannelsLayout.setOnClickListener(new MidnightTVFragment.TabClickListener(0));
        this.mostViewedLayout.setOnClickListener(new MidnightTVFragment.TabClickListener(1));
    }

    public void onChannelsLoaded(boolean success) {
        this.dataReturned = true;
        // The success argument is not used; only the arrival of data is recorded.
        if ((this.channelsReady) && (this.dataReturned) && (this.refreshPending)) {
            this.refreshPending = false;
        }
    }

    private void initChannelPages()
    {
        channelsFragment = new MidnightChannelsFragment();
        channelsFragment.setColumnCode(columnCode);
        channelsFragment.setCallback(this);

        fragmentList.add(channelsFragment);

        // Uses the child fragment manager so the page fragment's lifecycle follows this fragment.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        this.viewPager.setCurrentItem(0);
        this.viewPager.setOnPageChangeListener(new MidnightTVFragment.PageChangeListener());
    }

    @Override
    public void onMyRefreshListViewRefresh()
    {
        Logger.debug(this.TAG, "refreshPage");
        this.refreshPending = true;
        // Flags are reset before the reload starts so that a late result from an earlier load is
        // checked against the new cycle.
        this.channelsReady = false;
        this.dataReturned = false;
        // Only the channel page at position 0 has a refresh action.
        switch (this.viewPager.getCurrentItem()) {
            case 0:
                ((MidnightChannelsFragment) this.fragmentList.get(0)).refreshPage();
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
    public void onDestroy()
    {
        // Sends the player its back-key handling so playback stops before this fragment and its
        // listener registration go away.
        VOPlayerFragment playerFragment = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
        if (playerFragment != null) {
            playerFragment.keyBack();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        Logger.debug(this.TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onRefresh()
    {
        this.smallScreenOrderLayout.setVisibility(View.INVISIBLE);
    }

    final void requestChannelDetail(String channelCode,boolean play)
    {
        // Only updates the click timestamp here; the result is not checked.
        this.isOperateLimited();

        // If the preference reports the service as unavailable, an alert is shown and no query or
        // progress dialog is started.
        if (!this.appPreference.isAvailable())
        {
            AlertDialogHelper.show(this.activity);
        }
        else
        {

            if (this.progressDialog != null)
            {
                this.progressDialog.show();
            }

            // Emptied before the query so details of the previous channel cannot mix with the new
            // result.
            this.channelDetails.clear();

            SDKChannelMgr channelMgr = new SDKChannelMgr();
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("channelcode",channelCode);
            // The play flag travels with the callback, which decides between refreshing the UI and
            // playing once the details arrive.
            channelMgr.getChannelDetailWithURl(map, new ChannelDetailCallback(this, play));
        }

    }

    @Subscribe
    public void getReminderTvUrlAndPlayEvent(ReminderEvent event) {

    }

    /**
     * Returns true when called within 5000 ms of the last accepted call, and only accepted calls
     * move the timestamp: calls at 0, 3000 and 6000 ms give false, true and false.
     */
    private boolean isOperateLimited()
    {
        boolean isQuickOperation = false;

        long nowTime = System.currentTimeMillis();
        long timeInterval = nowTime - this.lastClickTime;
        if (timeInterval <= 5000L)
        {
            isQuickOperation = true;
            Logger.info("blackTV", "Operate limit,less than 5000(ms)!");
        }
        else
        {
            this.lastClickTime = nowTime;
        }
        return isQuickOperation;
    }

    final void updateChannelsUi(boolean changed)
    {
        if (this.smallScreenOrderLayout.getVisibility() == View.VISIBLE)
        {
            this.smallScreenOrderLayout.setVisibility(View.GONE);
        }
        // With no details nothing more happens; otherwise the user state check continues
        // asynchronously in UserStateCallback.
        if ((this.channelDetails == null) || (this.channelDetails.size() == 0))
        {
            Logger.debug("TvFragmentNew", "mChannels is null or empty");

        }
        else
        {
            DeviceUtils.checkUserState(new UserStateCallback(this));
        }
    }

    /**
     * Returns false as soon as one detail has auth code "0" and an expiry after now, and true
     * otherwise; an empty list also gives false. Example: details with codes "5" and "0" (expiring
     * tomorrow) return false on the second pass.
     */
    final boolean needOrder()
    {
        Logger.debug(this.TAG, "checkIsNeedOrder");
        boolean needOrder = false;
        if ((this.channelDetails != null) && (this.channelDetails.size() != 0))
        {
            Date now = DateUtil.now();
            for (int i = 0; i < this.channelDetails.size(); i++)
            {
                ChannelDetail channel = (ChannelDetail)this.channelDetails.get(i);
                Date cancelTimeDate = null;
                cancelTimeDate = DateParser.parse(channel.getExpiredtime());
                // A null or unparsable expiry counts as not authorized, even when the auth code is
                // "0".
                if (("0".equals(channel.getAuth_returncode())) && (cancelTimeDate != null) && (now.before(cancelTimeDate)))
                {
                    needOrder = false;
                    break;
                }
                needOrder = true;
            }
        }
        return needOrder;
    }

    /**
     * Precondition: channelDetails must be non-empty, or get(0) throws IndexOutOfBoundsException.
     */
    final ChannelDetail getFirstChannel()
    {
        return this.channelDetails.get(0);
    }

    @Subscribe
    public void onEventMainThread(PlayerEvent event)
    {
        // Events without an intent are ignored; code 20 opens the login popup, and any other code
        // shows the intent's "result" text if it has any.
        if (event.getIntent() != null)
            if (20 == event.getCode())
            {
                Logger.error(this.TAG, " skip to LoginFragment");
                PopupActivity.start((Activity) this.activity, "LoginFragment");
            }
            else {
                String message = event.getIntent().getExtras().getString("result");
                if (!TextUtils.isEmpty(message))
                    DeviceUtils.showMessage(this.activity, message);
            }
    }

    /**
     * A detail whose auth code is not "0", "5" or "98" only gets an unavailable message; a null
     * detail skips that check and opens the dialog with no content arguments.
     */
    void showOrderDialog(boolean isPlay, ChannelDetail c)
    {
        if (c != null)
        {
            String auth = c.getAuth_returncode();
            if (!"0".equals(auth) && !"5".equals(auth) && !"98".equals(auth)) {
                AlertManager.getInstance().show(R.string.program_not_available);
                return;
            }
        }
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        // An existing dialog found under the same tag is dismissed first, so at most one order
        // dialog is shown from here.
        DialogFragment df = (DialogFragment) getChildFragmentManager().findFragmentByTag("OrderDialogFragment");
        if (df != null) {
            df.dismissAllowingStateLoss();
        }
        // The new dialog is kept in orderDialog so other code can reach it while
        // orderDialogShowing is true.
        this.orderDialog = new OrderDialogFragment();
        Bundle bundle = new Bundle();
        if (c != null) {
            bundle.putString("programcode", c.getChannelcode());
            bundle.putString("contentcode", c.getChannelcode());
            bundle.putString("columncode", c.getColumncode());
            bundle.putString("definition", c.getDefinition());
            bundle.putString("contenttype", "2");
            bundle.putString("telecomcode", c.getTelecomcode());
        }
        bundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        this.orderDialog.setArguments(bundle);
        // The order callback gets the same detail so it can act on that channel once ordering
        // ends.
        this.orderDialog.setOrderCallback(new MidnightOrderCallback(this,c));
        this.orderDialog.show(trans, "OrderDialogFragment");
        this.orderDialogShowing = true;
    }

    /**
     * Treats definitions as bit flags: every detail whose definition shares a bit with the ordered
     * one becomes authorized. Example: ordered "6" (2|4) updates details with definition "2" and
     * "4" but not "1".
     */
    void updateAuthStatus(String definition, String expiredTime) {
        if (this.channelDetails != null && !this.channelDetails.isEmpty() && !TextUtils.isEmpty(definition))
            try {
                int orderedDef = Integer.parseInt(definition);
                for (int i = 0; i < this.channelDetails.size(); i++) {
                    ChannelDetail channel = (ChannelDetail) this.channelDetails.get(i);
                    if ((Integer.parseInt(channel.getDefinition()) & orderedDef) != 0) {
                        channel.setAuth_returncode("0");
                        channel.setExpiredtime(expiredTime);
                    }
                }
            } catch (Exception e) {
                // A non-numeric definition stops the loop here, so details before it stay updated
                // and the rest do not.
                Logger.warn(this.TAG, e.getMessage());
            }
    }

    /**
     * Plays the first detail, adds every definition variant's URL, auth code and expiry to the
     * bundle, and launches the player into playerContainer.
     */
    final void playFirstChannel()
    {
        if ((this.channelDetails == null) || (this.channelDetails.size() == 0))
        {
            Logger.warn(this.TAG, "channel info is null or empty,return");
        }
        else
        {
            ChannelDetail info = (ChannelDetail)this.channelDetails.get(0);

            this.playerFragment = new VOPlayerFragment();
            this.playerFragment.setPlayerCallback((BaseVOPlayerFragment.PlayerCallback) this);

            DownloadManager.getInstance().setPlaying(Boolean.valueOf(true));
            Bundle bundle = new Bundle();
            this.playController = new PlayerLauncher();
            bundle.putString("programname", info.getChannelname());
            bundle.putString("supportTimeShift", info.getTimeshiftenable());
            bundle.putString("tsavailable", info.getTsavailable());
            bundle.putString("isprotection", info.getIsprotection());
            bundle.putString("channelcode", info.getChannelcode());
            bundle.putString("posterimage", info.getPosterimage());
            bundle.putString("contentcode", info.getChannelcode());
            bundle.putString("ratingid", info.getRatingid());
            bundle.putString("telecomcode", info.getTelecomcode());
            bundle.putString("URL", info.getPlayurl());
            // An empty authid becomes -1; a non-numeric one throws NumberFormatException.
            bundle.putInt("authid", !TextUtils.isEmpty(info.getAuthid()) ? Integer.valueOf(info.getAuthid()).intValue() : -1);
            bundle.putString("playuri4dlna", DlnaUtil.buildPlayUri(info.getMixno(), info.getTelecomcode(), info.getChannelcode()));

            // Definitions "1", "2" and "4" fill the SD, SD-high and HD keys; any other value is
            // skipped, and a later duplicate overwrites an earlier one.
            for (int i = 0; i < this.channelDetails.size(); i++) {
                ChannelDetail tmp = (ChannelDetail) this.channelDetails.get(i);
                if ("1".equals(tmp.getDefinition())) {
                    bundle.putString("url_sd", tmp.getPlayurl());
                    bundle.putString("authid_sd", tmp.getAuth_returncode());
                    bundle.putString("expiredtime_sd", tmp.getExpiredtime());
                } else if ("2".equals(tmp.getDefinition())) {
                    bundle.putString("url_sd_h", tmp.getPlayurl());
                    bundle.putString("authid_sd_h", tmp.getAuth_returncode());
                    bundle.putString("expiredtime_sd_h", tmp.getExpiredtime());
                } else if ("4".equals(tmp.getDefinition())) {
                    bundle.putString("url_hd", tmp.getPlayurl());
                    bundle.putString("authid_hd", tmp.getAuth_returncode());
                    bundle.putString("expiredtime_hd", tmp.getExpiredtime());
                }
            }


            PlayParams params = new PlayParams();
            params.setChannelCode(info.getChannelcode());
            params.setColumnCode(info.getColumncode());

            // Ads stay at the launcher's default unless the detail's flag is null or "0", which
            // turns them off.
            if ((info.getAdvertisecontent() == null) || (info.getAdvertisecontent().equals("0"))) {
                this.playController.setAdvertiseEnabled(false);
            }
            // The loading dialog is closed before launch, so it is not left over the player.
            dismissProgressDialog();
            this.playController.launch(params, bundle, this.activity, getChildFragmentManager(), this.playerContainer.getId(), this.playerFragment);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Moves the cursor by one tab width and scales it to that width: a 300 px tab and a
            // 100 px cursor give scale 3.
            MidnightTVFragment.this.cursor.setTranslationX(MidnightTVFragment.this.tvChannelsLayout.getWidth());
            MidnightTVFragment.this.cursor.setScaleX(MidnightTVFragment.this.tvChannelsLayout.getWidth() * 1.0F / MidnightTVFragment.this.cursor.getWidth());
        }

        @Override
        public void onPageSelected(int index) {
            switch (index) {
                // Selecting page 0 rebinds the channel fragment's inner list view.
                case 0:
                    ((MidnightChannelsFragment) MidnightTVFragment.this.fragmentList.get(0)).bindInnerListView();

            }

        }
    }

    private class TabClickListener
            implements View.OnClickListener
    {
        private int position = 0;

        public TabClickListener(int i)
        {
            this.position = i;
        }

        @Override
        public void onClick(View v)
        {
            // Ignores tab clicks less than 200 ms after the last recorded click time.
            if (System.currentTimeMillis() - MidnightTVFragment.this.lastClickTime >= 200L)
            {
                MidnightTVFragment.this.viewPager.setCurrentItem(this.position);
                MidnightTVFragment.this.lastClickTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Keeps the list it is given, so getCount and getItem read that same list on every call.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter
    {
        ArrayList<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments)
        {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount()
        {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return (Fragment)this.fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            return super.instantiateItem(container, position);
        }
    }
    final void dismissProgressDialog() {
        // Checks isShowing first so dismissing a dialog that is already closed is avoided.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
            this.progressDialog.dismiss();
    }

    @Override
    public void onBeforeNavigate() {
        // Stops the player before navigation, in the same way as onDestroy.
        VOPlayerFragment playerFragment = (VOPlayerFragment) getChildFragmentManager().findFragmentByTag("VOPlayerFragment");
        if (playerFragment != null) {
            playerFragment.keyBack();
        }
    }

    @Override
    public void onLoadChannels(String currentCode, boolean needQueryMediaList) {
        // The code is always stored; details are only queried when asked, so the initial report
        // from ChannelListCallback (false) fetches nothing.
        this.currentChannelCode = currentCode;
        if (needQueryMediaList) {
            requestChannelDetail(currentCode, needQueryMediaList);
        }
    }

    @Override
    public void onWillPlay() {

    }

    @Override
    public int getSmallScreenHeight() {
        return this.smallScreenHeight;
    }

    @Override
    public void skipToFullScreen(int orientation) {
        // Requires fullScreenListener to have been set through setFullScreenListener.
        fullScreenListener.onFullScreenChanged(true);
        EventBus.getDefault().post(new FullScreenEvent(true));
        // 512 is WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, letting the window extend past
        // the screen decorations.
        this.activity.getWindow().addFlags(512);
        this.activity.setRequestedOrientation(orientation);
        WindowManager.LayoutParams attrs = this.activity.getWindow().getAttributes();
        // 1024 is FLAG_FULLSCREEN, which hides the status bar.
        attrs.flags |= 1024;
        this.activity.getWindow().setAttributes(attrs);
        // -1 is MATCH_PARENT in both directions, so the mini player fills its parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        this.miniPlayerContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void skipToSmallScreen() {
        fullScreenListener.onFullScreenChanged(false);
        this.activity.getWindow().clearFlags(512);
        // 1 is SCREEN_ORIENTATION_PORTRAIT.
        this.activity.setRequestedOrientation(1);
        WindowManager.LayoutParams attrs = this.activity.getWindow().getAttributes();
        // -1025 is ~1024, which clears only the FLAG_FULLSCREEN bit.
        attrs.flags &= -1025;
        this.activity.getWindow().setAttributes(attrs);
        // Restores the size recorded in smallScreenWidth and smallScreenHeight; if those are still
        // 0 the container collapses.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.smallScreenWidth, this.smallScreenHeight);
        this.miniPlayerContainer.setLayoutParams(layoutParams);
        EventBus.getDefault().post(new FullScreenEvent(false));
    }

    @Override
    public int getContainerY() {
        // getLocationInWindow fills [x, y]; only the y value is returned.
        int[] location = new int[2];
        this.miniPlayerContainer.getLocationInWindow(location);
        return location[1];
    }

    @Override
    public void onRefreshFavDate() {
        ((MidnightChannelsFragment) this.fragmentList.get(0)).refreshPage();
    }

    public static abstract interface FullScreenListener
    {
        public abstract void onFullScreenChanged(boolean paramBoolean);
    }

    /**
     * Writes the static field shared by every instance, replacing any listener set before.
     */
    public static void setFullScreenListener(FullScreenListener fullScreenListener)
    {
        MidnightTVFragment.fullScreenListener = fullScreenListener;
    }
}
