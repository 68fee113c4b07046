/*
 * VodGridAdapter over VodContent items that carries two extra settings, a column-mode flag and a
 * product type. Both are set after construction and default to false and 0.
 */
package com.talletia.iptvclient.android.common.customview.vod.adapter;

import android.content.Context;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import java.util.ArrayList;

/**
 * 首页栏目海报列表 (见 VodGridAdapter)
 */
public class VodAdapter extends VodGridAdapter {

	private boolean columnMode;
	private int productType;

	public VodAdapter(Context context, ArrayList<VodContent> items) {
		super(context, items);
	}

	/** 栏目模式：一行多列显示 */
	public void setColumnMode(boolean columnMode) {
		this.columnMode = columnMode;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}
}
