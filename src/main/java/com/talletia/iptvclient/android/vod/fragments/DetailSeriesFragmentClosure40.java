/*
 * Handles the multi-definition play URL reply for an episode chosen for download. It parses every
 * "data" entry into MultiplePlayUrl and keeps them in the fragment's downloadPlayUrl. It builds
 * episoplayurl from the first entry and fills the DownloadTaskRequest plus a string parameter map.
 * It then requests a Widevine license, starts DownloadNotifyService and posts a sticky
 * DownloadTaskEvent carrying the request, the map and the fragment's task listener. Analytics
 * events are sent last. A non-"0" code only logs.
 */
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
    /**
     * The episode being downloaded. Its program, column, content and telecom codes, name, index,
     * type and rating fill the request and the map.
     */
    final EpisodeInfo downEpisode;
    /**
     * The series head. It supplies the series program code, the series name and the poster list
     * for the cover path.
     */
    final VodSeries headinfo;
    /**
     * The request passed in at construction. It is filled in place below and then carried by the
     * posted event.
     */
    final DownloadTaskRequest taskReq;
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure40(DetailSeriesFragment fragment, DownloadTaskRequest downloadTaskRequest, EpisodeInfo episodeInfo,
                            VodSeries vodSeries) {
        this.fragment=fragment;
        this.taskReq = downloadTaskRequest;
        this.downEpisode = episodeInfo;
        this.headinfo = vodSeries;
    }

    public void onMultiDefinitionUrlReturn(String code, String errormsg, String msg) {
        // Logged at error level on every reply, success included.
        Logger.error("DetailSeriesFragment", "errorcode is " + code + "  errormsg is " + errormsg + "msg::" + msg);
        if (TextUtils.equals("0", code)) {
            // The list is created on first use and cleared on later replies, so entries from an
            // earlier reply never mix with this one.
            if (this.fragment.downloadPlayUrl == null) {
                this.fragment.downloadPlayUrl = new ArrayList();
            } else {
                this.fragment.downloadPlayUrl.clear();
            }
            try {
                Gson gson = new Gson();
                // getJSONArray throws when "data" is missing or not an array. Control then jumps
                // to the catch, and no task is created.
                JSONArray arraydata = new JSONObject(msg).getJSONArray("data");
                for (int i = 0; i < arraydata.length(); i++) {
                    // Each array element is read as text and mapped by Gson onto a
                    // MultiplePlayUrl, keeping the server's order.
                    String mulstring = arraydata.getString(i);
                    MultiplePlayUrl mdata = (MultiplePlayUrl) gson.fromJson(mulstring, MultiplePlayUrl.class);

                    this.fragment.downloadPlayUrl.add(mdata);
                }

                // An empty "data" array stops here after logging. downloadPlayUrl stays empty and
                // no download is set up.
                if (this.fragment.downloadPlayUrl.isEmpty()) {
                    Logger.error("DetailSeriesFragment", "no play url returned");
                    return;
                }
                // Only the first entry decides episoplayurl. The other entries just stay in
                // downloadPlayUrl.
                MultiplePlayUrl temdata = (MultiplePlayUrl) this.fragment.downloadPlayUrl.get(0);

                // Definition "1" appends the general suffix plus the "SD" suffix, "2" only the
                // general suffix, and "4" the general plus the "HD" suffix. For example, "4" on a
                // non-https server gives playurl + getUrlSuffix() + getUrlSuffix("HD"). Any other
                // definition, or an empty playurl, leaves episoplayurl unchanged. A server URL
                // starting with "https" picks the https play URL instead of the plain one.
                if ("1".equals(temdata.getDefinition()) && !TextUtils.isEmpty(temdata.getPlayurl())) {
                    if (AccountManager.getInstance().getServerUrl().startsWith("https")) {
                        this.fragment.episoplayurl = temdata.getHttpsplayurl();
                    } else {
                        this.fragment.episoplayurl = temdata.getPlayurl();
                    }
                    this.fragment.episoplayurl += UrlHelper.getUrlSuffix() + UrlHelper.getUrlSuffix("SD");
                } else if ("2".equals(temdata.getDefinition()) && !TextUtils.isEmpty(temdata.getPlayurl())) {
                    if (AccountManager.getInstance().getServerUrl().startsWith("https")) {
                        this.fragment.episoplayurl = temdata.getHttpsplayurl();
                    } else {
                        this.fragment.episoplayurl = temdata.getPlayurl();
                    }
                    this.fragment.episoplayurl += UrlHelper.getUrlSuffix();
                } else if ("4".equals(temdata.getDefinition()) && !TextUtils.isEmpty(temdata.getPlayurl())) {
                    if (AccountManager.getInstance().getServerUrl().startsWith("https")) {
                        this.fragment.episoplayurl = temdata.getHttpsplayurl();
                    } else {
                        this.fragment.episoplayurl = temdata.getPlayurl();
                    }
                    this.fragment.episoplayurl += UrlHelper.getUrlSuffix() + UrlHelper.getUrlSuffix("HD");
                }

                Logger.info("DetailSeriesFragment", "playurl::::::series::::" + this.fragment.episoplayurl);

                // Network type 3 sets downloadType "2". Any other network type sets "1".
                if (DownloadManager.getInstance().getNetworkType() == 3) {
                    this.taskReq.downloadType = String.valueOf(2);
                } else {
                    this.taskReq.downloadType = String.valueOf(1);
                }
                this.taskReq.programCode = this.downEpisode.programCode;
                this.taskReq.seriesProgramCode = this.headinfo.getProgramCode();
                this.taskReq.columnCode = this.downEpisode.columnCode;
                // The definition text held by the fragment is turned into a definition code by
                // DeviceUtils before it goes into the request and the map.
                this.taskReq.definition = DeviceUtils.toDefinitionCode(this.fragment.strDownloadTaskDefinition);
                // The download URL comes from the fragment's getDownUrl, not from the episoplayurl
                // built above.
                this.taskReq.downloadUrl = this.fragment.getDownUrl();
                this.taskReq.expiredTime = this.fragment.mstrExpiredTime;
                // A null expiry becomes an empty string, so neither the request nor the
                // "dtExpiredDate" entry holds null.
                if (this.taskReq.expiredTime == null) {
                    this.taskReq.expiredTime = "";
                }
                // The cover path comes from the series head's poster list, not from the episode.
                this.taskReq.pictureUrl = DeviceUtils.toCoverPath(this.headinfo.getPosterFileList());

                // Starting values for a new task: both sizes, "bookMarkPoint" and "isHandStop" are
                // "0", "taskStatus" is "2" and "isDrm" is "false". "taskID" and "programcode" both
                // hold the episode's program code. "downloadURL" and "stream_url" hold the same
                // URL.
                HashMap<String, String> taskParam = new HashMap<>();
                taskParam.put("taskID", this.taskReq.programCode);
                taskParam.put("taskDefinition", this.taskReq.definition);
                taskParam.put("taskStatus", String.valueOf(2));
                taskParam.put("sizeAlreadyDownloaded", "0");
                // The add date is the current date in the pattern "yyyy.MM.dd HH:mm:ss", for
                // example "2020.01.31 08:05:09".
                taskParam.put("taskAddDate", DateParser.formatDate(DateFormatUtil.getCurrentDate(), "yyyy.MM.dd HH:mm:ss"));
                taskParam.put("videoName", this.downEpisode.programName);
                taskParam.put("videoSize", "0");
                taskParam.put("dtExpiredDate", this.taskReq.expiredTime);
                taskParam.put("coverPath", this.taskReq.pictureUrl);
                taskParam.put("downloadURL", this.taskReq.downloadUrl);
                taskParam.put("isDrm", "false");
                taskParam.put("seriesHeadID", this.taskReq.seriesProgramCode);
                taskParam.put("seriesHeadName", this.headinfo.getProgramName());
                taskParam.put("seriesIndex", this.downEpisode.seriesIndex);
                taskParam.put("columnCode", this.downEpisode.columnCode);
                taskParam.put("contentCode", this.downEpisode.contentCode);
                taskParam.put("programType", this.downEpisode.programType);
                taskParam.put("bookMarkPoint", "0");
                taskParam.put("downLoadType", this.taskReq.downloadType);
                taskParam.put("stream_url", this.taskReq.downloadUrl);
                taskParam.put("telecomCode", this.downEpisode.telecomCode);
                taskParam.put("isHandStop", "0");
                taskParam.put("idledownloadtype", this.fragment.strDownloadTaskIdleDownloadType);
                taskParam.put("ratingid", this.downEpisode.ratingId);
                taskParam.put("programcode", this.downEpisode.programCode);

                Logger.info("DetailSeriesFragment", "  taskReq.downloadType = " + this.taskReq.downloadType + " taskReq.programeCode" +
                        " = " + this.taskReq.programCode + " taskReq.seriesProgramCode = " + this.taskReq.seriesProgramCode
                        + " taskReq.columnCode = " + this.taskReq.columnCode + " taskReq.definition = " + this.taskReq.definition +
                        " taskReq.downloadURL = " + this.taskReq.downloadUrl + "  taskReq.mstrExpiredTime = " + this.taskReq
                        .expiredTime + " taskReq.pictureURL = " + this.taskReq.pictureUrl);

                // The license URL is the "Widevine_License_URL" config value followed by
                // "?deviceId=" and this device's id.
                String licenseUrl = AccountManager.getInstance().getConfig("Widevine_License_URL") + "?deviceId=" + DeviceIdUtil
                        .getDeviceId(this.fragment.getContext());

                // The security info is set on the shared DrmPlayerManager before the license is
                // requested for this program code and download URL.
                DrmPlayerManager.getInstance(this.fragment.getContext()).setLicenseInfo(this.fragment.getSecurityInfo(), "");
                // The license listener only logs. This method does not wait for it before starting
                // the service and posting the event.
                DrmPlayerManager.getInstance(this.fragment.getContext()).requestLicense
                        (this.taskReq.programCode, this.taskReq.downloadUrl, licenseUrl, new DetailSeriesFragmentClosure40LicenseListener(this));

                // The notification service is started before the task event is posted.
                Intent downloadService = new Intent(this.fragment.getContext(), DownloadNotifyService.class);
                this.fragment.getContext().startService(downloadService);

                DownloadTaskEvent event = new DownloadTaskEvent();
                event.setDefinition(this.fragment.strDownloadTaskDefinition);
                event.setRequest(this.taskReq);
                event.setParams(taskParam);
                event.setListener(this.fragment.mOnTaskOperReturnListener);
                // A sticky post keeps the event in EventBus, so a subscriber that registers after
                // this call still receives it.
                EventBus.getDefault().postSticky(event);

                // The tracker and the logger are each checked for null, so either one can be
                // absent. They are reached only when the steps above succeeded.
                if (this.fragment.mTracker != null) {
                    this.fragment.mTracker.send(new HitBuilders.EventBuilder().setAction("Getblack").setCategory("Series_Download").build());
                }
                if (this.fragment.logger != null) {
                    this.fragment.logger.logEvent("Getblack_Series_Download");
                }

            } catch (JSONException e) {
                // A parse error skips everything after the failing line: no license request, no
                // service start and no event.
                e.printStackTrace();
            }

        } else {
            Logger.error("DetailSeriesFragment", "errorcode is " + code + "  errormsg is " + errormsg);
        }
    }
}
