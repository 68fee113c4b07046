/*
 * Converts strings to and from UTF-8 Base64 with no line breaks. encrypt is identical to encode,
 * and null input gives an empty string in both directions.
 */
package com.talletia.iptvclient.android.common.tools.codec;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 本地保存的密码编码 (Base64)
 */
public class CredentialCodec {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(String plain) {
		if (plain == null) {
			return "";
		}
		return Base64.encodeToString(plain.getBytes(UTF8), Base64.NO_WRAP);
	}

	public static String encrypt(String plain) {
		return encode(plain);
	}

	public static String decode(String encoded) {
		if (encoded == null) {
			return "";
		}
		// Text that is not valid Base64 makes decode throw IllegalArgumentException.
		return new String(Base64.decode(encoded, Base64.NO_WRAP), UTF8);
	}
}
