/*
 * Shows live-channel search results in a pull-to-refresh list. The results come from one of two
 * back ends, chosen once in onCreate: a dedicated search server when the Search_Server_IP config
 * value is non-empty, otherwise the EPG server. onCreateView wires the refresh layout, list and
 * adapter. After that, reloadData clears the active result list and starts the matching query,
 * which sets isRequesting and passes a callback object built around this fragment. EPG responses
 * arrive as JSON of parallel arrays, which parseChannelJson folds into ServerSettings records
 * while advancing currentPage. ChannelAdapter renders searchResults or channels depending on the
 * mode, and helper methods build time-window HTTP requests for one channel's info bar and for
 * channel lookup by id.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.net.http.entity.HttpRequest;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.fragmentlib.publicbaseclass.BaseFragment;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyRefreshListener;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueBatchQuery;
import com.talletia.iptvclient.android.common.javabean.settings.ServerSettings;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;
import com.talletia.iptvclient.android.search.EpgSearchHelper;
import com.talletia.iptvclient.android.search.SearchDataHelper;
import com.talletia.iptvclient.android.search.SearchRequest;
import com.talletia.iptvclient.android.search.model.SearchItem;
import com.talletia.iptvclient.android.tv.fragment.DetilTvNewFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索直播
 */
public class SearchLiveFragment extends BaseFragment implements ScrollStickyRefreshListener, LoginNewFragment.RefreshListener, SearchFragmentNew.FavDateRefreshListener, DetilTvNewFragment.OnBackRefresh {

    /**
     * Host activity cast in onAttach; attaching this fragment to anything other than a
     * MainActivityNew throws ClassCastException there.
     */
    MainActivityNew activity;
    /**
     * One adapter serves both modes; it is created by initSearchServer or initEpgServer and stays
     * null until onCreateView has run.
     */
    ChannelAdapter adapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Created only by initSearchServer, so it stays null in EPG mode; querySearchServer is reached
     * only when isSearchServerExist is true.
     */
    private SearchRequest searchParams;
    /**
     * 判断当前是否存在搜索服务器
     */
    private boolean isSearchServerExist;

    /**
     * Time in milliseconds of the last click that isOperateLimited accepted; starting at 0 lets
     * the first check pass.
     */
    private long lastClickTime = 0;

    /*搜索服务器的返回内容*/
    ArrayList<SearchItem> searchResults;


    /*EPG服务器的返回内容*/
    List<ServerSettings> channels = new ArrayList<>();

    boolean isFirstLoad = false;

    boolean isRefreshing = false;

    boolean isLoadingMore = false;

    /**
     * 是否正在请求数据（加载/刷新）
     */
    boolean isRequesting = false;
    /**
     * 每一次加载数据条目大小
     */
    private int pageSize;
    /**
     * 下一次请求的页码
     */
    int currentPage = 1;

    private AppPreference activityHelper;
    /**
     * Built in initSearchServer from searchParams and reused for every search-server query.
     */
    private SearchDataHelper searchRequest;

    private ProgressDialog progressDialog;
    private boolean isPaused = false;

    /**
     * Read at request time by both query paths, so a value set through setKeyword takes effect on
     * the next reload.
     */
    private String keyword;

    /**
     * Page number sent to the search server by querySearchServer.
     */
    int searchPage = 1;
    private String guestName;
    private ListView channelListView;
    Map<String, List<String>> channelGroups;
    String searchText;
    /**
     * Holds the most recent batch query; each queryPrevue call replaces it.
     */
    private PrevueBatchQuery prevueRequest;


    /**
     * Assigned by the ChannelAdapter constructor and used by getView to inflate rows.
     */
    LayoutInflater inflater = null;


    /**
     * Only stores the text; nothing is fetched until reloadData or refreshPage runs.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Later calls use this field to build dialogs, adapters and helpers, so it must be set
        // before onCreate.
        this.activity = (MainActivityNew) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guestName = ConfigReader.readString("GuestName");
        activityHelper = new AppPreference(activity);
        // Registers this fragment through a static setter on DetilTvNewFragment as its
        // OnBackRefresh target.
        DetilTvNewFragment.setBackRefresh(this);

        // The mode is decided only here; initListView, initContent, reloadData and the adapter all
        // branch on this flag, so it must be set before onCreateView.
        if (!TextUtils.isEmpty(AppConfig.getConfigValue("Search_Server_IP"))) {
            isSearchServerExist = true;
            Logger.debug("SearchLiveFragment", "mbIsSearchServerExist=" + isSearchServerExist);
        }
        // Page size for EPG queries and for the end-of-results check in parseChannelJson: 25 rows
        // on tablets, 12 on phones.
        if (DeviceUtils.isTablet(getContext())) {
            pageSize = 25;
        } else {
            pageSize = 12;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_live_fragment, container, false);
        // Order matters: initRefreshView creates searchResults and initListView finds the ListView
        // before initContent attaches the adapter, and refreshLayout must exist before
        // initRefreshListeners registers callbacks on it.
        initProgressDialog();
        initRefreshView(view);
        initListView(view);
        initContent();
        initRefreshListeners();
        return view;
    }

    private void initRefreshView(View view) {
        refreshLayout = view.findViewById(R.id.search_tv_page);
        // Gives the layout a DefaultRefreshHeader and a BallPulseFooter, both built on the host
        // activity.
        refreshLayout.a(new DefaultRefreshHeader(activity));
        BallPulseFooter refreshFooter = new BallPulseFooter(activity);
        refreshFooter.a(activity.getResources().getColor(R.color.black));
        refreshLayout.a(refreshFooter);
        refreshLayout.a(false);

        // Created here so the adapter's getCount and getView never see a null list in
        // search-server mode.
        searchResults = new ArrayList<>();
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog ignores touches outside it but can still be dismissed with the back key.
        progressDialog.setCancelable(true);
    }

    /**
     * 初始化刷新和加载更多的回调
     */
    private void initRefreshListeners() {
        // Both listeners are constructed with this fragment and are registered after the views
        // exist.
        refreshLayout.a(new SearchLiveRefreshListener(this));
        refreshLayout.a(new LoadMoreListener(this));
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {

        // Search-server mode empties searchResults but neither notifies the adapter nor resets
        // searchPage before querying.
        if (isSearchServerExist) {
            if (searchResults != null) {
                searchResults.clear();
            }
            querySearchServer();
        } else {
            // EPG mode empties the list and notifies the adapter so old rows disappear at once,
            // then restarts from page 1.
            channels.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            currentPage = 1;
            queryEpgServer();

        }
    }

    /**
     * 搜索服务器取数据
     */
    private void querySearchServer() {
        // Marks a request in flight so refreshPage skips overlapping reloads; the keyword is
        // copied into the parameters on every call.
        isRequesting = true;
        searchParams.setCondition(keyword);
        searchRequest.search(searchPage, new SearchResultCallback(this));
    }

    /**
     * Starts a batch programme query for the given list and channel code and passes currentList on
     * to PrevueInfoCallback.
     */
    final void queryPrevue(String prevueList, String channelCode, ArrayList<SearchItem> currentList) {
        prevueRequest = new PrevueBatchQuery(prevueList, channelCode);
        prevueRequest.query(new PrevueInfoCallback(this, currentList));

    }

    /**
     * EPG服务器取频道列表
     */
    final void queryEpgServer() {
        Logger.debug("SearchLiveFragment", "queryDataFromEPGServer fro page=" + currentPage);
        // A new helper is built per call with the current keyword and the fixed type "2".
        EpgSearchHelper helper = new EpgSearchHelper(activity, keyword, "2");
        isRequesting = true;
        // Requests pageSize rows of page currentPage; parseChannelJson later moves currentPage on.
        helper.search(pageSize, currentPage, new EpgQueryCallback(this));
    }


    void querySingleChannelInfo(final ServerSettings dataAt) {
        //这里是查询频道的节目单
        String channelid = dataAt.getEpg();
        Logger.info("SearchLiveFragment", "querySingleChannelInfo for channelCode=" + channelid);
        // Records with an empty channel code send no request.
        if (!TextUtils.isEmpty(channelid)) {
            HttpRequest httpInstance = new HttpRequest();
            // The session id goes out as a JSESSIONID cookie so the EPG server sees the logged-in
            // session.
            String token = "JSESSIONID=" + AccountManager.getInstance().getSessionId();
            httpInstance.addHeader("Cookie", token);
            // The template's scheme, host, port and iptvepg prefix are replaced with the account's
            // EPG base URL, leaving datasource/getinfobar.jsp appended to it.
            String strUrl = "http://{epgdomain}:{port}/iptvepg/datasource/getinfobar.jsp".replace("http://{epgdomain}:{port}/iptvepg/", AccountManager.getInstance().getEpgUrl());
            // Asks for one row on page 1 covering from now until 23:59:59 today, with favourite
            // state included.
            strUrl = strUrl + "?pageno=1&numperpage=1&channelcode=" + channelid + "&starttime=" + getCurrentTime() + "&endtime=" + getEndTime() + "&ischeckfavorite=1";
            Logger.info("SearchLiveFragment", "querySingleChannelInfo url:" + strUrl);

            httpInstance.send(strUrl, "GET", new ChannelInfoCallback(this, dataAt));

        }
    }

    private void initListView(View view) {
        channelListView = view.findViewById(R.id.search_live_lv);
        ViewUtils.setTouchFeedback(channelListView);

        // Only EPG mode gets the scroll listener; search-server mode relies on the refresh layout
        // alone.
        if (!isSearchServerExist) {
            channelListView.setOnScrollListener(new ScrollListener(this));
        }
    }

    /**
     * 判断什么时候执行搜索服务器的逻辑
     */
    private void initContent() {
        if (isSearchServerExist) {
            initSearchServer();
        } else {
            initEpgServer();
        }
    }

    /**
     * 初始化搜索服务器的请求
     */
    private void initSearchServer() {
        Logger.debug("SearchLiveFragment", "initSearchServerRequest");
        // Search-server parameters are fixed here except the condition, which querySearchServer
        // refreshes before each request.
        searchParams = new SearchRequest("1", activity.getResources().getString(R.string.search_language_type));
        searchParams.setFilterType("2|5");
        searchParams.setSearchType("2");
        searchParams.setOrderType("4");
        // Search-server mode asks for 15 items per page whatever the device, unlike the pageSize
        // used in EPG mode.
        searchParams.setNumPerPage("15");
        searchParams.setContentType("2");
        // The content code comes from the tv_column config value.
        searchParams.setContentCode(AppConfig.getConfigValue("tv_column"));
        searchParams.setDirectorAlt("");
        searchParams.setMediaServices("2|0");

        adapter = new ChannelAdapter(activity);
        channelListView.setAdapter(adapter);
        searchParams.setCondition(keyword);
        searchRequest = new SearchDataHelper(searchParams);
        // Search-server rows use a record click listener, while EPG rows use a channel click
        // listener.
        channelListView.setOnItemClickListener(new SearchLiveRecordItemClickListener(this));

    }

    private void initEpgServer() {
        Logger.debug("SearchLiveFragment", "initEPGServerRequest");
        adapter = new ChannelAdapter(activity);
        channelListView.setAdapter(adapter);
        channelListView.setOnItemClickListener(new SearchLiveChannelItemClickListener(this));

    }

    @Override
    public void refreshPage() {
        // Skips the reload while a request is in flight; isRequesting is set by querySearchServer
        // and queryEpgServer.
        if (!isRequesting) {
            reloadData();
        }
    }

    @Override
    public boolean keyBack() {
        // Returning false leaves back-key handling to the host.
        return false;
    }

    /**
     * Throttles actions to one per 5000 ms window. lastClickTime moves only when a click is
     * accepted, so with an accepted click at 0 ms a click at 3000 ms is refused and one at 6000 ms
     * is accepted and becomes the new base.
     */
    final boolean isOperateLimited() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime <= 5 * 1000) {
            Logger.warn("blackTV", "Operate limit,less than 1000(ms)!");
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the in-flight guard in refreshPage.
        refreshPage();
    }


    @Override
    public void onRefreshTvPageView() {
        // Returning from the TV detail screen also reloads through the guarded path.
        refreshPage();
    }

    @Override
    public void onRefreshFavoriteState(ChannelDetail bean, boolean favorite) {

    }

    @Override
    public void onMyRefreshListViewRefresh() {
        // This listener callback uses the guarded path as well.
        refreshPage();
    }

    /**
     * Turns an EPG search response into ServerSettings records. The body holds parallel arrays
     * indexed by row, and each row's values go into setters whose names differ from the data, such
     * as ContentName into setHost and ChannelCode into setEpg. Empty input returns an empty list
     * with only a warning logged.
     */
    final List<ServerSettings> parseChannelJson(String channelJson) {
        List<ServerSettings> channelList = new ArrayList<>();
        if (!TextUtils.isEmpty(channelJson)) {
            try {
                JSONObject resultJson = new JSONObject(channelJson);
                // A missing or non-numeric ErrorCode makes parseInt throw; the catch below then
                // returns the empty list.
                int errorCode = Integer.parseInt(resultJson.optString("ErrorCode"));
                if (errorCode == 0) {
                    int totalCount = Integer.parseInt(resultJson.optString("TotalHits"));

                    JSONArray contentNameArray = resultJson.optJSONArray("ContentName");
                    JSONArray contentCodeArray = resultJson.optJSONArray("ContentCode");

                    JSONArray postFileListArray = resultJson.optJSONArray("PostFileList");
                    JSONArray channelNameArray = resultJson.optJSONArray("ChannelName");

                    Logger.info("SearchLiveFragment", "channelNameArray=" + channelNameArray);

                    JSONArray programCodeArray = resultJson.optJSONArray("ProgramCode");
                    JSONArray prevueCodeArray = resultJson.optJSONArray("PrevueCode");

                    JSONArray startTimeArray = resultJson.optJSONArray("StartTime");

                    JSONArray markFileNameArray = resultJson.optJSONArray("MarkFileName");
                    JSONArray channelCodeArray = resultJson.optJSONArray("ChannelCode");

                    JSONArray endTimeArray = resultJson.optJSONArray("EndTime");
                    JSONArray contentTypeArray = resultJson.optJSONArray("ContentType");


                    // The ContentCode array length overrides TotalHits when they differ. For
                    // example, TotalHits 40 with 12 codes loops 12 times; with no ContentCode
                    // array it loops TotalHits times.
                    if (contentCodeArray != null && contentCodeArray.length() != totalCount) {
                        totalCount = contentCodeArray.length();
                    }

                    // Each field is read through optStringAt, so arrays shorter than the loop
                    // count give empty strings instead of throwing.
                    for (int i = 0; i < totalCount; i++) {
                        ServerSettings mbChannelInfo = new ServerSettings();
                        String contentName = optStringAt(contentNameArray, i);
                        String contentCode = optStringAt(contentCodeArray, i);
                        String postFileList = optStringAt(postFileListArray, i);
                        String channelName = optStringAt(channelNameArray, i);

                        Logger.info("SearchLiveFragment", "channelName=" + channelName);
                        String programCode = optStringAt(programCodeArray, i);
                        String prevueCode = optStringAt(prevueCodeArray, i);

                        String startTime = optStringAt(startTimeArray, i);

                        String markFileName = optStringAt(markFileNameArray, i);
                        String channelCode = optStringAt(channelCodeArray, i);

                        String endtime = optStringAt(endTimeArray, i);
                        String contentType = optStringAt(contentTypeArray, i);

                        // The adapter reads these back under the same names: getPassword for the
                        // channel name, getTimezone for the logo file and getEpg for the channel
                        // code.
                        mbChannelInfo.setHost(contentName);
                        mbChannelInfo.setPort(contentCode);
                        mbChannelInfo.setAccount(postFileList);
                        mbChannelInfo.setPassword(channelName);
                        mbChannelInfo.setToken(programCode);
                        mbChannelInfo.setRegion(prevueCode);
                        mbChannelInfo.setLanguage(startTime);
                        mbChannelInfo.setTimezone(markFileName);
                        mbChannelInfo.setEpg(channelCode);
                        mbChannelInfo.setPortal(endtime);
                        mbChannelInfo.setMac(contentType);
                        channelList.add(mbChannelInfo);

                    }

                    // A short page ends paging. With pageSize 12, a full page of 12 moves
                    // currentPage from 1 to 2, while 7 rows set it to 0.
                    if (totalCount < pageSize) {
                        currentPage = 0;
                    } else {
                        currentPage++;
                    }
                    Logger.debug("SearchLiveFragment", "miCurrentPage = " + currentPage);
                } else if (ErrorCodes.isNetworkError(errorCode)) {
                    Logger.error("Search", "network error");
                } else {
                    Logger.error("Search", "response error.");
                }
            } catch (Exception e) {
                // Any exception stops parsing, and the records built so far are still returned.
                e.printStackTrace();
            }
        } else {
            Logger.warn("SearchLiveFragment", " faild convertJsonToBeanList for Json is null!");
        }
        return channelList;
    }

    /**
     * Returns the text after the first space of each value joined by a dash. If begin and end read
     * "<day> 20:00:00" and "<day> 21:30:00", it gives "20:00:00-21:30:00"; it returns "" if either
     * is empty or has no space.
     */
    String formatTimeRange(String beginTime, String endTime) {
        String formatTime = "";
        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            String[] beginTimeArray = beginTime.split(" ");
            String[] endTimeArray = endTime.split(" ");
            if (beginTimeArray != null && beginTimeArray.length > 1 && endTimeArray != null && endTimeArray.length > 1) {
                formatTime = beginTimeArray[1] + "-" + endTimeArray[1];
                Logger.debug("SearchLiveFragment", "formatTime =" +
                        beginTimeArray[1] + "-" + endTimeArray[1]);
            } else {
                Logger.warn("SearchLiveFragment", "beginTimeArray or endTimeArray is null !");
            }
        } else {
            Logger.warn("SearchLiveFragment", "beginTime or endTime is null !");
        }

        return formatTime;
    }

    /**
     * Builds the present device-local time as yyyy.MM.dd HH:mm:ss, which queryChannelById and
     * querySingleChannelInfo use as the window start.
     */
    public String getCurrentTime() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);//获取年份
        // Calendar months start at 0, so one is added; a raw value of 4 becomes "05" after
        // padding.
        int month = ca.get(Calendar.MONTH) + 1;//获取月份
        int day = ca.get(Calendar.DATE);//获取日
        int hour = ca.get(Calendar.HOUR_OF_DAY);//小时
        int minute = ca.get(Calendar.MINUTE);//分
        int second = ca.get(Calendar.SECOND);//秒

        Logger.debug("SearchLiveFragment", "getCurrentTime =" +
                String.valueOf(year) + "."
                + padTwoDigits(String.valueOf(month)) + "."
                + padTwoDigits(String.valueOf(day)) + " "
                + padTwoDigits(String.valueOf(hour)) + ":"
                + padTwoDigits(String.valueOf(minute)) + ":"
                + padTwoDigits(String.valueOf(second)));
        return String.valueOf(year) + "."
                + padTwoDigits(String.valueOf(month)) + "."
                + padTwoDigits(String.valueOf(day)) + " "
                + padTwoDigits(String.valueOf(hour)) + ":"
                + padTwoDigits(String.valueOf(minute)) + ":"
                + padTwoDigits(String.valueOf(second));
    }

    /**
     * Builds today's date with the time fixed at 23:59:59, in the same format as getCurrentTime,
     * as the window end.
     */
    public String getEndTime() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);//获取年份
        int month = ca.get(Calendar.MONTH) + 1;//获取月份
        int day = ca.get(Calendar.DATE);//获取日

        Logger.debug("SearchLiveFragment", "getLastTime =" +
                String.valueOf(year) + "."
                + padTwoDigits(String.valueOf(month)) + "."
                + padTwoDigits(String.valueOf(day))
                + " 23:59:59");

        return String.valueOf(year) + "."
                + padTwoDigits(String.valueOf(month)) + "."
                + padTwoDigits(String.valueOf(day))
                + " 23:59:59";
    }


    /**
     * Adds a leading zero only to one-character strings: "7" becomes "07" and "12" is unchanged.
     */
    public String padTwoDigits(String str) {
        if (str.length() == 1) {
            str = "0" + str;
        }
        Logger.debug("SearchLiveFragment", "getFormatTime =" + str);
        return str;
    }

    final void queryChannelById(String channelCode) {
        HttpRequest httpInstance = new HttpRequest();
        // The frame URL from AccountManager replaces the template's prefix, leaving
        // get_channelbyid.jsp appended to it.
        String url = "http://{epgdomain}:{port}/iptvepg/{frame}/get_channelbyid.jsp".replace("http://{epgdomain}:{port}/iptvepg/{frame}/", AccountManager.getInstance().getFrameUrl());
        url += "?id=" + channelCode;
        // Limits the lookup to the rest of today, from now until 23:59:59.
        String time = "&begintime=" + getCurrentTime() + "&endtime=" + getEndTime();
        url += time;
        Logger.info("SearchLiveFragment", "getRequestChannel url:" + url);
        String token = "JSESSIONID=" + AccountManager.getInstance().getSessionId();
        // Sends the session cookie the same way querySingleChannelInfo does, and
        // ChannelPlayCallback receives the channel code.
        httpInstance.addHeader("Cookie", token);
        httpInstance.send(url, "GET", new ChannelPlayCallback(this, channelCode));
    }


    @Override
    public void onRefreshFavDate() {
        // Unlike refreshPage, this reloads even while a request is in flight.
        reloadData();
    }


    String optStringAt(JSONArray array, int index) {
        if (array != null && index < array.length()) {
            // Returns "" for a null array or an index at or past the end.
            return array.optString(index);
        }
        return "";
    }


    //主线程消息
    @Subscribe
    public void onEventMainThread(MainThreadEvent event) {
        // EventBus delivery also reloads directly, bypassing the isRequesting guard.
        reloadData();
    }




    /*==================================ListView Adapter==========================*/

    class ChannelAdapter extends BaseAdapter {

        final SearchLiveFragment fragment = SearchLiveFragment.this;

        public ChannelAdapter(Context context) {
            // Stores the inflater in the fragment's field, which getView then uses.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Logger.debug("SearchLiveFragment", "create Live grid view adapter");
        }

        @Override
        public int getCount() {
            // Counts whichever list the current mode fills; search-server mode also copes with a
            // null list.
            if (isSearchServerExist) {
                return  searchResults != null ?  searchResults.size() : 0;
            } else {
                return  channels.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the data item, so callers must look rows up
            // in the lists.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows cache their child views in a ViewHolder stored as the tag, and recycled
            // rows reuse it.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.search_tv_channels_item, null);
                holder.channelIcon = convertView.findViewById(R.id.img_channel_icon);
                holder.favoriteIcon = convertView.findViewById(R.id.img_channel_fav);
                holder.favoriteLayout = convertView.findViewById(R.id.rl_fav);
                holder.describeLayout = convertView.findViewById(R.id.ll_channel_item_describ);
                holder.programNameText = convertView.findViewById(R.id.txt_channel_current_program_name);
                holder.durationText = convertView.findViewById(R.id.txt_channel_current_program_duration);
                holder.channelNameText = convertView.findViewById(R.id.txt_channel_name);
                ViewUtils.setTouchFeedback(holder.channelIcon);
                ViewUtils.setTouchFeedback(holder.favoriteIcon);
                ViewUtils.setTouchFeedback(holder.favoriteLayout);
                ViewUtils.setTouchFeedback(convertView.findViewById(R.id.img_channel_fav));
                ViewUtils.setTouchFeedback(holder.programNameText);
                ViewUtils.setTouchFeedback(holder.durationText);
                ViewUtils.setTouchFeedback(holder.channelNameText);
                ViewUtils.setTouchFeedback(convertView.findViewById(R.id.ll_channel_item));
                ViewUtils.setTouchFeedback(holder.describeLayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Resets the icon first so a recycled row does not keep the previous channel's logo
            // while Glide loads.
            holder.channelIcon.setImageResource(R.drawable.default_video_thumb);
            if (isSearchServerExist) {
                SearchItem prevue = searchResults.get(position);
                if (prevue != null) {
                    // A null remark or the literal text "null" counts as no current programme.
                    if (prevue.getRemark() != null && !prevue.getRemark().equals("null")) {
                        holder.programNameText.setText(prevue.getRemark());
                    } else {
                        holder.programNameText.setText("");
                    }
                    Logger.debug("SearchLiveFragment", "txtProgramName; " + prevue.getRemark());
                    // Falls back to the content name when the channel name is null or empty.
                    if (prevue.getChannelName() != null && !"".equals(prevue.getChannelName())) {
                        holder.channelNameText.setText(prevue.getChannelName());
                    } else {
                        holder.channelNameText.setText(prevue.getContentName());
                    }

                    // The logo file name comes from getMediaService and is loaded from the EPG
                    // URL's /images/markurl/ path only when non-empty.
                    String markFile = prevue.getMediaService();
                    if (!TextUtils.isEmpty(markFile)) {
                        String url = AccountManager.getInstance().getEpgUrl() + "/images/markurl/" + markFile;
                        Glide.with(AppContext.getContext()).load(url).placeholder(R.drawable.default_tv_logo).into(holder.channelIcon);
                    }


                    String strStartTime = prevue.getStartTime();
                    Logger.debug("blackTV", "startTime = " + prevue.getStartTime());
                    // A time range is shown only when a programme remark exists; otherwise the
                    // duration text is cleared.
                    if (prevue.getRemark() != null && !prevue.getRemark().equals("null")) {
                        //如果当前无节目展示，直接置空
                        try {
                            Date dateStart = DateParser.parseDate(strStartTime, "yyyy.MM.dd HH:mm:ss");
                            Logger.debug("blackTV", "startdate =" + dateStart);

                            String strEndTime = prevue.getEndTime();
                            Logger.debug("blackTV", "endTime = " + strEndTime);

                            Date dateEnd = DateParser.parseDate(strEndTime, "yyyy.MM.dd HH:mm:ss");

                            // Both times are parsed as yyyy.MM.dd HH:mm:ss and shown as hours and
                            // minutes, so 20:00:00 to 21:30:00 displays as "20:00 - 21:30".
                            holder.durationText.setText(DateFormatUtil.format(dateStart, "HH:mm") + " - " +
                                    DateFormatUtil.format(dateEnd, "HH:mm"));

                            Logger.debug("blackTV", "txtProgramDuration = " + DateFormatUtil.format(dateStart, "MM/dd") + "  " + DateFormatUtil.format(dateStart, "HH:mm") + " - " + DateFormatUtil.format(dateEnd, "HH:mm"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.durationText.setText("");
                    }
                } else {
                    // A null entry clears both programme texts.
                    holder.programNameText.setText("");
                    holder.durationText.setText("");
                    if (prevue != null) {
                        holder.channelNameText.setText(prevue.getChannelName());
                    }
                    Logger.warn("SearchLiveFragment", "prevue is null");
                }
            } else {
                //当前没有搜索服务器
                if (position < channels.size()) {
                    // The bounds check guards against the list shrinking between getCount and
                    // getView.
                    String channelId = channels.get(position).getEpg();
                    Logger.debug("SearchLiveFragment", "channelCode=" + channelId);

                    String channelName = channels.get(position).getPassword();
                    holder.channelNameText.setText(channelName);

                    Logger.info("SearchLiveFragment", "channelName=" + channelName);
                    // Unlike search-server mode, the logo URL is built and loaded even when the
                    // file name is empty.
                    String markFile = channels.get(position).getTimezone();
                    String url = AccountManager.getInstance().getEpgUrl() + "/images/markurl/" + markFile;
                    Glide.with(AppContext.getContext()).load(url).placeholder(R.drawable.default_tv_logo).into(holder.channelIcon);

                    // Programme name and duration are read from getIpAddress and getUserId.
                    holder.programNameText.setText(channels.get(position).getIpAddress());
                    holder.durationText.setText(channels.get(position).getUserId());

                    // The favourite icon's listener gets the adapter (the inner-class this) and
                    // the row's channel code.
                    holder.favoriteIcon.setOnClickListener(new SearchLiveInnerClickListener(this, channelId));
                }
            }
            return convertView;
        }
    }

    /**
     * Per-row cache of child views, attached to each row view as its tag.
     */
    class ViewHolder {
        ImageView channelIcon;//频道图标
        ImageView favoriteIcon;//收藏图标
        RelativeLayout favoriteLayout;//收藏图标布局
        LinearLayout describeLayout;//频道描述布局
        TextView channelNameText;//频道名称
        TextView programNameText, durationText;//节目名称、节目时间
    }
}
