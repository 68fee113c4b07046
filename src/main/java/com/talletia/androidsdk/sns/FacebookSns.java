package com.talletia.androidsdk.sns;

/** Facebook分享/登录入口(经com.facebook.FacebookSdk) */
public class FacebookSns {
}
