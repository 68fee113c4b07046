/*
 * Adds nothing to DownloadReportListener and only gives it another type name.
 */
package com.talletia.androidsdk.download.listener;

public interface IDownloadListener extends DownloadReportListener {
}
