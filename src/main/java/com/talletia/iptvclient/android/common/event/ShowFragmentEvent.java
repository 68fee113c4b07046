/*
 * Mutable holder for one SupportFragment reference, null until setFragment is called.
 */
package com.talletia.iptvclient.android.common.event;

import com.talletia.fragmentlib.SupportFragment;

/**
 * 显示指定页面
 */
public class ShowFragmentEvent {

	private SupportFragment fragment;

	public SupportFragment getFragment() {
		return fragment;
	}

	public void setFragment(SupportFragment fragment) {
		this.fragment = fragment;
	}
}
