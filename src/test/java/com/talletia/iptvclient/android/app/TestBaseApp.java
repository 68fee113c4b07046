package com.talletia.iptvclient.android.app;

/** BaseApp for Robolectric: Robolectric calls onTerminate after every test, where BaseApp ends the JVM with System.exit. */
public class TestBaseApp extends BaseApp {
	/**
	 * No super call: BaseApp's onTerminate would end the test JVM.
	 */
	@Override
	public void onTerminate() {
	}
}
