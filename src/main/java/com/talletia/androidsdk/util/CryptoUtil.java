/*
 * Static pass-through to CryptoUtils.encryptToUrlString with content and key unchanged.
 */
package com.talletia.androidsdk.util;

import java.io.UnsupportedEncodingException;

public class CryptoUtil {

	/** AES加密后Base64再URL编码, 用作URL参数 */
	public static String encrypt(byte[] content, byte[] key) throws UnsupportedEncodingException {
		return CryptoUtils.encryptToUrlString(content, key);
	}
}
