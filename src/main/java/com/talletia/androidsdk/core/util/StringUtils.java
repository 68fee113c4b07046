package com.talletia.androidsdk.core.util;

/** named in full by VersionUpgradeManager; the one implementation is common.util.StringUtils */
public class StringUtils extends com.talletia.androidsdk.common.util.StringUtils {
}
