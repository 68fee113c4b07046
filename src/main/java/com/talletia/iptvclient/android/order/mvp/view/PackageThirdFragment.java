/*
 * Shows the contents of one package page in one of two modes picked by the "type" argument. In
 * mode 1, the root column's sub-columns are queried, their codes are joined with "|", and the
 * first content list is requested for all of them. In mode 2, the channel list is queried and
 * shown as a single "Channels" row through MyAdapter. Both presenters report back through the
 * show* callbacks, which close the waiting dialog opened in onActivityCreated. Moving to detail or
 * "more" pages is done by posting a FragmentSwitchEvent on the default EventBus, which this
 * fragment joins in onCreate and leaves in onDestroy.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.androidsdk.service.homepage.SDKHomePageMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.vod.adapter.BookmarkListAdapter;
import com.talletia.iptvclient.android.common.customview.vod.adapter.RecommendContentAdapter;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.order.fragment.PackageSecondFragmentNew;
import com.talletia.iptvclient.android.tv.mvp.ChannelMVPContract;
import com.talletia.iptvclient.android.tv.mvp.model.ChannelTask;
import com.talletia.iptvclient.android.tv.mvp.model.bean.ChannelListBean;
import com.talletia.iptvclient.android.tv.mvp.presenter.ChannelPresenter;
import com.talletia.iptvclient.android.vod.VoD;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;
import com.talletia.iptvclient.android.vod.fragments.VideoMoreFragment;
import com.talletia.iptvclient.android.vod.mvp.VideoMVPContract;
import com.talletia.iptvclient.android.vod.mvp.model.VideoTask;
import com.talletia.iptvclient.android.vod.mvp.model.bean.ColumnListBean;
import com.talletia.iptvclient.android.vod.mvp.model.bean.VideoListBean;
import com.talletia.iptvclient.android.vod.mvp.presenter.VideoPresenter;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for both a ChannelPresenter and a VideoPresenter, so each presenter's results
 * arrive through the matching show* callbacks below.
 */
public class PackageThirdFragment extends BaseHomeFragment implements
        ChannelMVPContract.IChannelView<ChannelListBean, Object>, VideoMVPContract.IVideoView<VideoListBean, ColumnListBean> {


    /**
     * Compared with mType in onActivityCreated to choose the column-list query; TYPE_TV chooses
     * the channel-list query instead.
     */
    public static final int TYPE_VOD_SERIES_MUSIC = 1;//点播,剧集按钮
    public static final int TYPE_TV = 2;//电视台频道
    /**
     * Holds the fully qualified class name of PackageSecondFragmentNew, for use as a "from" value.
     */
    public static final String FROM_PACKAGE_SECOND_FRAGMENT = PackageSecondFragmentNew.class
            .getName();//来自剧集顶点页面出发

    /**
     * Argument keys, read in onCreate and also written into the bundles handed to the fragments
     * this one opens.
     */
    public static final String KEY_COLUMNCODE = "columncode";
    public static final String KEY_TITLE = "name";
    public static final String KEY_FROM_WHICH_PAGE = "from";

    public static final String KEY_TYPE = "type";

    /**
     * Filled by showQueryChannelListSuccess and passed by reference to MyAdapter, so the adapter
     * reads this same list.
     */
    ArrayList<ChannelListBean.DataBean> mChannelList;
    /**
     * Each successful query by column code appends to this list; nothing in this class clears it.
     */
    ArrayList<VideoListBean.VideoBean> mVideoList;
    private VideoPresenter mVideoPresenter;
    ChannelPresenter mChannelPresenter;
    /**
     * Built in onCreate, then replaced by a new dialog in initialWaiting before it is shown.
     */
    private ProgressDialog mWaitingProgressDia;

    private HorizontalScrollView mHorizontalscrollsec;
    private LayoutInflater mInflater;
    private RelativeLayout focusrelativelayout;
    private RelativeLayout mRlDisconnected;//断网面板
    /**
     * 没网出错页面的图片提示
     */
    private ImageView mImageDisconnected;

    private ImageView imageViewRemote;

    /**
     * 没网出错提示文案
     */
    private TextView mTxtDisconnected;
    //返回
    private ImageView mBack;
    //播放历史模块
    private HListView hListBookMarks;
    private TextView BookmarktxtTitle;
    private ImageView imagBookmarkAll;
    private LinearLayout linearMoreBookMarks;
    private BookmarkListAdapter mAdapterHListBookMarks;
    private HorizontalScrollView mtopscroll;
    private LinearLayout mllinearlayout;//一级分类 目前显示的类别
    private ScrollView mMusicscroll;
    private RelativeLayout mRlBookmark;
    private LinearLayout LinearRecommandVideoLine;//中间列表数据
    private final String TAG_LOG = "MoviesFragment";
    private MainActivityNew mMainActivity;
    /**
     * Set to true by loadData.
     */
    boolean isLoadingData;//标记是否已加载数据
    private String mstrColumns = "";
    private static String SORT = "sort";
    static String BOOKMARK = "bookmark";
    static String DYNAMIC = "dynamic";
    static String FROM = "moviesfragment";

    private SDKBookMarkMgr mSDKBookMarkMgr;

    /**
     * Recomputed before each row build: set to 1 for the channel row, or to the smaller of the two
     * list sizes in initRecommandVideo.
     */
    private int miRecommandLines = 5; //显示推荐位的行数

    private TextView mTitleSec;
    private int mType;
    private String mRootColumncode;
    String mstrName;
    private String mFrom;
    /**
     * Accumulates the "|"-terminated codes of the sub-columns. It is reset to "" only in
     * onActivityCreated.
     */
    private String mCurColumncode;
    private ArrayList<String> mListcolumncodes;
    //SCMovieFragmentContent下拉刷新
    SmartRefreshLayout refreshLayout;

    public PackageThirdFragment() {
    }


    /**
     * Finds columnCode in firstColumnCode and clicks the tab view at that index. If the code is
     * not found, the previously selected index is clicked instead. With the default empty array it
     * returns at once.
     */
    @Override
    public void skipToProductTap(String columnCode) {
        Logger.debug(TAG_LOG, "columncode is " + columnCode);
        if (null == firstColumnCode || firstColumnCode.length == 0 || TextUtils.isEmpty(columnCode) || null == mllinearlayout) {
            return;
        }
        for (int i = 0; i < firstColumnCode.length; i++) {
            if (columnCode.equals(firstColumnCode[i])) {
                miCurrentSeletedTap = i;
                break;
            }
        }

        // Guards against an index beyond the tab views actually added to mllinearlayout.
        if (mllinearlayout.getChildCount() > miCurrentSeletedTap) {
            mllinearlayout.getChildAt(miCurrentSeletedTap).performClick();
        }
    }

    /**
     * Keeps the context that MyAdapter later uses for inflating, Glide and the cast to Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    /**
     * Creates the presenters and lists before any callback can use them, then reads the arguments.
     * With no arguments, mType stays 0, so onActivityCreated starts neither query.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoPresenter = new VideoPresenter(this, new VideoTask());
        mChannelPresenter = new ChannelPresenter(this, new ChannelTask());
        listSecondColumnName = new ArrayList<>();
        mChannelList = new ArrayList<>();
        mVideoList = new ArrayList<>();
        mListcolumncodes = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(KEY_TYPE);
            mRootColumncode = bundle.getString(KEY_COLUMNCODE);
            mstrName = bundle.getString(KEY_TITLE);
            mFrom = bundle.getString(KEY_FROM_WHICH_PAGE);
        }
        // This dialog is only configured here. initialWaiting replaces it with the instance that
        // is actually shown.
        mWaitingProgressDia = new ProgressDialog(_mActivity);
        mWaitingProgressDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mWaitingProgressDia.setMessage(_mActivity.getResources().getString(R.string.play_activity_play_load_data));
        mWaitingProgressDia.setIcon(0);
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // onCreate on this instance safe. onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 获取屏幕的宽和高：
        getScreenWidthAndHeight();
        initData();
    }

    /**
     * Stores only the screen width in pixels. Any exception is logged, and miDisplayWidth keeps
     * its previous value.
     */
    private void getScreenWidthAndHeight() {
        try {
            // 调用getResources()方法获取DisplayMetrics
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (dm != null) {
                miDisplayWidth = dm.widthPixels; // 获取屏幕分辨率宽度
            }
        } catch (Exception e) {
            Logger.warn(TAG_LOG, e.getMessage());
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        listBookMarkVideo = new ArrayList<VoD>();
        listsRecommandVideos = new ArrayList<RecommendColumn>();
        mSDKBookMarkMgr = new SDKBookMarkMgr();
        mSDKVodMgr4CELLC = new SDKVodMgr4CELLC();
        mSDKHomePageMgr = new SDKHomePageMgr();
        mSDKVodMgr = new SDKVodMgr();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent view. Sizing is then adjusted per view by ViewUtils in
        // initViews.
        View view = inflater.inflate(R.layout.fragment_demo_package,
                null);
        initViews(view);
        bindListener();

        if (ActivityMgr.getInstance().getState() == 2
                && ActivityMgr.getInstance().getState() == 5) {
            /* 判断activity的状态是否已经是运行状态,如果是运行状态,则直接加载数据 */
            loadData();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化对应 对象
     */
    private void initViews(View view) {
        // Looks up every view and applies ViewUtils adaptation. The title shows the "name"
        // argument, which is null if no arguments were passed.
        mTitleSec = (TextView) view.findViewById(R.id.txtvew_name_title);
        mTitleSec.setText(mstrName);
        mBack = (ImageView) view.findViewById(R.id.view_back_title);
        hListBookMarks = (HListView) view
                .findViewById(R.id.bookmark_list);
        BookmarktxtTitle = (TextView) view.findViewById(R.id.bookmark_txt);
        imagBookmarkAll = (ImageView) view.findViewById(R.id.bookmark_all);
        mMusicscroll = (ScrollView) view.findViewById(R.id.musci_scrol);
        LinearRecommandVideoLine = (LinearLayout) view
                .findViewById(R.id.recomment_list_linear);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.scMovieFragmentContent);
        // Sets up the pull-to-refresh container with a DefaultRefreshHeader, plus a
        // BallPulseFooter coloured black, through its a(...) overloads.
        refreshLayout.a(new DefaultRefreshHeader(_mActivity));
        BallPulseFooter headerView = new BallPulseFooter(_mActivity);
        headerView.a(_mActivity.getResources().getColor(R.color.black));

        refreshLayout.a(headerView);
        refreshLayout.a(true);
        mRlBookmark = (RelativeLayout) view.findViewById(R.id.bookmark_rl);
        // 适配
        ViewUtils.adaptView(mRlBookmark);
        ViewUtils.adaptView(refreshLayout);
        linearMoreBookMarks = (LinearLayout) view.findViewById(R.id.linear_more);
        ViewUtils.adaptView(linearMoreBookMarks);
        ViewUtils.adaptView(mtopscroll);
        ViewUtils.adaptImageView(mivewSideMenu);
        ViewUtils.adaptView(view.findViewById(R.id.rl_page_title));
        ViewUtils.adaptView(view.findViewById(R.id.ivew_logo_top));
        ViewUtils.adaptView(view.findViewById(R.id.title_search_img));
        ViewUtils.adaptView(LinearRecommandVideoLine);
        ViewUtils.adaptTextView(mTitleSec);
        ViewUtils.adaptView(view.findViewById(R.id.view_back_title));
        ViewUtils.adaptView(view.findViewById(R.id.bookmark_txt_viewall));
        ViewUtils.adaptView(hListBookMarks);
        ViewUtils.adaptTextView(BookmarktxtTitle);
        ViewUtils.adaptImageView(imagBookmarkAll);
        ViewUtils.adaptView(mllinearlayout);
        ViewUtils.adaptView(mMusicscroll);
        ViewUtils.adaptView(focusrelativelayout);
        ViewUtils.adaptImageView(imageViewRemote);
        ViewUtils.adaptView(mRlDisconnected);
        ViewUtils.adaptImageView(mImageDisconnected);
        ViewUtils.adaptTextView(mTxtDisconnected);
    }


    /**
     * Opens the waiting dialog before starting the query, so the presenter callback's
     * dismissWaitingDialog finds it showing. mCurColumncode is cleared first so the code join
     * starts empty.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unless a MainThreadEvent has already arrived, the bookmark panel is hidden through
        // loadData.
        if (!isLoginSuccess) {
            loadData();
        }
        initialWaiting();
        mCurColumncode = "";
        if (mType == TYPE_VOD_SERIES_MUSIC) {
            mVideoPresenter.queryColumnList(mRootColumncode);
        } else if (mType == TYPE_TV) {
            // Requests page "1" with "20" channels under the root column. The result lands in
            // showQueryChannelListSuccess or showQueryChannelListFailed.
            mChannelPresenter.queryChannelList(mRootColumncode, "1", "20");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 绑定监听事件
     */
    private void bindListener() {
        // Each closure receives this fragment so its click or refresh handler can call back into
        // it.
        mBack.setOnClickListener(new PackageThirdFragmentClosure(this));
        linearMoreBookMarks.setOnClickListener(new PackageThirdFragmentClosure2(this));
        //推荐位下拉刷新监听事件
        refreshLayout.a(new PackageThirdFragmentClosure3(this));

    }

    /**
     * 跳转到更多视频页面
     *
     * @param fromwhichpage 来源页面
     * @param type          类型
     * @param columnCode    栏目code，同时作为programcode传递
     * @param name          标题
     * @param productCode   产品包code
     */
    public void skiptoVideoMoreFragment(String fromwhichpage, String type, String columnCode,
                                        String name, String productCode) {
        VideoMoreFragment vodmovauseriesFragmentNew = new VideoMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FROM_WHICH_PAGE, fromwhichpage);
        bundle.putString(KEY_TYPE, type);
        bundle.putString(KEY_COLUMNCODE, columnCode);
        bundle.putString("programcode", columnCode);
        bundle.putString(KEY_TITLE, name);
        bundle.putString("productcode", productCode);
        bundle.putString("productname", productPackageName);
        bundle.putBoolean("frompackagethirdfragment", true);
        vodmovauseriesFragmentNew.setArguments(bundle);
        FragmentSwitchEvent fragmentSwitchEvent = new FragmentSwitchEvent();
        fragmentSwitchEvent.setFragment(vodmovauseriesFragmentNew);
        EventBus.getDefault().post(fragmentSwitchEvent);
    }

    /**
     * 加载数据
     */
    private void loadData() {
           /*隐藏播放历史部分*/
        mRlBookmark.setVisibility(View.GONE);
        hListBookMarks.setVisibility(View.GONE);

        isLoadingData = true;

    }

    /**
     * 页面跳转, 跳转的剧集详情页面
     *
     * @param strProgramId  节目code
     * @param strColumnCode 栏目code
     */
    public void skiptoSeriesDetilFragment(String strProgramId,
                                          String strColumnCode) {

        DetailSeriesFragment vodserieFragmentNew = new DetailSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("programcode", strProgramId);
        bundle.putString(KEY_COLUMNCODE, strColumnCode);

        vodserieFragmentNew.setArguments(bundle);
        FragmentSwitchEvent fragmentSwitchEvent = new FragmentSwitchEvent();
        fragmentSwitchEvent.setFragment(vodserieFragmentNew);
        EventBus.getDefault().post(fragmentSwitchEvent);

    }

    /**
     * 页面跳转 跳转的电影详情页面
     *
     * @param strtodetilmoviesfragdata 节目code
     */
    public void skiptoMoviesDetilFragment(String strtodetilmoviesfragdata) {
        Bundle bundle = new Bundle();
        bundle.putString("programcode", strtodetilmoviesfragdata);

        DetilMovieNewFragment DefaultstvMoviesDetilFragmentNew = null;
        DefaultstvMoviesDetilFragmentNew = DetilMovieNewFragment.newInstance(bundle);

        FragmentSwitchEvent fragmentSwitchEvent = new FragmentSwitchEvent();
        fragmentSwitchEvent.setFragment(DefaultstvMoviesDetilFragmentNew);
        EventBus.getDefault().post(fragmentSwitchEvent);
    }

    /**
     * 直接刷新数据
     */
    @Override
    public void refreshPage() {
        if (columecodeappend != null) {
            getFirstContentList(null, columecodeappend, "" + 20);
        }
    }

    /*
     * Activity回退键监听事件
     */
    @Override
    public boolean keyBack() {

        return false;
    }

    @Override
    public void showQueryVodListByColumncodeSuccess(VideoListBean video) {
        // The result of the fallback query from showQueryColumnListFailed ends up here.
        mVideoList.addAll(video.getData());
    }


    @Override
    public void showQueryVodListByColumncodeFailed(String msg) {
    }

    /**
     * Keeps sub-columns only when the return code is "0", turning underscores in names into
     * spaces. It then joins every code collected so far. For example, codes A and B give "A|B|",
     * which the trim turns into "A|B"; with no columns the result is "".
     */
    @Override
    public void showQueryColumnListSuccess(ColumnListBean columnListBean) {

        //一级目录的加载。
        dismissWaitingDialog();
        if (TextUtils.equals("0", columnListBean.getReturncode())) {
            for (ColumnListBean.DataBean bean : columnListBean.getData()) {
                listSecondColumnName.add(new ColumnListRecyclerViewAdapter.ColunmBean(
                        bean.getColumnname().replace('_', ' '),
                        bean.getColumncode()
                ));
            }
        }

        //取所有二级目录的columncode
        for (int i = 0; i < listSecondColumnName.size(); i++) {
            // listSecondColumnName is not cleared here, so a repeated success joins earlier
            // entries again as well.
            mCurColumncode = mCurColumncode + listSecondColumnName.get(i).getColunmcode() + "|";
        }
        // 去掉末尾的分隔符，没有栏目时为空
        columecodeappend = mCurColumncode.isEmpty() ? mCurColumncode
                : mCurColumncode.substring(0, mCurColumncode.length() - 1);
        Log.d("888888", "columncodes==" + columecodeappend);
        // Asks for 20 items per column, with no product code.
        getFirstContentList(null, columecodeappend, "" + 20);
    }

    @Override
    public void showQueryColumnListFailed(String msg) {
        dismissWaitingDialog();
        // When the column list fails, the root column is queried directly for page "1" of "20"
        // videos instead.
        mVideoPresenter.queryVodListByColumncode(mRootColumncode, "1", "20");
    }

    @Override
    public void showQueryChannelListSuccess(ChannelListBean channelListBean) {
        // Closes the dialog, adds the channels, and rebuilds the single channel row.
        dismissWaitingDialog();
        mChannelList.addAll(channelListBean.getData());
        getChannelContentList();
    }

    @Override
    public void showQueryChannelListFailed(String msg) {
        dismissWaitingDialog();
    }

    @Override
    public void showQueryChannelDetailWithURISuccess(Object data) {

    }

    @Override
    public void showQueryChannelDetailWithURIFailed(String msg) {

    }

    /**
     * Clears the middle area and inflates one row titled "Channels", backed by MyAdapter over
     * mChannelList. Click handling for the header and the items is handed to closures.
     */
    private void getChannelContentList() {
        //直播数据加载。

        if (listsRecommandVideos.size() < mChannelList.size()) {
            miRecommandLines = 1;
        }

        LinearRecommandVideoLine.removeAllViews();
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.home_fragment_recomment_list, null);
        RelativeLayout rlOrder = (RelativeLayout) view.findViewById(
                R.id.order_rl);
        TextView txtTitle = (TextView) view
                .findViewById(R.id.recommand_txt);
        ImageView imgMore = (ImageView) view
                .findViewById(R.id.recommand_all);
        LinearLayout linearMore = (LinearLayout) view.findViewById(R.id.linear_more);
        HListView hList = (HListView) view
                .findViewById(R.id.orecommand_list);
        ViewUtils.adaptView(rlOrder);
        ViewUtils.adaptTextView(txtTitle);
        ViewUtils.adaptImageView(imgMore);
        ViewUtils.adaptView(view.findViewById(R.id.txt_view_all));
        ViewUtils.adaptView(linearMore);
        ViewUtils.adaptView(hList);
        if (null != mChannelList) {
            txtTitle.setText("Channels");
        }
        rlOrder.setOnClickListener(new PackageThirdFragmentClosure4(this));
        hList.setAdapter(new MyAdapter(mContext, mChannelList));
        hList.setOnItemClickListener(new PackageThirdFragmentClosure5(this));

        LinearRecommandVideoLine.addView(view);

    }

    /**
     * 请求首页的产品包数据
     *
     * @param productcode 产品包code，为空时不传
     * @param columncodes 所有栏目code，以|分隔
     * @param pagecount   每个栏目的条数
     */
    public void getFirstContentList(String productcode, String columncodes, String pagecount) {

        Logger.debug(TAG_LOG, "columncodes=" + columncodes + "===productcode==" + productcode);

        if (mSDKVodMgr4CELLC == null) {
            mSDKVodMgr4CELLC = new SDKVodMgr4CELLC();
        }

        HashMap<String, String> mapParams = new HashMap<String, String>();
        // contenttype is always "0". productcode is sent only when it is non-empty, and both
        // callers in this class pass null.
        mapParams.put("contenttype", "0");
        if (!TextUtils.isEmpty(productcode)) {
            mapParams.put("productcode", productcode);//产品包的产品code
        }

        mapParams.put("pagecount", pagecount);//多少栏目
        mapParams.put("columncodes", columncodes);//二级目录的所有栏目

        mSDKVodMgr4CELLC.getFirstContentList(mapParams, new PackageThirdFragmentClosure6(this));
    }


    /**
     * initWaitingDialog
     * 初始化等待对话框
     */
    private void initialWaiting() {
        mWaitingProgressDia = new ProgressDialog(_mActivity);
        mWaitingProgressDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mWaitingProgressDia.setMessage(_mActivity.getResources().
                getString(R.string.play_activity_play_load_data));
        mWaitingProgressDia.setIcon(0);
        mWaitingProgressDia.show();


    }

    /**
     * dismissWaitingDialog
     * 结束等待对话框
     */
    final void dismissWaitingDialog() {

        if (null != mWaitingProgressDia && mWaitingProgressDia.isShowing()) {
            mWaitingProgressDia.dismiss();
        } else {
            Logger.info(TAG_LOG, "mWaitingProgressDia is null.");
        }
    }


    /**
     * initRecommandVideo
     * 中间的推荐位
     */
    final void initRecommandVideo() {
        if (listsRecommandVideos.size() < listSecondColumnName.size()) {
            miRecommandLines = listsRecommandVideos.size();
        } else {
            miRecommandLines = listSecondColumnName.size();
        }
        LinearRecommandVideoLine.removeAllViews();
        for (int lineNo = 0; lineNo < miRecommandLines; lineNo++) {
            RecommendColumn column = listsRecommandVideos.get(lineNo);
            ArrayList<VodContent> listsRecommendContentTemp = column.contentList;
            if (null == listsRecommendContentTemp
                    || listsRecommendContentTemp.size() == 0) {
                continue;
            } else {
                View view = LayoutInflater.from(_mActivity).inflate(R.layout.home_fragment_recomment_list, null);
                RelativeLayout rlOrder = (RelativeLayout) view.findViewById(
                        R.id.order_rl);
                TextView txtTitle = (TextView) view
                        .findViewById(R.id.recommand_txt);
                ImageView imgMore = (ImageView) view
                        .findViewById(R.id.recommand_all);
                LinearLayout linearMore = (LinearLayout) view.findViewById(R.id.linear_more);
                HListView hList = (HListView) view
                        .findViewById(R.id.orecommand_list);

                ViewUtils.adaptView(rlOrder);
                ViewUtils.adaptTextView(txtTitle);
                ViewUtils.adaptImageView(imgMore);
                ViewUtils.adaptView(view.findViewById(R.id.txt_view_all));
                ViewUtils.adaptView(linearMore);
                ViewUtils.adaptView(hList);
                if (null != listSecondColumnName) {
                    txtTitle.setText(listSecondColumnName.get(lineNo).getColunmname());
                }
                // The row index is passed so the header's click handler knows which sub-column was
                // chosen.
                rlOrder.setOnClickListener(new PackageThirdFragmentClosure7(this, lineNo));
                hList.setAdapter(new RecommendContentAdapter(_mActivity, listsRecommendContentTemp));
                // The item handler receives this row's content list so that a clicked position
                // resolves within that list.
                hList.setOnItemClickListener(new PackageThirdFragmentClosure8(this, listsRecommendContentTemp));

                LinearRecommandVideoLine.addView(view);

            }

        }

    }

    @Subscribe
    public void onEventMainThread(MainThreadEvent event) {
        isLoginSuccess = true;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Caches the views of one list item so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView imgImageView, imgImageTrsansTop;
        TextView txtVideoName;
        RelativeLayout rlayoutHomeVidoItem, rlayoutImg;
    }

    /**
     * 频道列表适配器
     */
    private class MyAdapter extends BaseAdapter {

        private String imageUrl;
        private ArrayList<ChannelListBean.DataBean> mChannelList;
        private Context mContext;
        private LayoutInflater mLayoutInflater;

        public MyAdapter(Context context,
                         ArrayList<ChannelListBean.DataBean> list) {
            this.mChannelList = list;
            this.mContext = context;
            mLayoutInflater = LayoutInflater.from(this.mContext);

        }

        @Override
        public int getCount() {
            return mChannelList.size();
        }

        @Override
        public Object getItem(int position) {
            return mChannelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * On first inflate, tiles are sized from the screen width. On a phone 1080 px wide: (1080
         * − 50) * 9 / 5 / 7 = 264 px wide and 264 * 4 / 3 = 352 px high. On a tablet 1920 px wide:
         * (1920 − 90) / 9 * 2 = 406 px wide and 541 px high. Recycled rows first get the default
         * poster, so the old image does not stay while the new one loads.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = mLayoutInflater.inflate(
                        R.layout.home_fragment_hlist_item,
                        null);
                holder.imgImageView = (ImageView) view
                        .findViewById(R.id.poster_img);
                holder.txtVideoName = (TextView) view
                        .findViewById(R.id.title_txt);
                holder.rlayoutHomeVidoItem = (RelativeLayout) view.findViewById(R.id.home_video_item);
                holder.rlayoutImg = (RelativeLayout) view.findViewById(R.id.img_rlayout);
                holder.imgImageTrsansTop = (ImageView) view.findViewById(R.id.poster_img_top);

                // The display height is read, but only the width feeds the sizing.
                int iWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlayoutImg.getLayoutParams();
                RelativeLayout.LayoutParams rlLayoutItem = (RelativeLayout.LayoutParams) holder.rlayoutHomeVidoItem.getLayoutParams();
                if (DeviceUtils.isTablet(mContext)) {
                    iWidth -= 90;
                    layoutParams.width = iWidth / 9 * 2;
                } else {
                    iWidth -= 50;
                    layoutParams.width = iWidth * 9 / 5 / 7;
                }
                // The image area is kept at a 3:4 width-to-height ratio, and the item is made
                // exactly as wide as the image.
                layoutParams.height = layoutParams.width * 4 / 3;
                rlLayoutItem.width = layoutParams.width;

                holder.rlayoutImg.setLayoutParams(layoutParams);
                holder.rlayoutHomeVidoItem.setLayoutParams(rlLayoutItem);

                holder.txtVideoName.setSingleLine(true);
                ViewUtils.adaptTextView(holder.txtVideoName);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                Glide.with(mContext).load(Integer.valueOf(R.drawable.default_poster_thumb)).into(holder.imgImageView);
            }
            // The top overlay image is hidden, and the text is reset to white on every bind.
            holder.imgImageTrsansTop.setVisibility(View.INVISIBLE);
            holder.txtVideoName.setTextColor(mContext.getResources().getColor(R.color.white));

            String posterimage = mChannelList.get(position).getPosterimage();
            if (!TextUtils.isEmpty(posterimage)) {
                try {
                    String path = posterimage.substring(posterimage
                            .indexOf("markurl/", 1) + "markurl/".length());
                    String url = DeviceUtils.getImageUrl(path, "0");
                    if (url != null) {
                        // Any "/poster" segment in the built URL is swapped for "/markurl" before
                        // loading.
                        url = url.replace("/poster", "/markurl");
                    }
                    if (!TextUtils.isEmpty(url)) {
                        // Shows default_tv_logo while loading and applies CornersTransform with
                        // 50.0F. Only a NullPointerException from this block is caught.
                        Glide.with(mContext).load(url).placeholder(R.drawable.default_tv_logo)
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CornersTransform(mContext, 50.0F)})
                                .into(holder.imgImageView);
                    } else {
                        holder.imgImageView.setImageResource(R.drawable.default_video_thumb);
                    }
                } catch (NullPointerException e) {
                    Logger.error("Logtag", e.getMessage());
                }
            }
            holder.txtVideoName.setText(mChannelList.get(position).getChannelname());
            return view;
        }
    }

    /**
     * Stays null until showQueryColumnListSuccess runs, which is what keeps refreshPage inactive
     * before then.
     */
    private String columecodeappend;//记录所有二级目录columncode

    private String strFilterColumnCode = "";
    /**
     * Assigned in onAttach(Context).
     */
    Context mContext;
    private ArrayList<String> listDynamicColumnName = new ArrayList<String>();
    private ArrayList<String> listDynamicColumnCode = new ArrayList<String>();
    private ArrayList<String> listChildColumnName = new ArrayList<String>();
    private ArrayList<String> listChildColumnCode = new ArrayList<String>();
    private SDKVodMgr4CELLC mSDKVodMgr4CELLC;
    private SDKVodMgr mSDKVodMgr;
    private SDKHomePageMgr mSDKHomePageMgr;
    private ArrayList<VoD> listBookMarkVideo;
    ArrayList<RecommendColumn> listsRecommandVideos;
    private int miDisplayWidth;
    /**
     * Set only by the MainThreadEvent handler, and checked in onActivityCreated.
     */
    private boolean isLoginSuccess;

    /**
     * Tab index clicked by skipToProductTap. If a lookup fails, it keeps its last value.
     */
    private int miCurrentSeletedTap = 0;
    private String productPackageName = "";
    //一级目录总数 默认0
    private int tabPayTypeNums = 0;
    //二级目录总数 默认10
    private int miGenresTypeNums = 10;
    //第一个目录 代码
    private String[] firstColumnCode = {};
    //第一个目录 类型
    private String[] firstColumnType = {};
    //一级目录名称列表（页卡名称）
    private ArrayList<String> tabImages = new ArrayList<>();
    private String movieColumnCode = "";
    private String columnIsAccessOrPremium = "";
    //请求记录(默认一页25个)
    private int miPageno = 1;
    private int miPagesize = 25;
    public final int miBlackStoreItemMargin = 5;
    /**
     * 每一行的个数(默认是4个)
     */
    public final int miBlackStoreItemCount = 4;
    //所有二级分类列表
    ArrayList<ColumnListRecyclerViewAdapter.ColunmBean> listSecondColumnName;

}
