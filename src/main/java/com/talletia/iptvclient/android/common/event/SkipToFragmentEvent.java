/*
 * Mutable holder for one target SupportFragment reference, null until setFragment is called.
 */
package com.talletia.iptvclient.android.common.event;

import com.talletia.fragmentlib.SupportFragment;

/**
 * 跳转到指定页面
 */
public class SkipToFragmentEvent {

	private SupportFragment fragment;

	public SupportFragment getFragment() {
		return fragment;
	}

	public void setFragment(SupportFragment fragment) {
		this.fragment = fragment;
	}
}
