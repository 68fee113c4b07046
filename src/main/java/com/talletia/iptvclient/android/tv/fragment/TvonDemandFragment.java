/*
 * Shows the catch-up schedule of one channel and starts playback of a chosen past programme. A
 * horizontal strip lists dates from today back a configured number of days, and picking a date
 * asks SDKPrevueMgr for that day's programmes in pages of 100, whose results go to a
 * TvonDemandFragmentClosure6 callback built with this fragment. Tapping an available row fetches
 * its detail entries with play URLs, refreshes the user state, checks authorisation and expiry,
 * then hands a bundle of per-definition URLs to PlayerLauncher. malstTvShows backs the list
 * adapter and malstPrevues holds the details of the last tapped programme. setChannel has to be
 * called before the activity is created, because the first query reads the channel code.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.LogEx;
import com.talletia.androidsdk.login.LoginManager;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.androidsdk.util.DateEx;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.iptvclient.android.DLNA.DlnaUtil;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.UserPreference;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.DialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.toast.ToastHelper;
import com.talletia.iptvclient.android.common.customview.others.view.textview.BreakTextView;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.OnRefreshListViewListener;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueDetail;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.common.tools.user.UserStateHelper;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.player.model.PlayInfo;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.tv.adapter.AdapterTvDate;
import com.talletia.iptvclient.android.tv.adapter.AdapterTvSchedule;
import com.talletia.iptvclient.android.tv.widget.DetilTvodPage;

import it.sephiroth.android.library.widget.HListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * the tvod detail fragment
 */
public class TvonDemandFragment extends BaseHomeFragment implements OnRefreshListViewListener {
    /**
     * Number of past days used when the config value is missing or not a number; with 7 the strip
     * holds 8 dates, today plus seven earlier days.
     */
    private static final int INT_DEFAULT_PREDAY = 7;// 默认往前推7天
    DetilTvodPage mTvodDemandPage;
    String STR_LOG_TAG = "TvonDemandFragment";
    // listview和头部日期listview
    private HListView mHListView;
    private ListView mListView;
    // 数据源
    ArrayList<PrevueDetail> malstPrevues = new ArrayList<PrevueDetail>();
    /**
     * Rows shown by mAdapter; emptied before page 1 of a query, so later pages append only within
     * one date.
     */
    ArrayList<Prevue> malstTvShows;
    /**
     * Dates as "yyyy-MM-dd"; index 0 is today and index i is i days earlier.
     */
    ArrayList<String> malstDate;
    // 选中日期
    String mstrDate;
    /**
     * First entry of malstPrevues at play time, source of the name, rating, times and main URL.
     */
    private PrevueDetail mPrevueDetail;
    /**
     * Read by every schedule query and by startPlay, so it must be set through setChannel before
     * onActivityCreated runs.
     */
    private ChannelDetail mChannelDetail = null;
    // displayDatas Adapter
    AdapterTvSchedule mAdapter;
    AdapterTvDate mAdapterDate;
    PlayerLauncher mPlayHelper = null;

    private Activity mMainActivity;
    /**
     * Stays 0 in this code, so queryData and the scroll check read today's date.
     */
    int miTopIndex = 0;
    /**
     * Page number sent as "pageno"; set to 1 for a new date or a refresh, and the scroll loader
     * skips its request when it is -1.
     */
    int miPageIndex = 0;
    private final int miPageSize = 100;
    /**
     * True while the list is touch-scrolled or flung, false once it is idle.
     */
    boolean mbBusy = false;// 页面是否处于收缩或滚动状态
    boolean mbIsLoading = false;
    /**
     * Set when the last row becomes visible and cleared by the scroll-state handler after it has
     * acted on it.
     */
    boolean mbIsLastRow = false;// 是否到列表末端
    boolean mbIsRefresh = false;
    private BreakTextView mtxtvewEmpty;

    /**
     * Chooses the value passed to onLoadFinish in setListViews.
     */
    boolean mbIsContent = false;
    /**
     * "1" when today (index 0) is selected and "0" for earlier dates; recomputed before each
     * query.
     */
    String mstrSchedulType = "0";
    /**
     * Time of the last accepted pull-to-refresh, used for the 500 ms debounce.
     */
    private long mlCurrentTime = 0;
    protected UserPreference mPreference;

    public void setChannel(ChannelDetail detail) {
        mChannelDetail = detail;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Kept for the login dialog shown to guests in sdkQueryTvodById.
        mMainActivity = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        malstTvShows = new ArrayList<Prevue>();
        malstDate = new ArrayList<String>();

        // Used only for the logged-in check before a programme detail is fetched.
        mPreference = new UserPreference(
                getActivity());

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tv_one_channel_tvondemand_fragment, null);
        bindViews(view);

        return view;
    }

    private void bindViews(final View view) {
        mTvodDemandPage = (DetilTvodPage) view.findViewById(R.id.detail_page);
        mHListView = (HListView) view.findViewById(R.id.hlv_days);
        // Leaves a 15 dp gap between date cells.
        mHListView.setDividerWidth(ViewUtils.dpToPx(15));
        mListView = (ListView) view.findViewById(R.id.list);

        mtxtvewEmpty = (BreakTextView) view.findViewById(R.id.txt_empty);

        ViewUtils.adaptView(mtxtvewEmpty);
        ViewUtils.adaptView(mHListView);
        ViewUtils.adaptView(mTvodDemandPage);
        ViewUtils.adaptView(view.findViewById(R.id.bottom_line));
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initDays fills malstDate and creates mAdapterDate, which setListener and
        // queryData read, and setAdapter must exist before results arrive.
        initDays();
        setAdapter();
        setListener();
        queryData();
        setInnerListView();
    }

    private void initDays() {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric value, which
        // keeps the default of 7; a negative value like "-3" is flipped to 3.
        String days = AppConfig.getString("TVOD_Early_Query_Days");

        int preDay = INT_DEFAULT_PREDAY;

        try {
            preDay = Integer.parseInt(days);
        } catch (NumberFormatException e) {
        }
        if (preDay < 0) {
            preDay = preDay * -1;
        }

        Date date = DateEx.SystemDate();
        // The bound is inclusive, so preDay 7 yields 8 dates, today first; a date that fails to
        // format is logged and left out.
        for (int i = 0; i <= preDay; i++) {
            int preday = i * -1;
            try {
                Date preDayDate = DateUtil.add(date, Calendar.DATE, preday);

                String strData = DateUtil.format(preDayDate, "yyyy-MM-dd");

                malstDate.add(strData);

            } catch (Exception ex) {
                LogEx.debug("DetilTvActivity", "translate time Failed.......");
            }
        }

        mAdapterDate = new AdapterTvDate(getActivity(), malstDate);
        mHListView.setAdapter(mAdapterDate);
        mHListView.setSelection(mAdapterDate.getCount() / 2 - mAdapterDate.getCount() / 2 % malstDate.size());
        // Today is highlighted first and becomes the selected date.
        mAdapterDate.setSelectPos(0);

        mstrDate = malstDate.get(mAdapterDate.getSelectPos());

    }

    // initilize the adapter
    private void setAdapter() {
        mAdapter = new AdapterTvSchedule(getActivity(), malstTvShows, "TvonDemandFragment");
        mListView.setAdapter(mAdapter);
    }

    private void setListener() {
        mTvodDemandPage.getContentView().setRefreshListViewListener(this);

        mHListView.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final it.sephiroth.android.library.widget.AdapterView<?> parent, final View view, final int position, final long id) {
                // The selection index is taken from the row id, then the old rows are cleared and
                // shown empty before the new query.
                mAdapterDate.setSelectPos((int) id);
                mstrDate = malstDate.get(mAdapterDate.getSelectPos());
                malstTvShows.clear();
                mAdapter.notifyDataSetChanged();

                // Page 1 makes sdkQueryTvOnDemandPreviousSchedule clear the list before filling
                // it.
                miPageIndex = 1;

                if (id == 0) {
                    mstrSchedulType = "1";
                } else {
                    mstrSchedulType = "0";
                }

                sdkQueryTvOnDemandPreviousSchedule(mstrDate, miPageIndex, miPageSize);

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> arg0, final View view, final int position, final long id) {
                // Only rows with status "1" are fetched for playback; any other status shows a
                // not-available toast.
                if (null != malstTvShows && malstTvShows.size() >= position) {
                    Prevue tvod = malstTvShows.get(position);
                    LogEx.debug(STR_LOG_TAG, "prevue status is " + tvod.getStatus() + "  prevue code is " + tvod.getPrevuecode());
                    if ("1".equals(tvod.getStatus())) {
                        sdkQueryTvodById(malstTvShows.get(position).getPrevuecode());
                    } else {
                        ToastHelper.getInstance().show(R.string.item_not_available);
                    }
                } else {
                    LogEx.warn(STR_LOG_TAG, "malstTvShows is null or empty!");
                }


            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final AbsListView arg0, final int scrollState) {
                // Touch scroll and fling both count as busy; only the idle state lets the
                // next-page check run.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        mbBusy = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        mbBusy = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        mbBusy = true;
                        break;
                }

                // 数据为空时，不分页
                if (!mbBusy && mbIsLastRow && !mbIsLoading) {
                    if (miPageIndex != -1 && malstDate != null && malstDate.get(miTopIndex) != null &&
                            malstDate.get(mAdapterDate.getSelectPos()) != null) {
                        LogEx.debug("query", "at" + miPageIndex + "query");
                        if (mAdapterDate.getSelectPos() == 0) {
                            mstrSchedulType = "1";
                        } else {
                            mstrSchedulType = "0";
                        }
                        sdkQueryTvOnDemandPreviousSchedule(malstDate.get(mAdapterDate.getSelectPos()), miPageIndex, miPageSize);
                    }
                    mbIsLastRow = false;
                }
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

                // For example firstVisibleItem 90 plus 10 visible rows equals a total of 100, so
                // the last row is on screen; an empty list never sets the flag.
                int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount && totalItemCount > 0) {
                    mbIsLastRow = true;
                }

            }
        });
    }

    /**
     * 根据code获取访问的URL 并添加到malstPrevues
     */
    final void sdkQueryTvodById(final String prevuecode) {
        // Guests get the login dialog instead of a detail request.
        if (!mPreference.isLoggedIn()) {
            LogEx.debug(STR_LOG_TAG, "guest login");
            DialogHelper.show(mMainActivity);
        } else {

            // The progress dialog is dismissed on each path of the callback: error code, success
            // and parse failure.
            final ProgressDialog mProgressDialog = ProgressDialog.show(this.getActivity(), "", getResources().getString(R.string.play_activity_play_load_data));
            SDKPrevueMgr sdkPrevueMgr = new SDKPrevueMgr();
            HashMap<String, String> mPrevueCodeMap = new HashMap<>();
            mPrevueCodeMap.put("prevuecode", prevuecode);
            sdkPrevueMgr.getPrevueDetailWithUrl(mPrevueCodeMap, new SDKPrevueMgr.OnPrevueDetailWithUrlReturnListener() {
                @Override
                public void onPrevueDetailWithUrlReturn(final String returncode, final String errormsg, final String msg) {
                    LogEx.debug(STR_LOG_TAG, "returncode " + returncode + "  errormsg " + errormsg + "   msg " + msg);
                    // A non-"0" return code is only logged, with no message shown to the user.
                    if (!"0".equals(returncode)) {
                        mProgressDialog.dismiss();
                        LogEx.debug(STR_LOG_TAG, "returncode " + returncode + "  errormsg " + errormsg);
                    } else {
                        try {
                            // Expects {"data":[...]}; each element is read as a string and parsed
                            // by Gson into a PrevueDetail, replacing the previous detail list.
                            JSONObject totalObject = new JSONObject(msg);
                            JSONArray data = totalObject.getJSONArray("data");
                            if (null == malstPrevues) {
                                malstPrevues = new ArrayList<PrevueDetail>();
                            } else if (!malstPrevues.isEmpty()) {
                                malstPrevues.clear();
                            }

                            for (int i = 0; i < data.length(); i++) {
                                String string = data.getString(i);
                                PrevueDetail tempPrevueDetail = new Gson().fromJson(string, PrevueDetail.class);
                                malstPrevues.add(tempPrevueDetail);
                            }
                            mProgressDialog.dismiss();
                            // Started only after the whole array parsed; any exception while
                            // parsing shows the load-failed toast instead.
                            startAuthAndPlay();

                        } catch (Exception e) {
                            LogEx.error(STR_LOG_TAG, e.getMessage());
                            mProgressDialog.dismiss();
                            ToastHelper.getInstance().show(R.string.load_detil_tvod_failed);
                        }
                    }
                }

            });
        }
    }


    final void startAuthAndPlay() {
        if (null != malstPrevues && !malstPrevues.isEmpty()) {
            // The user state is refreshed first: "1" goes on to the auth check, "11" and "13" show
            // not-activated, "12" opens the order dialog, and other states do nothing.
            UserStateHelper.checkUserState(new UserStateHelper.UserStateListener() {
                @Override
                public void onUpdateUserStateSuccess() {
                    LogEx.debug(STR_LOG_TAG, "UpdateUserStateSuccess");
                    String strUserstate = UserStateHelper.getUserState();
                    if (TextUtils.equals(strUserstate, "1")) {
                        // 更新后为开通状态，还要判断是否支持回看
                        if (checkIsNeedOrder()) {
                            ToastHelper.getInstance().show(R.string.catch_up_tv_not_avaliable);
                        } else {
                            startPlay();
                        }
                    } else if (TextUtils.equals(strUserstate, "11")) {
                        ToastHelper.getInstance().show(R.string.acount_not_activated);
                    } else if (getOrderData() != null && TextUtils
                            .equals(strUserstate, "12")) {

                        DialogHelper.show(_mActivity, false);
                    } else if (TextUtils.equals(strUserstate, "13")) {
                        ToastHelper.getInstance().show(R.string.acount_not_activated);
                    }
                }
            });
        } else {
            LogEx.error(STR_LOG_TAG, "prevue detail list is null or empty return!");
        }
    }

    // 根据鉴权结果判断是否要定购产品包
    final boolean checkIsNeedOrder() {
        boolean result = false;

        LogEx.debug(STR_LOG_TAG, "checkIsNeedOrder");
        if (null == malstPrevues || malstPrevues.size() == 0) {
            return false;
        }

        Date now = DateEx.SystemDate();

        for (int i = 0; i < malstPrevues.size(); i++) {
            PrevueDetail detail = malstPrevues.get(i);
            Date expiredtime = DateParser.parseDate(detail.getExpiredtime());

            if ("0".equals(detail.getAuth_returncode())
                    && null != expiredtime && now.before(expiredtime)) {
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * Scans in list order, not by definition, and returns the first entry of definition "4", "2"
     * or "1" with a non-empty play URL; with no match it returns the last entry checked, and for
     * an empty list a new empty PrevueDetail.
     */
    final PrevueDetail getOrderData() {
        PrevueDetail columnCodeDetail = new PrevueDetail();
        if (null != columnCodeDetail) {
            int size = malstPrevues.size();
            for (int i = 0; i < size; i++) {
                columnCodeDetail = malstPrevues.get(i);
                if (("4".equals(columnCodeDetail.getDefinition())
                        && !TextUtils.isEmpty(columnCodeDetail.getPlayurl()))
                        || ("2".equals(columnCodeDetail.getDefinition()) && !TextUtils
                        .isEmpty(columnCodeDetail.getPlayurl()))
                        || ("1".equals(columnCodeDetail.getDefinition()) && !TextUtils
                        .isEmpty(columnCodeDetail.getPlayurl()))) {

                    return columnCodeDetail;
                }
            }
        }

        return columnCodeDetail;
    }

    /**
     * Builds the player bundle from the first detail for the title and main URL and from the
     * channel for poster and codes, then adds one URL, auth code and expiry set per definition.
     */
    final void startPlay() {
        mPlayHelper = new PlayerLauncher();
        Bundle bundle = new Bundle();
        if (null == malstPrevues || malstPrevues.isEmpty()) {
            LogEx.error(STR_LOG_TAG, "prevue detail list is null or empty return!");
            return;
        } else {
            mPrevueDetail = malstPrevues.get(0);
        }
        bundle.putString("channelname", mChannelDetail.getChannelname());
        bundle.putString("prevue_name", mPrevueDetail.getPrevuename());
        bundle.putString("isprotection", mPrevueDetail.getIsprotection());
        bundle.putString("ratingid", mPrevueDetail.getRatingid());
        String begintime = mPrevueDetail.getBegintime();
        String endtime = mPrevueDetail.getEndtime();
        String strTime = "";
        try {
            // Both times are parsed as "yyyy.MM.dd HH:mm:ss", so begin "…20:00:00" and end
            // "…21:30:00" give "20:00 - 21:30"; a parse failure leaves the duration as an empty
            // string.
            Date bdate = DateParser.parseDate(begintime, "yyyy.MM.dd HH:mm:ss");
            Date edate = DateParser.parseDate(endtime, "yyyy.MM.dd HH:mm:ss");
            strTime = DateUtil.format(bdate, "HH:mm") + " - " + DateUtil.format(
                    edate, "HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putString("duration", strTime);
        // The HTTPS play URL is used whenever the login server URL starts with "https", otherwise
        // the plain one.
        if (LoginManager.getInstance().getServerUrl().startsWith("https")) {
            bundle.putString("URL",
                    mPrevueDetail.getHttpsplayurl());
        } else {
            bundle.putString("URL",
                    mPrevueDetail.getPlayurl());
        }
        bundle.putString("posterimage",
                mChannelDetail.getPosterimage());
        bundle.putString("playuri4dlna", DlnaUtil.buildPlayUri(
                mChannelDetail.getMixno(), mPrevueDetail.getTelecomcode(),
                mPrevueDetail.getChannelcode()));
        bundle.putString("telecomcode",
                mChannelDetail.getTelecomcode());
        bundle.putString("contentcode",
                mChannelDetail.getChannelcode());

        // Definition "1" fills the _sd keys, "2" the _sd_h keys and "4" the _hd keys; other
        // definitions are skipped and a later entry of the same definition overwrites an earlier
        // one.
        for (int i = 0; i < malstPrevues.size(); i++) {
            PrevueDetail detail = malstPrevues.get(i);
            String playurl = null;
            if (LoginManager.getInstance().getServerUrl().startsWith("https")) {
                playurl = detail.getHttpsplayurl();
            } else {
                playurl = detail.getPlayurl();
            }

            if ("1".equals(detail.getDefinition())) {
                // 标清
                bundle.putString("url_sd", playurl);

                bundle.putString("authid_sd", detail.getAuth_returncode());
                bundle.putString("expiredtime_sd", detail.getExpiredtime());
            } else if ("2".equals(detail.getDefinition())) {
                // 高清
                bundle.putString("url_sd_h", playurl);

                bundle.putString("authid_sd_h", detail.getAuth_returncode());
                bundle.putString("expiredtime_sd_h", detail.getExpiredtime());
            } else if ("4".equals(detail.getDefinition())) {
                // 超清
                bundle.putString("url_hd", playurl);

                bundle.putString("authid_hd", detail
                        .getAuth_returncode());
                bundle.putString("expiredtime_hd", detail
                        .getExpiredtime());
            }
        }
        PlayInfo playInfo = new PlayInfo();
        playInfo.setChannelCode(mChannelDetail.getChannelcode());
        playInfo.setColumnCode(mChannelDetail.getColumncode());

        // Adverts are turned off when the channel's advertise content is null or "0".
        if (mChannelDetail.getAdvertisecontent() == null ||
                mChannelDetail.getAdvertisecontent().equals("0")) {
            mPlayHelper.setAdvertiseEnabled(false);
        }

        mPlayHelper.launch(playInfo, bundle, getActivity());
    }

    // query data datas
    private void queryData() {
        // Initial load: page 1 of the date at miTopIndex, which is today.
        miPageIndex = 1;

        malstTvShows.clear();
        if (mAdapterDate.getSelectPos() == 0) {
            mstrSchedulType = "1";
        } else {
            mstrSchedulType = "0";
        }
        sdkQueryTvOnDemandPreviousSchedule(malstDate.get(miTopIndex), miPageIndex, miPageSize);
    }

    // 查询下拉刷新的页面数据
    private void queryRefreshData() {

        // Pull-to-refresh reloads page 1 of whichever date is selected, not always today.
        String strTime = malstDate.get(mAdapterDate.getSelectPos());

        miPageIndex = 1;

        if (mAdapterDate.getSelectPos() == 0) {
            mstrSchedulType = "1";
        } else {
            mstrSchedulType = "0";
        }

        sdkQueryTvOnDemandPreviousSchedule(strTime, miPageIndex, miPageSize);

    }

    /***************************SDK Feature*********************************************/

    final void sdkQueryTvOnDemandPreviousSchedule(final String date, final int pageNo, final int pageSize) {
        LogEx.debug(STR_LOG_TAG, date);
        mbIsLoading = true;
        // Reads the field miPageIndex rather than pageNo: page 1 clears the rows, later pages
        // append.
        if (miPageIndex < 2) {
            malstTvShows.clear();
        }
        // "yyyy-MM-dd" becomes "yyyy.MM.dd", and the query spans that whole day from 00:00:00 to
        // 23:59:59.
        String sDate = date.replace("-", ".");

        String startDateTime = sDate
                + " 00:00:00";
        String endDateTime = sDate
                + " 23:59:59";

        //根据ChannelCode在sdk中查询回看节目列表
        SDKPrevueMgr sdkPrevueMgr = new SDKPrevueMgr();
        HashMap<String, String> getPrevueListMap = new HashMap<>();
        getPrevueListMap.put("channelcode", mChannelDetail.getChannelcode());
        getPrevueListMap.put("begintime", startDateTime);
        getPrevueListMap.put("endtime", endDateTime);
        getPrevueListMap.put("pageno", String.valueOf(pageNo));
        getPrevueListMap.put("numperpage", String.valueOf(pageSize));
        // Asks the server for status "1" programmes only.
        getPrevueListMap.put("status", "1");
        sdkPrevueMgr.getPrevueList(getPrevueListMap, new TvonDemandFragmentClosure6(this));

    }

    public void setInnerListView() {
        // Gives the page container the schedule list to manage inside its scrolling content.
        mTvodDemandPage.setInnerListView(mListView);
    }

    // 分页，修改页码
    // 刷新数据
    @Override
    public void refreshPage() {
        // Hides the empty text, resets the refresh flags and requests page 1; notifying the
        // adapter after the query is started shows the cleared list at once.
        miPageIndex = 1;
        malstTvShows.clear();
        mtxtvewEmpty.setVisibility(View.GONE);

        mbIsRefresh = false;
        mbIsContent = false;
        queryRefreshData();

        mAdapter.notifyDataSetChanged();

    }

    // 根据数据集情况，设置组件的显示隐藏
    protected void setPagerViews(final boolean bListHaveData) {
        if (bListHaveData) {
            mListView.setVisibility(View.VISIBLE);
            mtxtvewEmpty.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mtxtvewEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only while mbIsRefresh is set, telling the page whether the load ended with content.
     */
    final void setListViews(final boolean flag) {
        if (mbIsRefresh) {
            if (mbIsContent) {
                mTvodDemandPage.onLoadFinish(true);
            } else {
                mTvodDemandPage.onLoadFinish(false);
            }
        }
    }

    @Override
    public void onMyRefreshListViewRefresh() {
        // Debounces pulls: a second pull 300 ms after an accepted one is ignored, one 500 ms or
        // more later refreshes.
        if (System.currentTimeMillis() - mlCurrentTime >= 500) {
            mlCurrentTime = System.currentTimeMillis();
            refreshPage();
        }
    }

}
