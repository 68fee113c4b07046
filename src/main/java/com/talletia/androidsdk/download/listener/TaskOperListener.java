/*
 * Callback with one method taking an error code, a message and a response string.
 */
package com.talletia.androidsdk.download.listener;

public interface TaskOperListener {
    void onTaskOperReturn(String strErrorCode, String strErrorMsg, String strResposeInfo);
}
