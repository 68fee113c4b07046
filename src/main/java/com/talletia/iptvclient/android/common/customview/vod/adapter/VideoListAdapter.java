/*
 * VodGridAdapter over VodContent items that also keeps a column type string, null until setType is
 * called after construction.
 */
package com.talletia.iptvclient.android.common.customview.vod.adapter;

import android.content.Context;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import java.util.ArrayList;

/**
 * 栏目节目海报列表 (见 VodGridAdapter)
 */
public class VideoListAdapter extends VodGridAdapter {

	/** 栏目类型 */
	private String type;

	public VideoListAdapter(Context context, ArrayList<VodContent> items) {
		super(context, items);
	}

	public void setType(String type) {
		this.type = type;
	}
}
