package com.talletia.iptvclient.android.common.events;

import com.talletia.fragmentlib.SupportFragment;

/**
 * 切换页面
 */
public class SwitchFragmentEvent {

	private SupportFragment fragment;

	public SupportFragment getFragment() {
		return fragment;
	}

	public void setFragment(SupportFragment fragment) {
		this.fragment = fragment;
	}
}
