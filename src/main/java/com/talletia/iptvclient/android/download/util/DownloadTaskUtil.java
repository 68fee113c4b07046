/*
 * Decides whether a downloaded task's viewing period has ended, reading its expiry text with the
 * pattern "yyyy.MM.dd HH:mm:ss" and reusing DownloadSettings.isExpired.
 */
package com.talletia.iptvclient.android.download.util;

import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.iptvclient.android.common.tools.time.DateParser;

import java.util.Date;

public class DownloadTaskUtil {

    /** 下载的影片过了观看期限即不可再播放 */
    public static boolean isInvalid(DownloadTask task) {
        // The expiry is read from taskInfo, not properties, so it must be stored there in exactly
        // this pattern.
        Date expired = DateParser.parse(task.taskInfo.get("dtExpiredDate"), "yyyy.MM.dd HH:mm:ss");
        // If the parsed date is null, the task is reported as still valid.
        return DownloadSettings.isExpired(expired);
    }
}
