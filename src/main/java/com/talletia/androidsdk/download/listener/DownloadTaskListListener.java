/*
 * Adds nothing to PermissionCallback, so it has the same task-list callback.
 */
package com.talletia.androidsdk.download.listener;

public interface DownloadTaskListListener extends PermissionCallback {
}
