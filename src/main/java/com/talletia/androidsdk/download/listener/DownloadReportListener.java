package com.talletia.androidsdk.download.listener;

import java.util.List;
import java.util.Map;

/**
 * 下载状态上报: msgType 3 为任务状态变化, list 中每项含 taskId 与 state
 */
public interface DownloadReportListener {
    /**
     * Codes arrive as strings, and each list entry is a string-to-string map.
     */
    void onDownloadReport(String msgType, String strErrorCode, String strErrorMsg, String downLoadType, List<Map<String, String>> list);
}
