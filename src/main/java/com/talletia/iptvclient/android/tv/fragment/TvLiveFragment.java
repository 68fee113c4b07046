/*
 * Shows the programme schedule of one live channel, split over a row of selectable dates, and lets
 * the user play the channel, set or cancel programme reminders, and open an order dialog.
 * setChannel must supply the channel's definitions before onActivityCreated runs. That callback
 * builds the date list from configuration, installs the schedule adapter and listeners, and
 * requests the first page of today's schedule through SDKPrevueMgr. Item clicks, date clicks,
 * scrolling, login and order results are handed to TvLiveFragmentClosure handler objects built
 * with this fragment. Playback goes from a login check, through the authorisation state kept in
 * malstChannels, to a bundle given to PlayerLauncher.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.AppLog;
import com.talletia.androidsdk.login.LoginSession;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.androidsdk.util.ServerTime;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.iptvclient.android.DLNA.DlnaUtil;
import com.talletia.iptvclient.android.LayoutScaler;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.LoginPromptDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.ExtendedConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.toast.ToastHelper;
import com.talletia.iptvclient.android.common.customview.others.view.textview.BreakTextView;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.RefreshListViewListener;
import com.talletia.iptvclient.android.common.function.service.TvReminderManager;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.UserPreference;
import com.talletia.iptvclient.android.common.tools.login.LoginRunner;
import com.talletia.androidsdk.util.TimeUtil;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.player.model.PlayParams;
import com.talletia.iptvclient.android.tv.adapter.AdapterTvDate;
import com.talletia.iptvclient.android.tv.adapter.AdapterTvDateLeftOfFour;
import com.talletia.iptvclient.android.tv.adapter.AdapterTvSchedule;
import com.talletia.iptvclient.android.tv.widget.DetilLivePage;

import it.sephiroth.android.library.widget.HListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 类名：TvLiveFragment
 * 描述：Tv之OneChannelFragment
 */
public class TvLiveFragment extends BaseHomeFragment implements RefreshListViewListener {

    /**
     * Set in onAttach; used as the context for the add-reminder dialog and for sending the
     * reminder broadcast.
     */
    Context mContext;
    DetilLivePage mDetilLivePage;                   // ListViewPage
    private ListView mListView;                     // 直播的条目ListView
    private FrameLayout mflayoutWatch;              // 立即观看
    private BreakTextView mtxtvewEmpty;             // 暂无信息
    private HListView mHListView;                   // 日期条目ListView
    AdapterTvSchedule mAdapter;                     // 直播条目Adapter
    protected UserPreference mPreference;           // 账号对象
    private static final String STR_TAG = "TvLiveFragment";
    /**
     * Fallback used only when the configured day count is present but not an integer; the loop
     * then produces eight dates, today plus seven.
     */
    private static final int INT_DEFAULT_AFTERDAY = 7; // 默认的未来天数;
    PlayerLauncher mPlayHelper = null;                  // 播放工具类
    ArrayList<String> malstDate;                    // 日期列表
    ArrayList<Prevue> malstTvShows;                 // 电视节目列表
    /**
     * Supplied by setChannel; setAdapter and setListener index into it with midnightChannelPos, so
     * it must be non-null by onActivityCreated. Each entry is one definition of the same channel,
     * told apart by getDefinition in startPlay.
     */
    ArrayList<ChannelDetail> malstChannels = null;  // 多频道
    /**
     * First entry of malstChannels; its channel and column codes key the schedule query and its
     * fields fill the player bundle.
     */
    ChannelDetail mChannelDetail = null;            // 单频道

    String mstrDate;                                // 日期
    AdapterTvDate mAdapterDate;                     // 日期条目Adapter
    AdapterTvDateLeftOfFour mAdapterTvDateLeftOfFour;
    /**
     * Icon that the cancel-reminder confirmation resets to the normal reminder image; left
     * untouched when null.
     */
    ImageView mivewPlay;

    /**
     * 构造函数
     */
    public TvLiveFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The show and date lists are created here, before any view exists, so initDays and
        // setAdapter in onActivityCreated always find non-null lists to fill.
        super.onCreate(savedInstanceState);
        malstTvShows = new ArrayList<Prevue>();
        malstDate = new ArrayList<String>();
        mPreference = new UserPreference(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with no parent, so the root view takes no layout params from the container.
        View view = inflater.inflate(R.layout.tv_one_channel_live_fragment, null);
        bindViews(view);
        return view;
    }

    /**
     * 视图绑定
     *
     * @param view 视图对象
     */
    private void bindViews(View view) {
        mDetilLivePage = (DetilLivePage) view.findViewById(R.id.list_view);
        mListView = (ListView) view.findViewById(R.id.list);
        mtxtvewEmpty = (BreakTextView) view.findViewById(R.id.txt_empty);
        mflayoutWatch = (FrameLayout) view.findViewById(R.id.fl_watch);
        mHListView = (HListView) view.findViewById(R.id.hlv_days);
        // The divider width goes through LayoutScaler like the other views, so the spacing between
        // date items follows the screen scale.
        mHListView.setDividerWidth(LayoutScaler.scale(15));
        LayoutScaler.scaleView(mListView);
        LayoutScaler.scaleTextView(mtxtvewEmpty);
        LayoutScaler.scaleView(mflayoutWatch);
        LayoutScaler.scaleView(mHListView);
        LayoutScaler.scaleView(view.findViewById(R.id.img_watch));
        LayoutScaler.scaleView(view.findViewById(R.id.txt_watch));
        LayoutScaler.scaleView(view.findViewById(R.id.bottom_line));

    }

    /**
     * 设置频道和当前频道的索引（多频道使用）
     *
     * @param channel       带换列加载的新频道
     * @param midnightchannelpos 用于午夜频道判断的频道索引
     */
    public void setChannel(ArrayList<ChannelDetail> channel, int midnightchannelpos) {
        // Must run before onActivityCreated, because setAdapter and setListener read
        // malstChannels.get(midnightChannelPos).
        this.midnightChannelPos = midnightchannelpos;
        this.malstChannels = channel;
        // A null or empty list leaves mChannelDetail at its earlier value; otherwise the first
        // entry becomes the channel used for queries and playback.
        if (malstChannels == null || malstChannels.isEmpty()) {
        } else {
            this.mChannelDetail = malstChannels.get(0);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initDays fills malstDate and mstrDate before queryData reads malstDate,
        // and setAdapter creates mAdapter before setListener may call mAdapter.setIsMidnight.
        initDays();
        setAdapter();
        setListener();
        queryData();
        setInnerListView();
    }

    /**
     * 销毁动作
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化日期
     */
    private void initDays() {
        // The whole date row depends on this config entry; when it is missing or empty no dates
        // are added, no date adapter is set, and queryData passes a null date, so no schedule
        // request goes out.
        if (!TextUtils.isEmpty(AppConfig.getString("Schedule_Future_Query_Days"))) {
            String strDays = AppConfig.getString("Schedule_Future_Query_Days");
            int iDays = 7;
            try {
                iDays = Integer.parseInt(strDays);
            } catch (NumberFormatException numberformatexception) {
                iDays = INT_DEFAULT_AFTERDAY;
            }
            // Negative values are flipped, so "-3" yields the same four dates as "3".
            if (iDays < 0) {
                iDays = iDays * (-1);
            }
            Date dtCurrent = ServerTime.getServerDate(); // 当前时间
            // Inclusive bound: an iDays of 3 gives offsets 0..3, four dates starting at today's
            // server date.
            for (int i = 0; i <= iDays; i++) {
                try {
                    Date dtTime = DateUtil.add(dtCurrent, Calendar.DATE, i); // 天数加i
                    String str = DateUtil.format(dtTime, "yyyy-MM-dd"); // 格式化成时间戳
                    malstDate.add(str); // 插入
                } catch (Exception exception) {
                    AppLog.debug("DetilTvActivity",
                            "translate time Failed.......");
                }
            }
            // Four or fewer dates use the fixed-row adapter; more use AdapterTvDate. Only one of
            // the two adapter fields is set here, and queryRefreshData tells which mode is active
            // by which one is null.
            if (malstDate == null || malstDate.size() <= 4) { // 不超过4个
                mAdapterTvDateLeftOfFour = new AdapterTvDateLeftOfFour(
                        getActivity(), malstDate);
                mHListView.setAdapter(mAdapterTvDateLeftOfFour);
                mHListView.setSelection(0);
                mAdapterTvDateLeftOfFour.setSelectPos(0);
                int selectPos = mAdapterTvDateLeftOfFour.getSelectPos();
                // With no dates, mstrDate stays unset instead of indexing an empty list.
                if (malstDate == null || malstDate.size() <= selectPos) {
                } else {
                    mstrDate = malstDate.get(selectPos);
                }
            } else { // 大于4个
                mAdapterDate = new AdapterTvDate(getActivity(), malstDate);
                mHListView.setAdapter(mAdapterDate);
                // Starts the row near the middle of the adapter, rounded down to a multiple of the
                // date count so the first visible item is the first date; a count of 100 over 8
                // dates gives 50 - 50 % 8 = 48.
                mHListView.setSelection(mAdapterDate.getCount() / 2
                        - (mAdapterDate.getCount() / 2) % malstDate.size());
                // The selected date is reset to index 0, today, whatever position the row was
                // scrolled to.
                mAdapterDate.setSelectPos(0);
                mstrDate = malstDate.get(mAdapterDate.getSelectPos());
            }
        }
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        mAdapter = new AdapterTvSchedule(getActivity(), malstTvShows, STR_TAG);
        // When the configured midnight column equals the column code of the channel at
        // midnightChannelPos, the schedule adapter is switched into midnight mode; otherwise its
        // default is kept.
        if (!TextUtils.isEmpty(AppConfig.getString("Midnight_TV_Column"))) {
            if (AppConfig.getString("Midnight_TV_Column").equals(
                    malstChannels.get(midnightChannelPos).getColumncode())) {
                mAdapter.setIsMidnight(true);
            }
        }
        mListView.setAdapter(mAdapter);
    }


    /**
     * Toggles a reminder for one programme. An existing reminder gets a cancel confirmation;
     * otherwise, when TvReminderManager allows it, an add confirmation handled by
     * TvLiveFragmentClosure2. A programme that has no reminder and cannot get one gets no dialog.
     */
    final void dealReminder(Prevue item) {
        if (TvReminderManager.isReminderExists(item.getPrevuecode())) {
            /* 如果该频道已经提醒 */
            AppLog.debug(STR_TAG, "TvReminderManager has reminder,channel_id is"
                    + item.getPrevuecode());
            ExtendedConfirmDialog mExtendedConfirmDialog = new ExtendedConfirmDialog(_mActivity,
                    R.style.FullScreenDialog, R.layout.common_custome_dialog, 0,
                    R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content, R.id.more_logout_dialog_ok,
                    R.id.more_logout_dialog_cancel, new ExtendedConfirmDialog.ExtendedConfirmCallback() {
                        @Override
                        public void onConfirmOK() {
                            // Cancelling goes out as a broadcast carrying the cancel operation,
                            // the Prevue itself and the current channel code, so mChannelDetail
                            // must be set by then.
                            Intent broadCast = new Intent("com.tv.remindReceive");
                            if (mivewPlay != null) {
                                AppLog.debug(STR_TAG, "img is not null");
                                mivewPlay.setImageResource(R.drawable.reminder_normal);
                                mivewPlay.setVisibility(View.VISIBLE);
                            }
                            broadCast.putExtra(TvReminderManager.EXTRA_OPERATION, TvReminderManager.OPERATION_CANCEL);
                            broadCast.putExtra("tv_reminder", item);
                            broadCast.putExtra("channel", mChannelDetail.getChannelcode());
                            mContext.sendBroadcast(broadCast);
                        }

                        @Override
                        public void onConfirmOKForTvAlertWatch(String diffTime) {


                        }

                        @Override
                        public void onConfirmCancel() {
                        }

                        @Override
                        public ViewGroup.LayoutParams getLayoutParams() {
                            return null;
                        }
                    });
            mExtendedConfirmDialog.setTitle("");
            mExtendedConfirmDialog.setMessage(_mActivity.getResources().getString(R.string.tv_alert_be_sure_to_cancel));
            mExtendedConfirmDialog.setOkText(_mActivity.getResources().getString(R.string.common_ok));
            mExtendedConfirmDialog.setCancelText(_mActivity.getResources().getString(R.string.common_cancel));
        } else if (TvReminderManager.canAddReminder(item)
                ) {
            AppLog.debug(STR_TAG, "TvReminderManager has reminder,channel_id is"
                    + item.getPrevuecode());
            // Unlike the cancel dialog, this one is built on mContext, set in onAttach, rather
            // than on _mActivity.
            ExtendedConfirmDialog mExtendedConfirmDialog = new ExtendedConfirmDialog(mContext,
                    R.style.FullScreenDialog, R.layout.common_custome_dialog, 0,
                    R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content, R.id.more_logout_dialog_ok,
                    R.id.more_logout_dialog_cancel, new TvLiveFragmentClosure2(this, item));
            mExtendedConfirmDialog.setTitle(null);
            mExtendedConfirmDialog.setMessage(_mActivity.getResources().getString(R.string.tv_alert_be_sure_to_add));
            mExtendedConfirmDialog.setOkText(_mActivity.getResources().getString(R.string.common_confirm));
            mExtendedConfirmDialog.setCancelText(_mActivity.getResources().getString(R.string.common_cancel));

        }
    }


    /**
     * 设置监听器
     */
    private void setListener() {
        // Pull-to-refresh on the page reaches this fragment through onMyRefreshListViewRefresh.
        mDetilLivePage.getContentView().setRefreshListViewListener(this);
        // 重写日期点击事件
        mHListView.setOnItemClickListener(new TvLiveFragmentClosure3(this));

        // 重写Item点击事件
        // 午夜频道拦截ItemClick
        if (!TextUtils.isEmpty(AppConfig.getString("Midnight_TV_Column"))) {
            if (!AppConfig.getString("Midnight_TV_Column").equals(
                    malstChannels.get(midnightChannelPos).getColumncode())) {
                mListView.setOnItemClickListener(new TvLiveFragmentClosure4(this));
            }
        } else {
            mAdapter.setIsMidnight(false);
        }

        // 正常的ItemClick
        mListView.setOnItemClickListener(new TvLiveFragmentClosure5(this));
        mListView.setOnScrollListener(new TvLiveFragmentClosure6(this));

        mflayoutWatch.setOnClickListener(new TvLiveFragmentClosure7(this));
    }

    /**
     * Time of the last click that operationTimeLimit let through; blocked clicks do not update it.
     */
    private long mlLastClickTime = 0L;    // 点击时间

    /**
     * 操作间隔时间限制
     *
     * @return boolean true 限制ture 允许false
     */
    final boolean operationTimeLimit() {
        // Returns true (blocked) when 8000 ms or less have passed since the last accepted click.
        // With a click accepted at 0, a click at 5000 is blocked, and one at 8001 is accepted and
        // restarts the window.
        long lCurrentTime = System.currentTimeMillis();
        if ((lCurrentTime - mlLastClickTime) <= 8000) {
            AppLog.info("blackTV", "Operate limit,less than 500(ms)!");
            return true;
        }
        mlLastClickTime = lCurrentTime;
        return false;
    }

    /**
     * 鉴权并播放
     */
    final void startAuthAndPlay() {
        // There is nothing to authorise without channel data, so the call returns before any login
        // check.
        if (malstChannels == null || malstChannels.isEmpty()) {
            AppLog.warn(STR_TAG, "channel info is null or empty,return");
            return;
        }
        // Signed-out users get the login prompt and no playback; signed-in users go through
        // LoginRunner.runAfterLogin with TvLiveFragmentClosure8.
        if (!mPreference.isLoggedIn()) {
            //未登录
            LoginPromptDialog.showDialog(mContext);
        } else {
            LoginRunner.runAfterLogin(new TvLiveFragmentClosure8(this));
        }
    }

    /**
     * 判断是否需要订购
     */
    final boolean checkIsNeedOrder() {
        AppLog.debug(STR_TAG, "checkIsNeedOrder");
        // No channels means nothing to order, so the result is false.
        if (malstChannels == null || malstChannels.size() == 0) {
            return false;
        }
        // No order is needed if any definition has auth code "0" and an expiry strictly later than
        // server time; Date.compareTo returns -1 only in that case. A "0" entry whose expiry is
        // past or unparseable does not count, and the result is true only when no entry qualifies.
        Date curr = ServerTime.getServerDate();
        for (int i = 0; i < malstChannels.size(); i++) {
            ChannelDetail channel = malstChannels.get(i);
            Date expiredDate = TimeUtil.parseDate(channel.getExpiredtime());
            if ("0".equals(channel.getAuth_returncode())
                    && ((expiredDate != null && -1 == curr
                    .compareTo(expiredDate)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first channel, the same entry setChannel picks for mChannelDetail; the list must
     * be non-empty.
     */
    final ChannelDetail getOrderData() {
        return malstChannels.get(0);
    }

    /**
     * 订购操作
     *
     * @param player
     */
    final void doOrder(boolean player, ChannelDetail channel) {
        if (channel != null) {
            // Only codes "0", "5" and "98" may go on to the order dialog; any other code,
            // including null, shows the not-available toast and stops. A null channel skips this
            // check and opens the dialog with no channel arguments.
            String auth_returncode = channel.getAuth_returncode();
            boolean result = !"0".equals(auth_returncode) && !"5".equals(auth_returncode) && !"98".equals(auth_returncode);
            if (result) {
                ToastHelper.getInstance().show(R.string.program_not_available);
                return;
            }
        }

        FragmentTransaction ft = getChildFragmentManager()
                .beginTransaction();
        // An order dialog already shown under the same tag is dismissed first, so at most one from
        // this fragment stays on screen.
        DialogFragment preFragment = (DialogFragment) getChildFragmentManager()
                .findFragmentByTag("OrderDialogFragment");
        if (preFragment != null) {
            preFragment.dismissAllowingStateLoss();
        }

        OrderDialogFragment newFragment = new OrderDialogFragment();
        Bundle args = new Bundle();
        if (channel != null) {
            args.putString("programcode", channel.getChannelcode());
            args.putString("contentcode", channel.getChannelcode());
            args.putString("columncode", channel.getColumncode());
            args.putString("definition", "0");             // 清晰度
            args.putString("contenttype", "2");             // 直播
            args.putString("telecomcode", channel.getTelecomcode());
        }
        // A player value of true requests the Play order type and false requests the Order type;
        // both go under the key "ordertypel".
        if (player) {
            args.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        } else {
            args.putString("ordertypel", OrderDialogFragment.OrderType.Order.toString());
        }
        newFragment.setArguments(args);
        newFragment.setOrderCallback(new TvLiveFragmentClosure9(this));
        // The dialog is shown only while the fragment is attached to an activity.
        if (getActivity() != null) {
            newFragment.show(ft, "OrderDialogFragment");
        }
    }

    /**
     * Marks channel definitions as authorised after an order. The code is read as a bit mask
     * against each channel's numeric definition: "6" matches definitions 2 and 4, since 6 & 2 and
     * 6 & 4 are non-zero, but not 1, so only those two get auth code "0" and the new expiry.
     */
    final void updateAuthReturncode(String auth_returncode,
                                    String expiredtime) {
        // Missing channels or an empty code leave every entry unchanged.
        if (malstChannels == null || malstChannels.isEmpty()
                || TextUtils.isEmpty(auth_returncode)) {
            return;
        }
        try {
            int auth_code = Integer.parseInt(auth_returncode);
            for (int i = 0; i < malstChannels.size(); i++) {
                ChannelDetail channel = malstChannels.get(i);
                int def = Integer.parseInt(channel.getDefinition());
                boolean isOrdered = (def & auth_code) != 0;
                if (isOrdered) {
                    channel.setAuth_returncode("0");
                    channel.setExpiredtime(expiredtime);
                }
            }
        } catch (Exception ex) {
            // A non-numeric code or definition ends the loop at that point; channels already
            // updated keep their new values.
            AppLog.warn(STR_TAG, ex.getMessage());
        }
    }

    /**
     * 播放
     */
    final void startPlay() {
        // Builds the player bundle from mChannelDetail; mChannelDetail and malstChannels must both
        // be set.
        mPlayHelper = new PlayerLauncher();
        Bundle bundle = new Bundle();
        bundle.putString("programname", mChannelDetail.getChannelname());
        bundle.putString("isprotection", mChannelDetail.getIsprotection());
        // The URL scheme follows the login server: an https server URL selects the HTTPS play URL,
        // and anything else selects the plain one.
        if (LoginSession.getInstance().getServerUrl().startsWith("https")) {
            bundle.putString("URL", mChannelDetail.getHttpsplayurl());
        } else {
            bundle.putString("URL", mChannelDetail.getPlayurl());
        }
        bundle.putString("ratingid", mChannelDetail.getRatingid());
        bundle.putString("posterimage", mChannelDetail.getPosterimage());
        //是否支持时移回看
        if ("1".equals(mChannelDetail.getTimeshiftenable()) && Integer.parseInt(mChannelDetail.getTimeshiftenable()) > 0) {
            bundle.putString("supportTimeShift", "1");
        } else {
            bundle.putString("supportTimeShift", "0");
        }
        bundle.putString("tsavailable", mChannelDetail.getTsavailable());
        bundle.putString("playuri4dlna", DlnaUtil.buildPlayUri(
                mChannelDetail.getMixno(), mChannelDetail.getTelecomcode(),
                mChannelDetail.getChannelcode()));

        bundle.putString("telecomcode", mChannelDetail.getTelecomcode());
        // An empty authid is sent as -1; otherwise its numeric value is parsed.
        int authid = -1;
        if (!TextUtils.isEmpty(mChannelDetail.getAuthid())) {
            authid = Integer.valueOf(mChannelDetail.getAuthid());
        }
        bundle.putInt("authid", authid);

        // Each definition's URL, auth code and expiry go under their own keys: definition "1" uses
        // the _sd suffix, "2" uses _sd_h and "4" uses _hd. Other definitions add nothing, and a
        // repeated definition overwrites the earlier entry.
        for (int i = 0; i < malstChannels.size(); i++) {
            ChannelDetail channel = malstChannels.get(i);
            String url = null;
            if (LoginSession.getInstance().getServerUrl().startsWith("https")) {
                url = channel.getHttpsplayurl();
            } else {
                url = channel.getPlayurl();
            }
            if ("1".equals(channel.getDefinition())) {
                bundle.putString("url_sd", url);
                bundle.putString("authid_sd", channel.getAuth_returncode());
                bundle.putString("expiredtime_sd", channel.getExpiredtime());
            } else if ("2".equals(channel.getDefinition())) {
                bundle.putString("url_sd_h", url);
                bundle.putString("authid_sd_h", channel.getAuth_returncode());
                bundle.putString("expiredtime_sd_h",
                        channel.getExpiredtime());
            } else if ("4".equals(channel.getDefinition())) {
                bundle.putString("url_hd", url);
                bundle.putString("authid_hd", channel.getAuth_returncode());
                bundle.putString("expiredtime_hd", channel.getExpiredtime());
            }
        }

        PlayParams paramModel = new PlayParams();
        paramModel.setChannelCode(mChannelDetail.getChannelcode());
        paramModel.setColumnCode(mChannelDetail.getColumncode());
        // Advertising is switched off when the flag is null or "0"; otherwise the launcher's own
        // setting applies.
        if (mChannelDetail.getAdvertisecontent() == null
                || mChannelDetail.getAdvertisecontent().equals("0")) {
            mPlayHelper.setAdvertiseEnabled(false);
        }

        mPlayHelper.launch(paramModel, bundle, getActivity());

    }

    /**
     * Schedule page size, sent as numperpage in every query.
     */
    private final int miPageSize = 16;

    private void queryData() {
        // Always asks for the first entry of malstDate, which is today, rather than the selected
        // date; an empty date list sends null.
        miPageIndex = 1;
        malstTvShows.clear();
        sdkQueryTvTodaySchedule(malstDate.isEmpty() ? null : malstDate.get(0), miPageIndex, miPageSize);
    }

    private void queryRefreshData() {
        // Only one date adapter exists after initDays; whichever is present supplies the selected
        // date, and the query restarts at page 1.
        if (mAdapterDate == null) {
            String strDate = malstDate.get(mAdapterTvDateLeftOfFour.getSelectPos());
            miPageIndex = 1;
            sdkQueryTvTodaySchedule(strDate, miPageIndex, miPageSize);
        } else if (mAdapterTvDateLeftOfFour == null) {
            String strDate = malstDate.get(mAdapterDate.getSelectPos());
            miPageIndex = 1;
            sdkQueryTvTodaySchedule(strDate, miPageIndex, miPageSize);

        }

    }


    /**
     * Page counter; values below 2 make sdkQueryTvTodaySchedule clear the show list before
     * requesting.
     */
    int miPageIndex = 0;                          // 当前页号
    int midnightChannelPos = 0;
    boolean mbBusy = false;                       // 滚动标志位
    boolean mbIsLoading = false;                  // 正在加载中标志位
    boolean mbIsLastRow = false;

    private boolean mbIsGetResult = false;        //获取到了结果


    /**
     * 设置直播预览SDK请求操作
     *
     * @param date
     */
    final void sdkQueryTvTodaySchedule(String date, int pagnum, int pagesize) {
        // The loading flag is raised and the result flag lowered before the date check, so both
        // change even when no request is made.
        mbIsGetResult = false;
        mbIsLoading = true;
        // Clearing depends on the field miPageIndex, not on the pagnum argument.
        if(miPageIndex < 2) {
            malstTvShows.clear();
        }
        AppLog.debug(STR_TAG, "SerVer Time === " + ServerTime.getServerDate());
        AppLog.debug(STR_TAG, "Common Time === " + TimeUtil.getCurrentTime());
        String dateString = date;
        AppLog.debug(STR_TAG, "dateString Time === " + dateString);
        // A null or empty date sends no request.
        if (dateString == null || TextUtils.isEmpty(dateString)) {
        } else {
            // The date is converted to dotted form and searched for in the current device time
            // formatted the same way. A match means the date is today, so the window starts now;
            // otherwise it starts at 00:00:00 of that day. In both cases it ends at 23:59:59.
            dateString = dateString.replace("-", ".");
            Date currentDate = DateUtil.getCurrentDate();
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            String currentStr = format.format(currentDate);
            int indexStr = currentStr.indexOf(dateString);
            String startTime;
            if (indexStr < 0) {
                startTime = dateString + " 00:00:00";
            } else {
                startTime = currentStr;
            }
            AppLog.debug(STR_TAG, "start time " + startTime);
            String endTime = dateString + " 23:59:59";
            AppLog.debug(STR_TAG, "startTime is " + startTime
                    + "   dtEndTime is " + endTime);
            // The request is keyed by mChannelDetail's channel and column codes plus the time
            // window and paging values; TvLiveFragmentClosure10 receives the result.
            SDKPrevueMgr mPrevuemgr = new SDKPrevueMgr();
            HashMap<String, String> param = new HashMap<String, String>();

            param.put("channelcode", mChannelDetail.getChannelcode());
            param.put("columncode", mChannelDetail.getColumncode());
            param.put("begintime", startTime);
            param.put("endtime", endTime);
            param.put("pageno", String.valueOf(pagnum));
            param.put("numperpage", String.valueOf(pagesize));
            mPrevuemgr.getPrevueList(param, new TvLiveFragmentClosure10(this));
        }
    }

    /**
     * The list stays visible in both cases; only the empty notice is toggled, shown when the
     * argument is false.
     */
    protected void setPagerViews(boolean isNetConnection) {
        if (isNetConnection) {
            mListView.setVisibility(View.VISIBLE);
            mtxtvewEmpty.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mtxtvewEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void setInnerListView() {
        mDetilLivePage.setInnerListView(mListView);
    }

    /**
     * 页面刷新
     */
    @Override
    public void refreshPage() {
        // Clears the shows and hides the empty notice before requerying from page 1. Notifying the
        // adapter right away redraws the list from the cleared data while the request runs.
        malstTvShows.clear();
        mtxtvewEmpty.setVisibility(View.GONE);
        miPageIndex = 1;
        queryRefreshData();
        mAdapter.notifyDataSetChanged();
    }

    boolean mbIsRefresh = false;                  // 是否是刷新按钮

    boolean mbIsContent = false;                  // 是否有数据

    /**
     * 设置ListViews
     */
    final void setListViews(boolean isNetConnection) {
        // Only a refresh started by the refresh control reports completion to the page, with
        // success taken from mbIsContent.
        if (mbIsRefresh) {
            if (mbIsContent) {
                mDetilLivePage.onLoadFinish(true);
            } else {
                mDetilLivePage.onLoadFinish(false);
            }
        }
    }


    private long mlCurrentTime = 0;               // 上次刷新时间

    @Override
    public void onMyRefreshListViewRefresh() {
        // Pull-to-refresh is throttled to one run per 500 ms: triggers at 0 and 300 run
        // refreshPage once, and a trigger at 500 runs it again.
        long delt = System.currentTimeMillis() - mlCurrentTime;
        if (delt >= 500) {
            mlCurrentTime = System.currentTimeMillis();
            refreshPage();
        }
    }

}
