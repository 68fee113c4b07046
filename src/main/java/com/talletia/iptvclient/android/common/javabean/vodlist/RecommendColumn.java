/*
 * Holds a titled list of VOD content. The constructor starts with an empty title and an empty
 * list, so callers can add items without a null check.
 */
package com.talletia.iptvclient.android.common.javabean.vodlist;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import java.util.ArrayList;

/**
 * 推荐类型
 * 
 */
public class RecommendColumn {

    /**
     * 类型标题
     * 
     */
    public String title;

    /**
     * Vod内容列表
     * 
     */
    public ArrayList<VodContent> items;

    public RecommendColumn() {
        this.title = "";
        this.items = new ArrayList<VodContent>();
    }
}
