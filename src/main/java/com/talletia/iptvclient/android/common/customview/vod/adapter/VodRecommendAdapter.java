/*
 * VodGridAdapter over VodContent items that also holds a package type string, null until
 * setPackageType is called.
 */
package com.talletia.iptvclient.android.common.customview.vod.adapter;

import android.content.Context;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import java.util.ArrayList;

/**
 * 推荐节目海报列表 (见 VodGridAdapter)
 */
public class VodRecommendAdapter extends VodGridAdapter {

	/** 套餐类型 */
	private String packageType;

	public VodRecommendAdapter(Context context, ArrayList<VodContent> items) {
		super(context, items);
	}

	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}
}
