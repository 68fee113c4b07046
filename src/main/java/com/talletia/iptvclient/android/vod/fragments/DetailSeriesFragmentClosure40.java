package com.talletia.iptvclient.android.vod.fragments;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.download.bean.DownloadTaskRequest;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.play.SDKPlayMgr;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;
import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.common.tools.url.UrlHelper;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.download.event.DownloadTaskEvent;
import com.talletia.iptvclient.android.download.service.DownloadNotifyService;
import com.talletia.iptvclient.android.iptvclient.player.DrmPlayerManager;
import com.talletia.iptvclient.android.vod.MultiplePlayUrl;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailSeriesFragmentClosure40 implements SDKPlayMgr.OnMultiDefinitionUrlReturnListener {
    final EpisodeInfo val$downEpisode;
    final VodSeries val$headinfo;
    final DownloadTaskRequest val$taskReq;
    final DetailSeriesFragment this$0;

    DetailSeriesFragmentClosure40(DetailSeriesFragment this$0, DownloadTaskRequest downloadTaskRequest, EpisodeInfo episodeInfo,
                            VodSeries vodSeries) {
        this.this$0=this$0;
        this.val$taskReq = downloadTaskRequest;
        this.val$downEpisode = episodeInfo;
        this.val$headinfo = vodSeries;
    }

    public void onMultiDefinitionUrlReturn(String code, String errormsg, String msg) {
        Logger.error("DetailSeriesFragment", "errorcode is " + code + "  errormsg is " + errormsg + "msg::" + msg);
        if (TextUtils.equals("0", code)) {
            if (this.this$0.downloadPlayUrl == null) {
                this.this$0.downloadPlayUrl = new ArrayList();
            } else {
                this.this$0.downloadPlayUrl.clear();
            }
            try {
                Gson gson = new Gson();
                JSONArray arraydata = new JSONObject(msg).getJSONArray("data");
                for (int i = 0; i < arraydata.length(); i++) {
                    String mulstring = arraydata.getString(i);
                    MultiplePlayUrl mdata = (MultiplePlayUrl) gson.fromJson(mulstring, MultiplePlayUrl.class);

                    this.this$0.downloadPlayUrl.add(mdata);
                }

                if (this.this$0.downloadPlayUrl.isEmpty()) {
                    Logger.error("DetailSeriesFragment", "no play url returned");
                    return;
                }
                MultiplePlayUrl temdata = (MultiplePlayUrl) this.this$0.downloadPlayUrl.get(0);

                if ("1".equals(temdata.getDefinition()) && !TextUtils.isEmpty(temdata.getPlayurl())) {
                    if (AccountManager.getInstance().getServerUrl().startsWith("https")) {
                        this.this$0.episoplayurl = temdata.getHttpsplayurl();
                    } else {
                        this.this$0.episoplayurl = temdata.getPlayurl();
                    }
                    this.this$0.episoplayurl += UrlHelper.getUrlSuffix() + UrlHelper.getUrlSuffix("SD");
                } else if ("2".equals(temdata.getDefinition()) && !TextUtils.isEmpty(temdata.getPlayurl())) {
                    if (AccountManager.getInstance().getServerUrl().startsWith("https")) {
                        this.this$0.episoplayurl = temdata.getHttpsplayurl();
                    } else {
                        this.this$0.episoplayurl = temdata.getPlayurl();
                    }
                    this.this$0.episoplayurl += UrlHelper.getUrlSuffix();
                } else if ("4".equals(temdata.getDefinition()) && !TextUtils.isEmpty(temdata.getPlayurl())) {
                    if (AccountManager.getInstance().getServerUrl().startsWith("https")) {
                        this.this$0.episoplayurl = temdata.getHttpsplayurl();
                    } else {
                        this.this$0.episoplayurl = temdata.getPlayurl();
                    }
                    this.this$0.episoplayurl += UrlHelper.getUrlSuffix() + UrlHelper.getUrlSuffix("HD");
                }

                Logger.info("DetailSeriesFragment", "playurl::::::series::::" + this.this$0.episoplayurl);

                if (DownloadManager.getInstance().getNetworkType() == 3) {
                    this.val$taskReq.downloadType = String.valueOf(2);
                } else {
                    this.val$taskReq.downloadType = String.valueOf(1);
                }
                this.val$taskReq.programCode = this.val$downEpisode.programCode;
                this.val$taskReq.seriesProgramCode = this.val$headinfo.getProgramCode();
                this.val$taskReq.columnCode = this.val$downEpisode.columnCode;
                this.val$taskReq.definition = DeviceUtils.toDefinitionCode(this.this$0.strDownloadTaskDefinition);
                this.val$taskReq.downloadUrl = this.this$0.getDownUrl();
                this.val$taskReq.expiredTime = this.this$0.mstrExpiredTime;
                if (this.val$taskReq.expiredTime == null) {
                    this.val$taskReq.expiredTime = "";
                }
                this.val$taskReq.pictureUrl = DeviceUtils.toCoverPath(this.val$headinfo.getPosterFileList());

                HashMap<String, String> taskParam = new HashMap<>();
                taskParam.put("taskID", this.val$taskReq.programCode);
                taskParam.put("taskDefinition", this.val$taskReq.definition);
                taskParam.put("taskStatus", String.valueOf(2));
                taskParam.put("sizeAlreadyDownloaded", "0");
                taskParam.put("taskAddDate", DateParser.formatDate(DateFormatUtil.getCurrentDate(), "yyyy.MM.dd HH:mm:ss"));
                taskParam.put("videoName", this.val$downEpisode.programName);
                taskParam.put("videoSize", "0");
                taskParam.put("dtExpiredDate", this.val$taskReq.expiredTime);
                taskParam.put("coverPath", this.val$taskReq.pictureUrl);
                taskParam.put("downloadURL", this.val$taskReq.downloadUrl);
                taskParam.put("isDrm", "false");
                taskParam.put("seriesHeadID", this.val$taskReq.seriesProgramCode);
                taskParam.put("seriesHeadName", this.val$headinfo.getProgramName());
                taskParam.put("seriesIndex", this.val$downEpisode.seriesIndex);
                taskParam.put("columnCode", this.val$downEpisode.columnCode);
                taskParam.put("contentCode", this.val$downEpisode.contentCode);
                taskParam.put("programType", this.val$downEpisode.programType);
                taskParam.put("bookMarkPoint", "0");
                taskParam.put("downLoadType", this.val$taskReq.downloadType);
                taskParam.put("stream_url", this.val$taskReq.downloadUrl);
                taskParam.put("telecomCode", this.val$downEpisode.telecomCode);
                taskParam.put("isHandStop", "0");
                taskParam.put("idledownloadtype", this.this$0.strDownloadTaskIdleDownloadType);
                taskParam.put("ratingid", this.val$downEpisode.ratingId);
                taskParam.put("programcode", this.val$downEpisode.programCode);

                Logger.info("DetailSeriesFragment", "  taskReq.downloadType = " + this.val$taskReq.downloadType + " taskReq.programeCode" +
                        " = " + this.val$taskReq.programCode + " taskReq.seriesProgramCode = " + this.val$taskReq.seriesProgramCode
                        + " taskReq.columnCode = " + this.val$taskReq.columnCode + " taskReq.definition = " + this.val$taskReq.definition +
                        " taskReq.downloadURL = " + this.val$taskReq.downloadUrl + "  taskReq.mstrExpiredTime = " + this.val$taskReq
                        .expiredTime + " taskReq.pictureURL = " + this.val$taskReq.pictureUrl);

                String licenseUrl = AccountManager.getInstance().getConfig("Widevine_License_URL") + "?deviceId=" + DeviceIdUtil
                        .getDeviceId(this.this$0.getContext());

                DrmPlayerManager.getInstance(this.this$0.getContext()).setLicenseInfo(this.this$0.getSecurityInfo(), "");
                DrmPlayerManager.getInstance(this.this$0.getContext()).requestLicense
                        (this.val$taskReq.programCode, this.val$taskReq.downloadUrl, licenseUrl, new DetailSeriesFragmentClosure40LicenseListener(this));

                Intent downloadService = new Intent(this.this$0.getContext(), DownloadNotifyService.class);
                this.this$0.getContext().startService(downloadService);

                DownloadTaskEvent event = new DownloadTaskEvent();
                event.setDefinition(this.this$0.strDownloadTaskDefinition);
                event.setRequest(this.val$taskReq);
                event.setParams(taskParam);
                event.setListener(this.this$0.mOnTaskOperReturnListener);
                EventBus.getDefault().postSticky(event);

                if (this.this$0.mTracker != null) {
                    this.this$0.mTracker.send(new HitBuilders.EventBuilder().setAction("Getblack").setCategory("Series_Download").build());
                }
                if (this.this$0.logger != null) {
                    this.this$0.logger.logEvent("Getblack_Series_Download");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Logger.error("DetailSeriesFragment", "errorcode is " + code + "  errormsg is " + errormsg);
        }
    }
}
