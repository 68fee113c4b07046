package com.talletia.androidsdk.share;

/** 分享结果 */
public interface ShareCallback {
}
