/*
 * Adds nothing to OnDownloadTaskListReturnListener and only renames that callback.
 */
package com.talletia.androidsdk.download.listener;

import com.talletia.androidsdk.download.callback.OnDownloadTaskListReturnListener;

public interface TaskListListener extends OnDownloadTaskListReturnListener {
}
