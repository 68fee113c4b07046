/*
 * Search results page for on-demand programs, shown as a pull-to-refresh list. On refresh it takes
 * one of two paths: with a search server configured it clears the SearchItem list and requests the
 * first page through SearchDataHelper; otherwise it resets paging and asks EpgSearchHelper for a
 * page of results. Tapping a result leads through a prevue-detail request (logged-in users only),
 * a network check, an optional order dialog and finally the player launch. The methods share
 * prevueDetails, the paging counters and the isQuerying flag.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyRefreshListener;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueDetail;
import com.talletia.iptvclient.android.common.javabean.settings.ServerSettings;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;
import com.talletia.iptvclient.android.player.model.PlayParams;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.search.EpgSearchHelper;
import com.talletia.iptvclient.android.search.SearchDataHelper;
import com.talletia.iptvclient.android.search.SearchRequest;
import com.talletia.iptvclient.android.search.model.SearchItem;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @brief 
 *        Class：搜索点播页面
 *
 */
public class SearchTvodFragment extends SupportFragment implements ScrollStickyRefreshListener, LoginNewFragment.RefreshListener, SearchFragmentNew.FavDateRefreshListener {
    /**
     * Configured in initRefreshLayout and given its refresh and load-more listeners in
     * bindRefreshListeners, so both must run in onCreateView before anything uses it.
     */
    SmartRefreshLayout refreshLayout;
    private ListView tvodListView;
    /**
     * Search keyword set through setQuery; it is copied into searchParams both in initSearch and
     * again on every loadSearchData call, so a later setQuery takes effect on the next refresh.
     */
    private String query;
    private SearchRequest searchParams;
    private SearchDataHelper searchLoader;
    /**
     * Reads from programs, not from epgItems, so only the search-server path fills the visible
     * rows.
     */
    ProgramAdapter adapter;
    ArrayList<SearchItem> programs = new ArrayList<SearchItem>();
    /**
     * Set in onAttach by casting the host, so this fragment can only be attached to a
     * MainActivityNew; a different host throws ClassCastException.
     */
    MainActivityNew activity;
    protected AppPreference loginHelper;
    private PlayerLauncher playerLauncher = null;
    private PrevueDetail currentPrevue;
    boolean epgDataReady = false;
    boolean epgQueried = false;
    /**
     * Set just before an EPG request; refreshPage checks it and does nothing while it is true.
     */
    boolean isQuerying = false;

    /**
     * Filled by the ProgramAdapter constructor and used by getView, so the adapter must be built
     * before any row is drawn.
     */
    LayoutInflater inflater = null;
    ArrayList<ServerSettings> epgItems = new ArrayList<ServerSettings>();
    /**
     * One-based page number for the EPG path; parseJsonToList moves it to the next page after a
     * full page and to 0 after a short one.
     */
    private int currentPage = 1;

    /**
     * Page number always sent on the search-server path, which therefore never pages past the
     * first result set.
     */
    int firstPage = 1;
    /**
     * Results per EPG page; onCreate replaces the default with 25 on tablets and 12 on phones.
     */
    private int pageSize = 12;

    /**
     * Playback details for the selected program; every order and playback method returns early or
     * reports no order needed when it is empty.
     */
    ArrayList<PrevueDetail> prevueDetails = new ArrayList<PrevueDetail>();
    /**
     * Chooses the refresh path in refreshData; true only when the config value is non-empty.
     */
    private boolean hasSearchServerIp = false;
    private boolean pendingFavRefresh = false;

    public SearchTvodFragment() {
        // Required empty public constructor
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity field is already set here because onAttach runs before onCreate in the
        // fragment lifecycle.
        loginHelper = new AppPreference(activity);
        String strSearchServerIP = AppConfig.getValue("Search_Server_IP");
        if (!TextUtils.isEmpty(strSearchServerIP)) {
            hasSearchServerIp = true;
            Logger.debug("SearchTvodFragment", "strSearchServerIP is exit=" + hasSearchServerIp );
        }
        // Page size depends on device class, for example a tablet asks for 25 items per EPG page
        // and a phone for 12.
        if (DeviceUtils.isTablet(getContext())) {
            pageSize = 25;
        } else {
            pageSize = 12;
        }
    }


    private void initRefreshLayout(View contentView) {
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.search_tvod_page);
        // Header and footer are created with the attached activity as their context.
        refreshLayout.a(new DefaultRefreshHeader(activity));
        BallPulseFooter footer = new BallPulseFooter(activity);
        footer.a(activity.getResources().getColor(R.color.black));
        refreshLayout.a(footer);
        refreshLayout.a(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MainActivityNew) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.search_tvod_fragment, container, false);
        // Order matters: initListView must run before initSearch, which sets the adapter on
        // tvodListView, and initRefreshLayout before bindRefreshListeners, which uses
        // refreshLayout.
        initRefreshLayout(rootView);
        initListView(rootView);
        initSearch();
        bindRefreshListeners();
        return rootView;
    }

    private void bindRefreshListeners() {
        refreshLayout.a(new SearchTvodRefreshListener(this));
        refreshLayout.a(new SearchTvodLoadMoreListener(this));
    }

    /**
     * Sends one EPG search for currentPage with pageSize items, tagged with type "2"; the result
     * goes to TvodEpgCallback with this fragment.
     */
    private void queryEpgData() {
        Logger.debug("SearchTvodFragment", "queryDataFromEPGServer fro page=" + currentPage);
        EpgSearchHelper epgSearchHelper = new EpgSearchHelper(activity, query, "2");
        // Raised before the request so a refresh arriving during it is ignored by refreshPage.
        isQuerying = true;
        epgSearchHelper.search(pageSize, currentPage, new TvodEpgCallback(this));
    }

    /**
     * Restarts the search from the beginning on whichever backend is configured.
     */
    public void refreshData() {
        if (hasSearchServerIp) {
            if (programs != null) {
                // Cleared before reloading so new results are not appended to the old ones.
                programs.clear();
            }
            loadSearchData();
        } else {
            epgItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The EPG path always restarts from page 1, regardless of how far paging had gone.
            currentPage = 1;
            queryEpgData();
        }
    }

    /**
     * Refreshes the keyword on the shared request object, then asks for firstPage with the result
     * going to TvodSearchCallback.
     */
    private void loadSearchData() {
        searchParams.setCondition(query);
        searchLoader.search(firstPage, new TvodSearchCallback(this));
    }

    private void initListView(View view) {
        tvodListView = (ListView) view.findViewById(R.id.search_tvod_lv);
        ViewUtils.adapt(tvodListView);
        // Taps are handled by TvodItemClickListener, which receives this fragment.
        tvodListView.setOnItemClickListener(new TvodItemClickListener(this));
    }

    @Override
    public void onRefreshFavDate() {
        refreshData();
    }

    /**
     * Turns a column-style JSON response into one ServerSettings per row: each field is a parallel
     * array and row i takes element i of every array. Any parse failure, including a missing
     * ErrorCode (optString gives "" and parseInt throws), is caught and yields whatever rows were
     * built so far; an empty or null string yields an empty list.
     */
    List<ServerSettings> parseJsonToList(String jsonString) {
        List<ServerSettings> beans = new ArrayList<ServerSettings>();
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject data = new JSONObject(jsonString);
                // Only ErrorCode 0 produces rows; network and other error codes are logged and
                // return an empty list without touching currentPage.
                int errorCode = Integer.parseInt(data.optString("ErrorCode"));
                if (errorCode == 0) {
                    int totalHits = Integer.parseInt(data.optString("TotalHits"));
                    JSONArray contentName = data.optJSONArray("ContentName");
                    JSONArray content = data.optJSONArray("ContentCode");
                    JSONArray postFileList = data.optJSONArray("PostFileList");
                    JSONArray channelname = data.optJSONArray("ChannelName");
                    JSONArray programcode = data.optJSONArray("ProgramCode");
                    JSONArray prevuecode = data.optJSONArray("PrevueCode");
                    JSONArray startTime = data.optJSONArray("StartTime");
                    JSONArray markfileName = data.optJSONArray("MarkFileName");
                    JSONArray channelCode = data.optJSONArray("ChannelCode");
                    JSONArray endTime = data.optJSONArray("EndTime");

                    JSONArray contentType = data.optJSONArray("ContentType");
                    JSONArray subType = data.optJSONArray("SubType");

                    // The row count follows the ContentCode array length when present, for example
                    // TotalHits 40 with 12 codes gives 12 rows, so the loop never runs past that
                    // array.
                    if(content != null && totalHits != content.length()) {
                        totalHits = content.length();
                    }
                    // Arrays shorter than the row count give empty strings for the missing rows
                    // through getStringAt rather than throwing.
                    for (int i = 0; i < totalHits; i++) {
                        ServerSettings bean = new ServerSettings();
                        String strcontentname = getStringAt(contentName, i);
                        String strcontentcode = getStringAt(content, i);
                        String strFileName = getStringAt(postFileList, i);
                        String strChannelName = getStringAt(channelname, i);
                        String strProgramCode = getStringAt(programcode, i);
                        String strPrevueCode = getStringAt(prevuecode, i);
                        String strStartTime = getStringAt(startTime, i);
                        String strMarkFileName = getStringAt(markfileName, i);
                        String strChannelCode = getStringAt(channelCode, i);
                        String strEndTime = getStringAt(endTime, i);
                        String strContentType = getStringAt(contentType, i);
                        String strSubType = getStringAt(subType, i);

                        bean.setContentName(strcontentname);
                        bean.setContentCode(strcontentcode);
                        bean.setPostFileList(strFileName);
                        bean.setChannelName(strChannelName);
                        bean.setProgramCode(strProgramCode);
                        bean.setPrevueCode(strPrevueCode);
                        bean.setStartTime(strStartTime);
                        bean.setMarkFileName(strMarkFileName);
                        bean.setContentCode(strChannelCode);
                        bean.setEndTime(strEndTime);

                        bean.setContentType(strContentType);
                        bean.setSubType(strSubType);

                        beans.add(bean);
                    }
                    // Paging rule, for example with pageSize 12: 12 rows move currentPage from 1
                    // to 2, while 7 rows set it to 0 to mark the last page.
                    if (totalHits < pageSize) {
                        currentPage = 0;
                    } else {
                        ++currentPage;
                    }
                    Logger.debug("SearchTvodFragment", "miCurrentPage = " + currentPage);
                } else if (ErrorCodes.isNetworkError(errorCode)) {
                    Logger.error("SearchTvodFragment", "network error");
                } else {
                    Logger.error("SearchTvodFragment", "response error.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            Logger.error("SearchTvodFragment", "convertJsonToBeanList for Json String is null!");
        }
        return beans;
    }

    /**
     * Returns "" instead of throwing when the array is absent or the index is past its end, so
     * rows can be built from arrays of different lengths.
     */
    private String getStringAt(JSONArray arr, int index) {
        String strofArray = "";
        if (arr != null && index < arr.length()) {
            strofArray = arr.optString(index);
        }
        Logger.debug("SearchTvodFragment", "strOfArray=" + strofArray);
        return strofArray;
    }

    /**
     * Builds the fixed search-server request and the list adapter; needs activity and
     * tvodListView, so it runs after onAttach and initListView.
     */
    private void initSearch() {

        searchParams = new SearchRequest("1", activity.getResources().getString(R.string.search_language_type));
        searchParams.setFilterType("2|5");
        searchParams.setSearchType("2");
        searchParams.setSubType("4");
        searchParams.setNumPerPage("10");
        searchParams.setContentCode("");
        searchParams.setContentType("3");
        searchLoader = new SearchDataHelper(searchParams);
        adapter = new ProgramAdapter(activity);
        tvodListView.setAdapter(adapter);
        searchParams.setCondition(query);
    }

    @Override
    public void refreshPage() {
        // Skips the refresh while an EPG request is in flight so two queries do not run at once.
        if(isQuerying == false){
            refreshData();
        }
    }

    @Override
    public boolean keyBack() {
        // Always false, so the back key is never consumed here.
        return false;
    }

    class ViewHolder {
        ImageView channelIcon;
        ImageView playIcon;
        TextView programName;
        TextView programDuration;
        TextView channelName;
    }

    /**
     * Starts the tap-to-play flow: logged-in users get a blocking progress dialog and a
     * prevue-detail request keyed by the prevue code; guests get the guest login dialog instead.
     */
    final void requestPrevueDetail(String strPrevueCode) {
        if (loginHelper.isLoggedIn()) {
            ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.play_activity_play_load_data));
            SDKPrevueMgr mSdkPrevueMgr = new SDKPrevueMgr();
            HashMap<String, String> mParams = new HashMap<String, String>();
            mParams.put("prevuecode", strPrevueCode);

            // The progress dialog is handed to the listener together with this fragment, so it
            // stays on screen until that listener handles the reply.
            mSdkPrevueMgr.getPrevueDetailWithUrl(mParams, new TvodPrevueDetailListener(this, mProgressDialog));

        } else {
            Logger.debug("SearchTvodFragment", "guest login");
            AlertDialogHelper.showGuestLoginDialog(getActivity());
        }

    }

    /**
     * Continues playback only when details are loaded, then checks the network through
     * TvodPlayStateCallback.
     */
    final void openPrevueList() {
        if (prevueDetails == null || prevueDetails.isEmpty()) {
            Logger.error("SearchTvodFragment", "prevue detail list is null or empty return!");
            return;
        }
        DeviceUtils.checkNetworkForPlay(new TvodPlayStateCallback(this));
    }

    /**
     * Returns false when any detail has auth code "0" and an expiry that parses and is still in
     * the future; otherwise true, including when every expiry is missing or past. An empty list
     * returns false.
     */
    final boolean isOrderRequired() {
        Logger.debug("SearchTvodFragment", "checkIsNeedOrder");
        if (prevueDetails == null || prevueDetails.size() == 0) {
            return false;
        }
        Date currentDate = DateUtil.now();
        for (int i = 0; i < prevueDetails.size(); i++) {
            PrevueDetail details = prevueDetails.get(i);
            String strExpiredTime = details.getExpiredtime();
            Date expiredTime = DateParser.toDate(strExpiredTime);
            String strAuthCode = details.getAuth_returncode();
            // The expiry must be non-null here because DateParser.toDate result is compared
            // directly; an unparsable time counts as not authorized.
            if ("0".equals(strAuthCode) && expiredTime != null &&
                    currentDate.before(expiredTime)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Precondition: prevueDetails must be non-empty, since get(0) throws IndexOutOfBoundsException
     * on an empty list.
     */
    final PrevueDetail getFirstPrevue() {
        return prevueDetails.get(0);
    }

    /**
     * Shows the order dialog for one program. Auth codes other than "0", "5" and "98" show a
     * not-available message and stop; a null detail skips that check and sends only the order
     * type.
     */
    void showOrderDialog(PrevueDetail prevueDetail) {
        if (prevueDetail != null) {
            String authCode = prevueDetail.getAuth_returncode();
            if (!"0".equals(authCode) && !"5".equals(authCode) && !"98".equals(authCode)) {
                AlertManager.getInstance().showMessage(R.string.program_not_available);
                return;
            }
        }
        FragmentTransaction mTransaction = this.getChildFragmentManager().beginTransaction();
        // Any order dialog already open under the same tag is dismissed first so only one is
        // shown.
        DialogFragment mDialogFragment = (DialogFragment) this.getChildFragmentManager().findFragmentByTag("OrderDialogFragment");
        if (mDialogFragment != null) {
            mDialogFragment.dismissAllowingStateLoss();
        }

        OrderDialogFragment mOrderContainerFragment = new OrderDialogFragment();
        Bundle mBundle = new Bundle();
        if (prevueDetail != null) {
            mBundle.putString("programcode", prevueDetail.getChannelcode());
            mBundle.putString("columncode", prevueDetail.getColumncode());
            mBundle.putString("definition", prevueDetail.getDefinition());
            mBundle.putString("contenttype", "4");
            mBundle.putString("telecomcode", prevueDetail.getTelecomcode());
            mBundle.putString("contentcode", prevueDetail.getChannelcode());
        }

        mBundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        mOrderContainerFragment.setArguments(mBundle);
        // TvodOrderCallback gets the selected detail so the order result can be applied to it.
        mOrderContainerFragment.setOrderListener(new TvodOrderCallback(this, prevueDetail));
        // The dialog is shown only while the fragment has an activity; otherwise the built dialog
        // is dropped.
        if (getActivity() != null) {
            mOrderContainerFragment.show(mTransaction, "OrderDialogFragment");
        }
    }

    /**
     * Marks details as authorized after an order by bitwise matching of definition values, for
     * example definition "6" matches entries with definition 2 and 4 but not 1. Nothing changes
     * for an empty list or empty definition.
     */
    void updateAuth(String definition, String expiredTime) {
        if (prevueDetails == null || prevueDetails.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(definition)) {
            return;
        }
        try {
            int nDefinition = Integer.parseInt(definition);
            for (int i = 0; i < prevueDetails.size(); i++) {
                PrevueDetail details = prevueDetails.get(i);
                // A non-numeric definition in any entry throws and ends the loop through the
                // catch, leaving earlier entries already updated.
                int nPrevueDefinition = Integer.parseInt(details.getDefinition());
                if ((nDefinition & nPrevueDefinition) != 0) {
                    details.setAuth_returncode("0");
                    details.setExpiredtime(expiredTime);
                }
            }
        } catch (Exception e) {
            Logger.error("SearchTvodFragment", e.getMessage());
        }
    }

    /**
     * Builds the player bundle from the first detail and passes it with the channel and column
     * codes to PlayerLauncher for network playback.
     */
    final void startPlayback() {
        playerLauncher = new PlayerLauncher();
        Bundle bundle = new Bundle();
        if (prevueDetails == null || prevueDetails.isEmpty()) {
            Logger.error("SearchTvodFragment", "prevue detail list is null or empty return!");
            return;
        }
        currentPrevue = prevueDetails.get(0);
        bundle.putString("programname", currentPrevue.getPrevuename());
        bundle.putString("isprotection", currentPrevue.getIsprotection());
        String beginTime = currentPrevue.getBegintime();
        String endTime = currentPrevue.getEndtime();
        String duration = "";
        // Duration text uses the "yyyy.MM.dd HH:mm:ss" format, for example begin 20:00:00 and end
        // 21:30:00 give "20:00 - 21:30"; a parse failure leaves it empty.
        try {
            Date begin = DateParser.parse(beginTime, "yyyy.MM.dd HH:mm:ss");
            Date end = DateParser.parse(endTime, "yyyy.MM.dd HH:mm:ss");
            duration = DateFormatUtil.format(begin, "HH:mm") + " - " + DateFormatUtil.format(end, "HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putString("duration", duration);
        bundle.putString("URL", currentPrevue.getPlayurl());
        bundle.putString("playuri4dlna", com.talletia.iptvclient.android.DLNA.DlnaUtil.buildPrevueUri(currentPrevue.getPrevuecode(), currentPrevue.getChannelcode(), currentPrevue.getTelecomcode()));
        bundle.putString("telecomcode", currentPrevue.getTelecomcode());
        // Definition "1" fills the sd keys, "2" the sd_h keys and "4" the hd keys; other values
        // are skipped and a later entry with the same definition overwrites an earlier one.
        for (int i = 0; i < prevueDetails.size(); i++) {
            PrevueDetail willUsePrevue = prevueDetails.get(i);
            String definition = willUsePrevue.getDefinition();
            if ("1".equals(definition)) {
                bundle.putString("url_sd", willUsePrevue.getPlayurl());
                bundle.putString("authid_sd", willUsePrevue.getAuth_returncode());
                bundle.putString("expiredtime_sd", willUsePrevue.getExpiredtime());
            } else if ("2".equals(definition)) {
                bundle.putString("url_sd_h", willUsePrevue.getPlayurl());
                bundle.putString("authid_sd_h", willUsePrevue.getAuth_returncode());
                bundle.putString("expiredtime_sd_h", willUsePrevue.getExpiredtime());
            } else if ("4".equals(definition)) {
                bundle.putString("url_hd", willUsePrevue.getPlayurl());
                bundle.putString("authid_hd", willUsePrevue.getAuth_returncode());
                bundle.putString("expiredtime_hd", willUsePrevue.getExpiredtime());
            }
        }
        PlayParams playPrarms = new PlayParams();
        playPrarms.setChannelCode(currentPrevue.getChannelcode());
        playPrarms.setColumnCode(currentPrevue.getColumncode());
        // Always launched as network playback, never local.
        playerLauncher.setLocalPlay(false);
        playerLauncher.launch(playPrarms, bundle, getActivity());
    }


    /**
     * Pull-to-refresh goes through refreshPage so the in-flight guard still applies.
     */
    @Override
    public void onRefresh() {
        refreshPage();
    }

    @Override
    public void onMyRefreshListViewRefresh() {
        refreshPage();
    }

    /**
     * List adapter that draws each SearchItem in programs as a row with channel name, program
     * name, time span and mark image.
     */
    public class ProgramAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // A null list counts as zero rows.
            if(programs!= null) {
                return programs.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the SearchItem.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Stores the inflater in the enclosing fragment's field, which getView depends on.
         */
        public ProgramAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Logger.debug("SearchTvodFragment", "create Tvod grid view adapter");
        }

        @Override
        public View getView(int position, View contentView, ViewGroup viewGroup) {
            ViewHolder tempViewHolder;
            // New rows get a ViewHolder stored in the view tag; recycled rows reuse it, so views
            // are looked up and adapted only once per row.
            if (contentView == null) {
                tempViewHolder = new ViewHolder();
                contentView = inflater.inflate(R.layout.tv_mostviewed_item, null);
                tempViewHolder.channelIcon = (ImageView) contentView.findViewById(R.id.img_channel_icon);
                tempViewHolder.playIcon = (ImageView) contentView.findViewById(R.id.img_play);
                tempViewHolder.programName = (TextView) contentView.findViewById(R.id.txt_channel_program_name);
                tempViewHolder.programDuration = (TextView) contentView.findViewById(R.id.txt_channel_program_duration);
                tempViewHolder.channelName = (TextView) contentView.findViewById(R.id.txt_channel_name);

                ViewUtils.adapt(tempViewHolder.channelIcon);
                ViewUtils.adapt(tempViewHolder.playIcon);
                ViewUtils.adapt(tempViewHolder.programName);
                ViewUtils.adapt(tempViewHolder.programDuration);
                ViewUtils.adapt(tempViewHolder.channelName);
                ViewUtils.adapt(contentView.findViewById(R.id.rl_channel_item));
                ViewUtils.adapt(contentView.findViewById(R.id.ll_channel_item_describ));

                contentView.setTag(tempViewHolder);
            } else {
                tempViewHolder = (ViewHolder) contentView.getTag();
            }
            // Reset first so a recycled row never shows the previous row's image when no mark file
            // is set or loading fails.
            tempViewHolder.channelIcon.setImageResource(R.drawable.default_video_thumb);
            SearchItem searchItem = programs.get(position);
            if (searchItem != null) {
                // A null field or an unparsable time throws here and is caught, leaving the row
                // with whatever was already set.
                try {
                    tempViewHolder.channelName.setText(searchItem.getChannelName());
                    Logger.debug("blackTV", "txtChannelName=" + searchItem.getChannelName());

                    tempViewHolder.programName.setText(searchItem.getContentName());
                    Logger.debug("blackTV", "txtProgramName=" + searchItem.getContentName().toString());
                    String strStartTime = searchItem.getStartTime();
                    Logger.debug("blackTV", "startTime =" + searchItem.getStartTime().toString());

                    // Times arrive as "yyyyMMddHHmmss" and are shown as "MM/dd  HH:mm - HH:mm",
                    // with the date taken from the start time only.
                    Date startdate = DateParser.parse(strStartTime, "yyyyMMddHHmmss");
                    Logger.debug("blackTV", "startdate =" + startdate);
                    String strEndTime = searchItem.getEndTime();
                    Logger.debug("blackTV", "endTime =" + strEndTime);
                    Date enddate = DateParser.parse(strEndTime, "yyyyMMddHHmmss");
                    Logger.debug("blackTV", "enddate =" + enddate);
                    tempViewHolder.programDuration.setText(DateFormatUtil.format(startdate, "MM/dd") + "  " + DateFormatUtil.format(startdate, "HH:mm") + " - " + DateFormatUtil.format(enddate, "HH:mm"));
                    Logger.debug("blackTV", "txtProgramDuration=" + DateFormatUtil.format(startdate, "MM/dd") + "  " + DateFormatUtil.format(startdate, "HH:mm") + " - " + DateFormatUtil.format(enddate, "HH:mm"));
                    String strMarkFileName = searchItem.getMediaService();
                    if (!TextUtils.isEmpty(strMarkFileName)) {
                        // Image URL is the current server address plus "/images/markurl/" plus the
                        // name taken from getMediaService.
                        String requestUrl = AccountManager.getInstance().getServerAddress() + "/images/markurl/" + strMarkFileName;

                        Glide.with(AppContext.getContext()).load(requestUrl).placeholder(R.drawable.default_tv_logo)
                                .into(tempViewHolder.channelIcon);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return contentView;
        }

    }

    /**
     * Any MainThreadEvent sets pendingFavRefresh and reloads the results, bypassing the isQuerying
     * check in refreshPage.
     */
    @Subscribe
    public void onEventMainThread(MainThreadEvent e) {
        pendingFavRefresh = true;
        refreshData();
    }

}
