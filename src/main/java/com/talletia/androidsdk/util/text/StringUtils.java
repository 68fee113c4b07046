package com.talletia.androidsdk.util.text;

/** named in full by the message handlers; the one implementation is common.util.StringUtils */
public class StringUtils extends com.talletia.androidsdk.common.util.StringUtils {
}
