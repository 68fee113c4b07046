package com.talletia.iptvclient.android.common.customview.vod.adapter;

public class BookmarkAdapter {
}
