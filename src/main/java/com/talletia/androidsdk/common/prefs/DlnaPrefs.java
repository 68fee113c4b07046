/*
 * Adds nothing, so ConfigManager.getValue is reached through it as an inherited static method.
 */
package com.talletia.androidsdk.common.prefs;

import com.talletia.androidsdk.common.config.ConfigManager;

public class DlnaPrefs extends ConfigManager {
}
