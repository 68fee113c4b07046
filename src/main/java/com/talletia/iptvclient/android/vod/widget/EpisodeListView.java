/*
 * Shows a dismissible panel for a TV series with three linked lists: a horizontal season strip, a
 * horizontal row of page titles and a grid of the current page's episodes. init builds the three
 * lists once, and the host then feeds them through initSeasonView, fillDataWithData and
 * showViewWithData. show(String) records the bookmarked episode, marks it in the episode adapter
 * and scrolls the page row to the page holding that episode. Season and page clicks are not
 * handled here; they go to the SeriesDetailViewEvent and page listener set by the host. Page size
 * lives in the static DetailSeriesFragment.mPageSize, which init writes and show reads.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.widget.adapter.EpisodeListAdapter;
import com.talletia.iptvclient.android.vod.widget.adapter.EpisodePageTitleAdapter;
import com.talletia.iptvclient.android.vod.widget.entity.EpisodeItem;
import com.talletia.iptvclient.android.vod.widget.entity.PageItem;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public class EpisodeListView extends FrameLayout {

    /**
     * Set by refreshEpisodes and showViewWithData; refreshAfterQueryEpisode compares against it by
     * identity.
     */
    private PageItem mCurPageItem;//记录横向RecyclerView的条目点击以后选中的条目
    /**
     * Handed to the episode adapter in init and refilled in place, so the list object itself is
     * never reassigned.
     */
    private ArrayList<EpisodeItem> malistCurPageEpisodes = new ArrayList<>();//当前页的分集列表
    private ArrayList<PageItem> malistPage;//记录分为几页

    RecyclerView mPageSwitchView;//横向RecyclerView
    EpisodePageTitleAdapter mPageTitleAdapter;//RecyclerView的适配器
    EpisodePageTitleAdapter.IOnItemClickListener mPageChangeListener;//RecyclerView的条目点击事件

    private RecyclerView mEpisodeListView;//纵向集列表RecyclerView
    private EpisodeListAdapter mEpisodeListAdapter;
    /**
     * Bookmarked episode number as text; show parses it with Integer.valueOf, so it must hold a
     * plain integer there.
     */
    String mstrCurEpisodeNum;
    private Context mContext;

    public EpisodeListView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EpisodeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EpisodeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();

    }
    private HListView mHSeasonListView;
    /**
     * 初始化视图
     */
     private void init() {
        // Inflated with a null parent, so the layout's root layout_ attributes are dropped and
        // addView gives it FrameLayout's default match-parent params.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.series_episode_list_view, null);
        addView(mView);
        //不同屏幕，每页显示的分集不同
        if (DeviceUtils.isTablet(getContext())) {
            // Writes a static field shared with DetailSeriesFragment, so every new instance
            // overwrites the page size for all users; show divides by it to find the bookmark's
            // page.
            DetailSeriesFragment.mPageSize = 25;
        } else {
            DetailSeriesFragment.mPageSize = 24;
        }
        //季列表
        mHSeasonListView = (HListView) mView.findViewById(R.id.season_list);
        // listSeason and adapter are declared lower down, but field initializers run before the
        // constructor calls init, so listSeason is already an empty list here; the adapter keeps
        // this same list object, which initSeasonView later refills.
        adapter = new MyAdapter(mContext, listSeason);
        mHSeasonListView.setAdapter(adapter);

        //横向分页列表
        mPageSwitchView = (RecyclerView) findViewById(R.id.list_page_title);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPageSwitchView.setLayoutManager(manager);

        //集列表
        mepiosodelistview = (RelativeLayout) findViewById(R.id.epiosodelistview);

        mEpisodeListView = (RecyclerView) findViewById(R.id.list_episodes);
        if (DeviceUtils.isTablet(mContext)) {
            // Five columns with 25 episodes per page on tablets, three columns with 24 on phones,
            // so a full page fills whole rows (5x5 and 8x3).
            mEpisodeListView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            mEpisodeListView.addItemDecoration(new SpaceItemDecoration(5));
        }else{
            mEpisodeListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mEpisodeListView.addItemDecoration(new SpaceItemDecoration(36));
        }
        mEpisodeListAdapter = new EpisodeListAdapter(getContext());
        mEpisodeListAdapter.setDatas(malistCurPageEpisodes);
        mEpisodeListView.setAdapter(mEpisodeListAdapter);

        findViewById(R.id.close_icon).setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Hides the whole widget; show sets it visible again.
                 EpisodeListView.this.setVisibility(GONE);
             }
         });
    }


    /**
     * 横向RecyclerView 设置右侧偏移
     */
    class PageSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public PageSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds space only after each page title, in pixels; the left, top and bottom offsets
            // stay at zero.
            outRect.right = space;//设置右面偏移量
        }
    }

    /**
     * 分集RecyclerView 设置内容偏移
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Pixel gap after every cell, last column and last row included, so the grid also ends
            // with a trailing gap.
            outRect.right = space;
            outRect.bottom = space;
        }
    }


    /**
     * 显示控件，刷新书签并聚焦当前集所在的分页
     * @param curEpisodeNum
     */
    public void show(String curEpisodeNum) {
        // Kept so refreshEpisodes and showViewWithData can reapply the same bookmark when the page
        // changes.
        mstrCurEpisodeNum = curEpisodeNum;
        if (mEpisodeListAdapter != null) {
            Logger.debug("EpisodeListView", "书签 mstrCurEpisodeNum=" + mstrCurEpisodeNum);
            mEpisodeListAdapter.setBookMark(mstrCurEpisodeNum);
            mEpisodeListAdapter.notifyDataSetChanged();//刷新
        }
        // The delayed task runs about 100 ms later, after setVisibility below has already made the
        // panel visible.
        mPageSwitchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ceiling division gives the page that holds the episode, counted from 1: for "30"
                // with a page size of 24, (30 + 23) / 24 = 2, so pagePosition is 1, the second
                // page; episode 24 gives (24 + 23) / 24 = 1 and position 0.
                int totalPage = (Integer.valueOf(mstrCurEpisodeNum) + DetailSeriesFragment.mPageSize - 1) / DetailSeriesFragment.mPageSize;
                final int pagePosition = totalPage - 1;
                mPageSwitchView.scrollToPosition(pagePosition);
                // scrollToPosition only asks for a layout, so the view for that page is looked up
                // in a later post, after the layout pass.
                mPageSwitchView.post(new Runnable() {
                    @Override
                    public void run() {
                        View pageView = mPageSwitchView.getLayoutManager() == null ? null
                                : mPageSwitchView.getLayoutManager().findViewByPosition(pagePosition);
                        // A page view exists only once fillDataWithData has set an adapter that
                        // bound this position, so mPageTitleAdapter is in place whenever this
                        // branch runs; otherwise nothing is highlighted or focused.
                        if (pageView != null) {
                            mPageTitleAdapter.setPosition(pagePosition);
                            pageView.requestFocus();
                        }
                    }
                });
            }
        }, 100);

        setVisibility(VISIBLE);
    }


    /**
     * 设置横向RecyclerView显示的分页内容
     * @param episodeItems
     * @param pageItems
     */
    public void fillDataWithData(ArrayList<EpisodeItem> episodeItems, ArrayList<PageItem> pageItems) {
        // Each call replaces the page title adapter; the inner listener reads mPageChangeListener
        // when a click happens, so setPageChangeListener may be called before or after this
        // method.
        mPageTitleAdapter = new EpisodePageTitleAdapter(getContext(), pageItems);
        mPageTitleAdapter.setOnItemClickListener(new EpisodePageTitleAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View v, PageItem pageItem) {
                if (mPageChangeListener != null) {
                    mPageChangeListener.onItemClick(v, pageItem);
                }
            }
        });
        mPageSwitchView.setAdapter(mPageTitleAdapter);
    }


    /**
     * 为集列表的适配器设置点击事件
     * @param listener
     */
    public void setOnEpisodeClickListener(EpisodeListAdapter.IOnItemClickListener listener) {
        // mEpisodeListAdapter is created in init, so this may be called right after construction.
        mEpisodeListAdapter.setOnItemClickListener(listener);
    }


    /**
     * 获得最新的书签，刷新一下视图
     * @param curEpisodeNum
     */
    public void resetFocusEpisodes(String curEpisodeNum) {
        // Updates only the bookmark mark; the current page and the page row are left as they are.
        mstrCurEpisodeNum = curEpisodeNum;
        mEpisodeListAdapter.setBookMark(mstrCurEpisodeNum);
        mEpisodeListAdapter.notifyDataSetChanged();
    }


    /**
     * 刷新某一页的集列表视图
     * @param pageItem
     */
    private void refreshEpisodes(PageItem pageItem) {
        mCurPageItem = pageItem;
        //当前选中的页面的集列表数据源
        malistCurPageEpisodes.clear();
        // Refilled in place so the list handed to the adapter in init stays the same object.
        malistCurPageEpisodes.addAll(pageItem.malstEpisodeItems);
        mEpisodeListAdapter.setBookMark(mstrCurEpisodeNum);//确认回放的集标签
        mEpisodeListAdapter.notifyDataSetChanged();
    }

    public EpisodePageTitleAdapter.IOnItemClickListener getPageChangeListener() {
        return mPageChangeListener;
    }

    /**
     * 横向视图条目点击事件设置
     * @param listener
     */
    public void setPageChangeListener(EpisodePageTitleAdapter.IOnItemClickListener listener) {
        mPageChangeListener = listener;
    }

    /**
     * 当前页的分集数据更新时，刷新UI
     * @param pageItem
     */
    public void refreshAfterQueryEpisode(PageItem pageItem) {
        // Identity check: a different PageItem object with the same content does not trigger a
        // refresh, nor does any page other than the one last shown.
        if (mCurPageItem == pageItem && mEpisodeListAdapter != null) {
            mEpisodeListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 某一季开始时，展示数据方法
     * @param pageItem
     * @param episodeItems
     */
    public void showViewWithData(PageItem pageItem, ArrayList<EpisodeItem> episodeItems, VodSeries vodSeries) {
        //设置分集列表数据源
        mCurPageItem = pageItem;
        // Copies this page's slice out of the full episode list, treating miMinIndex as a
        // one-based position: with miMinIndex 25 and 24 items it copies indices 24 through 47.
        int size = pageItem.malstEpisodeItems.size();
        int startIndex = pageItem.miMaxIndex;
        int endIndex = pageItem.miMinIndex;
        ArrayList<EpisodeItem> episodePagedItems = new ArrayList<>();
        episodePagedItems.clear();
        for (int i = 0; i < size; i++) {
            // episodeItems must hold at least miMinIndex - 1 + size entries, otherwise get throws
            // IndexOutOfBoundsException.
            episodePagedItems.add(episodeItems.get(endIndex + i - 1));
        }
        malistCurPageEpisodes.clear();
        malistCurPageEpisodes.addAll(episodePagedItems);
        mEpisodeListAdapter.setBookMark(mstrCurEpisodeNum);//设置回放标签
        // The adapter is now given the fresh episodePagedItems list, while malistCurPageEpisodes
        // holds a copy of the same items.
        mEpisodeListAdapter.setDatas(episodePagedItems);
        mEpisodeListAdapter.notifyDataSetChanged();
    }


    /**
     * 设置季数数据展示，季数列表全部列出的视图
     */
    private MyAdapter adapter;
    private ArrayList<String> listSeason = new ArrayList<String>();
    SeriesDetailViewEvent mEventAction;
    private RelativeLayout mepiosodelistview;

    public void initSeasonView(int curPosition, ArrayList<String> seasonnum, int realPosition, boolean autoplay) {
        // Sets the highlight state that MyAdapter.getView reads; autoplay selects which highlight
        // rules apply.
        adapter.mCurPosition = curPosition;
        adapter.mRealPosition = realPosition;
        adapter.mIsPlaying = autoplay;
        // Replaced in place because MyAdapter holds this same list object as mListseason.
        listSeason.clear();
        listSeason.addAll(seasonnum);
        adapter.notifyDataSetChanged();
    }

    class MyAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private int mCurPosition;
        private int mRealPosition;
        private ArrayList<String> mListseason;
        private boolean mIsPlaying;

        public MyAdapter(Context context, ArrayList<String> obj_list) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
            mListseason = obj_list;
        }

        @Override
        public int getCount() {
            // Returns 0 when the list is null.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Standard holder pattern: child views are looked up once per inflated row and reused
            // through the tag on later calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.season_view_bg, null);
                holder.mWhitePlay = (ImageView) convertView.findViewById(R.id.poster_season);
                holder.mBlackPlay = (ImageView) convertView.findViewById(R.id.poster_season_black);
                holder.txtVideoName = (TextView) convertView.findViewById(R.id.season_text);
                holder.mLlSeasonlayout = (LinearLayout) convertView.findViewById(R.id.ll_seasonlayout);
                ViewUtils.adaptTextView(holder.txtVideoName);
                ViewUtils.adaptView(holder.mLlSeasonlayout);
                // Casts the context to Activity, so this adapter needs a view created with an
                // Activity context.
                int screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) holder.mLlSeasonlayout
                        .getLayoutParams();
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();

            holder.txtVideoName.setText("SEASON " + mListseason.get(position));
            // While playing with selection and playing season equal, the selected row gets white
            // text and the white play icon; otherwise the selected row is white with no icon, and
            // the row at mRealPosition gets the black play icon, or white text with the white icon
            // when mCurPosition is -1. Every branch sets both icons because rows are recycled.
            if (mIsPlaying) {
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
                    // Applied after the row's colour and icons are set above, so the
                    // playing-season marker takes precedence there.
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
                // Not playing: only the text colour marks the selected season and no play icon is
                // shown.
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
            // Re-bound on every call because a recycled row can show a different position; the
            // click reports that position to mEventAction.
            holder.mLlSeasonlayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped until setEventAction has been called.
                    if (mEventAction != null)
                        mEventAction.seasonItemClicksecond(position);
                }
            });

            return convertView;
        }

    }

    public void setEventAction(SeriesDetailViewEvent action) {
        mEventAction = action;
    }

    /**
     * Callback for season clicks, given the zero-based position in the season strip.
     */
    public interface SeriesDetailViewEvent {
        void seasonItemClicksecond(int position);
    }

    /**
     * Child views of one season row, stored as the row's tag.
     */
    class ViewHolder {
        ImageView mWhitePlay;
        ImageView mBlackPlay;
        TextView txtVideoName;
        LinearLayout mLlSeasonlayout;
    }

    /**
     * 默认选中焦点位置
     *
     * @param position
     */
    public void setPosi(int position) {
        // Takes a one-based position: setPosi(1) selects the first season.
        mHSeasonListView.setSelection(position - 1);
    }
}
