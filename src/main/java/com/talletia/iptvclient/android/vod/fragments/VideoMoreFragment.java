/*
 * Shows a paged grid of video items whose source is chosen from the fragment's arguments: the
 * "type" and "from" strings read in onCreate decide, in doDeal, whether a page comes from a column
 * listing, a search query, the user's bookmarks, the user's orders or a ranked VoD list. Every
 * query reads the shared page counters miPageno and miPagesize. The bookmark and order handlers
 * append parsed VoD items to malstVideo, the list handed to the grid adapter, then call loadFinish
 * to compare its size with the server's total. Pull-to-refresh clears the list and restarts at
 * page 1, load-more advances the page, and the first load runs from onActivityCreated once the
 * views exist. Tapping a movie or series item posts a FragmentSwitchEvent to open its detail page.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talletia.androidsdk.log.LogUtil;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr4CELLC;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.androidsdk.service.search.SDKSearchMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.iptvclient.android.LayoutAdapter;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.androidsdk.common.config.ConfigManager;
import com.talletia.iptvclient.android.common.config.PreferenceHelper;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.events.user.InvalidUserEvent;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.vod.VoD;
import com.talletia.iptvclient.android.vod.adapter.AdapterGridViewVideo;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoMoreFragment extends BaseHomeFragment {

    private final String STR_TAG_LOG = "VideoMoreFragment";

    private MainActivityNew mMainActivity;
    private ImageView mivewBack;
    private TextView mtxtvewTitle, mtxtvewBuy;
    private GridView mGridView;
    /**
     * The list is given to the adapter in onCreateView and afterwards only mutated (add and
     * clear), never reassigned; the handlers call notifyDataSetChanged after appending to it.
     */
    ArrayList<VoD> malstVideo;
    AdapterGridViewVideo mAdapterGridViewVideo;

    /**
     * The empty-string defaults only last until onCreate: when arguments exist, each field is
     * overwritten by Bundle.getString, which yields null for a missing key.
     */
    private String mstrType, mstrCode, mstrName, mstrFrom, mstrProductCode, mstrPackageCode = "", mstrPackageFlag = "", mstrPackagePrice = "", mstrPackageDes = "", mstrProductName = "";
    /**
     * Chooses, in getColumnContent, between the generic VoD list request and the column content
     * request; it defaults to false when the argument is absent.
     */
    private Boolean fromPackageThirdFragment = false;

    /**
     * One-based page number read by every query builder at call time; refresh resets it to 1 and
     * load-more increments it before calling doDeal.
     */
    int miPageno = 1;
    /**
     * Set in onCreate to 25 on tablets and 12 on phones, which match the 5 and 3 grid columns set
     * in initView: 25 / 5 gives five full rows and 12 / 3 gives four.
     */
    private int miPagesize;

    boolean mbIsLoadingData = false;

    private SDKVodMgr4CELLC mSDKVodMge4CELLC;
    private SDKSubscribeMgr4CELLC mSDKSubscribeMgr4CELLC;
    private SDKVodMgr mSDKVodMgr;
    PreferenceHelper mPreference;
    private SDKBookMarkMgr mSDKBookMarkMgr;
    /**
     * Updated from the response's "totalcount" and compared with malstVideo's size in loadFinish;
     * when a response has no "totalcount", the previous value, initially 0, stays in place.
     */
    int mintTotalCount = 0;
    SmartRefreshLayout mRefreshLayout;

    private SDKSearchMgr mSDKSearchMgr;
    private SDKVodMgr4CELLC mSDKVodMgrCELLC;
    /**
     * Replaced by a new dialog on every doDeal call, so dismissWaitingDialog acts on the most
     * recently created one.
     */
    private ProgressDialog mWaitingProgressDia;

    @Override
    public void refreshPage() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the arguments read here (mstrName for the title,
        // mstrProductName for the adapter) are already set when the views are built.
        super.onCreate(savedInstanceState);

        // 如果用户是平板的 init data
        if (DeviceUtils.isTablet(_mActivity)) {
            miPagesize = 25;
        } else {
            miPagesize = 12;
        }

        mPreference = new PreferenceHelper(_mActivity);

        malstVideo = new ArrayList<>();

        // Without arguments, mstrType and mstrFrom stay null, so no branch in doDeal matches and
        // no query is sent.
        Bundle bun = this.getArguments();
        if (bun != null) {
            mstrType = bun.getString("type");
            mstrCode = bun.getString("columncode");
            Log.d("999999", "columncode==" + mstrCode);
            mstrName = bun.getString("name");
            mstrFrom = bun.getString("from");
            mstrProductCode = bun.getString("productcode");
            Log.d("999999", "profuctcode==" + mstrProductCode);
            mstrPackageCode = bun.getString("packagecolumncode");
            mstrPackageFlag = bun.getString("pacakgeFlag");
            mstrPackagePrice = bun.getString("packageprice");
            mstrPackageDes = bun.getString("pacakgedes");
            mstrProductName = bun.getString("productname");
            // Read with an explicit default of false, so a missing key selects the column content
            // request.
            fromPackageThirdFragment = bun.getBoolean("frompackagethirdfragment", false);
            Log.d("999999", "profuctname==" + mstrProductName);
        }
        mSDKVodMgr = new SDKVodMgr();
        mSDKBookMarkMgr = new SDKBookMarkMgr();
        mSDKSubscribeMgr4CELLC = new SDKSubscribeMgr4CELLC();
        mSDKVodMge4CELLC = new SDKVodMgr4CELLC();
        mSDKSearchMgr = new SDKSearchMgr();
        mSDKVodMgrCELLC = new SDKVodMgr4CELLC();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the hosting activity is not a MainActivityNew; the
        // reference is used for the refresh header and footer and in keyBack.
        mMainActivity = (MainActivityNew) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_video, container, false);
        // Returning true consumes every touch that reaches the root view itself, so taps on empty
        // areas of this page do not fall through to views lying beneath it.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //将数据填充到使用Adapter与layout对接
        mAdapterGridViewVideo = new AdapterGridViewVideo(_mActivity, malstVideo);
        // The order matters: initView assigns mGridView, mivewBack and mRefreshLayout, setListener
        // attaches listeners to them, and only then can the adapter be set on the grid.
        initView(view);
        setListener();
        // The product name is given to the adapter before it is attached to the grid.
        mAdapterGridViewVideo.setProductName(mstrProductName);
        mGridView.setAdapter(mAdapterGridViewVideo);
        return view;
    }

    private void initView(View view) {
        mivewBack = (ImageView) view.findViewById(R.id.ivew_back_title);
        mtxtvewTitle = (TextView) view.findViewById(R.id.txtvew_name_title);
        mtxtvewBuy = (TextView) view.findViewById(R.id.txt_buy);
        mtxtvewTitle.setText(mstrName);
        mGridView = (GridView) view.findViewById(R.id.grid_column_video);

        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.scHomeFragmentContent);

        mRefreshLayout.a(new DefaultRefreshHeader(mMainActivity));
        BallPulseFooter footer = new BallPulseFooter(mMainActivity);
        footer.a(mMainActivity.getResources().getColor(R.color.black));
        mRefreshLayout.a(footer);
        mRefreshLayout.a(false);

        // Column counts pair with the page sizes chosen in onCreate, so each page fills whole
        // rows.
        if (DeviceUtils.isTablet(getActivity())) {//如果用户是平板的话
            mGridView.setNumColumns(5);
        } else {
            mGridView.setNumColumns(3);
        }
        LayoutAdapter.adapt((View) mRefreshLayout);
        LayoutAdapter.adapt(mtxtvewTitle);
        LayoutAdapter.adapt(mivewBack);
        LayoutAdapter.adapt((View) mGridView);
        LayoutAdapter.adapt(mtxtvewBuy);
        LayoutAdapter.adapt((View) view.findViewById(R.id.title_rl));
    }

    private void setListener() {
        mivewBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // The clicked position indexes malstVideo directly; content type "1" opens a movie detail
        // page and "14" a series detail page, while any other type, or an empty program code,
        // ignores the click.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VoD lVoD = malstVideo.get(position);
                String type = lVoD.getContentType();
                String programcode = lVoD.getProgramCode();
                LogUtil.info("VideoMoreFragment", "type is " + type + "position is " + position + " programcode is " + programcode);
                Log.d("999999", "type is " + type + "position is " + position + " programcode is " + programcode);
                if ("1".equals(type)) {
                    if (!TextUtils.isEmpty(programcode)) {
                        skiptoMovieDetilFragment(programcode);
                    }
                } else if ("14".equals(type)) {
                    if (!TextUtils.isEmpty(programcode)) {
                        // The series page gets the item's own column code; the product code
                        // argument is passed as an empty string.
                        skiptoSeriesDetilFragment(programcode, "", lVoD.getColumnCode());
                    }
                }
            }
        });

        // Clearing the list and resetting the page before doDeal makes the fresh page 1 replace
        // the old items instead of being appended after them.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                malstVideo.clear();
                miPageno = 1;
                doDeal();
            }
        });
        // The page is advanced before doDeal because the query builders read miPageno when they
        // build their parameters; the new results are appended to the existing list.
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                miPageno += 1;
                doDeal();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load is started here rather than in onCreate because doDeal touches
        // mtxtvewBuy, which only exists after onCreateView.
        doDeal();
    }

    /**
     * Dispatches on mstrType first and mstrFrom second. For example type "sort" with from
     * "seriesfragment" searches subtype "14", while type "dynamic" with from "moviesfragment" asks
     * for column content type "1" filtered by mstrProductCode. The "setting" branch tests
     * mstrFrom, not mstrType, so it is reached only when the type matched none of the earlier
     * branches. Only the hot-list types, and "musicfragment" in the sort branch, are matched
     * ignoring case.
     */
    final void doDeal() {
        // 初始化ProgressDag
        initialWaiting();
        // The buy label is hidden at the start of every load; only the packagesSecondPageFragment
        // branch turns it to INVISIBLE, which keeps its space in the layout.
        mtxtvewBuy.setVisibility(View.GONE);

        if ("order".equals(mstrType)) {
            getUserOrdersList(String.valueOf(miPageno), String.valueOf(miPagesize), "");
        } else if ("sort".equals(mstrType)) {//查询分类信息

            if ("homefragment".equals(mstrFrom)) {
                getVodSearchList(mstrCode, "1|14");
            } else if ("seriesfragment".equals(mstrFrom)) {
                getVodSearchList(mstrCode, "14");
            } else if ("moviesfragment".equals(mstrFrom)) {
                getVodSearchList(mstrCode, "1");
            } else if ("musicfragment".equalsIgnoreCase(mstrFrom)) {
                getVodSearchList(mstrCode, "1");
            }
        } else if ("bookmark".equals(mstrType)) {

            if ("homefragment".equals(mstrFrom)) {
                getUserBookMarkList(String.valueOf(miPageno), String.valueOf(miPagesize), "", "1");
            } else if ("seriesfragment".equals(mstrFrom)) {
                getUserBookMarkList(String.valueOf(miPageno), String.valueOf(miPagesize), "4", "1");
            } else if ("moviesfragment".equals(mstrFrom)) {
                getUserBookMarkList(String.valueOf(miPageno), String.valueOf(miPagesize), "1", "0");
            }
        } else if ("dynamic".equals(mstrType)) {//查询栏目

            if ("homefragment".equals(mstrFrom)) {
                getColumnContent(mstrCode, "0", "", "");
            } else if ("seriesfragment".equals(mstrFrom)) {
                getColumnContent(mstrCode, "14", "", mstrProductCode);
            } else if ("moviesfragment".equals(mstrFrom)) {
                getColumnContent(mstrCode, "1", "", mstrProductCode);
            } else if ("musicfragment".equals(mstrFrom)) {
                getColumnContent(mstrCode, "1", "", mstrProductCode);
            } else if ("packagesSecondPageFragment".equals(mstrFrom)) {
                mtxtvewBuy.setVisibility(View.INVISIBLE);
                getVodListData(mstrCode, "", "", "", "");
            }
        } else if ("yeseterdayhot".equalsIgnoreCase(mstrType)) {
            getVodListData(mstrCode, "", "", "1", "1");
        } else if ("monthhot".equalsIgnoreCase(mstrType)) {
            getVodListData(mstrCode, "", "", "1", "4");
        } else if ("setting".equals(mstrFrom)) {
            //查询设置信息
            getVodListData(mstrCode, "", "5", "", "");
        }
    }

    @Override
    public boolean keyBack() {
        // Notifies the activity through postMenuOpen before popping this fragment from the back
        // stack.
        mMainActivity.postMenuOpen();
        getFragmentManager().popBackStack();
        return true;
    }


    /**
     * Builds the generic VoD list request: column code and paging are always sent, and each
     * optional filter is added only when non-empty. For example the "monthhot" call sends
     * columncode, pageno, numperpage, columntype "1" and periodtype "4".
     */
    private void getVodListData(String columnCode, String programType, String orderType, String columnType, String periodType) {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("columncode", columnCode);
        map.put("pageno", String.valueOf(miPageno));
        map.put("numperpage", String.valueOf(miPagesize));

        if (!TextUtils.isEmpty(programType)) {
            map.put("programtype", programType);
        }
        if (!TextUtils.isEmpty(orderType)) {
            map.put("ordertype", orderType);
        }
        if (!TextUtils.isEmpty(columnType)) {
            map.put("columntype", columnType);
        }

        if (!TextUtils.isEmpty(periodType)) {
            map.put("periodtype", periodType);
        }

        // The response is handed to a callback object constructed with this fragment.
        mSDKVodMgr.getVodList(map, new VideoMoreFragmentClosure6(this));

    }

    /**
     * Column requests use the keys curpagenum and pagecount instead of pageno and numperpage;
     * productcode is always put, even when it is empty or null, while ordertype is added only when
     * non-empty.
     */
    private void getColumnContent(String columnCode, String contentType, String orderType, String productCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("columncode", columnCode);
        params.put("contenttype", contentType);
        params.put("productcode", productCode);
        params.put("curpagenum", String.valueOf(miPageno));
        params.put("pagecount", String.valueOf(miPagesize));

        if (!TextUtils.isEmpty(orderType)) {
            params.put("ordertype", orderType);
        }
        // The same parameter map goes to either the generic VoD list or the column content request
        // depending on the argument read in onCreate, each with its own callback object.
        if (fromPackageThirdFragment) {
            mSDKVodMgr.getVodList(params, new VideoMoreFragmentClosure7(this));
        } else {
            mSDKVodMge4CELLC.getColumnContent(params, new VideoMoreFragmentClosure8(this));
        }
    }

    /**
     * The search server address is rebuilt from configuration as "ip:port" and set on the search
     * manager on every call, before the request is sent.
     */
    private void getVodSearchList(String contentCode, String subType) {
        HashMap<String, String> params = new HashMap<String, String>();
        String lstrVODSearchServerIp = ConfigManager
                .getValue("Search_Server_IP");
        String lsrrVODSearchServerPort = ConfigManager
                .getValue("Search_Server_Port");
        LogUtil.info(STR_TAG_LOG, "SearchServer" + lstrVODSearchServerIp + ":"
                + lsrrVODSearchServerPort);
        lstrVODSearchServerIp = lstrVODSearchServerIp + ":"
                + lsrrVODSearchServerPort;
        mSDKSearchMgr.setServerDomain(lstrVODSearchServerIp);

        // The fragment's display name doubles as the genre filter; the value "ALL", in any case,
        // sends no genre so every genre is searched.
        if (!"ALL".equalsIgnoreCase(mstrName)) {

            params.put("genre", mstrName);
        }
        params.put("conditiontype", "20");
        params.put("searchtype", "2");
        params.put("platformid", "1");
        params.put("filtertype", "1|2");
        params.put("languagetype", "eng");
        params.put("cpcode", "");
        params.put("pageno", String.valueOf(miPageno));
        params.put("numperpage", String.valueOf(miPagesize));
        params.put("contenttype", "0");
        params.put("keywords", "");
        params.put("ordertype", "2");
        // The subtype comes from doDeal: "1|14" from the home page, "14" for series, and "1" for
        // movies and music.
        params.put("subtype", subType);
        params.put("ratingid", "");
        params.put("subgenre", "");
        params.put("showtime", "");
        params.put("starttime", "");
        params.put("endtime", "");
        params.put("ContentHeadLengthMax", "");
        params.put("ContentHeadLengthMin", "");
        params.put("tags", "");
        params.put("contentcode", contentCode);
        params.put("uncontentcode", "");
        params.put("mediaservices", "2|255");
        params.put("RspField", "");

        mSDKSearchMgr.searchProgramList(params,
                new VideoMoreFragmentClosure9(this));
    }

    /**
     * 获取用户BookMark
     */
    public void getUserBookMarkList(String pageno, String pageSize, String bookmarktype, String isqueryserieshead) {

        // Called from doDeal with home ("", "1"), series ("4", "1") and movies ("1", "0");
        // bookmarktype is omitted when empty, so the home call sends no type filter, while
        // isqueryserieshead is always sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", pageno);
        params.put("numperpage", pageSize);

        if (!TextUtils.isEmpty(bookmarktype)) {
            params.put("bookmarktype", bookmarktype);
        }

        params.put("isqueryserieshead", isqueryserieshead);

        mSDKBookMarkMgr.getUserBookMarkList(params,
                new SDKBookMarkMgr.OnUserBookMarkListReturnListener() {

                    @Override
                    public void onUserBookMarkListReturn(String returnCode,
                                                         String errorMsg, String data) {
                        // Return code "0" means success; "70119901" posts InvalidUserEvent on the
                        // default EventBus; any other code only runs the closing steps below.
                        if ("0".equals(returnCode)) {
                            LogUtil.info("VideoMoreFragment",
                                    "del bookmark success. DATA:" + data);
                            try {

                                // Integer.valueOf throws NumberFormatException for a non-numeric
                                // "totalcount"; that, like a missing "data" array for
                                // getJSONArray, lands in the catch block and skips loadFinish.
                                JSONObject returnJson = new JSONObject(data);
                                if (returnJson != null) {
                                    if (returnJson.has("totalcount")) {
                                        //获取总的视频量
                                        mintTotalCount = Integer.valueOf(returnJson.optString("totalcount"));

                                    }
                                }
                                JSONArray json = returnJson.getJSONArray("data");// 解析JSON数组
                                // 包含JSON数组，解析JSON数组
                                if (null != json && 0 != json.length()) {
                                    int count = json.length();
                                    for (int i = 0; i < count; i++) {
                                        JSONObject videoJson = (JSONObject) json.get(i);
                                        HashMap<String, Object> videoMap = new HashMap<String, Object>();

                                        VoD videoInfo = null;
                                        //查询获取VOD视频信息
                                        VoD.analysisPublicJson(videoJson, videoMap);
                                        videoInfo = new VoD(videoMap);

                                        malstVideo.add(videoInfo);
                                    }

                                    mAdapterGridViewVideo.notifyDataSetChanged();
                                }

                                // load finish.
                                loadFinish();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("70119901".equals(returnCode)) {
                            EventBus.getDefault().post(new InvalidUserEvent());
                        }

                        // These closing steps run after the if/else for every return code,
                        // including when parsing threw, so the dialog opened by doDeal is
                        // dismissed on failure too.
                        mRefreshLayout.n();
                        mRefreshLayout.o();
                        mbIsLoadingData = false;
                        // 消失dialog
                        dismissWaitingDialog();
                    }
                });
    }

    /**
     * 开通列表查询
     *
     * @param curpagenum
     * @param pagecount
     * @param genre
     */
    private void getUserOrdersList(String curpagenum, String pagecount, String genre) {
        // Recreates the manager if the field is null before it is used.
        if (mSDKSubscribeMgr4CELLC == null) {
            mSDKSubscribeMgr4CELLC = new SDKSubscribeMgr4CELLC();
        }

        HashMap<String, String> params = new HashMap<String, String>();

        // "genre" is always present in the request, as an empty string when no genre is given;
        // doDeal always passes "".
        params.put("curpagenum", curpagenum);
        params.put("pagecount", pagecount);
        if (!TextUtils.isEmpty(genre)) {
            params.put("genre", genre);
        } else {
            params.put("genre", "");
        }
        mSDKSubscribeMgr4CELLC.getUserRecentOrderList(params, new SDKSubscribeMgr4CELLC.OnUserRecentOrderListReturnListener() {
            @Override
            public void onUserRecentOrderListReturn(String returnCode, String errorMsg, String data) {
                LogUtil.info(STR_TAG_LOG, "mSDKSubscribeMgr4CELLC returncode=" + returnCode + ";errormsg" + errorMsg + ";data=" + data);
                // 如果返回成功
                if ("0".equals(returnCode)) {
                    try {
                        // Parsing follows the same rules as the bookmark handler: a non-numeric
                        // "totalcount" or a missing "data" array goes to the catch block and skips
                        // loadFinish.
                        JSONObject returnJson = new JSONObject(data);
                        if (returnJson != null) {
                            if (returnJson.has("totalcount")) {
                                //获取总的视频量
                                mintTotalCount = Integer.valueOf(returnJson.optString("totalcount"));

                            }
                        }
                        JSONArray json = returnJson.getJSONArray("data");// 解析JSON数组
                        // 包含JSON数组，解析JSON数组
                        if (json != null) {
                            int count = json.length();
                            if (count != 0) {
                                for (int i = 0; i < count; i++) {
                                    // The cast throws ClassCastException when an element is not a
                                    // JSON object, which the catch below also handles.
                                    JSONObject videoJson = (JSONObject) json
                                            .get(i);
                                    if (videoJson != null) {
                                        // Fields are mapped by hand here rather than through
                                        // VoD.analysisPublicJson; each setter runs only when its
                                        // key is present, except the name, where optString gives
                                        // "" for a missing "contentname".
                                        VoD vod = new VoD();

                                        if (videoJson.has("contentcode")) {
                                            vod.setContentCode(videoJson.getString("contentcode"));
                                        }

                                        if (videoJson.has("productcode")) {
                                            vod.setProductCode(videoJson.getString("productcode"));
                                        }

                                        if (videoJson.has("posterfilelist")) {
                                            vod.setPosterfileList(videoJson.getString("posterfilelist"));
                                        }

                                        vod.setProgramName(videoJson.optString("contentname"));

                                        if (videoJson.has("programcode")) {
                                            vod.setProgramCode(videoJson.getString("programcode"));
                                        }
                                        if (videoJson.has("contenttype")) {
                                            vod.setContentType(videoJson.getString("contenttype"));
                                        }
                                        // Every order item gets the same relative poster path.
                                        vod.setPosterPath("../images/poster/");

                                        malstVideo.add(vod);
                                    }

                                }
                                mAdapterGridViewVideo.notifyDataSetChanged();
                            }
                        }
                        // load finish.
                        loadFinish();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else if ("70119901".equals(returnCode)) {
                    EventBus.getDefault().post(new InvalidUserEvent());
                }

                // As in the bookmark handler, these steps run for every return code and after
                // exceptions, so the waiting dialog is always dismissed.
                mRefreshLayout.n();
                mRefreshLayout.o();
                mbIsLoadingData = false;
                // 消失dialog
                dismissWaitingDialog();

            }
        });
    }


    /**
     * Navigation is requested by posting a FragmentSwitchEvent on the default EventBus carrying
     * the new detail fragment, rather than through the fragment manager here.
     */
    public void skiptoMovieDetilFragment(String programcode) {
        DetilMovieNewFragment lMovieNewFragment = new DetilMovieNewFragment();
        Bundle bun = new Bundle();
        bun.putString("programcode", programcode);
        lMovieNewFragment.setArguments(bun);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(lMovieNewFragment);
        EventBus.getDefault().post(event);
    }

    public void skiptoSeriesDetilFragment(String programcode, String productCode,
                                          String columnCode) {
        // The bundle carries only the program code and the column code.
        DetailSeriesFragment lDetailSeriesFragment = new DetailSeriesFragment();
        Bundle bun = new Bundle();
        bun.putString("programcode", programcode);
        bun.putString("columncode", columnCode);
        lDetailSeriesFragment.setArguments(bun);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(lDetailSeriesFragment);
        EventBus.getDefault().post(event);
    }

    /**
     * Passes true to the refresh layout only when the loaded item count exactly equals the
     * server's totalcount. Example: totalcount 30 with page size 12 gives 12, 24, then 30 items,
     * so only the third page passes true.
     */
    final void loadFinish() {

        if (malstVideo != null && malstVideo.size() == mintTotalCount) {
            mRefreshLayout.a(true);
        } else {
            mRefreshLayout.a(false);
        }
        mRefreshLayout.n();
        mRefreshLayout.o();

        mbIsLoadingData = false;
    }


    // 初始化ProgressDialog
    private void initialWaiting() {

        // Shown at the start of every doDeal call, including refresh and load-more; the handlers
        // close it through dismissWaitingDialog.
        mWaitingProgressDia = new ProgressDialog(_mActivity);
        // 设置进度条风格，风格为圆形，旋转的
        mWaitingProgressDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        mWaitingProgressDia.setMessage(_mActivity.getResources().getString(
                R.string.play_activity_play_load_data));
        // 设置ProgressDialog 条的图标
        mWaitingProgressDia.setIcon(0);
        // 让ProgressDialog显示

        mWaitingProgressDia.show();
    }

    // 消失Dialog
    final void dismissWaitingDialog() {
        // Dismisses only a dialog that is currently showing; a null or already hidden dialog only
        // logs a warning, so a second call changes nothing.
        if (null != mWaitingProgressDia && mWaitingProgressDia.isShowing()) {
            mWaitingProgressDia.dismiss();
        } else {
            LogUtil.warn("VideoMoreFragment", "mWaitingProgressDia is null.");
        }
    }

}
