/*
 * Writes error-level log messages in chunks of at most 3072 characters so long text is not cut
 * off, and logs nothing when the tag or the content is null or empty.
 */
package com.talletia.iptvclient.android.vod.mvp;

import android.util.Log;

/**
 * 打印长日志
 */

public class LogUtil {

    /**超出3k后一截为一段*/
    private static final long   MAX_LOG_TEXT_LENGHT = 3 * 1024;
    /**
     * 当log太长时，log会被截断，此方法可以对过长log进行截断输出
     */
    public static void e(String tag, String content) {
        if (tag == null || tag.length() == 0
                || content == null || content.length() == 0)
            return;
        if (content.length() <= MAX_LOG_TEXT_LENGHT) {
            Log.e(tag, content);
            return;
        }
        // For example, 7000 characters are logged as 3072, then 3072, then the 856 left after the
        // loop.
        while (content.length() > MAX_LOG_TEXT_LENGHT) {
            String logContent = content.substring(0, (int) MAX_LOG_TEXT_LENGHT);
            content = content.substring((int) MAX_LOG_TEXT_LENGHT);
            Log.e(tag, logContent);
        }
        Log.e(tag, content);
    }
}
