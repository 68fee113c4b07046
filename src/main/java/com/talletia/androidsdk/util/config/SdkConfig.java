/*
 * ConfigManager extended with a root path for SDK files, taken from DeviceInfo.getStoragePath.
 */
package com.talletia.androidsdk.util.config;

import com.talletia.androidsdk.common.config.ConfigManager;
import com.talletia.androidsdk.common.device.DeviceInfo;

public class SdkConfig extends ConfigManager {

	/** SDK文件根目录, 以/结尾 */
	public static String getRootPath() {
		return DeviceInfo.getStoragePath();
	}
}
