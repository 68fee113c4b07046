/*
 * Shows the detail tab of a series: genre, director, cast, description, a parental-advisory badge,
 * an average star rating, a horizontal strip of recent episodes and a horizontal season selector.
 * fillData stores the series and its episode list, then fills the text and badge, seeds the rating
 * and builds the episode adapter. Clicks, page loads and season taps are passed to an outside
 * SeriesDetailViewEvent set through setEventAction. Episode pages are loaded lazily: after
 * scrolling to the resume point, the visible range is checked for placeholder items and a page
 * request is sent out. The caller then reports back through refreshAfterQueryEpisode.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.function.util.ResourceUtils;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;
import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.view.StarRatingStyler;
import com.talletia.iptvclient.android.common.tools.anim.AnimationUtil;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.widget.adapter.RecentEpisodesAdapter;
import com.talletia.iptvclient.android.vod.widget.entity.EpisodeItem;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

/**
 * Detail view of a series: information, rating, seasons and recent episodes.
 */
public class SeriesDetailView extends FrameLayout {
    private static final String STR_STR_TAG = "SeriesDetailView";

    /**
     * Starts false, so the first switchDescView call shows the description and the next one hides
     * it again.
     */
    private boolean mbDescShow = false;

    private Context mContext;
    private TextView mtxtvewGenre;
    private TextView mtxtvewDirector;
    private TextView mtxtvewEpisodeNum;
    private TextView mtxtvewAdvisory;
    private TextView mtxtvewStars;
    private TextView mtxtvewDescription;
    private RatingBar mRatingbar;
    private ImageView mimgvewAdvisory;
    private ImageView mivewDescShowSwitchIcon;
    private RecyclerView mRecentEpisodesView;

    private int miRatingSum = 0; // sum of ratings
    private int miRatingNum = 0; // number of ratings

    private RecentEpisodesAdapter mAdapter;
    /**
     * Parental-level image names from the account setting, in reverse order, indexed by the 0–7
     * value from getAdvisoryDrawable.
     */
    private String[] mstrLevelImgArr = new String[]{};
    private String[] mstrLevelImgArr2 = new String[]{};
    private String mstrLevelImg;
    /**
     * Set only by fillData; the isClick == false branch of initEpisodeRecycleView reads these
     * fields, and ScrollToNewPosition bounds its index by mAllEpisode.
     */
    VodSeries mHeadInfo;
    ArrayList<EpisodeItem> mAllEpisode;

    /**
     * Callbacks through which this view hands episode clicks, lazy page loading, the full episode
     * list and season taps to its owner.
     */
    public interface SeriesDetailViewEvent {
        void episodeItemClick(EpisodeInfo episode);

        /**
         * Receives the whole episode list rather than a page number; getVisibleViewData computes a
         * page only to decide whether to call it.
         */
        void getEpisodeListByPage(final ArrayList<EpisodeItem> curEpisodeList, VodSeries seriesInfo, boolean isBreakpoint);

        void showEpisodeList();

        void seasonItemClick(int index);
    }

    SeriesDetailViewEvent mEventAction;
    /**
     * The same list object is given to MyAdapter, so initSeasonView can clear and refill it in
     * place and the adapter sees the change.
     */
    private ArrayList<String> listSeason = new ArrayList<String>();
    private HListView mHlistSeasonListView;
    private MyAdapter myAdapter;
    private RelativeLayout mrl_choose;

    public SeriesDetailView(Context context) {
        super(context);
        // mContext is set before init() because MyAdapter, built in initwidget, inflates with it
        // and casts it to Activity in getView.
        mContext = context;

        init();
    }

    public SeriesDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        init();
    }

    public SeriesDetailView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init();
    }

    private void init() {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
        // FrameLayout's only child.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.detail_series_tab_detailinfo_rlayout, this,
                        false);
        addView(view);
        // Writes a static page size on DetailSeriesFragment, so the last SeriesDetailView built
        // sets the page size for every later page calculation in getVisibleViewData.
        if (DeviceUtils.isPhone(getContext())) {
            DetailSeriesFragment.mPageSize = 25;
        } else {
            DetailSeriesFragment.mPageSize = 24;
        }
        initwidget();
        // Starts fully transparent; the view stays invisible until show() fades it in.
        setAlpha(0);
    }

    private void initwidget() {

        mHlistSeasonListView = (HListView) findViewById(R.id.season_list);
        // The adapter holds listSeason by reference, so it starts empty and is filled later by
        // initSeasonView.
        myAdapter = new MyAdapter(mContext, listSeason);
        mHlistSeasonListView.setAdapter(myAdapter);


        mrl_choose = (RelativeLayout) findViewById(R.id.rl_choose);
        mimgvewAdvisory = (ImageView) findViewById(R.id.detail_info_advisory_txtvew);
        mtxtvewGenre = (TextView) findViewById(R.id.detail_info_genre_txtvew);
        mtxtvewDirector = (TextView) findViewById(R.id.detail_info_director_txtvew);
        mtxtvewStars = (TextView) findViewById(R.id.detail_info_stars_txtvew);
        mtxtvewEpisodeNum = (TextView) findViewById(R.id.tv_update_num);


        mtxtvewAdvisory = (TextView) findViewById(R.id.detail_info_parentaladvisory_txt);
        mivewDescShowSwitchIcon = (ImageView) findViewById(R.id.desc_show_switch_icon);
        // The click_layout area and the show-more-episodes row share one listener. That listener
        // is a field initializer, so it already exists here, since field initializers run before
        // the constructor body.
        findViewById(R.id.click_layout).setOnClickListener(clickListener);


        mRatingbar = (RatingBar) findViewById(R.id.detail_info_ratingbar);
        StarRatingStyler.setStarDrawables(mRatingbar, ResourceUtils.getDrawable(R.drawable.detail_popup_star_color_small),
                ResourceUtils.getDrawable(R.drawable.detail_popup_star_normal_small));
        mtxtvewDescription = (TextView) findViewById(R.id.detail_info_desc_txtvew);
        findViewById(R.id.ll_show_more_episodes).setOnClickListener(
                clickListener);
        mRecentEpisodesView = (RecyclerView) findViewById(R.id.recent_episode_list);
        // Horizontal layout manager; ScrollToNewPosition and getVisibleViewData cast to
        // LinearLayoutManager and depend on this type.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecentEpisodesView.setLayoutManager(llm);

        // Phones get a 10 px gap after each episode card, other devices 20 px.
        if (DeviceUtils.isPhone(mContext)) {
            mRecentEpisodesView.addItemDecoration(new ItemDecoration(10));
        } else {
            mRecentEpisodesView.addItemDecoration(new ItemDecoration(20));
        }

        mRecentEpisodesView.addOnScrollListener(new MyOnScrollListener());

        ViewUtils.adaptView(this);

        // The account value is a comma-separated list of image names. When it is empty,
        // mstrLevelImgArr2 stays the empty array and no server badge can be indexed.
        mstrLevelImg = AccountManager.getInstance().getValue("Parent_Control_Limit_Level_Img");
        if (!TextUtils.isEmpty(mstrLevelImg)) {
            mstrLevelImgArr2 = mstrLevelImg.split(",");
        }
        // Reversal makes index 0 the last configured name. For example, "a,b,c" gives
        // ["c","b","a"], so getAdvisoryDrawable index 1 picks "b".
        mstrLevelImgArr = reverseArray2(mstrLevelImgArr2);
    }

    /**
     * Builds a new array in which element i is element length-1-i of the input; an empty input
     * gives an empty array, and the input is left unchanged.
     */
    private static String[] reverseArray2(String[] strArray) {
        String[] reverse = new String[strArray.length];
        for (int i = 0; i < strArray.length; i++) {
            reverse[i] = strArray[strArray.length - i - 1];
        }
        return reverse;
    }

    // Fade the view in
    public void show() {
        // Animates alpha from 0 to 1 over 200 ms, undoing the setAlpha(0) from init.
        AnimationUtil.animateAlpha(this, 0, 1, 200);
    }

    // fill the view with the series information and its episode list
    public void fillData(VodSeries headInfo,
                         ArrayList<EpisodeItem> allEpisode) {
        // A null series is ignored entirely, and the previous content and stored fields stay as
        // they were.
        if (headInfo != null) {
            mHeadInfo = headInfo;
            mAllEpisode = allEpisode;
            fillInformation(mHeadInfo);
            showStarRating(mHeadInfo);
            initEpisodeRecycleView(false, mHeadInfo, mAllEpisode);
        }
    }

    /**
     * Both are normalized to "" instead of null so they can be joined into the "ratingId:advisory"
     * lookup key.
     */
    private String mAdvisory;
    private String mRatingid;

    //Fill in the genre, director, advisory, actor and description data
    public void fillInformation(VodSeries mHeadInfo) {
        mtxtvewGenre.setText(mHeadInfo.getGenre());
        mtxtvewDirector.setText(mHeadInfo.getDirector());

        if (TextUtils.isEmpty(mHeadInfo.getParentalAdvisory())) {
            mAdvisory = "";
        } else {
            mAdvisory = mHeadInfo.getParentalAdvisory();
        }
        if (TextUtils.isEmpty(mHeadInfo.getRatingId())) {
            mRatingid = "";
        } else {
            mRatingid = mHeadInfo.getRatingId();
        }
        // Tries a bundled badge first. For example, rating id "64" with advisory "V,L,N" gives key
        // "64:V,L,N" and the fpb_16vln drawable, and then the advisory text is hidden because the
        // badge carries it.
        if (getAdvisoryRating(mRatingid + ":" + mAdvisory) == 0) {
            // With no bundled badge, an empty or zero rating id hides both badge and text. The id
            // must be numeric here, because parseInt throws on other text.
            if (TextUtils.isEmpty(mRatingid) || Integer.parseInt(mRatingid) == 0) {
                mimgvewAdvisory.setVisibility(View.GONE);
                mtxtvewAdvisory.setVisibility(View.GONE);
            } else {
                // Falls back to a server image: for example, rating id "32" maps to index 5, and
                // the image at base URL + "images/" + mstrLevelImgArr[5] loads only if the array
                // has more than 5 entries.
                if (getAdvisoryDrawable(mHeadInfo.getRatingId()) < mstrLevelImgArr.length) {
                    Glide
                            .with(AppContext.getContext())
                            .load(AccountManager.getInstance().getBaseUrl()
                                    + "images/"
                                    + mstrLevelImgArr[getAdvisoryDrawable(mHeadInfo
                                    .getRatingId())]).into(mimgvewAdvisory);
                }
                mtxtvewAdvisory.setText(mHeadInfo.getParentalAdvisory());
            }
        } else {
            mimgvewAdvisory.setImageResource(getAdvisoryRating(mRatingid + ":"
                    + mAdvisory));
            mtxtvewAdvisory.setVisibility(View.GONE);
        }
        mtxtvewStars.setText(mHeadInfo.getActor());
        mtxtvewDescription.setText(mHeadInfo.getDescription());

        // getUpdateNum must not be null, because equals is called on it. An update count of "0"
        // hides the rl_choose area.
        if (mHeadInfo.getUpdateNum().equals("0")) {
            mrl_choose.setVisibility(View.GONE);
        }
        // Shows the counts as " updated/total", for example " 12/24".
        mtxtvewEpisodeNum.setText(" " + mHeadInfo.getUpdateNum() + "/"
                + mHeadInfo.getSeriesNum());

    }

    /**
     * Returns a drawable resource id for an exact "ratingId:advisory" key, or 0 when nothing
     * matches. Letter order and commas must match exactly.
     */
    private int getAdvisoryRating(String strAdvisory) {
        int iAdvisory = 0;
        switch (strAdvisory) {
            case "128:V,S":
                iAdvisory = R.drawable.fpb_18vs;
                break;
            case "128:S,N,L":
                iAdvisory = R.drawable.fpb_18snl;
                break;
            case "128:S,N":
                iAdvisory = R.drawable.fpb_18sn;
                break;
            case "128:S":
                iAdvisory = R.drawable.fpb_18s;
                break;
            // Both spellings, with and without the comma, map to the same drawable.
            case "128:SV":
            case "128:S,V":
                iAdvisory = R.drawable.fpb_18sv;
                break;
            case "128:L,V,N":
                iAdvisory = R.drawable.fpb_18lvn;
                break;
            case "64:V,S":
                iAdvisory = R.drawable.fpb_16vs;
                break;
            case "64:V,L,N":
                iAdvisory = R.drawable.fpb_16vln;
                break;
            case "64:L,P":
                iAdvisory = R.drawable.fpb_16lp;
                break;
            case "64:N":
                iAdvisory = R.drawable.fpb_16n;
                break;
            // An empty advisory after the colon selects the plain badge for that rating level.
            case "64:":
                iAdvisory = R.drawable.fpb_16;
                break;
            case "32:V,L":
                iAdvisory = R.drawable.fpb_13vl;
                break;
            case "32:V":
                iAdvisory = R.drawable.fpb_13v;
                break;
            case "32:S,L":
                iAdvisory = R.drawable.fpb_13sl;
                break;
            case "32:P,G":
                iAdvisory = R.drawable.fpb_13pg;
                break;
            case "32:N,V":
                iAdvisory = R.drawable.fpb_13nv;
                break;
            case "32:N":
                iAdvisory = R.drawable.fpb_13n;
                break;
            case "32:L,N":
                iAdvisory = R.drawable.fpb_13ln;
                break;
            case "32:L":
                iAdvisory = R.drawable.fpb_13l;
                break;
            case "32:":
                iAdvisory = R.drawable.fpb_13;
                break;
            case "16:V":
                iAdvisory = R.drawable.fpb_10v;
                break;
            case "16:S,N":
                iAdvisory = R.drawable.fpb_10sn;
                break;
            case "16:N":
                iAdvisory = R.drawable.fpb_10n;
                break;
            case "16:L,V":
                iAdvisory = R.drawable.fpb_10lv;
                break;
            case "16:":
                iAdvisory = R.drawable.fpb_10;
                break;
            case "8:":
                iAdvisory = R.drawable.fpb_10_12;
                break;
            case "4:":
                iAdvisory = R.drawable.fpb_7_9;
                break;
            case "2:V":
                iAdvisory = R.drawable.fpb_pgv;
                break;
            case "2:S,L":
                iAdvisory = R.drawable.fpb_pgsl;
                break;
            case "2:L":
                iAdvisory = R.drawable.fpb_pgl;
                break;
            case "2:":
                iAdvisory = R.drawable.fpb_pg;
                break;
            case "1:":
                iAdvisory = R.drawable.fpb_a;
                break;
            default:
                iAdvisory = 0;
                break;
        }

        return iAdvisory;
    }

    /**
     * Maps the power-of-two rating ids 2, 4, 8 … 128 to indexes 1 through 7. For example, "16"
     * gives 4. Any other number, or text that does not parse (the exception is only printed),
     * gives 0.
     */
    private int getAdvisoryDrawable(String ratingid) {
        int rateid = 0;
        try {
            rateid = Integer.valueOf(ratingid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (rateid) {
            case 2:
                rateid = 1;
                break;
            case 4:
                rateid = 2;
                break;
            case 8:
                rateid = 3;
                break;
            case 16:
                rateid = 4;
                break;
            case 32:
                rateid = 5;
                break;
            case 64:
                rateid = 6;
                break;
            case 128:
                rateid = 7;
                break;
            default:
                rateid = 0;
        }
        return rateid;
    }

    /**
     * Put the User's rating into the star.
     */
    public void refreshRating(float rating) {
        // A zero sum is treated as "no ratings yet", so the count restarts and the new rating
        // becomes the only sample.
        if (miRatingSum == 0) {
            miRatingNum = 0;
        }

        // Compound assignment narrows the float result back to int, so fractional ratings are
        // truncated into the sum.
        miRatingSum += rating;
        miRatingNum += 1;
        // The average is halved before it is shown. For example, sum 14 from 2 ratings plus a new
        // 8 gives 22/3/2 ≈ 3.67 stars.
        float frating = (miRatingSum * 1.0f / miRatingNum) / 2;
        Logger.log(STR_STR_TAG, "ratingsum is " + miRatingSum +
                "  ratingNum is " + miRatingNum + "  frating is " + frating);
        mRatingbar.setRating(frating);
    }

    // change the start numer into stars and filled in
    public void showStarRating(VodSeries mHeadInfo) {
        // Parses the series' rating totals into miRatingSum/miRatingNum, which are the starting
        // values refreshRating adds to later.
        if (TextUtils.isEmpty(mHeadInfo.getRatingNum()) || TextUtils.isEmpty(mHeadInfo.getRatingSum())) {
            mRatingbar.setRating(0);
        } else {
            try {
                miRatingSum = Integer.parseInt(mHeadInfo.getRatingSum());
                miRatingNum = Integer.parseInt(mHeadInfo.getRatingNum());
                // A zero count shows no stars; otherwise the float division would give NaN or
                // infinity.
                if (miRatingNum == 0) {
                    mRatingbar.setRating(0);
                } else {
                    float frating = (miRatingSum * 1.0f / miRatingNum) / 2;
                    mRatingbar.setRating(frating);
                }
            } catch (Exception e) {
                // On a parse failure the rating bar keeps its previous value, and either counter
                // may already have been overwritten.
                e.printStackTrace();
            }
        }
    }

    /**
     * Declared after the methods but, as a field initializer, it is assigned before the
     * constructor body calls init(), so initwidget gets a non-null listener.
     */
    private View.OnClickListener clickListener = new SeriesDetailViewClosure5(this);

    //Toggle the visibility of the description
    final void switchDescView() {
        // The arrow icon tracks the state: detail_more_show_normal while the description is
        // visible, detail_more_normal while hidden.
        if (!mbDescShow) {
            mbDescShow = true;
            mtxtvewDescription.setVisibility(View.VISIBLE);

            mivewDescShowSwitchIcon
                    .setImageResource(R.drawable.detail_more_show_normal);
        } else {
            mbDescShow = false;
            mtxtvewDescription.setVisibility(View.GONE);

            mivewDescShowSwitchIcon
                    .setImageResource(R.drawable.detail_more_normal);
        }
    }

    // Set up the adapter and click listener of the recent episode list

    public void initEpisodeRecycleView(final boolean isClick, final VodSeries mHeadInfo, final ArrayList<EpisodeItem> mAllEpisode) {
        // The isClick branch uses the passed series and list. The other branch ignores its
        // arguments and uses the fields stored by fillData. An empty or null list leaves the
        // current adapter in place.
        if (isClick) {
            if (mAllEpisode != null && mAllEpisode.size() > 0) {
                String breakpoint = mHeadInfo.getBreakpoint();
                mAdapter = new RecentEpisodesAdapter(getContext(), mAllEpisode);
                mAdapter.setBookmark(breakpoint);
                // Forwards every click, even one with a null episode, to the event listener.
                mAdapter.setOnItemClickListener(new RecentEpisodesAdapter.IOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, EpisodeInfo episode) {
                        if (mEventAction != null) {
                            mEventAction.episodeItemClick(episode);
                        }
                    }
                });

                mRecentEpisodesView.setAdapter(mAdapter);
                ScrollToNewPosition(breakpoint, false);

                // The 100 ms delay lets the RecyclerView lay out after setAdapter and
                // scrollToPosition. Before layout, findFirstVisibleItemPosition returns -1 and no
                // page would be requested.
                mRecentEpisodesView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        getVisibleViewData(mAllEpisode, isClick, mHeadInfo);
                    }
                }, 100);
            }

        } else {
            if (this.mAllEpisode != null && this.mAllEpisode.size() > 0) {

                String breakpoint = this.mHeadInfo.getBreakpoint();

                mAdapter = new RecentEpisodesAdapter(getContext(), this.mAllEpisode);
                mAdapter.setBookmark(breakpoint);
                // A null episode here means an unreleased placeholder: an alert is shown instead
                // of calling episodeItemClick.
                mAdapter.setOnItemClickListener(new RecentEpisodesAdapter.IOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, EpisodeInfo episode) {
                        // Unreleased episode does not jump to the player interface
                        if (episode != null) {
                            if (mEventAction != null) {
                                mEventAction.episodeItemClick(episode);
                            }
                        } else {
                            AlertManager.getInstance().show(R.string.the_series_program_is_not_released);
                        }
                    }
                });
                mRecentEpisodesView.setAdapter(mAdapter);
                //Jump to the corresponding breakpoint
                ScrollToNewPosition(breakpoint, false);
                // Same delayed follow-up as the isClick branch, posted through
                // SeriesDetailViewClosure4 with the isClick flag.
                mRecentEpisodesView.postDelayed(new SeriesDetailViewClosure4(this, isClick), 100);
            }

        }
    }


    private class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    // Jump to "NewPosition" according to the breakpoint
    public void ScrollToNewPosition(String oldBookmark, boolean isSmooth) {
        // Works only after initEpisodeRecycleView has created an adapter; before that it does
        // nothing.
        if (null == mAdapter) {
            return;
        }
        // Pushes the bookmark into the adapter and rebinds all items so the marked episode is
        // redrawn.
        mAdapter.setBookmark(oldBookmark);
        mAdapter.notifyDataSetChanged();
        int breakPointInt = 0;
        if (TextUtils.isEmpty(oldBookmark)
                || TextUtils.equals("0", oldBookmark)) {
            breakPointInt = 0;
        } else {
            // The bookmark is a 1-based episode number and must be numeric, because parseInt
            // throws otherwise.
            breakPointInt = Integer.parseInt(oldBookmark) - 1;
        }
        // Steps back one more so the episode before the resume point is also in view. For example,
        // bookmark "5" gives index 4, then 3; "1" gives 0, which stays 0.
        if (breakPointInt > 0) {
            breakPointInt--;
        }
        // The index is checked against the stored mAllEpisode, not the adapter's list.
        if (breakPointInt >= 0 && breakPointInt < mAllEpisode.size()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecentEpisodesView
                    .getLayoutManager();
            // The smooth path pins the item to the left edge with offset 0. scrollToPosition only
            // brings it into view, wherever it lands.
            if (isSmooth) {
                layoutManager.scrollToPositionWithOffset(breakPointInt, 0);
                layoutManager.setSmoothScrollbarEnabled(true);
            } else {
                mRecentEpisodesView.scrollToPosition(breakPointInt);
            }
        }
    }

    //Add EpisodeList (generate the list of visible range programs)
    final void getVisibleViewData(ArrayList<EpisodeItem> curEpisodeList, final boolean isBreakpoint, VodSeries mHeadInfo) {
        // Items whose mEpisodeInfo is null are placeholders for episodes not loaded yet; a
        // placeholder at either visible edge triggers a page request.
        if (curEpisodeList != null) {
            if (curEpisodeList.size() > 0) {
                int curPage_start = 0;
                int curPage_end = 0;
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecentEpisodesView
                        .getLayoutManager();
                // Both positions are -1 when nothing is laid out, and the >= 0 checks below then
                // skip any request.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int endVisibleItem = layoutManager.findLastVisibleItemPosition();
                //When the first visible program belongs to (mEpisodeINFO = NULL), a set of programs is generated by the id trigger episodelist.

                if (firstVisibleItem >= 0
                        && curEpisodeList.get(firstVisibleItem).mEpisodeInfo == null) {

                    // Integer ceiling of (index+1)/pageSize gives the 1-based page. For example,
                    // with page size 25, placeholder index 30 gives (31+24)/25 = 2.
                    curPage_start = ((firstVisibleItem + 1) + DetailSeriesFragment.mPageSize - 1)
                            / DetailSeriesFragment.mPageSize;
                } else {
                    curPage_start = 0;
                }
                // Any positive page only gates the call; the page number itself is not passed on.
                if (curPage_start > 0) {
                    if (mEventAction != null) {
                        mEventAction.getEpisodeListByPage(curEpisodeList, mHeadInfo, isBreakpoint);
                    }
                }

                //When the last visible program belongs to (mEpisodeINFO = NULL), it generates a set of program episodelist via ID trigger.
                if (endVisibleItem >= 0
                        && curEpisodeList.get(endVisibleItem).mEpisodeInfo == null) {

                    // This is also computed from firstVisibleItem, so whether a second call
                    // happens depends on the check below.
                    curPage_end = ((firstVisibleItem + 1) + DetailSeriesFragment.mPageSize - 1)
                            / DetailSeriesFragment.mPageSize;
                } else {
                    curPage_end = 0;
                }
                // A second request is sent only when curPage_end is positive and differs from
                // curPage_start.
                if (curPage_end > 0 && curPage_end != curPage_start) {
                    if (mEventAction != null) {
                        mEventAction.getEpisodeListByPage(curEpisodeList, mHeadInfo, isBreakpoint);
                    }
                }
            }
        }
    }

    public SeriesDetailViewEvent getEventAction() {
        return mEventAction;
    }

    public void setEventAction(SeriesDetailViewEvent mEventAction) {
        this.mEventAction = mEventAction;
    }

    // Refresh the recentEpisodes list again after querying episodes
    public void refreshAfterQueryEpisode(VodSeries mHeadInfo, boolean isBreakpoint) {
        // Rebinds the adapter after the owner has filled placeholders in the shared episode list;
        // without an adapter, nothing happens.
        if (this.mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            // The bookmark comes from the passed series when isBreakpoint is true, otherwise from
            // the series stored by fillData.
            if (isBreakpoint) {
                mAdapter.setBookmark(mHeadInfo.getBreakpoint());
            } else {
                mAdapter.setBookmark(this.mHeadInfo.getBreakpoint());
            }
        }
    }

    public void showOrHideSeason(boolean isVisible) {
        if (isVisible) {
            // Only the season strip's visibility changes; its adapter and selection state stay as
            // they are.
            mHlistSeasonListView.setVisibility(View.VISIBLE);
        } else {
            mHlistSeasonListView.setVisibility(View.GONE);
        }

    }

    // Set the selected and playing season positions and refresh the season list
    public void initSeasonView(int position, ArrayList<String> list, int RealPosition, boolean isPlaying) {
        // position is the selected season, RealPosition the season being played. A position of -1
        // means no selection, which getView handles separately.
        myAdapter.mCurPosition = position;
        myAdapter.mRealPosition = RealPosition;
        myAdapter.mIsPlaying = isPlaying;
        // Clearing and refilling listSeason changes the adapter's own list, because both share one
        // object.
        listSeason.clear();
        listSeason.addAll(list);

        myAdapter.notifyDataSetChanged();
    }

    /**
     * Season-strip adapter that draws each entry as "SEASON <name>" and marks the selected and
     * playing seasons.
     */
    class MyAdapter extends BaseAdapter {

        SeriesDetailView getSeriesDetailView() {
            return SeriesDetailView.this;
        }

        /**
         * Selected index, set by initSeasonView; -1 is treated as "nothing selected".
         */
        private int mCurPosition;
        private Context mContext;
        private ArrayList<String> mListseason;
        private LayoutInflater mLayoutInflater;
        private boolean mIsPlaying;
        /**
         * Index of the season being played; its play icon is drawn only while mIsPlaying is true.
         */
        private int mRealPosition;

        public MyAdapter(Context context, ArrayList<String> listseason) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mListseason = listseason;
        }

        @Override
        public int getCount() {
            // getItem returns null, so season names are read straight from mListseason.
            return mListseason == null ? 0 : mListseason.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled through a ViewHolder tag, so every branch below must reset
            // the text color and both icons.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.season_view_bg, null);

                holder.txtVideoName = (TextView) convertView.findViewById(R.id.season_text);
                holder.mLlSeasonlayout = (LinearLayout) convertView.findViewById(R.id.ll_seasonlayout);
                holder.mWhitePlay = (ImageView) convertView.findViewById(R.id.poster_season);
                holder.mBlackPlay = (ImageView) convertView.findViewById(R.id.poster_season_black);
                ViewUtils.adaptView(holder.txtVideoName);
                ViewUtils.adaptView(holder.mLlSeasonlayout);
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams linearlayoutparams = (LinearLayout.LayoutParams) holder.mLlSeasonlayout.getLayoutParams();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.txtVideoName.setText("SEASON " + mListseason.get(position));

            // When not playing, only the text color marks the selection and both icons are hidden.
            if (mIsPlaying) {
                // If the selected season is also the playing one, it gets white text and the white
                // play icon.
                if (mCurPosition == mRealPosition) {
                    if (mCurPosition == position) {
                        holder.txtVideoName.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.mWhitePlay.setVisibility(View.VISIBLE);
                        holder.mBlackPlay.setVisibility(View.GONE);
                    } else {
                        holder.txtVideoName.setTextColor(mContext.getResources().getColor(R.color.black));
                        holder.mWhitePlay.setVisibility(View.GONE);
                        holder.mBlackPlay.setVisibility(View.GONE);
                    }
                } else {
                    if (mCurPosition == position) {
                        holder.txtVideoName.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.mWhitePlay.setVisibility(View.GONE);
                        holder.mBlackPlay.setVisibility(View.GONE);
                    } else {
                        holder.txtVideoName.setTextColor(mContext.getResources().getColor(R.color.black));
                        holder.mWhitePlay.setVisibility(View.GONE);
                        holder.mBlackPlay.setVisibility(View.GONE);
                    }
                    // When another season is selected, the playing season shows the black play
                    // icon. With no selection (-1), it gets white text and the white icon instead.
                    if (mRealPosition == position) {
                        if (mCurPosition == -1) {
                            holder.txtVideoName.setTextColor(mContext.getResources().getColor(R.color.white));
                            holder.mBlackPlay.setVisibility(View.GONE);
                            holder.mWhitePlay.setVisibility(View.VISIBLE);
                        } else {
                            holder.mBlackPlay.setVisibility(View.VISIBLE);
                            holder.mWhitePlay.setVisibility(View.GONE);
                        }

                    }
                }
            } else {
                if (mCurPosition == position) {
                    holder.txtVideoName.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.mWhitePlay.setVisibility(View.GONE);
                    holder.mBlackPlay.setVisibility(View.GONE);
                } else {
                    holder.txtVideoName.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.mWhitePlay.setVisibility(View.GONE);
                    holder.mBlackPlay.setVisibility(View.GONE);
                }
            }


            // A new click listener is attached on every bind, because a recycled row can now stand
            // for a different position.
            holder.mLlSeasonlayout.setOnClickListener(new SeriesDetailViewMyAdapterClosure(this, position));
            return convertView;
        }

        class ViewHolder {
            TextView txtVideoName;
            LinearLayout mLlSeasonlayout;
            ImageView mWhitePlay;
            ImageView mBlackPlay;
        }

    }

    /**
     * Same count display as in fillInformation. Once a "0" update count hides rl_choose, it stays
     * hidden, since this class only ever sets it to GONE.
     */
    public void showUpdateNum(VodSeries mCurrentSeriesInfo) {
        if (mCurrentSeriesInfo.getUpdateNum().equals("0")) {
            mrl_choose.setVisibility(View.GONE);
        }
        mtxtvewEpisodeNum.setText(" " + mCurrentSeriesInfo.getUpdateNum() + "/"
                + mCurrentSeriesInfo.getSeriesNum());
    }

    /**
     * Adds a fixed right-hand gap after every episode card, the last one included.
     */
    class ItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public ItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Only the right offset is set; the other sides of outRect keep their incoming values.
            outRect.right = space;
        }
    }
}
