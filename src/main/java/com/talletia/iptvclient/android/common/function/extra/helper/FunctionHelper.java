package com.talletia.iptvclient.android.common.function.extra.helper;

/**
 * 对话框附加的功能回调
 */
public interface FunctionHelper {
}
