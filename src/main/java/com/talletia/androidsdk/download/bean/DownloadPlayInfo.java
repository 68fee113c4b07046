/*
 * A download task request under another type name, adding no fields.
 */
package com.talletia.androidsdk.download.bean;

public class DownloadPlayInfo extends DownloadTaskRequest {
}
