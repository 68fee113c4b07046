/*
 * Singleton bridge between VersionUpgradeManager and one registered helper. register stores the
 * helper and passes this holder to the manager as its callback. When the manager reports the
 * upgrade as skipped, the helper's onVersionCheckReturn runs; unregister drops both links.
 */
package com.talletia.iptvclient.android.common.function.helper;

import android.content.Context;

import com.talletia.iptvclient.android.common.function.util.VersionUpgradeManager;

/**
 * 启动时的版本检查：无需升级 (或跳过) 后通知注册者
 */
public class FunctionHelperHolder implements VersionUpgradeManager.FunctionHelper {

	/**
	 * A separate interface from the VersionUpgradeManager.FunctionHelper this class implements.
	 */
	public interface FunctionHelper {
		void onVersionCheckReturn();
	}

	private static final FunctionHelperHolder instance = new FunctionHelperHolder();

	private FunctionHelper helper;

	public static FunctionHelperHolder getInstance() {
		return instance;
	}

	public void register(Context context, FunctionHelper helper) {
		// A second register call replaces the earlier helper.
		this.helper = helper;
		VersionUpgradeManager.getInstance().init(context, this);
	}

	public void unregister() {
		helper = null;
		VersionUpgradeManager.getInstance().clearCallback();
	}

	@Override
	public void onUpgradeSkipped() {
		if (helper != null) {
			helper.onVersionCheckReturn();
		}
	}
}
