/*
 * Adapter over a VoD list with no added behaviour; the constructor hands the context and items
 * straight to VodTvAdapter.
 */
package com.talletia.iptvclient.android.common.customview.vod.adapter;

import android.content.Context;

import com.talletia.iptvclient.android.vod.VoD;

import java.util.ArrayList;

/**
 * 继续观看海报列表 (见 VodTvAdapter)
 */
public class ContinueWatchingAdapter extends VodTvAdapter {

	public ContinueWatchingAdapter(Context context, ArrayList<VoD> items) {
		super(context, items);
	}
}
