/*
 * Adds nothing, so ConfigManager.getValue is reached through it as an inherited static method.
 */
package com.talletia.androidsdk.common.config;

public class ConfigProperties extends ConfigManager {
}
