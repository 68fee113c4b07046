/*
 * Shows the user's consumption records as an expandable list grouped by month, with
 * pull-to-refresh and paged loading. refreshView and the refresh layout's listeners call
 * queryConsumptionHistory, which asks SDKSubscribeMgr for one page and appends the parsed records
 * to mlstOrder. Its callback ends in convertListToGroup whether the reply succeeds or fails. That
 * method sorts the records, rebuilds the parallel group and child lists, hands them to the
 * adapter, then toggles the list or empty view, updates the refresh layout and closes the waiting
 * dialog. The "ismidnight" argument hides the title bar and changes the requested record type.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.a;
import com.scwang.smartrefresh.layout.c.c;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.LogUploader.LogUploadCallback;
import com.talletia.androidsdk.service.auth.SDKSubscribeMgr;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.errorlog.ErrorLogManager;
import com.talletia.iptvclient.android.common.javabean.order.history.ConsumptionRecord;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.order.adapter.AdapterConsumptionHistory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ConsumptionHistoryFragment extends BaseHomeFragment {
    private static final String STR_LOG_TAG = "ConsumptionHistoryFragment";
    private AppEventsLogger logger;
    private Tracker mTracker;
    // 分页查询每页查询数
    private int miPageSize = 12;

    // 默认第一页
    int miPageNo = 1;

    // 消费记录总数
    int miTotalCount = 0;

    // 等待滚动条
    private ProgressDialog mWaitingProgressDlg;

    /**
     * Created in onActivityCreated; convertListToGroup hands it the rebuilt group and child lists
     * after every query reply.
     */
    private AdapterConsumptionHistory mAdapter;

    // 订阅数据列表
    List<ConsumptionRecord> mlstOrder;

    // 父布局列表数据，按月份分组
    private List<String> mlstGroup;

    // 子布局的列表数组，数据形式为每组中的某个子项。
    private List<List<ConsumptionRecord>> mlstChildren;

    /**
     * Set in onAttach and used for resources, the waiting dialog and the adapter, so it has to be
     * set before onActivityCreated runs.
     */
    Activity mActivity;

    // 对某个消费记录的expandsableListView
    ExpandableListView mlvewSubscription;

    // 返回按钮
    private Button mbtnBack;

    // PurchaseHistory 标题栏
    private RelativeLayout mrlayoutTitle;

    // 无数据时显示的View。
    private LinearLayout mllayoutConsumptionDataEmptyView;

    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Read from the "ismidnight" argument; when true the title bar is hidden and queries ask for
     * cdrtype "101" instead of "100".
     */
    private boolean mbIsMidnight = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle; a missing key reads as false.
        mbIsMidnight = bundle.getBoolean("ismidnight", false);

        // Obtain the shared Tracker instance.
        BaseApp application = (BaseApp) AppContext.get();
        mTracker = application.getTracker();

        // Facebook app events
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(AppContext.get());
        logger = AppEventsLogger.newLogger(AppContext.get());

        Logger.debug(STR_LOG_TAG, "mbIsMidnight is " + mbIsMidnight);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * 屏蔽事件穿透
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View cshFragmentView =
            inflater.inflate(R.layout.fragment_consumption_history, container, false);
        cshFragmentView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                // 返回真拦截成功
                return true;
            }
        });
        // initView runs first because setClickListeners attaches to the back button that initView
        // looks up.
        initView(cshFragmentView);
        setClickListeners();
        return cshFragmentView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built here, after onAttach and onCreateView have set the activity and
        // list view; on first creation the group lists are still null and are handed over later in
        // convertListToGroup.
        mAdapter = new AdapterConsumptionHistory(mActivity, this, mlstGroup, mlstChildren);
        mlvewSubscription.setAdapter(mAdapter);
        // Passing false keeps the current page number, which is 1 on first creation.
        refreshView(false);
    }

    @Override public void onResume() {
        // Both the screen view and the event are reported on every resume, not only on the first
        // display.
        if(mTracker != null) {
            mTracker.setScreenName("GETBlack.PAYMENT HISTORY");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        if(logger != null) {
            logger.logEvent("View_Getblack_PaymentHistory");
        }
        super.onResume();
    }

    /**
     * 初始化布局
     *
     * @param cshFragmentView fragmentView
     */
    private void initView(View cshFragmentView) {
        // Any exception stops the remaining lookups and is only logged, leaving later fields null;
        // updateView tolerates this by checking its views for null.
        try {

            mbtnBack = (Button) cshFragmentView.findViewById(R.id.consumption_history_back_arrow);

            mrlayoutTitle =
                (RelativeLayout) cshFragmentView.findViewById(R.id.rl_title_consumption_history);
            if (mbIsMidnight) {
                mrlayoutTitle.setVisibility(View.GONE);
            } else {
                mrlayoutTitle.setVisibility(View.VISIBLE);
            }

            mSmartRefreshLayout = (SmartRefreshLayout) cshFragmentView
                .findViewById(R.id.consumption_history_smart_refreshLayout);
            mSmartRefreshLayout.a(new DefaultRefreshHeader(mActivity));
            BallPulseFooter mFooter = new BallPulseFooter(mActivity);
            mFooter.a(mActivity.getResources().getColor(R.color.black));
            mSmartRefreshLayout.a(mFooter);
            mSmartRefreshLayout.a(new c() {
                @Override public void onRefresh(RefreshLayout refreshLayout) {
                    // 切换页面清空上页数据
                    miPageNo = 1;
                    // Pull-down restarts from page 1 and drops the loaded records, so the reply
                    // replaces the list instead of extending it.
                    mlstOrder.clear();
                    queryConsumptionHistory();
                }
            });
            mSmartRefreshLayout.a(new a() {
                @Override public void onLoadmore(RefreshLayout refreshLayout) {
                    // Load more requests the next page; its records are added to mlstOrder after
                    // every earlier page.
                    miPageNo++;
                    queryConsumptionHistory();
                }
            });
            mSmartRefreshLayout.a(false);

            mlvewSubscription =
                (ExpandableListView) cshFragmentView.findViewById(R.id.consumption_history_expandableHListView);
            // A null indicator removes the default expand arrow from group rows.
            mlvewSubscription.setGroupIndicator(null);
            mllayoutConsumptionDataEmptyView =
                (LinearLayout) cshFragmentView.findViewById(R.id.data_empty_line_layout_view);

            ViewUtils.applyFont(cshFragmentView.findViewById(R.id.rl_title_consumption_history));
            ViewUtils.applyFont(cshFragmentView.findViewById(R.id.consumption_history_title));
            ViewUtils.applyFont(cshFragmentView.findViewById(R.id.txtvew_no_data));
            ViewUtils.applyFont(mbtnBack);
            ViewUtils.applyFont(mlvewSubscription);
        } catch (Exception e) {
            Logger.error(STR_LOG_TAG, e.getMessage());
        }
    }

    /**
     * 刷新数据
     */
    public void refreshView(boolean bNeedToParseArgs) {
        // The dialog shown here is closed by convertListToGroup once the reply is handled;
        // pull-down and load-more requests do not show it.
        initialWaiting();
        // Records are cleared on every call, but miPageNo goes back to 1 only when
        // bNeedToParseArgs is true.
        if (null == mlstOrder) {
            mlstOrder = new ArrayList<>();
        } else {
            mlstOrder.clear();
        }
        if (bNeedToParseArgs) {
            miPageNo = 1;
        }
        queryConsumptionHistory();
    }

    /**
     * 调用SDK的接口获取Consumption History数据
     */
    final void queryConsumptionHistory() {
        SDKSubscribeMgr subMgr = new SDKSubscribeMgr();
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // pageno and numperpage come from the paging fields; the remaining entries are fixed
        // filter values sent with every request.
        paramMap.put("pageno", String.valueOf(miPageNo));
        paramMap.put("numperpage", String.valueOf(miPageSize));
        paramMap.put("cdrtime", "12");
        paramMap.put("contenttype", "100");//消费记录类型
        paramMap.put("cdrtype", "100");
        paramMap.put("ordertype", "21");
        paramMap.put("filtertype", "0");

        if (mbIsMidnight) {
            // put replaces the "100" set above, so midnight mode sends only cdrtype "101".
            paramMap.put("cdrtype", "101");
        }

        subMgr.getUserConsumeList(paramMap, new SDKSubscribeMgr.OnUserConsumeListReturnListener() {
            @Override public void onUserConsumeListReturn(String arg0, String arg1, String arg2) {
                Logger.debug(STR_LOG_TAG, "getUserConsumeList =" + arg2);
                try {
                    // arg0 is a status string: "0" means records were returned, "-1" is treated as
                    // no history, and any other value has arg1 and arg2 uploaded as an error log.
                    if ("0".equals(arg0)) {
                        JSONObject returnJson;
                        returnJson = new JSONObject(arg2);
                        if (returnJson != null && returnJson.has("totalcount")) {
                            // A non-numeric totalcount throws here; the catch logs it and the
                            // finally block still regroups the records and closes the dialog.
                            miTotalCount = Integer.valueOf(returnJson.optString("totalcount"));
                        }
                        if (returnJson != null && returnJson.has("data")) {
                            JSONArray array;
                            array = returnJson.optJSONArray("data");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject objet = array.getJSONObject(i);
                                    ConsumptionRecord model = ConsumptionRecord.fromJson(objet);
                                    // An exception on one entry stops the loop and keeps the
                                    // records already added.
                                    mlstOrder.add(model);
                                }
                            } else {
                                // An empty or missing data array shows the empty-history message,
                                // while a reply with no data key shows nothing.
                                AlertManager.getInstance().showMessage(
                                    _mActivity.getResources().getString(R.string.purchase_history_is_empty));
                            }
                        }
                    } else if ("-1".equals(arg0)) {
                        AlertManager.getInstance().showMessage(
                            _mActivity.getResources().getString(R.string.purchase_history_is_empty));
                    } else {
                        ErrorLogManager.getInstance().uploadErrorLog(arg0, arg1 + arg2,
                            new LogUploadCallback() {
                                @Override
                                public void onErrorLogUploadReturn(String argo, String arg1) {
                                    Logger.debug(STR_LOG_TAG,
                                        "upload  ChannelDetailWithURl error log result: argo =  "
                                            + argo + "arg1 = " + arg1);
                                }
                            });
                    }
                    if (mlstOrder != null && mlstOrder.size() > 0) {
                        mlvewSubscription.expandGroup(0);
                    }
                } catch (Exception e) {
                    Logger.error(STR_LOG_TAG, e.getMessage());
                } finally {
                    // Runs after every reply, including failures and parse errors, so the view,
                    // refresh layout and dialog are brought back to a finished state.
                    convertListToGroup();
                }
            }
        });
    }

    /**
     * 把订阅数据Object列表展开成父布局和子布局
     * <p>
     * 先排序再按月份合并
     */
    final void convertListToGroup() {
        try {
            // Existing lists are cleared and reused rather than replaced; both are rebuilt from
            // all of mlstOrder on every pass.
            if (null == mlstGroup) {
                mlstGroup = new ArrayList<>();
            } else {
                mlstGroup.clear();
            }
            if (null == mlstChildren) {
                mlstChildren = new ArrayList<>();
            } else {
                mlstChildren.clear();
            }
            if (null != mlstOrder) {
                // Sorting first fixes the group order: each group takes the position of its
                // earliest record in the sorted list.
                Collections.sort(mlstOrder);
                combineListWithSameMonth(mlstOrder);
                // 将父条目当中的当前月份替换成本月文案
                setCurrentMonth();

                // The lists are handed to the adapter on every pass, which also covers the first
                // pass, where they were created here after the adapter was built.
                mAdapter.setmChildren(mlstChildren);
                mAdapter.setmGroupList(mlstGroup);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.error(STR_LOG_TAG, e.getMessage());
        } finally {
            updateView();
            loadFinish();
            dismissWaitingDialog();
        }
    }

    /**
     * 当有数据的时候显示订阅数据，无数据显示无数据页面
     */
    private void updateView() {

        if (mlstOrder != null && mlstOrder.size() != 0) {

            if (null != mlvewSubscription) mlvewSubscription.setVisibility(View.VISIBLE);
            if (null != mllayoutConsumptionDataEmptyView) mllayoutConsumptionDataEmptyView.setVisibility(View.GONE);
        } else {

            if (null != mlvewSubscription) mlvewSubscription.setVisibility(View.GONE);
            if (null != mllayoutConsumptionDataEmptyView) mllayoutConsumptionDataEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadFinish() {
        try {
            // Equality with the server total marks the last page: with a total of 30 and pages of
            // 12, the sizes run 12, 24, 30 and only the third reply passes true. An empty list
            // with totalcount 0 also passes true.
            if (mlstOrder != null && mlstOrder.size() == miTotalCount) {
                mSmartRefreshLayout.a(true);
            } else {
                mSmartRefreshLayout.a(false);
            }
            mSmartRefreshLayout.n();
            mSmartRefreshLayout.o();
        } catch (Exception e) {
            Logger.error(STR_LOG_TAG, e.getMessage());
        }
    }

    /**
     * 把时间相同的月份条目合并
     *
     * @param lstSubInfo 订阅对象列表
     */
    private void combineListWithSameMonth(List<ConsumptionRecord> lstSubInfo) {
        if (lstSubInfo == null || lstSubInfo.size() == 0) {
            return;
        }
        // Groups are keyed by the year-month string of each record's creation time; each new key
        // scans the rest of the list, so the work grows with the square of the record count.
        for (int i = 0; i < lstSubInfo.size(); i++) {
            ConsumptionRecord subInfo = lstSubInfo.get(i);
            String strSubTime = DateParser.getYearMonth(subInfo.getCreateTime());
            // Records with an empty key join no group, and a key already present is skipped.
            // Example: keys A, B, A give groups [A, B] and children [[r0, r2], [r1]], which keeps
            // the two lists index-aligned.
            if (!TextUtils.isEmpty(strSubTime) && !mlstGroup.contains(strSubTime)) {
                mlstGroup.add(strSubTime);
                List<ConsumptionRecord> infos = new ArrayList<>();
                infos.add(subInfo);

                for (int j = i + 1; j < lstSubInfo.size(); j++) {
                    ConsumptionRecord subInfo2 = lstSubInfo.get(j);
                    String strSubTime2 = DateParser.getYearMonth(subInfo2.getCreateTime());
                    if (strSubTime != null && strSubTime.equals(strSubTime2)) {
                        infos.add(subInfo2);
                    }
                }
                mlstChildren.add(infos);
            }
        }
    }

    /**
     * 遍历Group列表，把当月条目替换成本月文案
     */
    private void setCurrentMonth() {
        for (int i = 0; i < mlstGroup.size(); i++) {
            String strTime = mlstGroup.get(i);
            // Now is formatted as "dd/MM/yyyy HH:mm:ss" so that DateParser.getYearMonth turns it
            // into a key of the same form as the group labels.
            String strCurrentTime = DateFormatUtil.format(DateFormatUtil.getNow(),
                "dd/MM/yyyy HH:mm:ss");
            if (strTime != null && strCurrentTime != null && TextUtils.equals(strTime,
                DateParser.getYearMonth(strCurrentTime))) {
                // The matching label is replaced by the order_month text; labels are unique after
                // grouping, so the break skips no other match.
                mlstGroup.set(i, (String) mActivity.getResources().getText(R.string.order_month));
                break;
            }
        }
    }

    /**
     * 设置点击事件监听器。
     */
    private void setClickListeners() {
        mbtnBack.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // pop() is called only while an activity is attached.
                if (mActivity != null) {
                    pop();
                }
            }
        });
    }

    private void initialWaiting() {
        try {
            // Each call builds a new dialog and stores it in the field; dismissWaitingDialog
            // closes whichever dialog the field holds, and a failure here is only logged.
            mWaitingProgressDlg = new ProgressDialog(mActivity);
            mWaitingProgressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mWaitingProgressDlg.setMessage(
                mActivity.getResources().getString(R.string.play_activity_play_load_data));
            mWaitingProgressDlg.setIcon(0);
            mWaitingProgressDlg.show();
        } catch (Exception e) {
            Logger.error(STR_LOG_TAG, e.getMessage());
        }
    }

    /**
     * 取消等待滚动条，恢复正常
     */
    private void dismissWaitingDialog() {
        if (mWaitingProgressDlg != null) {
            mWaitingProgressDlg.dismiss();
        } else {
            Logger.warn(STR_LOG_TAG, "mWaitingProgressDlg is null.");
        }
    }
}
