/*
 * Adapter for VoD items that adds nothing to VodTvAdapter; it only passes the context and list to
 * the superclass.
 */
package com.talletia.iptvclient.android.common.customview.vod.adapter;

import android.content.Context;

import com.talletia.iptvclient.android.vod.VoD;

import java.util.ArrayList;

/**
 * 书签 (见 VodTvAdapter)
 */
public class BookMarkAdapter extends VodTvAdapter {

	public BookMarkAdapter(Context context, ArrayList<VoD> items) {
		super(context, items);
	}
}
