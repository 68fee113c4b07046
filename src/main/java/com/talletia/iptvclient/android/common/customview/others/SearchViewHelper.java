package com.talletia.iptvclient.android.common.customview.others;

public class SearchViewHelper {
}
