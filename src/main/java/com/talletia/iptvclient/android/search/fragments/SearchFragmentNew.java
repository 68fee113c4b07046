/*
 * Drives a search screen: a text box whose typed text fetches suggestion keywords, a history grid
 * kept as one comma-joined preference string, a hot-keyword grid, and three result tabs (VOD,
 * TVOD, Live) in a view pager. onCreateView finds the views and wires the listeners, then
 * onActivityCreated builds the requests, adapters and result fragments before the tab strip, since
 * the tab strip fills a list that initData creates. Typing goes through onSearchTextChanged, which
 * starts a suggestion load unless the suppressSearch flag is raised around a setText made by the
 * code itself. A chosen or submitted keyword passes through recordSearch, which moves it to the
 * front of the stored history, and then through showResults, which hands the keyword to each tab
 * fragment.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.ConfigPopupWindow;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.gridview.LineGridView;
import com.talletia.iptvclient.android.common.customview.refreshview.viewpage.CustomViewPage;
import com.talletia.iptvclient.android.common.tools.keyboard.KeyboardWatcher;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.search.HintKeywordsHelper;
import com.talletia.iptvclient.android.search.HotKeywordsHelper;
import com.talletia.iptvclient.android.search.SearchSummary;
import com.talletia.iptvclient.android.search.model.SearchFilter;
import com.talletia.iptvclient.android.search.model.SearchRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Leaves the screen through pop() from BaseHomeFragment, reached from the back button, the dimmed
 * area, the blank padding cells in the grids and keyBack.
 */
public class SearchFragmentNew extends BaseHomeFragment {

    Button historyMoreBtn;
    ImageView clearMoreIcon;
    EditText searchEdit;
    LinearLayout alphaLayout;
    LineGridView historyGrid;
    LineGridView hotGrid;
    List<String> historyList;
    HistoryAdapter historyAdapter;
    List<SearchFilter> hintKeywords;
    List<String> hotKeywords;
    ListView hintListView;
    HotKeywordsAdapter hotKeywordsAdapter;
    HintKeywordsAdapter hintKeywordsAdapter;
    /**
     * Raised around each setText done by the listeners. afterTextChanged runs onSearchTextChanged
     * synchronously inside setText, and while this flag is up it skips the suggestion request for
     * that text.
     */
    boolean suppressSearch;
    /**
     * Starts true; showResults sets it to false, and the search paths check it afterwards before
     * they hide the history and hint panels.
     */
    boolean resultsShown = true;
    /**
     * Only ever cleared, on the first time the search box gains focus.
     */
    boolean isFirstEntry = true;
    /**
     * Set to true when a suggestion load returns a non-empty list. While it is true, the next text
     * change calls resetToHistory and then lowers it. The clear icon, clearHistory and the failure
     * callbacks with no results also lower it.
     */
    boolean needsRefresh;
    LayoutInflater layoutInflater = null;
    private Activity activity;
    private View rootView;
    private LayoutInflater inflater;
    private SearchRequest searchRequest;
    private HintKeywordsHelper keywordSearcher;
    private HotKeywordsHelper hotKeywordLoader;
    private ScrollView scrollView;
    private LinearLayout typeNavLayout;
    private LinearLayout historyLayout;
    private LinearLayout resultLayout;
    private ArrayList<String> typeTitles;
    private CustomViewPage viewPager;
    private AppPreference historyStore;
    private ArrayList<Fragment> fragments;
    private SearchVodFragment vodFragment;
    private SearchTvodFragment tvodFragment;
    private SearchLiveFragment liveFragment;
    private View selectedTypeView;
    private LinearLayout historyClearLayout;
    /**
     * The history as one string, newest first, separated by commas. recordSearch splits this
     * in-memory copy, not the stored value, so it must stay in step with historyStore. loadHistory
     * and clearHistory keep them matched.
     */
    private String historyString = "";
    private LinearLayout mostSearchedLayout;
    private TextView historyDescTv;
    private TextView mostSearchedDescTv;
    private TextView historyClearMoreTv;
    private RelativeLayout historyTextLayout;
    /**
     * Passed as the page argument of every suggestion load; nothing in this class changes it from
     * 1.
     */
    private int page = 1;
    private LinearLayout searchLayout;
    private Button backBtn;

    private ImageView searchIcon;
    private ImageView clearIcon;

    /**
     * False shows at most maxHistoryCount history cells. The "more" button sets it to true, and
     * HistoryAdapter.getCount then allows up to 10 cells. refreshHistoryVisibility sets it back to
     * false whenever more than 8 entries are loaded.
     */
    boolean showAllHistory = false;
    private final int maxHistoryCount = 8;
    /**
     * Time in milliseconds of the last call that isOperateLimited let through; 0 until the first
     * one.
     */
    private long lastOperateTime = 0L;

    /**
     * Static, so it is shared by every instance of this fragment. It is called on back, on tab
     * switches and when the box gains focus while empty, and is null-checked before each call.
     */
    private static SearchFragmentNew.FavDateRefreshListener favDateListener;

    public interface FavDateRefreshListener {
        void onRefreshFavDate();
    }

    enum SearchType {
        VOD,
        TVOD,
        Live;

        SearchType() {
        }
    }

    /**
     * The tab that is currently active. setSearchType returns early when asked for this same
     * value, so tapping the tab that is already active reloads nothing.
     */
    private SearchType searchType = SearchType.VOD;
    /**
     * Pager page (0 VOD, 1 TVOD, 2 Live) that showResults restores after it rebuilds the pager
     * adapter.
     */
    private int selectedTypeIndex = 0;
    /**
     * Set only when the "Search_Server_IP" config entry is non-empty. It gates both the suggestion
     * and the hot-keyword requests.
     */
    private boolean hasServerIp = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for resources, context and the preference store. initData and initTypeNav read it,
        // so attachment has to come before onActivityCreated, which the fragment lifecycle
        // guarantees.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored for later inflation in initTypeNav, HintKeywordsAdapter and HotKeywordsAdapter,
        // which all use this inflater and not the inflater field.
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.search_new, null);

        // Views must be looked up before initListeners attaches handlers to them.
        initViews(rootView);
        initListeners();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs first because it creates typeTitles and the adapters; initTypeNav then
        // appends to typeTitles and would fail on a null list otherwise.
        initData();
        initTypeNav();
    }

    /**
     * @describe：初始化控件
     * @called：当onCreateView执行时调用
     */
    private void initViews(View rootView) {

        // Looks up every view the listeners, adapters and visibility helpers touch later.
        // findViewById returns null for an id missing from R.layout.search_new, and the later
        // calls on that view would then throw.
        clearMoreIcon = (ImageView) rootView.findViewById(R.id.img_clearmore);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.search_layout);
        searchEdit = (EditText) rootView.findViewById(R.id.edtSearch);

        ConfigPopupWindow.setupEditText(getActivity().getApplicationContext(), searchEdit);

        searchIcon = (ImageView) rootView.findViewById(R.id.search_image);
        backBtn = (Button) rootView.findViewById(R.id.btn_back);
        historyGrid = (LineGridView) rootView.findViewById(R.id.search_history_lv);
        historyClearLayout = (LinearLayout) rootView.findViewById(R.id.ll_search_history_clear);
        historyMoreBtn = (Button) rootView.findViewById(R.id.search_history_more_btn);
        mostSearchedLayout = (LinearLayout) rootView.findViewById(R.id.most_searched_llayout);
        hotGrid = (LineGridView) rootView.findViewById(R.id.most_searched_lv);
        scrollView = (ScrollView) rootView.findViewById(R.id.re_scro_view);
        historyLayout = (LinearLayout) rootView.findViewById(R.id.search_history_layout);
        resultLayout = (LinearLayout) rootView.findViewById(R.id.search_result_layout);
        hintListView = (ListView) rootView.findViewById(R.id.search_lenovo_lv);
        historyDescTv = (TextView) rootView.findViewById(R.id.search_history_des_tv);
        historyClearMoreTv = (TextView) rootView.findViewById(R.id.search_history_more_clear);
        historyTextLayout = (RelativeLayout) rootView.findViewById(R.id.ll_search_history_text);
        mostSearchedDescTv = (TextView) rootView.findViewById(R.id.most_searched_des_tv);
        typeNavLayout = (LinearLayout) rootView.findViewById(R.id.search_type_nav);
        viewPager = (CustomViewPage) rootView.findViewById(R.id.viewpager);
        clearIcon = (ImageView) rootView.findViewById(R.id.search_clear_iv);
        alphaLayout = (LinearLayout) rootView.findViewById(R.id.ll_alpha);

        // Each container and widget is passed through ViewUtils.adaptView once here; rows and tabs
        // built later get the same call when they are inflated.
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_alpha));
        ViewUtils.adaptView(rootView.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(rootView.findViewById(R.id.ll_header_search_back));
        ViewUtils.adaptView(rootView.findViewById(R.id.search_history_description));
        ViewUtils.adaptView(rootView.findViewById(R.id.header_clear_line));
        ViewUtils.adaptView(rootView.findViewById(R.id.buttom_clear_line));
        ViewUtils.adaptView(rootView.findViewById(R.id.hot_buttom_line));

        ViewUtils.adaptView(searchLayout);
        ViewUtils.adaptView(clearMoreIcon);
        ViewUtils.adaptView(searchEdit);
        ViewUtils.adaptView(backBtn);
        ViewUtils.adaptView(historyGrid);
        ViewUtils.adaptView(mostSearchedLayout);
        ViewUtils.adaptView(hotGrid);
        ViewUtils.adaptView(scrollView);
        ViewUtils.adaptView(historyLayout);
        ViewUtils.adaptView(historyClearLayout);
        ViewUtils.adaptView(historyMoreBtn);
        ViewUtils.adaptView(historyClearMoreTv);
        ViewUtils.adaptView(typeNavLayout);
        ViewUtils.adaptView(viewPager);
        ViewUtils.adaptView(resultLayout);
        ViewUtils.adaptView(historyTextLayout);
        ViewUtils.adaptView(hintListView);
        ViewUtils.adaptView(historyDescTv);
        ViewUtils.adaptView(mostSearchedDescTv);

        ViewUtils.adaptView(clearIcon);
    }

    /**
     * @describe: 初始化数据，并列表点击添加监听
     * @called：当onActivityCreated执行时调用
     */
    private void initData() {
        // Both keyword lists start empty, so the adapters can call size() before any load answers.
        hotKeywords = new ArrayList<String>();
        hintKeywords = new ArrayList<SearchFilter>();

        // hasServerIp is only ever raised here, never lowered. A later initData call with an empty
        // config keeps the earlier true value.
        String strSearchServerIP = AppConfig.getConfig("Search_Server_IP");
        if (!TextUtils.isEmpty(strSearchServerIP)) {
            hasServerIp = true;
        }

        Logger.debug("SearchFragmentNew",
                "strSearchServerIP is exit=" + strSearchServerIP);

        // 检索历史记录
        historyStore = new AppPreference(activity.getApplicationContext());

        // One request object is reused for every suggestion load; only its keyword changes later,
        // in onSearchTextChanged. The numeric fields are set as strings: start index "0" and page
        // size "100".
        searchRequest = new SearchRequest("", "16|17|18|20",
                SearchSummary.TYPE_SEARCHTYPE_WORDS_CBT, "1",
                activity.getResources().getString(R.string.search_language_type));
        searchRequest.setStartIndex("0");
        searchRequest.setPageSize("100");
        searchRequest.setFlags("0|1");

        // The callbacks handle the request's own result list. Failures empty the shown suggestions
        // only when that list is empty, so earlier suggestions stay visible after a failure that
        // leaves results in place.
        keywordSearcher = new HintKeywordsHelper(searchRequest,
                new HintKeywordsHelper.HintKeywordsListener() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadReqFailure(String msg) {

                        // getResults is cast to List<SearchFilter>; anything else stored there
                        // would fail with ClassCastException at this point.
                        if (((List<SearchFilter>) searchRequest.getResults()).isEmpty()) {
                            hintKeywords.clear();
                            needsRefresh = false;
                            hintKeywordsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onLoadBllFailure(BllError error) {
                        if (((List<SearchFilter>) searchRequest.getResults()).isEmpty()) {
                            hintKeywords.clear();
                            needsRefresh = false;
                            hintKeywordsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onLoadSuccess() {
                        // 更新adapter
                        if (!((List<SearchFilter>) searchRequest.getResults()).isEmpty()) {
                            // The adapter reads hintKeywords directly, so pointing the field at
                            // the result list is what makes the new suggestions visible.
                            hintKeywords = (List<SearchFilter>) searchRequest
                                    .getResults();
                            needsRefresh = true;
                        }

                        // Notified even when the result is empty. The adapter then still lists the
                        // previous hintKeywords, since only the failure callbacks clear them.
                        hintKeywordsAdapter.notifyDataSetChanged();
                    }
                });

        historyList = new ArrayList<>();

        // Only success is handled; a failed hot-keyword load leaves hotKeywords as it was, which
        // is empty on a fresh initData.
        hotKeywordLoader = new HotKeywordsHelper("1", activity.getResources().getString(R.string.search_language_type), new HotKeywordsHelper.HotKeywordsListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadReqFailure(String e) {

            }

            @Override
            public void onLoadBllFailure(BllError e) {

            }

            @Override
            public void onLoadSuccess() {
                // Replaces the list the HotKeywordsAdapter reads and then tells the grid to
                // redraw.
                hotKeywords = hotKeywordLoader.getHotKeywords();
                // 更新adapter
                hotKeywordsAdapter.notifyDataSetChanged();
            }
        });

        // The adapters are assigned before any load starts, because both helper callbacks call
        // notifyDataSetChanged on them. hotKeywordLoader.load() comes later in this method for
        // that reason.
        hotKeywordsAdapter = new HotKeywordsAdapter();
        hotGrid.setAdapter(hotKeywordsAdapter);

        hintKeywordsAdapter = new HintKeywordsAdapter();
        hintListView.setAdapter(hintKeywordsAdapter);

        historyAdapter = new HistoryAdapter(activity);
        historyGrid.setAdapter(historyAdapter);

        // A fresh set of the three result fragments is made on every initData call; showResults
        // places these instances in the pager in the order VOD, TVOD, Live.
        vodFragment = new SearchVodFragment();
        tvodFragment = new SearchTvodFragment();
        liveFragment = new SearchLiveFragment();

        typeTitles = new ArrayList<>();

        // Fills historyList from the preference and sets the history section's visibility;
        // historyAdapter already exists at this point, so the grid is notified too.
        loadHistory();
        if (hasServerIp) {
            hotKeywordLoader.load();
        } else {
            // Without a search server there are no hot keywords, so the whole "most searched"
            // block is hidden.
            mostSearchedLayout.setVisibility(View.GONE);
        }

        resultLayout.setVisibility(View.VISIBLE);

        // Tapping the dimmed area leaves the screen the same way the back button does.
        alphaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    /**
     * Each MainThreadEvent reruns initData in full. The requests, adapters and result fragments
     * are replaced, while the tab strip built by initTypeNav stays as it is.
     */
    @Subscribe
    public void onEventMainThread(MainThreadEvent event) {
        initData();
    }

    /**
     * @describe: 初始化搜索类型标签
     * @called：当onActivityCreated执行时调用
     */
    private void initTypeNav() {
        inflater = LayoutInflater.from(activity);
        LinearLayout.LayoutParams params;
        // Clears any tabs left from an earlier build before the titles are inflated again.
        if (typeNavLayout.getChildCount() != 0) {
            typeNavLayout.removeAllViews();
        }
        // Tab order VOD, TVOD, Live must match the index checks in TypeTabClickListener and the
        // order in which showResults fills the pager.
        typeTitles.add(0, activity.getResources().getString(R.string.search_btn_middle));
        typeTitles.add(1, activity.getResources().getString(R.string.tv_tag_tvondemand_new));
        typeTitles.add(2, activity.getResources().getString(R.string.tab_name_tv_new));
        if (typeTitles.size() != 0) {
            for (int i = 0; i < typeTitles.size(); i++) {
                // Uses the inflater saved in onCreateView; the inflater field assigned above is
                // not used for the tabs.
                View typeView = layoutInflater.inflate(R.layout.search_type_layout, null);
                TextView typeTitleTv = (TextView) typeView.findViewById(R.id.search_tv_title);
                typeTitleTv.setText(typeTitles.get(i));
                ViewUtils.adaptView(typeView);
                ViewUtils.adaptView(typeTitleTv);
                ViewUtils.adaptView(typeView.findViewById(R.id.search_tv_title_bottom_line));
                // The first tab starts selected, which agrees with searchType starting as VOD and
                // selectedTypeIndex as 0.
                if (i == 0) {
                    selectedTypeView = typeView;
                    typeView.setSelected(true);
                    selectedTypeIndex = i;
                }
                typeView.setOnClickListener(new TypeTabClickListener(i));
                // Width 0, height -1 (MATCH_PARENT) and weight 1, so the three tabs share the
                // strip's width equally.
                params = new LinearLayout.LayoutParams(0, -1, 1);
                typeNavLayout.addView(typeView, params);
                Logger.debug("SearchFragmentNew", "mllayoutSearchTypeNav=" + i);
            }
        }
    }

    private void initListeners() {
        hintListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // Skips the click when the suggestion list has been replaced by a shorter
                        // one since the row was drawn, so get(position) stays in range.
                        if (hintKeywords == null || hintKeywords.size() == 0
                                || hintKeywords.size() <= position) {
                        } else {
                            // Raised so that setText below does not start a new suggestion load
                            // for the chosen text; a blank content name leaves the box unchanged.
                            suppressSearch = true;
                            if (!StringUtils.isEmpty(hintKeywords.get(position)
                                    .getContentName()
                                    .toString())) {
                            searchEdit.setText(hintKeywords.get(position)
                                    .getContentName()
                                    .toString());
                            }
                            suppressSearch = false;
                            if (!suppressSearch) {
                                // Saves the chosen keyword to history and then opens the result
                                // tabs with it.
                                recordSearch();
                                showResults();
                                if (resultsShown) {
                                    refreshHistoryVisibility();
                                    resultsShown = false;
                                    scrollView.setVisibility(View.GONE);
                                    historyLayout.setVisibility(View.GONE);
                                    hintListView.setVisibility(View.GONE);
                                    resultLayout.setVisibility(View.VISIBLE);
                                }
                                hintListView.setVisibility(View.GONE);
                            } else {
                                scrollView.setVisibility(View.VISIBLE);
                                historyLayout.setVisibility(View.VISIBLE);
                                showResults();
                                if (favDateListener != null) {
                                    favDateListener.onRefreshFavDate();
                                }
                            }
                            // The suggestion list is gone after a pick, so the keyboard is closed
                            // as well.
                            hideSoftInput(searchEdit);
                        }
                    }
                });

        hintListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Any change of scroll state in the suggestion list hides the keyboard, so the
                // list gets more room.
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().peekDecorView().getWindowToken(), 0);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // When the history count is odd, HistoryAdapter adds one blank cell at index
                // historyList.size(). With 3 entries, position 3 is that blank cell, and tapping
                // it leaves the screen.
                if (position == historyList.size()) {
                    pop();
                } else {
                    // The flag keeps setText from starting a suggestion load; the keyword is then
                    // saved and searched directly.
                    suppressSearch = true;
                    searchEdit.setText(historyList.get(position).toString());
                    suppressSearch = false;
                    recordSearch();
                    showResults();
                }
            }
        });
        hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Same padding rule as the history grid: with 5 hot keywords, position 5 is the
                // blank sixth cell.
                if (position == hotKeywords.size()) {
                    pop();
                } else {
                    suppressSearch = true;
                    searchEdit.setText(hotKeywords.get(position).toString());
                    suppressSearch = false;
                    recordSearch();
                    showResults();
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before pop(), while this fragment is still in place.
                if (favDateListener != null) {
                    favDateListener.onRefreshFavDate();
                }
                hintListView.setVisibility(View.GONE);

                pop();
            }
        });

        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") runs onSearchTextChanged at once, while needsRefresh still holds its
                // old value. A pending refresh therefore still resets to the history view before
                // the flag is lowered here.
                searchEdit.setText("");
                needsRefresh = false;
                clearIcon.setVisibility(View.GONE);
                hintListView.setVisibility(View.GONE);
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is hidden first, then the trimmed text is saved to history and
                // searched.
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().peekDecorView().getWindowToken(), 0);

                recordSearch();
                showResults();
                if (resultsShown) {
                    refreshHistoryVisibility();
                    resultsShown = false;
                    scrollView.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                    hintListView.setVisibility(View.GONE);
                    hintListView.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The back button's label doubles as a search hint: "back" for an empty box, the
                // search label once any text is present.
                if (StringUtils.isEmpty((s).toString())) {
                    backBtn.setText(activity.getResources().getString(R.string.btn_back));
                } else {
                    backBtn.setText(activity.getResources().getString(R.string.search_btn_middle));
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Suggestions, the clear icon and panel switching are all driven from here, after
                // the Editable holds the new text.
                onSearchTextChanged();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action submits; any other action falls through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    recordSearch();
                    showResults();

                    if (resultsShown) {
                        refreshHistoryVisibility();
                        resultsShown = false;
                        scrollView.setVisibility(View.GONE);
                        historyLayout.setVisibility(View.GONE);
                        hintListView.setVisibility(View.GONE);
                        hintListView.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                    }

                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().peekDecorView().getWindowToken(), 0);
                }

                // Returning false leaves the event unconsumed, so the framework's default handling
                // for the action still runs.
                return false;
            }
        });

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    // isFirstEntry is only lowered here, on the first focus gain.
                    if (isFirstEntry) {
                        isFirstEntry = false;
                    }

                    // Focus on an empty box brings back the history view in place of results or
                    // suggestions.
                    if (StringUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        hintListView.setVisibility(View.GONE);
                        resetToHistory();
                        if (favDateListener != null) {
                            favDateListener.onRefreshFavDate();
                        }
                    }
                }

            }
        });

        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is made focusable again before focus is requested; TypeTabClickListener
                // clears focus from it.
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                showSoftInput(searchEdit);
            }
        });
        historyMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First press expands. It switches the label to "clear all", drops the last
                // in-memory entry without touching the store, and redraws. With 11 stored entries
                // the list drops to 10, which HistoryAdapter.getCount shows in full when expanded.
                // A second press clears the whole history.
                if (!showAllHistory) {
                    showAllHistory = true;
                    historyMoreBtn.setText(getResources().getString(R.string.clear_all_history));
                    historyMoreBtn.setTextColor(Color.parseColor("#ffffff"));
                    historyList.remove(historyList.size() - 1);
                    historyAdapter.notifyDataSetChanged();
                } else {
                    clearHistory();
                }
            }
        });
        historyClearMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        // KeyboardWatcher reports open and close on the root search layout; closing hides the
        // clear icon even when text remains in the box.
        new KeyboardWatcher(rootView.findViewById(R.id.rllayout_search)).setListener(new KeyboardWatcher.Listener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                clearIcon.setVisibility(View.GONE);
            }
        });
    }

    final void clearHistory() {
        // Clears the in-memory list, the joined string and the stored preference, so recordSearch
        // and loadHistory both see an empty history afterwards.
        historyList.clear();
        historyString = "";
        historyStore.setSearchHistory(historyString);
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
            needsRefresh = false;
        }
        // With 0 entries this shows the empty-history description and hides the grid and its
        // buttons.
        refreshHistoryVisibility();
    }

    final void onSearchTextChanged() {
        // Blank or whitespace-only text counts as empty here, because the text is trimmed.
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {

            if (suppressSearch) {
                hintListView.setVisibility(View.GONE);
            } else {
                Log.d("blackTV",
                        "mSearchHintKewwords=" + searchEdit.getText().toString());
                hintListView.setVisibility(View.GONE);
            }
            // An empty box always shows the history scroll area; suggestions stay hidden in both
            // branches above.
            scrollView.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            if (needsRefresh) {
                resetToHistory();
                needsRefresh = false;
            }

        } else {
            if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                clearIcon.setVisibility(View.GONE);
                hintListView.setVisibility(View.GONE);
            } else {
                // Non-empty text shows the clear icon and the suggestion list at once, before any
                // new suggestions arrive.
                clearIcon.setVisibility(View.VISIBLE);
                hintListView.setVisibility(View.VISIBLE);
            }
            // Text set by the code itself (suppressSearch raised) does not start a load. Otherwise
            // the trimmed text becomes the request keyword, and a load runs only when a search
            // server is configured.
            if (!suppressSearch) {
                searchRequest.setKeyword(searchEdit.getText().toString().trim());
                Log.d("blackTV", "mSearchHintKewwords=" + searchEdit.getText().toString());
                if (hasServerIp) {
                    keywordSearcher.load(String.valueOf(page));
                }
            }
            if (needsRefresh) {
                resetToHistory();
                needsRefresh = false;
            }
            // Reloads history from the store after each non-empty text change.
            showHistoryList();
        }
    }

    private void showHistoryList() {
        // The grid is made visible first; loadHistory then runs refreshHistoryVisibility, which
        // hides the grid again when history is empty.
        historyGrid.setVisibility(View.VISIBLE);
        loadHistory();
    }

    protected void refreshHistoryVisibility() {
        Logger.debug("SearchFragmentNew", "mlistSearchHistory 1"
                + historyList.size());
        // Three layouts by entry count. None shows only the description text. From 1 to 8 shows
        // the grid and the clear link. Above 8 (9 entries, say) also shows the "more" button and
        // resets the grid to its collapsed count.
        if (historyList.size() == 0) {
            historyDescTv.setVisibility(View.VISIBLE);
            historyGrid.setVisibility(View.GONE);
            historyClearLayout.setVisibility(View.GONE);
            historyMoreBtn.setVisibility(View.GONE);
            historyClearMoreTv.setVisibility(View.GONE);
            clearMoreIcon.setVisibility(View.GONE);

        } else if (historyList.size() > 0 && historyList.size() <= 8) {
            historyDescTv.setVisibility(View.GONE);
            historyGrid.setVisibility(View.VISIBLE);
            historyClearLayout.setVisibility(View.VISIBLE);
            historyMoreBtn.setVisibility(View.GONE);
            historyClearMoreTv.setVisibility(View.VISIBLE);
            clearMoreIcon.setVisibility(View.VISIBLE);
            historyMoreBtn.setText(getResources().getString(R.string.clear_all_history));
            historyMoreBtn.setTextColor(Color.parseColor("#ffffff"));
            ViewUtils.adaptView(clearIcon);
        } else {
            historyDescTv.setVisibility(View.GONE);
            historyGrid.setVisibility(View.VISIBLE);
            historyClearLayout.setVisibility(View.VISIBLE);
            historyMoreBtn.setVisibility(View.VISIBLE);
            historyClearMoreTv.setVisibility(View.VISIBLE);
            historyMoreBtn.setText(getResources().getString(R.string.more_history));
            historyMoreBtn.setTextColor(Color.parseColor("#ffffff"));
            showAllHistory = false;
        }
    }

    final void showResults() {
        // Hides history and suggestions and shows the result area, whichever entry point called
        // it.
        resultsShown = false;
        scrollView.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        hintListView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        // The same list object is reused across calls; it is emptied and refilled in the order
        // VOD, TVOD, Live so that page indexes match the tab indexes.
        if (fragments != null) {
            fragments.clear();
        } else {
            fragments = new ArrayList<>();
        }

        // All three fragments get the same trimmed keyword, so switching tabs later shows results
        // for this search.
        vodFragment.setKeyword(searchEdit.getText().toString().trim());
        tvodFragment.setQuery(searchEdit.getText().toString().trim());
        liveFragment.setKeyword(searchEdit.getText().toString().trim());

        fragments.add(vodFragment);
        fragments.add(tvodFragment);
        fragments.add(liveFragment);

        // A new pager adapter is set on every search. Only the VOD fragment is reloaded here; TVOD
        // and Live are reloaded by their switchTo methods when their tab is chosen.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
        vodFragment.reload();
        // Returns to the tab that was active before the search, without animation.
        viewPager.setCurrentItem(selectedTypeIndex, false);

    }

    /**
     * Hands the current trimmed text to the VOD fragment, reloads it and shows pager page 0.
     */
    private void switchToVod() {
        hintListView.setVisibility(View.GONE);
        vodFragment.setKeyword(searchEdit.getText().toString().trim());
        vodFragment.reload();
        viewPager.setCurrentItem(0, false);
        if (favDateListener != null) {
            favDateListener.onRefreshFavDate();
        }
    }

    /**
     * Same steps for the Live fragment on pager page 2; it reloads through reloadData.
     */
    private void switchToLive() {
        hintListView.setVisibility(View.GONE);
        liveFragment.setKeyword(searchEdit.getText().toString().trim());
        liveFragment.reloadData();
        viewPager.setCurrentItem(2, false);
        if (favDateListener != null) {
            favDateListener.onRefreshFavDate();
        }
    }

    /**
     * Same steps for the TVOD fragment on pager page 1; the keyword goes in through setQuery and
     * the reload through refreshData.
     */
    private void switchToTvod() {
        hintListView.setVisibility(View.GONE);
        tvodFragment.setQuery(searchEdit.getText().toString().trim());
        tvodFragment.refreshData();
        viewPager.setCurrentItem(1, false);
        if (favDateListener != null) {
            favDateListener.onRefreshFavDate();
        }
    }

    private void loadHistory() {
        // The list is rebuilt from the stored string on each call, so the preference is the source
        // of truth here, not the earlier list.
        historyList.clear();
        historyString = historyStore.getSearchHistory();
        Logger.debug("SearchFragmentNew",
                "getmStrSearchHistory=" + historyString);
        if (!StringUtils.isEmpty(historyString)) {
            // Each comma-separated piece becomes one entry, so a keyword that itself contains a
            // comma comes back as two entries.
            String[] arrTemp = historyString.split(",");
            // String.split drops trailing empty pieces. A stored value of only commas, such as
            // ",", gives an empty array, and then neither visibility nor the adapter is refreshed.
            if (arrTemp.length > 0) {
                for (int i = 0; i < arrTemp.length; i++) {
                    historyList.add(arrTemp[i]);
                }
                Logger.debug("SearchFragmentNew" ,
                        "mSearchHistoryListget=" + historyList.size());

                refreshHistoryVisibility();
                Logger.debug("getmSearchHistoryListgetifo" ,
                        "" + historyList.toString());
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // An empty store still updates the layout, so the empty-history description is shown.
            refreshHistoryVisibility();
            Logger.warn("getmSearchHistoryList" ,
                    "" + historyList.toString());
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    private void resetToHistory() {
        // Returns from results or suggestions to the history view; the clear icon is hidden only
        // when the box is also empty.
        resultLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            clearIcon.setVisibility(View.GONE);

        }
        hintListView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
        loadHistory();
    }

    @Override
    public void refreshPage() {
    }

    private void setSearchType(SearchType type) {
        // A repeated request for the active type does nothing, so the tab does not reload.
        if (type == searchType) {
            return;
        }

        searchType = type;

        // Each case reloads the matching fragment with the current text and moves the pager to its
        // page.
        switch (type) {
            case VOD:
                switchToVod();
                break;
            case Live:
                switchToLive();
                break;
            case TVOD:
                switchToTvod();
                break;
            default:

        }
    }

    final void recordSearch() {
        // 记录至检索历史
        if (searchEdit.getText() != null) {
            String keyword = searchEdit.getText().toString().trim();
            // historyList is rebuilt from the in-memory historyString, not from the store, before
            // the keyword is merged in.
            historyList.clear();
            String[] arrTemp = historyString.split(",");

            // Both branches end in saveHistoryKeyword. The check only decides whether old entries
            // are copied into the list first, so that duplicate detection can see them.
            if (!StringUtils.isEmpty(historyString)) {
                if (arrTemp.length > 0) {
                    for (int i = 0; i < arrTemp.length; i++) {
                        historyList.add(arrTemp[i]);
                    }
                    saveHistoryKeyword(keyword);
                }
            } else {
                saveHistoryKeyword(keyword);
            }
        }
    }

    private void saveHistoryKeyword(String keyword) {
        // A new keyword is put in front of the existing string. A keyword already present is
        // removed and the string rebuilt with it in front. For "b,a,c" and keyword "a": the list
        // [b,c] is reversed to [c,b], the loop builds "b,c,", and the result is "a,b,c,".
        // loadHistory then reads [a,b,c], since the trailing empty piece is dropped.
        if (!historyList.contains(keyword)) {
            if (!StringUtils.isEmpty(historyString))
                historyString = keyword + "," + historyString;
            else
                historyString = keyword;
        } else {
            historyList.remove(keyword);
            historyString = "";
            Collections.reverse(historyList);
            for (int i = 0; i < historyList.size(); i++) {
                String temp = historyList.get(i);
                historyString = temp + "," + historyString;
            }
            historyString = keyword + "," + historyString;
            Logger.debug("SearchFragmentNew",
                    "SavemStrSearchHistory=" + historyString);
        }

        Logger.debug("SearchFragmentNew" ,
                "SavemSearchHistoryList ="
                        + historyList.size());

        // The store keeps every entry with no cap in this class; HistoryAdapter limits how many
        // are shown. loadHistory re-reads the store so the grid matches.
        historyStore.setSearchHistory(historyString);
        loadHistory();
    }

    final void hideSoftInput(View windowToken) {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed for the window that holds the given view.
        imm.hideSoftInputFromWindow(windowToken.getWindowToken(), 0);
    }

    @Override
    protected void showSoftInput(View windowToken) {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard for the given view's window token, then toggles a forced keyboard
        // show as well.
        imm.showSoftInputFromInputMethod(windowToken.getWindowToken(),
                InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    final boolean isOperateLimited() {
        // Returns true when called within 5000 ms of the last call it let through; only calls it
        // lets through move lastOperateTime. For calls at 0, 3000 and 6000 ms after an accepted
        // call: 3000 is limited, 6000 is accepted.
        boolean f = false;
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastOperateTime > 5000L) {
            lastOperateTime = nowTime;
        } else {
            f = true;
            Logger.warn("blackTV",
                    "Operate limit,less than 2000(ms)!");
        }
        return f;
    }

    @Override
    public boolean keyBack() {
        // The listener is told before this fragment pops itself.
        if (favDateListener != null) {
            favDateListener.onRefreshFavDate();
        }
        pop();
        // Returning true marks the back key as handled by this fragment.
        return true;
    }

    /**
     * Serves the tab fragments from the list it is given, by reference. showResults clears and
     * refills that same list before it sets a new instance of this adapter.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
            // that page yet.
            return fragments.get(position);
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

    /**
     * Carries the tab index fixed by initTypeNav, from 0 to 2, and maps it to a search type.
     */
    private class TypeTabClickListener implements View.OnClickListener {

        private int typeIndex;

        public TypeTabClickListener(int typeIndex) {
            this.typeIndex = typeIndex;
        }

        @Override
        public void onClick(View v) {
            Logger.debug("SearchFragmentNew", "onClick");
            // Closes the keyboard if it is open and drops focus from the box, so the tab change
            // does not leave the text box active.
            InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            searchEdit.clearFocus();
            // Moves the selected state from the previously selected tab view to the clicked one.
            selectedTypeView.setSelected(false);
            v.setSelected(true);
            selectedTypeView = v;
            if (typeIndex == 0) {
                // The index is stored before setSearchType, so a later showResults returns to this
                // tab even when setSearchType returns early.
                selectedTypeIndex = 0;
                setSearchType(SearchType.VOD);
            } else if (typeIndex == 1) {
                selectedTypeIndex = 1;
                setSearchType(SearchType.TVOD);
            } else if (typeIndex == 2) {
                selectedTypeIndex = 2;
                setSearchType(SearchType.Live);
            }
        }
    }

    public class HistoryAdapter extends BaseAdapter {

        private boolean expanded = false;
        private LayoutInflater inflater = null;

        public HistoryAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Odd counts get one blank cell so the last row is filled. 0 entries gives 0, 3 gives
            // 4, 7 gives 8. Collapsed, anything above gives 8. Expanded allows up to 10: 9 entries
            // gives 10, 12 gives 10.
            int nCount = 0;
            if (historyList.size() == 0) {
                nCount = 0;
            } else {
                if (historyList.size() % 2 == 0) {
                    if (historyList.size() > maxHistoryCount) {
                        if (showAllHistory) {
                            nCount = historyList.size() <= 10 ? historyList
                                    .size() : 10;
                        } else {
                            nCount = maxHistoryCount;
                        }
                    } else {
                        nCount = historyList.size();
                    }
                } else {
                    if (historyList.size() > maxHistoryCount - 1) {
                        if (showAllHistory) {
                            nCount = historyList.size() + 1 <= 10 ? historyList
                                    .size() + 1 : 10;
                        } else {
                            nCount = maxHistoryCount;
                        }
                    } else {
                        nCount = historyList.size() + 1;
                    }

                }
            }
            return nCount;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; the click handlers read historyList directly and do not
            // use this.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryHolder holder = null;
            // Rows are inflated and adapted once and then reused through the holder stored in the
            // view's tag.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.search_history_item, null);
                holder = new HistoryHolder();
                holder.historyText = (TextView) convertView
                        .findViewById(R.id.search_history_txt01);
                ViewUtils.adaptView(convertView.findViewById(R.id.ll_search_history_item));
                ViewUtils.adaptView(holder.historyText);
                convertView.setTag(holder);
            } else {
                holder = (HistoryHolder) convertView.getTag();
            }

            // Index historyList.size() is the padding cell that getCount adds for odd counts, so
            // it gets empty text.
            if (position == historyList.size()) {
                holder.historyText.setText("");
            } else {
                String k = (String) historyList.get(position);
                holder.historyText.setText(k);

            }

            return convertView;
        }

        class HistoryHolder {
            TextView historyText;
        }
    }

    /**
     * 搜索联想词适配器
     */
    class HintKeywordsAdapter extends BaseAdapter {

        private HintKeywordsAdapter() {
        }

        @Override
        public int getCount() {
            // With a search server, a null hintKeywords counts as 0 rows; without one, size() is
            // called directly.
            int n = 0;
            if (hasServerIp) {
                if (hintKeywords != null) {
                    n = hintKeywords.size();
                } else {
                    n = 0;
                }
            } else {
                n = hintKeywords.size();
            }
            return n;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HintViewHolder viewHolder = null;
            // Rows are inflated once with the shared layoutInflater and then reused through the
            // holder in the tag.
            if (convertView == null) {
                viewHolder = new HintViewHolder();
                convertView = layoutInflater.inflate(R.layout.search_hint_keywords_item, null);
                viewHolder.hintItem = (RelativeLayout) convertView.findViewById(R.id.hint_item);
                viewHolder.hintText = (TextView) convertView.findViewById(R.id.search_hint_txt);
                ViewUtils.adaptView(viewHolder.hintItem);
                ViewUtils.adaptView(viewHolder.hintText);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (HintViewHolder) convertView.getTag();
            }
            // Reads the current hintKeywords, which onLoadSuccess may replace between calls; the
            // null check covers null entries in the result list.
            SearchFilter hintKeywordsItem = (SearchFilter) hintKeywords.get(position);
            if (hintKeywordsItem != null && viewHolder != null) {
                viewHolder.hintText.setText(hintKeywordsItem.getContentName());
                Logger.debug("SearchFragmentNew" ,
                        "showSearchHintKeywords; "
                                + hintKeywordsItem.getContentName());
            } else {
                Logger.warn("SearchFragmentNew" ,
                        "showSearchHintKeywords,HintKeywords or viewHolder is null");
            }
            return convertView;
        }
    }

    /**
     * Caches the row container and its text view so reused rows skip findViewById.
     */
    class HintViewHolder {
        RelativeLayout hintItem;
        TextView hintText;
    }

    class HotKeywordsAdapter extends BaseAdapter {

        private HotKeywordsAdapter() {
        }

        @Override
        public int getCount() {
            int nCount = 0;
            Logger.debug("SearchFragmentNew" ,
                    "mSearchHotKeywordsList"
                            + hotKeywords.size());

            // Capped at 10 cells; odd counts get one blank cell. 5 keywords give 6, 8 give 8, 9
            // give 10, 11 give 10.
            if (hotKeywords.size() == 0) {
                nCount = 0;
            } else {
                if (hotKeywords.size() % 2 == 0) {
                    if (hotKeywords.size() <= 10)
                        nCount = hotKeywords.size();
                    else
                        nCount = 10;
                } else {
                    if (hotKeywords.size() <= 9)
                        nCount = hotKeywords.size() + 1;
                    else
                        nCount = 10;
                }
            }
            return nCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotKeywordsHolder holder = null;
            // Inflated once per row and then reused through the holder in the tag.
            if (null == convertView) {
                holder = new HotKeywordsHolder();
                convertView = layoutInflater
                        .inflate(R.layout.search_most_searched_item, null);

                holder.orderText = (TextView) convertView
                        .findViewById(R.id.search_most_searched_order);
                holder.keywordText = (TextView) convertView
                        .findViewById(R.id.search_most_searched_txt);

                ViewUtils.adaptView(holder.orderText);
                ViewUtils.adaptView(holder.keywordText);
                ViewUtils.adaptView(convertView.findViewById(R.id.ll_search_hot_item));

                convertView.setTag(holder);
            } else {
                holder = (HotKeywordsHolder) convertView.getTag();
            }

            // Index hotKeywords.size() is the padding cell, so its rank badge is hidden and its
            // text is empty.
            if (position == hotKeywords.size()) {
                holder.orderText.setVisibility(View.INVISIBLE);
                holder.keywordText.setText("");
            } else {
                // Shown ranks start at 1. The first three ranks get their own badge drawable and
                // white text; every later rank uses the shared badge.
                holder.orderText.setText((position + 1) + "");

                if (position == 0) {
                    holder.orderText.setBackgroundResource(R.drawable.search_hot_order_1);
                    holder.orderText.setTextColor(getResources().getColor(
                            R.color.white));
                } else if (position == 1) {
                    holder.orderText.setBackgroundResource(R.drawable.search_hot_order_2);
                    holder.orderText.setTextColor(getResources().getColor(
                            R.color.white));
                } else if (position == 2) {
                    holder.orderText.setBackgroundResource(R.drawable.search_hot_order_3);
                    holder.orderText.setTextColor(getResources().getColor(
                            R.color.white));
                } else {
                    holder.orderText.setBackgroundResource(R.drawable.search_hot_order_other);
                }
                holder.keywordText.setText(hotKeywords.get(position));
            }
            return convertView;
        }

        /**
         * Holds the rank badge and keyword text of one hot-keyword cell.
         */
        class HotKeywordsHolder {
            TextView orderText;
            TextView keywordText;
        }

    }

}
