/*
 * Shows one package's videos or TV channels for a column code passed in the arguments, with a
 * horizontal strip of sub-columns above the list that filters it. The arguments choose the mode (a
 * VOD grid or a vertical channel list), the title, the root column code and the calling page. Two
 * presenters send their replies back to the show* callbacks, which append each page into lists
 * shared with the adapters. The waiting dialog is dismissed only after both the column reply and
 * the data reply have arrived. Pull-to-refresh starts over at page 1 and the root column, and
 * load-more fetches the next page.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.order.fragment.PackageSecondFragmentNew;
import com.talletia.iptvclient.android.tv.mvp.ChannelMVPContract;
import com.talletia.iptvclient.android.tv.mvp.model.ChannelTask;
import com.talletia.iptvclient.android.tv.mvp.model.bean.ChannelListBean;
import com.talletia.iptvclient.android.tv.mvp.presenter.ChannelPresenter;
import com.talletia.iptvclient.android.vod.mvp.SkipUtils;
import com.talletia.iptvclient.android.vod.mvp.VideoMVPContract;
import com.talletia.iptvclient.android.vod.mvp.model.VideoTask;
import com.talletia.iptvclient.android.vod.mvp.model.bean.ColumnListBean;
import com.talletia.iptvclient.android.vod.mvp.model.bean.VideoListBean;
import com.talletia.iptvclient.android.vod.mvp.presenter.VideoPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PackageMoreMoviesFragment extends BaseHomeFragment implements ChannelMVPContract.IChannelView<ChannelListBean, Object>, VideoMVPContract.IVideoView<VideoListBean, ColumnListBean> {
    static final String TAG = PackageMoreMoviesFragment.class.getName();
    /**
     * queryData sends a request only when the "from" argument equals this class name, so callers
     * must pass it under KEY_FROM_WHICH_PAGE or no list request goes out.
     */
    public static final String FROM_PACKAGE_SECOND_FRAGMENT = PackageSecondFragmentNew.class.getName();

    //**************************************数据**********************************************************
    public static final int TYPE_VOD_SERIES_MUSIC = 1;  //VOD、SERIES、音乐模式
    public static final int TYPE_TV = 2;    //TV模式
    /**
     * Argument keys read in onCreate; a type other than TYPE_VOD_SERIES_MUSIC or TYPE_TV leaves
     * the content list without an adapter and sends no data request.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "name";
    public static final String KEY_COLUMNCODE = "columncode";
    public static final String KEY_FROM_WHICH_PAGE = "from";

    /**
     * Stays 0 when there are no arguments, which matches neither mode.
     */
    private int mType;//模式
    /**
     * Fixed from the arguments; the "ALL" strip entry and pull-to-refresh both return to it.
     */
    String mRootColumncode;//父导航栏Code
    /**
     * Follows the tapped strip entry and is the column sent with every data request.
     */
    String mCurColumncode; //当前导航栏Code
    private String mstrName;
    private String mFrom;
    /**
     * Set once in onCreate and sent as a decimal string together with miPageno.
     */
    private int miPagesize;


    //**************************************数据**********************************************************

    //**************************************view********************************************************
    Context mContext;
    //栏目列表
    RecyclerView mColumnListRecyclerView;
    /**
     * Backed by mColunmList, which the column callbacks rebuild in place.
     */
    ColumnListRecyclerViewAdapter mColunmListAdapter;

    //内容列表
    RecyclerView mDateListRecyclerView;

    /**
     * Only the adapter for the current mode is created; the other stays null.
     */
    VodListRecyclerViewAdapter mVodListAdapter;
    ChannelListRVAdapter mChannelListAdapter;

    /**
     * These lists are created once and handed to the adapters, so they are only cleared or
     * appended and then followed by a notify call.
     */
    ArrayList<VideoListBean.VideoBean> mVideoList;
    ArrayList<ColumnListRecyclerViewAdapter.ColunmBean> mColunmList;
    ArrayList<ChannelListBean.DataBean> mChannelList;
    //**************************************view********************************************************

    //**************************************业务********************************************************
    VideoPresenter mVideoPresenter;
    ChannelPresenter mChannelPresenter;
    //**************************************业务********************************************************

    int miPageno = 1; //页号
    private MainActivityNew mMainActivity;
    private SmartRefreshLayout mRefreshLayout;
    private ImageView mivewBack;
    private TextView mtxtvewTitle;
    private ProgressDialog mWaitingProgressDia;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters take this fragment as their view, so their replies come back through the
        // show* methods below.
        mVideoPresenter = new VideoPresenter(this, new VideoTask());
        mChannelPresenter = new ChannelPresenter(this, new ChannelTask());
        mVideoList = new ArrayList<>();
        mColunmList = new ArrayList<>();
        mChannelList = new ArrayList<>();
        if (DeviceUtils.isTablet(_mActivity)) {
            miPagesize = 25;    //平板一页25个视频
        } else {
            miPagesize = 12;    //手机一页12个视频
        }

        // With no arguments, the mode, column codes, title and source all keep their defaults (0
        // or null).
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(KEY_TYPE);
            mRootColumncode = bundle.getString(KEY_COLUMNCODE);
            mCurColumncode = mRootColumncode;
            mstrName = bundle.getString(KEY_TITLE);
            mFrom = bundle.getString(KEY_FROM_WHICH_PAGE);
        }
        mWaitingProgressDia = new ProgressDialog(this._mActivity);
        mWaitingProgressDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mWaitingProgressDia.setMessage(_mActivity.getResources().getString(R.string.play_activity_play_load_data));
        mWaitingProgressDia.setIcon(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a MainActivityNew or this cast throws; initView and keyBack
        // depend on it.
        mMainActivity = (MainActivityNew) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_package_more_video, container, false);
        mDateListRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_package_more_video_vod_recyclerview);
        // The tablet grid is 5 wide and the phone grid is 3 wide, so the page sizes of 25 and 12
        // fill 5 and 4 whole rows.
        if (mType == TYPE_VOD_SERIES_MUSIC) {
            mVodListAdapter = new VodListRecyclerViewAdapter(mContext, mVideoList);
            mDateListRecyclerView.setAdapter(mVodListAdapter);
            if (DeviceUtils.isTablet(getActivity())) {
                mDateListRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            } else {
                mDateListRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

            }
            mVodListAdapter.setOnItemClickListener(new VodListRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(VideoListBean.VideoBean video) {

                    // Only program type "1" opens the movie detail and "14" opens the series
                    // detail, the latter with the video's own column code; any other type, or an
                    // empty program code, ignores the tap.
                    String type = video.getProgramtype();
                    String programcode = video.getProgramcode();
                    Logger.info(TAG, "type is " + type + " programcode is " + programcode);
                    if ("1".equals(type)) {
                        if (!TextUtils.isEmpty(programcode)) {
                            SkipUtils.skipToMovieDetilFragment(programcode);  //movie
                        }
                    } else if ("14".equals(type)) {
                        if (!TextUtils.isEmpty(programcode)) {
                            SkipUtils.skipToSeriesDetilFragment(programcode, video.getColumncode());  //series
                        }
                    }
                }
            });
        } else if (mType == TYPE_TV) {
            mChannelListAdapter = new ChannelListRVAdapter(mContext, mChannelList);
            mDateListRecyclerView.setAdapter(mChannelListAdapter);
            mDateListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mChannelListAdapter.setOnItemClickListener(new ChannelListRVAdapter.OnItemClickListener() {
                // Taps less than 500 ms after the last accepted tap are dropped. Example: taps at
                // 0, 300 and 600 ms open playback for the first and third only, since 300 is not
                // accepted and does not move lastClickTime.
                private static final int MIN_CLICK_DELAY_TIME = 500;
                private long lastClickTime = 0;

                @Override
                public void onClick(ChannelListBean.DataBean tv) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        SkipUtils.skipToPlayTvByFullScreen(PackageMoreMoviesFragment.this, mContext, tv.getChannelcode());
                    }
                }
            });
        }


        mColumnListRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_package_more_video_columnlist_recyclerview);
        // Stays hidden until a column-list reply succeeds.
        mColumnListRecyclerView.setVisibility(View.GONE);
        mColunmListAdapter = new ColumnListRecyclerViewAdapter(mContext, mColunmList);
        mColumnListRecyclerView.setAdapter(mColunmListAdapter);
        mColumnListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mColunmListAdapter.setOnItemClickListener(new ColumnListRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(ColumnListRecyclerViewAdapter.ColunmBean colunm) {
                // Switching to another column clears both data lists and restarts at page 1 under
                // the new code; the strip itself is kept as it is.
                if (colunm.getColunmcode() != mCurColumncode) {//点到了其它导航栏
                    mVideoList.clear();
                    mChannelList.clear();
                    notifyDataListCleared();
                    miPageno = 1;
                    mCurColumncode = colunm.getColunmcode();
                    queryData();
                }
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {//消费触摸事件，不向下层传递
                return true;
            }
        });

        // initView must run first, because setListener attaches listeners to the back icon and
        // refresh layout that it looks up.
        initView(view);
        setListener();
        return view;
    }

    private void initView(View view) {

        mivewBack = (ImageView) view.findViewById(R.id.ivew_back_title);
        mtxtvewTitle = (TextView) view.findViewById(R.id.txtvew_name_title);
        mtxtvewTitle.setText(mstrName);

        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.scHomeFragmentContent);

        mRefreshLayout.setRefreshHeader(new DefaultRefreshHeader(mMainActivity));
        BallPulseFooter footer = new BallPulseFooter(mMainActivity);
        footer.a(mMainActivity.getResources().getColor(R.color.black));
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.a(false);

        //适配大小字体
        ViewUtils.adaptFontSize(mRefreshLayout);
        ViewUtils.adaptFontSize(mtxtvewTitle);
        ViewUtils.adaptFontSize(mivewBack);
        ViewUtils.adaptFontSize(view.findViewById(R.id.title_rl));

    }

    private void setListener() {
        mivewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // A refresh resets the data lists, the page and the current column, then reloads both the
        // first page and the column strip; clearing columnListIsLoaded makes the finish step wait
        // for the new column reply as well.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mVideoList.clear();
                mChannelList.clear();
                notifyDataListCleared();
                miPageno = 1;
                mCurColumncode = mRootColumncode;
                queryData();

                mColunmList.clear();
                mColunmListAdapter.notifyDataSetChanged();
                mVideoPresenter.queryColumnList(mRootColumncode);
                columnListIsLoaded = false;
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the page before the request so the reply is appended after the rows
                // already shown.
                miPageno++;
                queryData();
            }
        });
    }

    /**
     * Null checks are needed because only one of the two adapters exists, depending on the mode.
     */
    private void notifyDataListCleared() {
        if (mVodListAdapter != null) {
            mVodListAdapter.notifyDataSetChanged();
        }
        if (mChannelListAdapter != null) {
            mChannelListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load: asks for the column strip and the first page of data, with the column flag
        // cleared so both replies are awaited.
        mVideoPresenter.queryColumnList(mRootColumncode);
        columnListIsLoaded = false;
        queryData();
    }


    /**
     * Every show* callback sets its own flag and, once both are true, ends the refresh or
     * load-more and hides the dialog. Strip taps and load-more clear only dateListIsLoaded, so the
     * column flag from the earlier load stays true and the data reply alone finishes them.
     */
    boolean dateListIsLoaded = false;
    boolean columnListIsLoaded = false;

    /**
     * Shows the dialog, then asks the presenter for the mode's list for the current column and
     * page.
     */
    final void queryData() {
        showWaitingDialog();
        if (mType == TYPE_VOD_SERIES_MUSIC) {
            if (FROM_PACKAGE_SECOND_FRAGMENT.equals(mFrom)) {
                dateListIsLoaded = false;
                mVideoPresenter.queryVodListByColumncode(mCurColumncode, "" + miPageno, "" + miPagesize);
            }
        } else if (mType == TYPE_TV) {
            if (FROM_PACKAGE_SECOND_FRAGMENT.equals(mFrom)) {
                dateListIsLoaded = false;
                mChannelPresenter.queryChannelList(mCurColumncode, "" + miPageno, "" + miPagesize);
            }
        }
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public boolean keyBack() {
        // Tells the main activity to open its menu, pops this fragment off the back stack and
        // returns true.
        mMainActivity.postMenuOpen();
        getFragmentManager().popBackStack();
        return true;
    }


    //***********显示等待对话框******************

    private void showWaitingDialog() {
        mWaitingProgressDia.show();
    }


    private void dismissWaitingDialog() {

        // Dismisses only a dialog that is showing; otherwise it just writes a debug log.
        if (mWaitingProgressDia != null && mWaitingProgressDia.isShowing()) {
            mWaitingProgressDia.dismiss();
        } else {
            Logger.debug(TAG, "mWaitingProgressDia is null.");
        }
    }

    //***********显示等待对话框******************


    @Override
    public void showQueryVodListByColumncodeSuccess(VideoListBean response) {
        // Appends the reply, so after a reset it holds page 1 and later pages accumulate below it.
        mVideoList.addAll(response.getData());
        mVodListAdapter.notifyDataSetChanged();

        dateListIsLoaded = true;
        if (dateListIsLoaded && columnListIsLoaded) {
            mRefreshLayout.n();
            mRefreshLayout.o();
            dismissWaitingDialog();
        }
    }

    @Override
    public void showQueryVodListByColumncodeFailed(String code) {
        // A failed data reply still counts as arrived, so the dialog and the refresh can finish.
        // It also rolls back the page number and posts a session-expired event for that code.
        mVodListAdapter.notifyDataSetChanged();
        miPageno--;//页码--
        if ("70119901".equals(code)) {//本次会话过期
            EventBus.getDefault().post(new SessionExpiredEvent());
        }

        dateListIsLoaded = true;
        if (dateListIsLoaded && columnListIsLoaded) {
            mRefreshLayout.n();
            mRefreshLayout.o();
            dismissWaitingDialog();
        }
    }

    @Override
    public void showQueryColumnListSuccess(ColumnListBean columnListResponse) {
        // Visibility is changed only here, so the strip appears only after a successful reply.
        mColumnListRecyclerView.setVisibility(View.VISIBLE);

        mColunmList.clear();
        // The strip always starts with "ALL", mapped to the root code, followed by one entry per
        // returned column in reply order. Example: a reply with two columns gives a strip of three
        // entries, and tapping "ALL" reloads the root column.
        mColunmList.add(new ColumnListRecyclerViewAdapter.ColunmBean("ALL", mRootColumncode));
        for (ColumnListBean.DataBean columnBean : columnListResponse.getData()) {
            mColunmList.add(new ColumnListRecyclerViewAdapter.ColunmBean(columnBean.getColumnname(), columnBean.getColumncode()));
        }
        mColunmListAdapter.notifyDataSetChanged();

        columnListIsLoaded = true;
        if (dateListIsLoaded && columnListIsLoaded) {
            mRefreshLayout.n();
            mRefreshLayout.o();
            dismissWaitingDialog();
        }

    }

    @Override
    public void showQueryColumnListFailed(String code) {
        if ("70119901".equals(code)) {//本次会话过期
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        // A failed column reply still counts as arrived, so a data reply can finish the load.
        columnListIsLoaded = true;
        if (dateListIsLoaded && columnListIsLoaded) {
            mRefreshLayout.n();
            mRefreshLayout.o();
            dismissWaitingDialog();
        }
    }

    @Override
    public void showQueryChannelListSuccess(ChannelListBean response) {
        // Same append-and-finish flow as the VOD reply, using the channel adapter created in TV
        // mode.
        mChannelList.addAll(response.getData());
        mChannelListAdapter.notifyDataSetChanged();

        dateListIsLoaded = true;
        if (dateListIsLoaded && columnListIsLoaded) {
            mRefreshLayout.n();
            mRefreshLayout.o();
            dismissWaitingDialog();
        }
    }

    @Override
    public void showQueryChannelListFailed(String code) {
        // Mirrors the VOD failure: the page number goes back one and a session-expired code posts
        // the event.
        mChannelListAdapter.notifyDataSetChanged();
        miPageno--;//页码--

        if ("70119901".equals(code)) {//本次会话过期
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
        dateListIsLoaded = true;
        if (dateListIsLoaded && columnListIsLoaded) {
            mRefreshLayout.n();
            mRefreshLayout.o();
            dismissWaitingDialog();
        }
    }

    @Override
    public void showQueryChannelDetailWithURISuccess(Object o) {

    }

    @Override
    public void showQueryChannelDetailWithURIFailed(String code) {

    }
}
