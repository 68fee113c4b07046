/*
 * Fragment that shows the midnight TV channel list. Once its activity exists it builds the lists
 * and adapter, then requests up to 500 channels of the column named by the "Midnight_TV_Column"
 * config value; ChannelListCallback handles that reply. Program information is fetched in batches
 * through queryPrevue, using comma-joined codes of at most 20 channels, and PrevueInfoCallback
 * handles those results. Row clicks come back through openChannelDetail and playChannel, and the
 * three refresh hooks all end in refreshPage.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.customview.channel.LiveChannelPage;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyRefreshListener;
import com.talletia.iptvclient.android.common.event.ShowFragmentEvent;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueBatchQuery;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;
import com.talletia.iptvclient.android.midnight.adapter.MidnightChannelAdapter;
import com.talletia.iptvclient.android.tv.fragment.DetilTvNewFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MidnightChannelsFragment extends SupportFragment implements ScrollStickyRefreshListener, LoginNewFragment.RefreshListener, DetilTvNewFragment.OnBackRefresh {
    /**
     * columnIndex picks which entry of columnCodeList refreshPage reloads; onRefresh resets it to
     * firstColumnIndex, which is 1, not 0.
     */
    private int columnIndex = 0,
            firstColumnIndex = 1,
            unsetIndex = -1;
    /**
     * initQueriedFlags uses pageSize to split displayChannels into pages of 20, the same count
     * joinChannelCodes takes at most.
     */
    int pageSize = 20,
            loadedPage = 0;
    private int queryCount = 0,
            columnTotal = 0;

    /**
     * Package-visible so the callbacks can reach them: isQuerying is set when a prevue batch
     * starts, and isLoadComplete and isEmptyResult drive updateLoadState.
     */
    boolean isQuerying = false,
            isLoadComplete = false,
            isEmptyResult = false;
    private boolean isPaused = false;

    private String baseUrl, columnCode = "", pendingCodes = "", lastColumnCode = "";
    private String[] columnCodeArray = new String[0];

    private List<String> columnCodeList = new ArrayList<>(),
            columnNameList = new ArrayList<>();
    /**
     * joinChannelCodes draws its codes from channelCodeList; queriedFlags gets one false entry per
     * page from initQueriedFlags.
     */
    List<String> channelCodeList = new ArrayList<>();
    List<Boolean> queriedFlags = new ArrayList<>();

    private LiveChannelPage channelPage;
    ListView channelListView;
    private LayoutInflater layoutInflater;
    Activity hostActivity;

    private ArrayList<Channel> allChannels;
    ArrayList<Channel> displayChannels;
    MidnightChannelAdapter adapter;
    private AppPreference favouriteHelper;

    private PrevueBatchQuery prevueTask;
    /**
     * playChannel and prepareNavigation call this without a null check, so setCallback must run
     * before any row click.
     */
    ChannelsCallback callback;

    /**
     * Implemented by the host to play a channel (playChannel always passes play as true) and to
     * react just before a row click opens details or starts playback.
     */
    public interface ChannelsCallback {
        void onLoadChannels(String channelCode, boolean play);

        void onBeforeNavigate();
    }

    public void setCallback(ChannelsCallback channelsCallback) {
        callback = channelsCallback;
    }

    public void setColumnCode(String code) {
        this.columnCode = code;
    }

    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("MidNightChannelsFragmentNew", "onCreate");
        super.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("MidNightChannelsFragmentNew", "oncreateview : 194");
        View view = inflater.inflate(R.layout.midnight_channels_fragment, null);
        this.layoutInflater = inflater;
        this.channelPage = (LiveChannelPage) view.findViewById(R.id.list_channel_page);
        // 0 is View.VISIBLE.
        this.channelPage.setVisibility(0);
        this.initListView(view);
        // Registers this fragment with DetilTvNewFragment as its OnBackRefresh target.
        DetilTvNewFragment.setBackRefresh(this);
        return view;
    }

    /**
     * Requests page 1 of the column with 500 channels per page and ordertype "1". An empty or null
     * column code only logs and sends nothing.
     */
    private void loadChannels(String columncode) {
        if (!TextUtils.isEmpty(columncode)) {
            SDKChannelMgr channelMgr = new SDKChannelMgr();
            HashMap<String, String> params = new HashMap<>();
            params.put("columncode", columncode);
            params.put("ordertype", "1");
            params.put("pageno", "1");
            params.put("numperpage", "500");
            channelMgr.getChannelList(params, new ChannelListCallback(this));
        }else {
            Logger.debug("MidNightChannelsFragmentNew", "columncode is empty or null ,return");
        }
    }

    private void initListView(View view) {
        this.channelListView = (ListView) view.findViewById(R.id.list_channel);
        ViewUtils.adaptView(this.channelListView);
    }

    /**
     * The order of these calls matters. initData creates the lists and sets the scroll listener on
     * the list view that onCreateView already found. initAdapter needs displayChannels from
     * initData. The refresh listener and inner list view are then bound to the channel page
     * created in onCreateView.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initData();
        this.initAdapter();
        this.loadChannels(AppConfig.getValue("Midnight_TV_Column"));
        this.channelPage.getContentView().setRefreshListViewListener(this);
        this.bindInnerListView();
    }

    private void initAdapter() {
        this.favouriteHelper = new AppPreference(this.hostActivity);
        this.adapter = new MidnightChannelAdapter(this.hostActivity, this.displayChannels, this);
        this.channelListView.setAdapter(this.adapter);
    }

    private void initData() {
        this.allChannels = new ArrayList();
        this.baseUrl = AccountManager.getInstance().getBaseUrl();
        this.displayChannels = new ArrayList();
        this.channelListView.setOnScrollListener(new MidnightChannelsScrollListener(this));
    }

    /**
     * Adds one false flag per page, rounding up. For example, 45 channels give 45 % 20 = 5, so 45
     * / 20 + 1 = 3 flags, while 40 channels give exactly 2. It appends to the existing list
     * without clearing it, and does nothing when displayChannels is empty.
     */
    final void initQueriedFlags() {
        if (this.displayChannels.size() > 0) {
            int pageCount;
            if (this.displayChannels.size() % this.pageSize != 0) {
                pageCount = this.displayChannels.size() / this.pageSize + 1;
            } else {
                pageCount = this.displayChannels.size() / this.pageSize;
            }

            for (int i = 0; i < pageCount; ++i) {
                this.queriedFlags.add(Boolean.valueOf(false));
            }

            Logger.debug("MidNightChannelsFragmentNew", "isQueryedList size :  " + this.queriedFlags.size());
        }
    }

    /**
     * Cancels the previously started batch, if any, before replacing it. An empty code string
     * means nothing is left to query, so loading is marked complete and empty and no request is
     * made.
     */
    final void queryPrevue(String channelCodes) {
        Logger.debug("MidNightChannelsFragmentNew", "channelcodes is " + channelCodes);
        Date now = DateUtil.getCurrentDate();
        // Begin time is the current moment as year.month.day hour:minute:second on a 24-hour
        // clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        String beginTime = format.format(now);
        Logger.debug("MidNightChannelsFragmentNew", "begintime is : " + beginTime);
        if (this.prevueTask != null) {
            this.prevueTask.cancel();
        }

        if (StringUtils.isEmpty(channelCodes)) {
            this.isLoadComplete = true;
            this.isEmptyResult = true;
            this.updateLoadState(this.isLoadComplete);
        } else {
            this.prevueTask = new PrevueBatchQuery(channelCodes, beginTime);
            this.isQuerying = true;
            this.prevueTask.start(new PrevueInfoCallback(this));
        }
    }

    /**
     * Joins the first 20 codes of channelCodeList, or all of them if there are fewer, with commas.
     * For example, [a, b, c] builds "a,b,c," and the substring cuts the trailing comma to give
     * "a,b,c". An empty list returns "", which queryPrevue treats as nothing to query.
     */
    final String joinChannelCodes() {
        String codes = "";
        int i;
        if (this.channelCodeList.size() > 20) {
            for (i = 0; i < 20; ++i) {
                codes = codes + (String) this.channelCodeList.get(i) + ",";
            }
        } else {
            for (i = 0; i < this.channelCodeList.size(); ++i) {
                codes = codes + (String) this.channelCodeList.get(i) + ",";
            }
        }

        if (codes.length() <= 0) {
            Logger.warn("MidNightChannelsFragmentNew", "channelcodes is empty ");
            return "";
        } else {
            codes = codes.substring(0, codes.length() - 1);
            Logger.debug("MidNightChannelsFragmentNew", "channelcodes is : " + codes);
            return codes;
        }
    }

    /**
     * Clears the loaded channels and both result flags. It then reloads the column at columnIndex
     * if columnCodeList has that many entries, or else the configured default column.
     */
    public void refreshPage() {
        Logger.debug("MidNightChannelsFragmentNew", "refreshPage");
        this.isLoadComplete = false;
        this.isEmptyResult = false;
        if (this.allChannels != null) {
            this.allChannels.clear();
        }

        this.updateLoadState(this.isLoadComplete);
        if (this.columnCodeList != null && this.columnCodeList.size() > this.columnIndex) {
            this.loadChannels(this.columnCodeList.get(this.columnIndex));
        } else {
            this.loadChannels(AppConfig.getValue("Midnight_TV_Column"));
        }

    }

    public void bindInnerListView() {
        this.channelPage.setInnerListView(this.channelListView);
    }

    /**
     * Shows another fragment by posting a ShowFragmentEvent on the default EventBus; the
     * subscriber that handles that event performs the switch.
     */
    private void switchFragment(SupportFragment fragment, String tag) {
        ShowFragmentEvent event = new ShowFragmentEvent();
        event.setFragment(fragment);
        EventBus.getDefault().post(event);

    }


    /**
     * Builds the detail fragment from the channel's code, name and column code and shows it
     * through switchFragment; the name must not be null because indexOf is called on it.
     */
    public void openChannelDetail(Channel channel) {
        String channelCode = channel.getChannelcode();
        String channelName = channel.getChannelname();
        String channelColumnCode = channel.getColumncode();
        int spaceIndex = channelName.indexOf(" ");
        if (spaceIndex >= 0) {
            channelName.substring(0, spaceIndex);
        }
        switchFragment(DetilTvNewFragment.getDetilTvFragment(channelCode, channelName, channelColumnCode),"DetilTvFragment");
    }

    public void playChannel(String channelCode) {
        this.callback.onLoadChannels(channelCode, true);
    }


    public void prepareNavigation() {
       this.callback.onBeforeNavigate();
    }

    /**
     * Acts only while the isLoadComplete field is set, and then the page receives
     * onLoadFinish(true).
     */
    void updateLoadState(boolean loadComplete) {
        if (this.isLoadComplete) {
            if (!this.isLoadComplete && !this.isEmptyResult) {
                this.channelPage.onLoadFinish(false);
            } else {
                this.channelPage.onLoadFinish(true);
            }
        }

    }

    public void onMyRefreshListViewRefresh() {
        this.refreshPage();
    }

    /**
     * Unlike the other two refresh hooks, this one moves columnIndex to firstColumnIndex before
     * reloading.
     */
    public void onRefresh() {
        this.columnIndex = this.firstColumnIndex;
        this.refreshPage();
    }

    public void onRefreshTvPageView() {
        this.refreshPage();
    }

    /**
     * Sets isfavourite to "1" or "0" on every loaded channel whose code equals the detail's code,
     * duplicates included, then redraws the list even when nothing matched.
     */
    public void onRefreshFavoriteState(ChannelDetail detail, boolean isFavourite) {
        if (this.allChannels != null && this.allChannels.size() > 0) {
            for (int i = 0; i < this.allChannels.size(); ++i) {
                if (detail.getChannelcode().equals(this.allChannels.get(i).getChannelcode())) {
                    if (isFavourite) {
                        this.allChannels.get(i).setIsfavourite("1");
                    } else {
                        this.allChannels.get(i).setIsfavourite("0");
                    }
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
