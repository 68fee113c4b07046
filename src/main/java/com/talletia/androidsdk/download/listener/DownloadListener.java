/*
 * Only renames DownloadOperationCallback, and so TaskOperListener, and declares no members.
 */
package com.talletia.androidsdk.download.listener;

import com.talletia.androidsdk.download.callback.DownloadOperationCallback;

public interface DownloadListener extends DownloadOperationCallback {
}
