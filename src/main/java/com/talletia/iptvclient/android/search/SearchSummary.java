/*
 * Search type values sent as searchtype, each carrying its numeric code; the only one here sends
 * 4.
 */
package com.talletia.iptvclient.android.search;

/**
 * 检索类型（请求中的searchtype）
 */
public enum SearchSummary {
    /** 按关键词联想 */
    TYPE_SEARCHTYPE_WORDS_CBT(4);

    private final int value;

    SearchSummary(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
