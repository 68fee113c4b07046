/*
 * Adds nothing to DownloadListReturnListener and is another name for it.
 */
package com.talletia.androidsdk.download.listener;

public interface DownloadTaskListener extends DownloadListReturnListener {
}
