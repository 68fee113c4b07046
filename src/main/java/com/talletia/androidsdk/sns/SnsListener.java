package com.talletia.androidsdk.sns;

/** 社交网络操作的结果 */
public interface SnsListener {
}
