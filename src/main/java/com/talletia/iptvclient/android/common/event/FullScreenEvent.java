/*
 * Immutable event carrying a single full-screen flag, fixed at construction.
 */
package com.talletia.iptvclient.android.common.event;

/**
 * 全屏切换
 */
public class FullScreenEvent {

	private final boolean fullScreen;

	public FullScreenEvent(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}
}
