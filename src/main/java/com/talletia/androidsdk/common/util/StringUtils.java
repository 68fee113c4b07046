/*
 * String helpers that accept null, for emptiness, equality, conversion and splitting.
 */
package com.talletia.androidsdk.common.util;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean equals(String a, String b) {
		return isEqual(a, b);
	}

	public static String valueOf(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * 取按分隔符切分后的第index段(从0开始), 不存在时返回""
	 */
	public static String getSegment(String str, String separator, int index) {
		// split takes a regex, so separators such as "|" or "." must be escaped, and a limit of -1
		// keeps trailing empty segments. For example, getSegment("a,b,", ",", 2) returns the kept
		// empty segment, and index 5 returns "" because it is past the end.
		String[] segments = str.split(separator, -1);
		return index < segments.length ? segments[index] : "";
	}
}
