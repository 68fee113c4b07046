/*
 * Shows keyword search results as a poster grid and opens a movie or series detail on tap.
 * onCreate fixes the data source for the fragment's life. When the Search_Server_IP config value
 * is non-empty, it uses the search server through SearchDataHelper and shows vodSearchResults.
 * Otherwise it uses the EPG search through EpgSearchHelper and shows vodList. The order of setup
 * matters: onCreateView looks up the views, then onActivityCreated builds the adapter and, in
 * server mode, the request, and only after that can reload run. reload is reached from
 * refreshPage, the favourites hook and MainThreadEvent, and each detail fragment is opened by
 * posting a FragmentSwitchEvent on the default EventBus.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.common.util.BitmapUtils;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyRefreshListener;
import com.talletia.iptvclient.android.common.javabean.settings.ServerSettings;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.search.EpgSearchHelper;
import com.talletia.iptvclient.android.search.SearchDataHelper;
import com.talletia.iptvclient.android.search.SearchRequest;
import com.talletia.iptvclient.android.search.model.SearchItem;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchVodFragment extends BaseHomeFragment implements ScrollStickyRefreshListener,
    SearchFragmentNew.FavDateRefreshListener
{
    /**
     * Set by VodGridAdapter's constructor from its context and used by getView to inflate cells.
     * It stays null until an adapter has been built.
     */
    LayoutInflater inflater = null;

    private static final String TAG = "SearchVodFragment";

    /**
     * Time in milliseconds of the last poster click accepted by isOperationLimited. Starting at 0
     * lets the first click through.
     */
    private long lastOperationTime = 0;

    /**
     * Milliseconds that must pass after an accepted click before another is accepted. The test is
     * <=, so a click exactly 5000 ms later is still refused.
     */
    private static final int MIN_OPERATIONTIME = 5000;

    private MainActivityNew activity;

    /**
     * Poster size in pixels, computed in VodGridAdapter's constructor. It is used only to scale
     * the fallback default poster bitmap, not the cell layout.
     */
    private int posterWidth;

    private int posterHeight;

    /**
     * Search text from setKeyword. searchFromServer, queryDataFromEpg and initAdapter each read it
     * at call time, so a later setKeyword takes effect on the next reload.
     */
    private String keyword;

    /**
     * Built only by initAdapter in server mode and stays null in EPG mode. searchFromServer, its
     * only other user, is reached only in server mode.
     */
    private SearchRequest searchParams;

    private SearchDataHelper searchTask;

    boolean searchPending = false;

    
    /**
     * Set true whenever either query starts. refreshPage will not reload while it is true.
     */
    boolean loading = false;

    boolean epgDataReady = false;

    boolean epgQueried = false;

    private boolean initialized = false;

    boolean refreshing = false;

    boolean loadingMore = false;

    /**
     * Chooses the data source for the whole fragment. True means server search and
     * vodSearchResults; false means EPG search and vodList. It is set only in onCreate, and
     * getCount, getItem, getView, the click listener, reload, initViews and initAdapter all branch
     * on it.
     */
    private boolean hasSearchServerIp = false;

    /**
     * Server-mode results. The list is created in initViews in both modes, so it is non-null once
     * the view exists.
     */
    ArrayList<SearchItem> vodSearchResults;

    /**
     * Null until initAdapter runs, which is why reload checks it before notifying.
     */
    VodGridAdapter gridAdapter;

    private GridView gridView;

    SmartRefreshLayout refreshLayout;

    /**
     * EPG-mode results. The adapter reads getHost as the title and getAccount as the poster list.
     * The click listener reads getToken as the program code and getVersion as the sub-type.
     * parseVodJson fills these same fields from ContentName, PostFileList, ProgramCode and
     * SubType.
     */
    ArrayList<ServerSettings> vodList = new ArrayList<ServerSettings>();

    /**
     * Rows requested per EPG page. parseVodJson compares the hit count against it to detect the
     * last page.
     */
    private int pageSize = 15;

    /**
     * EPG page to request next. reload resets it to 1. parseVodJson raises it by one after a full
     * page and sets it to 0 after a short one.
     */
    int currentPage = 1;

    /**
     * Server-mode page number passed to SearchDataHelper.search. reload resets it to 1.
     */
    int searchPage = 1;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast requires the host to be a MainActivityNew; any other activity throws
        // ClassCastException here.
        this.activity = (MainActivityNew)activity;
    }

    public void setKeyword(String key)
    {
        this.keyword = key;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The source is decided before any view exists because initViews and initAdapter branch on
        // hasSearchServerIp.
        String strSearchServerIP = AppConfig.getValue("Search_Server_IP");
        if (!TextUtils.isEmpty(strSearchServerIP))
        {
            hasSearchServerIp = true;
            Logger.debug(TAG, "strSearchServerIP is exit=" + hasSearchServerIp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View mainView = inflater.inflate(R.layout.search_vod_fragment, container, false);
        mainView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // initViews must come first because bindRefreshListeners uses the refreshLayout it looks
        // up.
        initViews(mainView);
        bindRefreshListeners();
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // In server mode this also creates searchParams and searchTask. A server-mode reload
        // before this point would fail on the null request.
        initAdapter();
    }

    private void bindRefreshListeners()
    {
        // Hands refreshLayout one VodRefreshListener and one VodLoadMoreListener, each holding
        // this fragment.
        refreshLayout.a(new VodRefreshListener(this));
        refreshLayout.a(new VodLoadMoreListener(this));
    }

    /**
     * Restarts the search at the first page of the active source. Server mode empties
     * vodSearchResults, resets searchPage and queries. EPG mode resets currentPage, empties
     * vodList, notifies the grid so the emptied list is shown, and queries.
     */
    public void reload()
    {
        if (hasSearchServerIp)
        {
            vodSearchResults.clear();
            searchPage = 1;
            searchFromServer();
        }
        else
        {
            currentPage = 1;
            vodList.clear();
            if (gridAdapter != null)
            {
                gridAdapter.notifyDataSetChanged();
            }
            queryDataFromEpg();
        }
    }

    private void searchFromServer()
    {
        // The flag is raised before the request is sent, so a refreshPage arriving meanwhile is
        // ignored.
        loading = true;
        // Copies the current keyword into the shared request before each query, so setKeyword
        // changes reach the server without rebuilding the request.
        searchParams.setCondition(keyword);
        searchTask.search(searchPage, new VodSearchCallback(this));
    }

    final void queryDataFromEpg()
    {
        // A new local helper is built on each call from the activity, keyword and "0". It is
        // separate from the searchTask field used in server mode.
        EpgSearchHelper searchTask = new EpgSearchHelper(this.activity, this.keyword, "0");
        Logger.debug(TAG, "queryDataFromEPGServer fro page=" + currentPage);
        loading = true;
        // Requests pageSize rows of currentPage and passes a VodEpgCallback bound to this fragment
        // for the reply.
        searchTask.search(pageSize, currentPage, new VodEpgCallback(this));
    }

    /**
     * Grid adapter over whichever list hasSearchServerIp selects. getCount, getItem and getView
     * all branch on that flag, so the two lists are never mixed.
     */
    class VodGridAdapter extends BaseAdapter
    {

        public VodGridAdapter(Context cnt)
        {
            Logger.debug(TAG, "create grid view adapter");

            // Besides capturing the inflater, the constructor sizes the fallback poster with
            // integer math. On a 1080-pixel screen, posterWidth is 1080*114/480 = 256 and
            // posterHeight is 256*4/3 = 341.
            inflater = (LayoutInflater)cnt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            posterWidth = (ViewUtils.getScreenWidth() * 114) / 480;
            posterHeight = posterWidth * 4 / 3;
        }

        @Override
        public int getCount()
        {
            // Server mode tolerates a null or empty vodSearchResults and returns 0. EPG mode
            // relies on vodList being non-null, which its initializer provides.
            int iCount = 0;
            if (hasSearchServerIp)
            {
                if (vodSearchResults != null && vodSearchResults.size() > 0)
                {
                    iCount = vodSearchResults.size();
                }
            }
            else
            {
                iCount = vodList.size();
            }
            return iCount;
        }

        @Override
        public Object getItem(int arg0)
        {
            // Returns the raw SearchItem or ServerSettings, so a caller must know the mode to cast
            // it. An out-of-range index throws from ArrayList.get.
            if (hasSearchServerIp)
            {
                return vodSearchResults.get(arg0);
            }
            else
            {
                return vodList.get(arg0);
            }
        }

        @Override
        public long getItemId(int arg0)
        {
            // The position doubles as the id, so ids are not stable across reloads.
            return arg0;
        }

        /**
         * Caches one cell's views on its tag so a recycled cell skips the findViewById lookups.
         */
        private class VodViewHolder
        {
            ImageView posterImage;

            TextView nameText;

            RelativeLayout itemLayout;

            RelativeLayout ratingLayout;

            RelativeLayout posterLayout;

            TextView ratingText;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            Logger.debug(TAG, "VODGridViewAdapter start, position = " + position);
            VodViewHolder viewHolder;
            if (convertView == null)
            {
                // Sizes are set only when a cell is first inflated; recycled cells keep the sizes
                // computed then.
                convertView = inflater.inflate(R.layout.item_search_vod, null);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
                convertView.setLayoutParams(params);
                convertView.setLayoutParams(params);
                viewHolder = new VodViewHolder();
                viewHolder.posterImage = (ImageView)convertView.findViewById(R.id.ivew_poster_search_cod);
                viewHolder.ratingLayout = (RelativeLayout)convertView.findViewById(R.id.rllayout_rating_search_vod);
                viewHolder.itemLayout = (RelativeLayout)convertView
                    .findViewById(R.id.rllayout_video_item_search_vod);
                viewHolder.posterLayout = (RelativeLayout)convertView
                    .findViewById(R.id.rllayout_poster_search_vod);
                viewHolder.nameText = (TextView)convertView.findViewById(R.id.txtvew_name_search_vod);
                viewHolder.ratingText = (TextView)convertView.findViewById(R.id.txtvew_rating_search_vod);
                // Tablets reserve 100 px and split the rest by 5, phones reserve 60 px and split
                // by 3, matching the column counts set in initViews. A 1080 px phone gives a
                // poster (1080-60)/3 = 340 wide and 340*4/3 = 453 tall.
                int screenWidth = SearchVodFragment.this._mActivity.getWindowManager().getDefaultDisplay()
                    .getWidth();
                int screenHeight = SearchVodFragment.this._mActivity.getWindowManager().getDefaultDisplay()
                    .getHeight();
                RelativeLayout.LayoutParams posterParams = (RelativeLayout.LayoutParams)viewHolder.posterLayout
                    .getLayoutParams();
                RelativeLayout.LayoutParams itemParams = (RelativeLayout.LayoutParams)viewHolder.itemLayout
                    .getLayoutParams();

                if (DeviceUtils.isTablet(SearchVodFragment.this._mActivity))
                {
                    screenWidth = screenWidth - 100;
                    posterParams.width = screenWidth / 5;
                }
                else
                {
                    screenWidth = screenWidth - 60;
                    posterParams.width = screenWidth / 3;
                }
                posterParams.height = posterParams.width * 4 / 3;
                // The item layout takes the same width as its poster frame.
                itemParams.width = posterParams.width;
                viewHolder.posterLayout.setLayoutParams(posterParams);
                viewHolder.itemLayout.setLayoutParams(itemParams);
                ViewUtils.setupView(viewHolder.nameText);
                ViewUtils.setupView(viewHolder.ratingText);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (VodViewHolder)convertView.getTag();
            }

            if (hasSearchServerIp)
            {
                // A position past the list falls to the else branch and hides the cell instead of
                // throwing.
                if (position < vodSearchResults.size())
                {
                    String name = "";

                    SearchItem mapResult = vodSearchResults.get(position);
                    // A missing item or holder only logs a warning and leaves the cell as it was,
                    // including its visibility.
                    if (null == mapResult)
                    {
                        Logger.warn(TAG, "showView,listview mapResult is null");
                    }
                    else if (null == viewHolder)
                    {
                        Logger.warn(TAG, "showView,listview viewHolder is null");
                    }
                    else
                    {
                        name = mapResult.getContentName();
                        // 设置节目名称，过长隐藏显示
                        if ((null == name) || (StringUtils.isEmpty(name)))
                        {
                            viewHolder.nameText.setText(" ");
                        }
                        else
                        {
                            viewHolder.nameText.setText(name);
                        }

                        // The title fades only when its measured width exceeds the poster image's
                        // layout width. Text exactly as wide as the image gets no fade here but
                        // does fade in the EPG branch, which tests with <.
                        Paint pTxt = viewHolder.nameText.getPaint();
                        float lenText = pTxt.measureText(String.valueOf(viewHolder.nameText.getText()));
                        float lenimage = viewHolder.posterImage.getLayoutParams().width;

                        if (lenText <= lenimage)
                        {
                            viewHolder.nameText.setHorizontalFadingEdgeEnabled(false);
                            viewHolder.nameText.setGravity(Gravity.LEFT);
                        }
                        else
                        {
                            viewHolder.nameText.setHorizontalFadingEdgeEnabled(true);
                            viewHolder.nameText.setFadingEdgeLength(30);
                            viewHolder.nameText.setGravity(Gravity.LEFT);
                        }
                        // 获取Poster路径
                        String strPostFile = mapResult.getPostFileList();
                        // Only the fourth segment, index 3, is used. "a;b;c;x.jpg" gives serverUrl
                        // + "images/poster/x.jpg". With fewer than four segments the URL stays
                        // empty and the default poster is drawn. String.split drops trailing empty
                        // strings, so "a;b;c;" also has only three.
                        String[] strPosterArray = strPostFile.split(";");
                        String strPosterURL = "";
                        if (strPosterArray.length >= 4)
                        {
                            strPosterURL = strPosterArray[3];
                            strPosterURL = AccountManager.getInstance().getServerUrl() + "images/poster/" + strPosterURL;
                        }

                        // 如果获取到图片的URL，则显示海报，否则显示默认图片
                        if (!StringUtils.isEmpty(strPosterURL))
                        {
                            // Glide shows the placeholder while the poster loads into the cell's
                            // image.
                            Glide.with(AppContext.getContext()).load(strPosterURL)
                                .placeholder(R.drawable.default_poster_thumb).into(viewHolder.posterImage);
                        }
                        else
                        {
                            Logger.warn(TAG, "get strPosterURL is null");
                            // If decoding or scaling the default poster throws, the exception is
                            // printed and the image keeps whatever it showed before.
                            try
                            {
                                Bitmap bitmap = BitmapUtils.decodeResource(SearchVodFragment.this.getActivity(),
                                    R.drawable.common_default_poster);
                                Bitmap resizeBitmap = BitmapUtils.scaleBitmap(posterWidth, posterHeight, bitmap, 0);
                                viewHolder.posterImage.setImageBitmap(resizeBitmap);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        // A new listener on each bind captures the current position, so a recycled
                        // cell opens the item it now shows.
                        viewHolder.posterImage.setOnClickListener(new PosterClickListener(position));

                        viewHolder.itemLayout.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // INVISIBLE keeps the cell's space in the grid while hiding its content.
                    viewHolder.itemLayout.setVisibility(View.INVISIBLE);
                }
            }

            else
            {
                if (position < vodList.size())
                {
                    // In EPG mode getHost carries the title; an empty or null value is set as is,
                    // without the single-space substitute used above.
                    String name = vodList.get(position).getHost();
                    viewHolder.nameText.setText(name);
                    // 设置节目名称，过长隐藏显示
                    Paint paint = viewHolder.nameText.getPaint();
                    float textWidth = paint.measureText(String.valueOf(viewHolder.nameText.getText()));
                    float imageWidth = viewHolder.posterImage.getLayoutParams().width;
                    viewHolder.nameText.setGravity(Gravity.LEFT);
                    if (textWidth < imageWidth)
                    {
                        viewHolder.nameText.setHorizontalFadingEdgeEnabled(false);
                    }
                    else
                    {
                        viewHolder.nameText.setHorizontalFadingEdgeEnabled(true);
                        viewHolder.nameText.setFadingEdgeLength(30);
                    }

                    try
                    {
                        // EPG mode first draws the scaled default poster on every bind, then Glide
                        // replaces it when a poster path is found, so cells without a path show
                        // the default image.
                        Bitmap bitmap = BitmapUtils.decodeResource(SearchVodFragment.this.getActivity(),
                            R.drawable.common_default_poster);
                        Bitmap resizeBitmap = BitmapUtils.scaleBitmap(posterWidth, posterHeight, bitmap, 0);
                        viewHolder.posterImage.setImageBitmap(resizeBitmap);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    String srcPoster = vodList.get(position).getAccount();
                    if (!TextUtils.isEmpty(srcPoster))
                    {
                        // Takes the segment StringUtils.getSegment returns for index 3, then trims
                        // it and strips "../" and ';'. " ../x.jpg" becomes "x.jpg" and the request
                        // goes to serverUrl + "images/poster/x.jpg".
                        String posterUrl = StringUtils.getSegment(srcPoster, ";", 3);
                        Logger.debug(TAG, "strPosterURL=" + posterUrl);
                        if (!TextUtils.isEmpty(posterUrl))
                        {
                            posterUrl = posterUrl.trim().replace("../", "").replace(";", "");
                            String targetUrl = "images/poster/" + posterUrl;
                            targetUrl = AccountManager.getInstance().getServerUrl() + targetUrl;
                            Logger.debug(TAG, "imgUrl=" + targetUrl);

                            Glide.with(AppContext.getContext()).load(targetUrl)
                                .placeholder(R.drawable.default_poster_thumb).into(viewHolder.posterImage);
                        }
                    }

                    viewHolder.posterImage.setOnClickListener(new PosterClickListener(position));

                    viewHolder.itemLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Same as the server branch: out-of-range positions keep their space but show
                    // nothing.
                    viewHolder.itemLayout.setVisibility(View.INVISIBLE);
                }
            }

            return convertView;
        }
    }

    private void initViews(View mainView)
    {
        // The grid's column count, 5 on tablets and 3 on phones, matches the divisor getView uses
        // for poster width.
        gridView = (GridView)mainView.findViewById(R.id.grid_column_video_search);
        if (DeviceUtils.isTablet(_mActivity))
        {
            gridView.setNumColumns(5);
        }
        else
        {
            gridView.setNumColumns(3);
        }
        refreshLayout = (SmartRefreshLayout)mainView.findViewById(R.id.search_vod_page);
        refreshLayout.a(new DefaultRefreshHeader(activity));
        BallPulseFooter footer = new BallPulseFooter(activity);
        footer.a(activity.getResources().getColor(R.color.black));
        refreshLayout.a(footer);
        refreshLayout.a(false);
        // Created here in both modes, so getView, reload and the click listener can use it once
        // the view exists.
        vodSearchResults = new ArrayList<SearchItem>();
        ViewUtils.setupView((View)gridView);
        // Only EPG mode attaches a VodScrollListener to the grid.
        if (!hasSearchServerIp)
        {
            gridView.setOnScrollListener(new VodScrollListener(this));
        }
    }

    private void initAdapter()
    {
        // EPG mode needs only the adapter; the request objects below are server-only.
        if (!hasSearchServerIp)
        {
            gridAdapter = new VodGridAdapter(_mActivity);
            gridView.setAdapter(gridAdapter);
            return;
        }

        // Each constant goes to the setter on the line that uses it, whatever the local is called.
        // For example, the value named needTotalHits becomes the order type. The same request
        // object is reused by every later searchFromServer call, which changes only its condition.
        searchParams = new SearchRequest("1", activity.getResources()
            .getString(R.string.search_language_type));
        String codType = "2|5";
        String specialType = "2";
        String needTotalHits = "4";
        String domainType = "1|14";
        String subType = "0";
        String templateType = "15";
        String type = "";
        String includeUnderlinedKeyword = "2|0";

        searchParams.setFilterType(codType);
        searchParams.setSearchType(specialType);
        searchParams.setOrderType(needTotalHits);
        searchParams.setContentType(domainType);
        searchParams.setSubType(subType);
        searchParams.setNumPerPage(templateType);
        searchParams.setDirectorAlt(type);
        searchParams.setMediaServices(includeUnderlinedKeyword);
        gridAdapter = new VodGridAdapter(_mActivity);
        gridView.setAdapter(gridAdapter);

        searchParams.setCondition(keyword);
        // Built last, from the filled request, and never replaced afterward.
        searchTask = new SearchDataHelper(searchParams);
    }

    public void openSeriesDetail(String programcode, String siteURL, String serverCode)
    {
        // The fragment gets programcode, plus columncode taken from serverCode; both callers here
        // pass "" for that code.
        DetailSeriesFragment detilMovieFrag = new DetailSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("programcode", programcode);
        bundle.putString("columncode", serverCode);
        detilMovieFrag.setArguments(bundle);
        FragmentSwitchEvent fse = new FragmentSwitchEvent();
        fse.setFragment(detilMovieFrag);
        // Opens the detail by posting a FragmentSwitchEvent on the default EventBus; no fragment
        // transaction is run here.
        EventBus.getDefault().post(fse);
    }

    public void openMovieDetail(String programCode)
    {
        Bundle data = new Bundle();
        data.putString("programcode", programCode);
        // Follows the same EventBus route as openSeriesDetail, with only programcode in the
        // arguments.
        DetilMovieNewFragment movieFragment = DetilMovieNewFragment.newInstance(data);
        FragmentSwitchEvent evt = new FragmentSwitchEvent();
        evt.setFragment(movieFragment);
        EventBus.getDefault().post(evt);
    }

    /**
     * Poster click handler fixed to the position it was bound with. After the shared throttle,
     * sub-type "1" opens the movie detail and any other value opens the series detail.
     */
    private class PosterClickListener implements View.OnClickListener
    {
        private int position;

        public PosterClickListener(int position)
        {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            if (!isOperationLimited())
            {
                if (hasSearchServerIp)
                {
                    // An out-of-range position leaves a new empty SearchItem, and its getSubType
                    // result then decides what opens. A null sub-type or a missing activity opens
                    // nothing.
                    SearchItem item = new SearchItem();
                    if (vodSearchResults.size() > position)
                    {
                        item = vodSearchResults.get(position);
                    }
                    if (item != null)
                    {
                        String subType = item.getSubType();
                        String makerId = item.getProgramCode();

                        if (activity != null && subType != null)
                        {
                            if (subType.equals("1"))
                            {
                                openMovieDetail(makerId);
                            }
                            else
                            {
                                openSeriesDetail(makerId, "", "");
                            }
                        }
                    }
                }
                else
                {
                    if (position < vodList.size())
                    {
                        // In EPG mode getToken carries the program code and getVersion the
                        // sub-type.
                        String programCode = vodList.get(position).getToken();
                        String strSubType = vodList.get(position).getVersion();
                        // An empty sub-type defaults to "1", so such items open as movies.
                        if (TextUtils.isEmpty(strSubType))
                        {
                            strSubType = "1";
                        }

                        if (strSubType.equals("1"))
                        {
                            openMovieDetail(programCode);
                        }
                        else
                        {
                            openSeriesDetail(programCode, "", "");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refreshPage()
    {
        // Reloads only when no query is in flight, so refresh requests that arrive while loading
        // are dropped.
        if (!loading)
        {
            reload();
        }
    }

    @Override
    public boolean keyBack()
    {
        return false;
    }

    @Override
    public void onMyRefreshListViewRefresh()
    {
        // Sticky-scroll pull-to-refresh goes through the same loading guard as refreshPage.
        refreshPage();
    }

    /**
     * Judge the time between two operations and return true if limited.
     * 
     * @return whether the operation is limited
     */

    private boolean isOperationLimited()
    {
        // Only an accepted click updates lastOperationTime, so refused taps do not extend the
        // lockout. For example, a click accepted at t=10000 means clicks at 14000 and 15000 are
        // refused and one at 15001 is accepted. All PosterClickListener instances share this one
        // timestamp.
        long nowTime = System.currentTimeMillis();
        long pastTime = nowTime - lastOperationTime;

        if (pastTime <= MIN_OPERATIONTIME)
        {
            Logger.warn(TAG, "Operate limit,less than 500(ms)!");
            return true;
        }
        lastOperationTime = nowTime;
        return false;
    }

    @Override
    public void onRefreshFavDate()
    {
        // Unlike refreshPage, this reloads even while a query is loading.
        reload();
    }

    /**
     * Turns an EPG search response into ServerSettings beans and advances currentPage. The
     * response holds parallel arrays, one per field, read by the same index i. Any exception is
     * printed, and the beans added so far are returned.
     */
    final List<ServerSettings> parseVodJson(String json)
    {
        List<ServerSettings> mOrignalList = new ArrayList<ServerSettings>();
        if (!TextUtils.isEmpty(json))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(json);
                // A missing ErrorCode gives "" and a NumberFormatException, which the catch turns
                // into an empty result.
                int ErrorCode = Integer.parseInt(jsonObject.optString("ErrorCode"));
                if (ErrorCode == 0)
                {
                    String ProgramName = "";
                    String userID = "";
                    String status = "";
                    String mac = "";
                    String contentType = "";

                    int TotalHits = Integer.parseInt(jsonObject.optString("TotalHits"));
                    JSONArray ArrayContentName = jsonObject.optJSONArray("ContentName");
                    JSONArray ArrayContentCode = jsonObject.optJSONArray("ContentCode");
                    JSONArray ArrayPostFileList = jsonObject.optJSONArray("PostFileList");
                    JSONArray ArrayChannelName = jsonObject.optJSONArray("ChannelName");
                    JSONArray ArrayProgramCode = jsonObject.optJSONArray("ProgramCode");
                    JSONArray ArrayPrevueCode = jsonObject.optJSONArray("PrevueCode");
                    JSONArray ArrayStartTime = jsonObject.optJSONArray("StartTime");
                    JSONArray ArrayMarkFileName = jsonObject.optJSONArray("MarkFileName");
                    JSONArray ArrayChannelCode = jsonObject.optJSONArray("ChannelCode");
                    JSONArray ArrayEndTime = jsonObject.optJSONArray("EndTime");
                    JSONArray ArrayContentType = jsonObject.optJSONArray("ContentType");
                    JSONArray ArraySubType = jsonObject.optJSONArray("SubType");

                    // The loop count follows the ContentCode array when present: TotalHits 40 with
                    // 15 codes gives 15 beans. Without that array, TotalHits is used, and every
                    // field falls back to "".
                    if (ArrayContentCode != null && TotalHits != ArrayContentCode.length())
                    {
                        TotalHits = ArrayContentCode.length();
                    }
                    for (int i = 0; i < TotalHits; i++)
                    {
                        ServerSettings bean = new ServerSettings();
                        // Several locals carry the names of other fields; what counts is the
                        // setter each value reaches. For example, the SubType entry goes to
                        // setVersion and the PostFileList entry to setAccount.
                        ProgramName = optStringAt(ArrayContentName, i);
                        userID = optStringAt(ArrayContentCode, i);
                        status = optStringAt(ArrayPostFileList, i);
                        mac = optStringAt(ArrayChannelName, i);
                        contentType = optStringAt(ArrayProgramCode, i);
                        String TVODCanPlay24 = optStringAt(ArrayPrevueCode, i);
                        String curEpisodeNum = optStringAt(ArrayStartTime, i);
                        String maxEpisodeNum = optStringAt(ArrayMarkFileName, i);
                        String clientGroupCodes = optStringAt(ArrayChannelCode, i);
                        String ContentType = optStringAt(ArrayEndTime, i);
                        String SubContentType = optStringAt(ArrayContentType, i);
                        String ContentCode = optStringAt(ArraySubType, i);
                        bean.setHost(ProgramName);
                        bean.setEpg(userID);
                        bean.setAccount(status);
                        bean.setPassword(mac);
                        bean.setToken(contentType);
                        bean.setRegion(TVODCanPlay24);
                        bean.setLanguage(curEpisodeNum);
                        bean.setTimezone(maxEpisodeNum);
                        bean.setEpg(clientGroupCodes);
                        bean.setPortal(ContentType);
                        bean.setMac(SubContentType);
                        bean.setVersion(ContentCode);
                        mOrignalList.add(bean);
                    }
                    // Paging uses the hit count after the clamp. With pageSize 15, 15 or more hits
                    // raise currentPage by one, and fewer set it to 0, so 7 hits on page 3 give 0.
                    if (pageSize > TotalHits)
                    {
                        currentPage = 0;
                    }
                    else
                    {
                        currentPage = currentPage + 1;
                    }
                    Logger.debug(TAG, "miCurrentPage = " + currentPage);
                }
                else if (ErrorCodes.isNetworkError(ErrorCode))
                {
                    Logger.error(TAG, "network error");
                }
                else
                {
                    Logger.error(TAG, "response error.");
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            Logger.error(TAG, "convertJsonToBeanList for Json String is null!");
        }
        return mOrignalList;

    }

    /**
     * Index-safe read: a null array or an index past its end gives "". Otherwise it returns the
     * array's optString at that index.
     */
    private String optStringAt(JSONArray array, int index)
    {
        String strOfArray = "";
        if (array != null && index < array.length())
        {
            strOfArray = array.optString(index);
        }

        Logger.debug(TAG, "strOfArray=" + strOfArray);
        return strOfArray;
    }

    @Subscribe
    public void onEventMainThread(MainThreadEvent event)
    {
        // Each MainThreadEvent restarts the search with no loading check. EventBus delivers it
        // only while this fragment is registered.
        reload();
    }
}
