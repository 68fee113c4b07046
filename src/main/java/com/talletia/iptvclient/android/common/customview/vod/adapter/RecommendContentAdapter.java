/*
 * VodGridAdapter subclass over VodContent items with no added behaviour; the constructor forwards
 * the context and list.
 */
package com.talletia.iptvclient.android.common.customview.vod.adapter;

import android.content.Context;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import java.util.ArrayList;

/**
 * 推荐内容海报列表 (见 VodGridAdapter)
 */
public class RecommendContentAdapter extends VodGridAdapter {

	public RecommendContentAdapter(Context context, ArrayList<VodContent> items) {
		super(context, items);
	}
}
