/*
 * Adds nothing to TaskOperListener and only gives its callback another type name.
 */
package com.talletia.androidsdk.download.callback;

import com.talletia.androidsdk.download.listener.TaskOperListener;

public interface DownloadOperationCallback extends TaskOperListener {
}
