package com.talletia.androidsdk.http.download;

public interface IHttpDownloadListener {
}
