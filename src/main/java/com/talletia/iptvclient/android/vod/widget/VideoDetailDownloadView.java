/*
 * Shows an overlay where the user picks a definition and a download time for one VOD title and
 * queues it for download. show builds a map from definition key to URL out of the detail list.
 * makeBtnVisible then shows only the radios whose keys are present and checks one. Each definition
 * change runs propareDownloadState, which queries two SDKDownloadMgr task lists and sets the
 * button and icon from any matching task. Clicking the button makes startNewDownload build a
 * DownloadTaskRequest and a task-info map, request a DRM license and post both in a sticky
 * EventBus event, whose listener updates the icon when the add returns. SDK reports of type 3 with
 * state 0 re-run the state check through the mUpdateUI handler.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.listener.DownloadReportListener;
import com.talletia.androidsdk.download.listener.DownloadTaskListListener;
import com.talletia.androidsdk.download.listener.TaskOperListener;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.download.bean.DownloadTaskRequest;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.vod.VodDetail;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.common.tools.url.UrlHelper;
import com.talletia.iptvclient.android.download.DownloadItem;
import com.talletia.iptvclient.android.download.event.DownloadTaskEvent;
import com.talletia.iptvclient.android.download.util.NetworkUtil;
import com.talletia.iptvclient.android.download.service.DownloadNotifyService;
import com.talletia.iptvclient.android.iptvclient.player.DrmPlayerManager;
import com.talletia.iptvclient.android.iptvclient.player.LicenseUrlListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 点播点击下载的页面
 */
public class VideoDetailDownloadView extends FrameLayout implements
        DownloadReportListener {
    private static final String STR_LOG_TAG = "VideoDetailDownloadView";
    // 定义页面布局
    private View mvewContentView;
    // 保存下载各版本清晰度的播放地址
    private HashMap<String, String> mmapDownloadUrls = new HashMap<String, String>();
    // 页面控制
    RadioButton mLastSelectedDefinitionRB, mhdDownloadRadio,
            msdDownloadRadio, msdhDownloadRadio, mSelectedDownloadType,
            mDownloadNow, mDownloadFreeTime;
    private RadioGroup mDownloadDefinitionRadioGroup, mDownloadTypeRadioGroup;
    /**
     * Clickable only while no task matches the selected definition; propareDownloadState and a
     * successful add switch it off, so it stops taking clicks for a task already queued or
     * finished.
     */
    RelativeLayout mBtnDownload;
    /**
     * Its background shows the state for the selected definition: series_download2x after a reset,
     * series_downloading2x or series_downloaded2x when a matching task is found or added.
     */
    ImageView mDownloadStatusIcon;
    private ImageView mDownloadVodPoster;
    // 定义新添加任务的对象
    private DownloadItem mNewDownloadTask;
    /**
     * First entry of the last list passed to show; it supplies the program code used to match
     * existing tasks and the metadata copied into a new task.
     */
    VodDetail mVodDetail;
    // 下载的清晰度
    String mstrDownloadDefinition = null;
    // 下载空闲时间类型
    String mstrIdleDownloadType = "0";
    // 是否已订购高清
    boolean isHDOrdered = false;
    // 刷新下载状态的Handler
    private Handler mUpdateUI = new Handler() {

        // Created with the no-argument Handler constructor, so messages run on the looper of the
        // thread that built the view; onDownloadReport reaches propareDownloadState only through
        // here, whatever thread calls it.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    propareDownloadState();
                    break;
                default:
                    break;
            }
        }
    };
    // 添加下载任务监听器实现方法
    private TaskOperListener mOnTaskOperReturnListener = new TaskOperListener() {

        // Receives the result of adding the task posted by startNewDownload. Error code "0" counts
        // as success; anything else, including null, shows the task_added_error_msg alert.
        @Override
        public void onTaskOperReturn(String strErrorCode, String strErrorMsg,
                String strResponseInfo) {
            Logger.debug(STR_LOG_TAG, " strErrorCode = "
                    + strErrorCode + " strErrorMsg = " + strErrorMsg
                    + " strResposeInfo = " + strResponseInfo);
            if ("0".equals(strErrorCode)) {
                // On success with NetworkUtil type 2, an extra network prompt is shown before the
                // queue message. In every success case the button is then disabled and the icon
                // switches to series_downloading2x.
                if (NetworkUtil.getNetworkType() == 2) {
                    AlertManager.getInstance().show(getResources().getString(R.string.network_environment_prompt_msg));
                }
                AlertManager.getInstance().show(getContext().getResources().getString(R.string.downloading_sequence_prompt_msg));
                mBtnDownload.setClickable(false);
                mDownloadStatusIcon.setVisibility(View.VISIBLE);
                mDownloadStatusIcon.setBackgroundResource(R.drawable.series_downloading2x);
            } else {
                AlertManager.getInstance().show(
                        getResources().getString(R.string.task_added_error_msg));
            }

        }
    };
    public VideoDetailDownloadView(Context context) {
        super(context);
        init();
    }

    public VideoDetailDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoDetailDownloadView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returning true consumes every touch that reaches the overlay itself, so taps on its empty
     * areas don't fall through to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Order matters: the inflated layout must be added before bindWidgets, because some lookups
     * there go through this view's own findViewById. The widgets must exist before bindListeners
     * attaches to them.
     */
    private void init() {
        mvewContentView = LayoutInflater.from(VideoDetailDownloadView.this
                .getContext()).inflate(R.layout.video_detail_download_layout,
                null);
        addView(mvewContentView);
        bindWidgets();
        bindListeners();
    }

    /**
     * A null or empty list returns at once and leaves the view and its previous data unchanged.
     * Otherwise the first entry becomes mVodDetail, and this view is registered as the
     * SDKDownloadMgr report listener before the URL map is rebuilt.
     */
    public void show(ArrayList<VodDetail> VodDetailList) {
        if (VodDetailList == null || VodDetailList.size() <= 0) {
            return;
        }
        mVodDetail = VodDetailList.get(0);
        SDKDownloadMgr.getInstance().setListener(this);
        // 设置封面海报
        String posterUrl = DeviceUtils.getPosterPath(mVodDetail.getPosterUrl());
        Glide.with(AppContext.get()).load(posterUrl).placeholder(R.drawable.common_default_poster).into(mDownloadVodPoster);

        // Cleared so that keys left over from a previously shown title don't keep their radios
        // visible.
        mmapDownloadUrls.clear();

        // 获取下载清晰度的因子数据信息
        if (AccountManager.getInstance().getBaseUrl().startsWith("https")) {
            for (int i = 0; i < VodDetailList.size(); i++) {
                //过滤干扰数据
                if ("20".equals(VodDetailList.get(i).getBusinessType())) {
                    continue;
                }
                if (TextUtils.equals("1", VodDetailList.get(i).getDefinition())) {
                    // The URL is the entry URL, then the generic suffix, then the
                    // definition-specific suffix; SD-H entries get only the generic suffix.
                    String urlSuffixSD = UrlHelper.getUrlSuffix("SD");
                    mmapDownloadUrls.put("SD", VodDetailList.get(i).getSecureUrl() + UrlHelper.getUrlSuffix() + urlSuffixSD);
                } else if (TextUtils.equals("4", VodDetailList.get(i)
                        .getDefinition())) {
                    String urlSuffixHD = UrlHelper.getUrlSuffix("HD");
                    mmapDownloadUrls.put("HD", VodDetailList.get(i)
                            .getSecureUrl() + UrlHelper.getUrlSuffix() + urlSuffixHD);
                    // 订购状态为0时可下载高清
                    if ("0".equals(VodDetailList.get(i).getOrderStatus())) {
                        // Only this line changes isHDOrdered, and only to true. Once any HD entry
                        // with order status 0 is seen, it stays true for later show calls on this
                        // view.
                        isHDOrdered = true;
                    }
                } else if (TextUtils.equals("2", VodDetailList.get(i)
                        .getDefinition())) {
                    mmapDownloadUrls.put("SD-H", VodDetailList.get(i).getSecureUrl() + UrlHelper.getUrlSuffix());
                }
            }
        } else {
            for (int i = 0; i < VodDetailList.size(); i++) {
                //过滤干扰数据
                if ("20".equals(VodDetailList.get(i).getBusinessType())) {
                    continue;
                }
                if (TextUtils.equals("1", VodDetailList.get(i).getDefinition())) {
                    String urlSuffixSD = UrlHelper.getUrlSuffix("SD");
                    mmapDownloadUrls.put("SD", VodDetailList.get(i).getPlayUrl() + UrlHelper.getUrlSuffix() + urlSuffixSD);
                } else if (TextUtils.equals("4", VodDetailList.get(i).getDefinition())) {
                    String urlSuffixHD = UrlHelper.getUrlSuffix("HD");
                    mmapDownloadUrls.put("HD", VodDetailList.get(i).getPlayUrl() + UrlHelper.getUrlSuffix() + urlSuffixHD);
                } else if (TextUtils.equals("2", VodDetailList.get(i).getDefinition())) {
                    mmapDownloadUrls.put("SD-H", VodDetailList.get(i).getPlayUrl() + UrlHelper.getUrlSuffix());
                }
            }
        }
        // Radios are updated while the view may still be hidden. Checking one can fire the
        // definition listener, which starts a task-list query before the overlay appears.
        makeBtnVisible();
        setVisibility(VISIBLE);
    }

    /**
     * Integer.valueOf throws on a null or non-numeric msgType, and parseInt throws on a missing
     * state. Only type 3 is handled: each list entry whose state is 0 posts one message 11, so
     * three such entries queue three refreshes.
     */
    @Override
    public void onDownloadReport(String msgType, String strErrorCode,
            String strErrorMsg, String downLoadType, List<Map<String, String>> list) {
        Logger.debug(STR_LOG_TAG, "onDownloadReport msgType = " + msgType
                + ", strErrorCode = " + strErrorCode + ", strErrorMsg = "
                + strErrorMsg + ", downLoadType = " + downLoadType
                + ", list = " + list);
        int type = Integer.valueOf(msgType).intValue();
        switch (type) {
            case 3:
                for (int i = 0; i < list.size(); i++) {
                    int state = Integer.parseInt(list.get(i).get("state"));
                    switch (state) {
                        case 0:
                            mUpdateUI.sendEmptyMessage(11);
                            break;
                    }
                }
                break;
        }
    }

    // 完成对下载任务的判断
    final void propareDownloadState() {
        // The button and icon are first reset to the downloadable state, then two task lists are
        // queried. A callback that finds a task whose id is the program code followed by the
        // definition code overrides the reset. For program code P7 and definition code C, task id
        // P7C in the "0" list shows series_downloaded2x, and in the "1" list series_downloading2x.
        mBtnDownload.setClickable(true);
        mDownloadStatusIcon.setVisibility(View.VISIBLE);
        mDownloadStatusIcon.setBackgroundResource(R.drawable.series_download2x);
        SDKDownloadMgr.getInstance()
                .queryTaskList(
                        "0",
                        1,
                        new DownloadTaskListListener() {
                            @Override
                            public void returnDownloadTaskList(
                                    String strErrorCode,
                                    int strErrorMsg,
                                    String downLoadType,
                                    ArrayList<DownloadTask> downTasklist) {
                                if (downTasklist != null) {
                                    for (int i = 0; i < downTasklist.size(); i++) {
                                        // A null definition is replaced by "" in the field itself,
                                        // so the id compared is the program code plus the code
                                        // returned for "".
                                        if (mstrDownloadDefinition == null) {
                                            mstrDownloadDefinition = "";
                                        }
                                        if (TextUtils.equals(downTasklist.get(i).taskId, mVodDetail.getProgramCode() + DeviceUtils.getDefinitionCode(mstrDownloadDefinition))) {
                                            mBtnDownload.setClickable(false);
                                            mDownloadStatusIcon.setVisibility(View.VISIBLE);
                                            mDownloadStatusIcon.setBackgroundResource(R.drawable.series_downloaded2x);
                                            // The first match ends the scan. With no match, the
                                            // reset state set at the top stays.
                                            return;
                                        }
                                    }
                                }
                            }
                        });
        SDKDownloadMgr.getInstance()
                .queryTaskList(
                        "1",
                        1,
                        new DownloadTaskListListener() {

                            @Override
                            public void returnDownloadTaskList(
                                    String strErrorCode,
                                    int strErrorMsg,
                                    String downLoadType,
                                    ArrayList<DownloadTask> downTasklist) {
                                // Each callback changes the icon only on a match; if both lists
                                // held one, whichever callback runs last decides the icon.
                                if (downTasklist != null) {
                                    for (int i = 0; i < downTasklist.size(); i++) {
                                        if (TextUtils.equals(
                                                downTasklist.get(i).taskId,
                                                mVodDetail.getProgramCode()
                                                        + DeviceUtils
                                                                .getDefinitionCode(mstrDownloadDefinition))) {
                                            mBtnDownload
                                                    .setClickable(false);
                                            mDownloadStatusIcon
                                                    .setVisibility(View.VISIBLE);
                                            mDownloadStatusIcon
                                                    .setBackgroundResource(R.drawable.series_downloading2x);
                                            return;
                                        }
                                    }
                                }
                            }
                        });
    }

    /**
     * Shows one radio per key present in mmapDownloadUrls and hides the rest. It then checks the
     * last chosen definition if that radio is still visible, else the first visible of HD, SD-H,
     * SD. With no keys nothing is checked, and mstrDownloadDefinition keeps its previous value.
     */
    private void makeBtnVisible() {
        if (mmapDownloadUrls.containsKey("HD")) {
            mhdDownloadRadio.setVisibility(View.VISIBLE);
        } else {
            mhdDownloadRadio.setVisibility(View.GONE);
        }
        if (mmapDownloadUrls.containsKey("SD")) {
            msdDownloadRadio.setVisibility(View.VISIBLE);
        } else {
            msdDownloadRadio.setVisibility(View.GONE);
        }
        if (mmapDownloadUrls.containsKey("SD-H")) {
            msdhDownloadRadio.setVisibility(View.VISIBLE);
        } else {
            msdhDownloadRadio.setVisibility(View.GONE);
        }
        // 先设置显示上次选中的清晰度按钮
        if (mLastSelectedDefinitionRB != null
                && mLastSelectedDefinitionRB.getVisibility() == View.VISIBLE) {
            // RadioButton.setChecked fires the group listener only when the checked state actually
            // changes, so re-checking the radio already checked doesn't re-run
            // propareDownloadState.
            mLastSelectedDefinitionRB.setChecked(true);
        } else if (mhdDownloadRadio.getVisibility() == View.VISIBLE) {
            mhdDownloadRadio.setChecked(true);
        } else if (msdhDownloadRadio.getVisibility() == View.VISIBLE) {
            msdhDownloadRadio.setChecked(true);
        } else if (msdDownloadRadio.getVisibility() == View.VISIBLE) {
            msdDownloadRadio.setChecked(true);
        }
        // 恢复上次选中的下载时间类型
        if (mSelectedDownloadType != null) {
            // Null until the user picks a time type; until then mstrIdleDownloadType keeps its
            // default "0".
            mSelectedDownloadType.setChecked(true);
        }
    }

    private void bindWidgets() {
        mDownloadDefinitionRadioGroup = (RadioGroup) mvewContentView
                .findViewById(R.id.download_definition_radiogroup);
        mDownloadTypeRadioGroup = (RadioGroup) mvewContentView
                .findViewById(R.id.rg_download_time);
        mhdDownloadRadio = (RadioButton) mvewContentView
                .findViewById(R.id.download_hd_rb);
        msdDownloadRadio = (RadioButton) mvewContentView
                .findViewById(R.id.download_sd_rb);
        msdhDownloadRadio = (RadioButton) mvewContentView
                .findViewById(R.id.download_sdh_rb);
        mDownloadNow = (RadioButton) mvewContentView
                .findViewById(R.id.rb_download_new);
        mDownloadFreeTime = (RadioButton) mvewContentView
                .findViewById(R.id.rb_download_free_time);
        mBtnDownload = (RelativeLayout) mvewContentView
                .findViewById(R.id.download_click_layout);
        // These lookups go through this view rather than mvewContentView; they find their targets
        // only because init added the content view first.
        mDownloadStatusIcon = (ImageView) findViewById(R.id.download_state_icon);
        mDownloadVodPoster = (ImageView) findViewById(R.id.download_vod_poster);
        ViewUtils.adaptLayout((LinearLayout) findViewById(R.id.vod_download_layout));

    }

    private void bindListeners() {
        findViewById(R.id.close_icon).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Closing only hides the overlay. The URL map, selections, HD flag and SDK
                        // listener registration stay for the next show.
                        VideoDetailDownloadView.this.setVisibility(View.GONE);

                    }
                });

        // 选择下载清晰度监听事件
        mDownloadDefinitionRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Each branch records its radio for makeBtnVisible to restore. It also
                        // sets the definition key that picks the URL from mmapDownloadUrls and
                        // forms the task id checked in propareDownloadState.
                        if (checkedId == mhdDownloadRadio.getId()) {
                            mLastSelectedDefinitionRB = mhdDownloadRadio;
                            mstrDownloadDefinition = "HD";
                            // 在点击下载之前，判断下当前任务的下载情况
                            propareDownloadState();
                        } else if (checkedId == msdDownloadRadio.getId()) {
                            mLastSelectedDefinitionRB = msdDownloadRadio;
                            mstrDownloadDefinition = "SD";
                            propareDownloadState();
                        } else if (checkedId == msdhDownloadRadio.getId()) {
                            mLastSelectedDefinitionRB = msdhDownloadRadio;
                            mstrDownloadDefinition = "SD-H";
                            propareDownloadState();
                        }

                    }
                });
        mDownloadTypeRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Ids are compared with the R.id constants. An unknown id leaves the
                        // previous time type and selection in place.
                        if (checkedId == R.id.rb_download_new) {
                            mSelectedDownloadType = mDownloadNow;
                            mstrIdleDownloadType = "0";
                        } else if (checkedId == R.id.rb_download_free_time) {
                            mSelectedDownloadType = mDownloadFreeTime;
                            mstrIdleDownloadType = "1";
                        }

                    }
                });
        // 无论是否选择下载时间段，都可以添加到下载任务，
        mBtnDownload.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 高清需要已订购才能下载
                if (mstrDownloadDefinition != null
                        && mstrDownloadDefinition.equals("HD")) {
                    // HD additionally needs isHDOrdered, which only show sets. SD and SD-H start
                    // directly, and a null definition, meaning nothing is checked yet, makes the
                    // click do nothing.
                    if (isHDOrdered) {
                        startNewDownload("HD");
                    } else {
                        AlertManager.getInstance().show(
                                R.string.download_not_valid);
                    }
                } else if (mstrDownloadDefinition != null
                        && mstrDownloadDefinition.equals("SD")) {
                    startNewDownload("SD");
                } else if (mstrDownloadDefinition != null
                        && mstrDownloadDefinition.equals("SD-H")) {
                    startNewDownload("SD-H");
                }
            }
        });

    }

    /**
     * The parameter shadows the field of the same name, and the click handler passes the same key.
     * If the key is absent from mmapDownloadUrls, downloadUrl, downloadURL and stream_url are all
     * null.
     */
    final void startNewDownload(String mstrDownloadDefinition) {
        // 初始化下载任务请求
        DownloadTaskRequest taskReq = new DownloadTaskRequest();
        // Fixed values: downloadType "1" and an empty series program code. Both are copied into
        // the task-info map below.
        taskReq.downloadType = String.valueOf(1);
        taskReq.programCode = mVodDetail.getProgramCode();
        taskReq.seriesProgramCode = "";
        taskReq.columnCode = mVodDetail.getColumnCode();
        // Definition需要转换后传出去
        taskReq.definition = DeviceUtils.getDefinitionCode(mstrDownloadDefinition);
        taskReq.downloadUrl = mmapDownloadUrls.get(mstrDownloadDefinition);
        taskReq.expiredTime = mVodDetail.getExpiredDate();
        // A missing expiry becomes "", so neither the request nor the dtExpiredDate entry carries
        // null.
        if (taskReq.expiredTime == null) {
            taskReq.expiredTime = "";
        }
        taskReq.pictureUrl = DeviceUtils.getPosterPath(mVodDetail.getPosterUrl());
        // Task-info map sent along with the request. Every value is a string; starting values are
        // status "2", zero size and bookmark, series index "1" and isHandStop "0", and taskAddDate
        // is the current time as yyyy.MM.dd HH:mm:ss.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("taskID", taskReq.programCode);
        map.put("taskDefinition", taskReq.definition);
        map.put("taskStatus", String.valueOf(2));
        map.put("sizeAlreadyDownloaded", "0");
        String strTaskAddDate = DateParser
                .formatDate(DateFormatUtil.getCurrentDate(),
                        "yyyy.MM.dd HH:mm:ss");
        map.put("taskAddDate", strTaskAddDate);
        map.put("videoName", mVodDetail.getVideoName());
        map.put("videoSize", "0");// 不知道大小先默认为0.避免为null
        map.put("dtExpiredDate", taskReq.expiredTime);
        // coverPath代表封面路径
        map.put("coverPath", taskReq.pictureUrl);
        map.put("downloadURL", taskReq.downloadUrl);
        map.put("seriesHeadID", taskReq.seriesProgramCode);
        map.put("seriesHeadName", "");
        map.put("seriesIndex", "1");
        map.put("columnCode", mVodDetail.getColumnCode());
        map.put("contentCode", mVodDetail.getContentCode());
        map.put("programType", mVodDetail.getProgramType());
        map.put("bookMarkPoint", "0");
        map.put("downLoadType", taskReq.downloadType);
        map.put("stream_url", taskReq.downloadUrl);
        map.put("isProtection", mVodDetail.getProtection());
        map.put("telecomCode", mVodDetail.getTelecomCode());
        map.put("isHandStop", "0");
        // "0" when rb_download_new is checked or no time type was picked, "1" when
        // rb_download_free_time is checked.
        map.put("idledownloadtype", mstrIdleDownloadType);
        map.put("ratingid", mVodDetail.getRatingId());


        Logger.debug(STR_LOG_TAG, "  taskReq.downloadType = " + taskReq.downloadType
                + " taskReq.programeCode = " + taskReq.programCode
                + " taskReq.seriesProgramCode = " + taskReq.seriesProgramCode
                + " taskReq.columnCode = " + taskReq.columnCode
                + " taskReq.definition = " + taskReq.definition
                + " taskReq.downloadURL = " + taskReq.downloadUrl
                + "  taskReq.expiredTime = " + taskReq.expiredTime
                + " taskReq.pictureURL = " + taskReq.pictureUrl);
        // The license URL is the configured Widevine_License_URL plus this device's id as the
        // deviceId query parameter. The JSON security info is set on DrmPlayerManager before
        // requestLicense, whose callback here only logs.
        String licenseUrl = AccountManager.getInstance().getConfigValue("Widevine_License_URL") + "?deviceId=" + DeviceIdUtil.getDeviceId(getContext());
        DrmPlayerManager.getInstance(getContext()).setLicenseInfo(getSecurityInfo(), "");
        DrmPlayerManager.getInstance(getContext())
                .requestLicense(mVodDetail.getProgramCode(), taskReq.downloadUrl, licenseUrl, new LicenseUrlListener() {

                    @Override
                    public void onLicenseUrlLoaded(String drmServer, String drmToken, byte[] sessionId) {
                        Logger.debug(STR_LOG_TAG, "ssss=====" + drmServer.toString() + "ssssss1  ====" + drmToken.toString());

                    }
                });
        // Started on every download request; calling startService on a service that is already
        // running delivers another start rather than creating a second instance.
        Intent intent = new Intent(getContext(), DownloadNotifyService.class);
        getContext().startService(intent);
        // 添加下载任务标示.和message一起发送过去
        DownloadTaskEvent downloadTaskEvent = new DownloadTaskEvent();
        downloadTaskEvent.setDefinition(mstrDownloadDefinition);
        downloadTaskEvent.setRequest(taskReq);
        downloadTaskEvent.setTaskInfo(map);
        downloadTaskEvent.setListener(mOnTaskOperReturnListener);

        // Posted sticky, so EventBus keeps the latest DownloadTaskEvent and also delivers it to
        // subscribers that register later. The listener travels inside the event, so
        // onTaskOperReturn runs only if a subscriber invokes it.
        EventBus.getDefault().postSticky(downloadTaskEvent);
    }


    /**
     * Builds a JSON object with the user token, vendor and project codes, device id and a 14-digit
     * yyyyMMddHHmmss timestamp. Any exception is logged and "" is returned, which startNewDownload
     * passes on unchanged.
     */
    private String getSecurityInfo() {
        String securityInfo = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Usertoken", AccountManager.getInstance().getSessionValue("UserToken"));
            jsonObject.put("VendorCode", AccountManager.getInstance().getConfigValue("Vendor_Code"));
            jsonObject.put("ProjectCode", AccountManager.getInstance().getConfigValue("Project_Code"));
            jsonObject.put("DeviceId", DeviceIdUtil.getDeviceId(getContext()));
            jsonObject.put("TimeStamp", DateFormatUtil.format(DateUtil.getNow(), "yyyyMMddHHmmss"));
            securityInfo = jsonObject.toString();
        } catch (Exception e) {
            Logger.error(STR_LOG_TAG, e.getMessage());
        }
        return securityInfo;
    }


}
