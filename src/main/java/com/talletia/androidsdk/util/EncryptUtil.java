/*
 * Static pass-through to CryptoUtils.encryptToBase64 with content and key unchanged.
 */
package com.talletia.androidsdk.util;

import java.io.UnsupportedEncodingException;

public class EncryptUtil {

	/** AES加密后Base64 */
	public static String encrypt(byte[] content, byte[] key) throws UnsupportedEncodingException {
		return CryptoUtils.encryptToBase64(content, key);
	}
}
