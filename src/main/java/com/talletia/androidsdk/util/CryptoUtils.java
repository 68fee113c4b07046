package com.talletia.androidsdk.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述: 加密的工具类<br>
 */
public class CryptoUtils {
	/**
	 * 底层加密调用
	 * 
	 * @param content
	 * @param encryptData
	 * @return strRetString
	 * @throws UnsupportedEncodingException
	 */
	public static String encryptToBase64(byte[] content, byte[] encryptData)
			throws UnsupportedEncodingException {
		// Base64 flag 0 is DEFAULT, which pads with '=' and adds line breaks to the output.
		byte[] aesEncData = aesEncrypt(content, encryptData);
		return new String(Base64.encode(aesEncData, 0));
	}

	/**
	 * 对字符串信息进行加密
	 * 
	 * @param content
	 * @param strKey
	 * @throws UnsupportedEncodingException
	 */
	public static String encryptToUrlString(byte[] content, byte[] strKey)
			throws UnsupportedEncodingException {
		String strPwdBase64 = encryptToBase64(content, strKey);
		// URL-encoding turns '+', '/', '=' and line breaks into percent escapes so the text can go
		// in a URL.
		return URLEncoder.encode(strPwdBase64, "UTF-8");
	}

	/**
	 * aes加密底层加密算法
	 * 
	 * @param src
	 *            srcString
	 * @param key
	 *            Key
	 * @return 返回加密后的字节流
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] aesEncrypt(byte[] src, byte[] key)
			throws UnsupportedEncodingException {
		// Only 16-byte AES keys are accepted; 24- and 32-byte keys are refused here too.
		if (key == null || key.length != 16) {
			throw new UnsupportedEncodingException(
					"The key's length is invalid,should be 16 ");
		}
		// Any cipher or provider failure, including a missing "BC" provider, is rethrown as an
		// UnsupportedEncodingException with no message.
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			// PKCS7 always adds 1 to 16 bytes: 20 input bytes give 32, and 16 also give 32.
			return cipher.doFinal(src);
		} catch (Exception e) {
			throw new UnsupportedEncodingException();
		}
	}

	public static String randomString(int iLen) {
		Random random = new Random();
		int[] iRand = { 10, 26, 26 };
		int[] iAscii = { 48, 65, 97 };
		char[] strBuf = new char[iLen];

		// one character class (digits, upper or lower case) for the whole string
		int index = random.nextInt(3);

		for (int i = 0; i < iLen; i++) {
			// Digits are 48 plus 0..9, letters 65 or 97 plus 0..25; an iLen of zero gives "", a
			// negative one throws.
			strBuf[i] = (char) (random.nextInt(iRand[index]) + iAscii[index]);
		}

		return new String(strBuf);
	}
}
