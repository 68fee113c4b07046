/*
 * Callback that receives an error code, a message and a string-to-string map.
 */
package com.talletia.androidsdk.download.listener;

import java.util.HashMap;

public interface StorageInfoListener {
    void onStorageInfoReturn(String strErrorCode, String strErrorMsg, HashMap<String, String> info);
}
