/*
 * Carries a target fragment and an int mode; setSwitchType and setType both write the mode that
 * getMode returns, which defaults to 0.
 */
package com.talletia.iptvclient.android.common.event;

import com.talletia.fragmentlib.SupportFragment;

/**
 * 页面切换：mode 1 替换当前页面，其他为叠加
 */
public class FragmentSwitchEvent {

	private SupportFragment fragment;
	private int mode;

	public SupportFragment getFragment() {
		return fragment;
	}

	public void setFragment(SupportFragment fragment) {
		this.fragment = fragment;
	}

	public int getMode() {
		return mode;
	}

	public void setSwitchType(int mode) {
		this.mode = mode;
	}

	public void setType(int mode) {
		this.mode = mode;
	}
}
