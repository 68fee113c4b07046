/*
 * Checks DesCipher with a fixed 24-byte DESede key: encrypting changes the bytes and decrypting
 * restores them. An unknown algorithm, an unsupported mode or a null key must each make encrypt
 * return null.
 */
package com.talletia.androidsdk.crypto.des;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class DesCipherTest {
	// TelecomLoginHandler's key: the password padded with '0' to 24 bytes
	private static final byte[] KEY = "secret000000000000000000".getBytes();

	@Test
	public void tripleDesRoundTrip() {
		byte[] data = "12345$token$user$uk$127.0.0.1$00:11$uk$CTC".getBytes();
		byte[] encrypted = DesCipher.encrypt(KEY, data, "DESede");
		assertFalse(Arrays.equals(data, encrypted));
		assertArrayEquals(data, DesCipher.decrypt(KEY, encrypted, "DESede"));
	}

	@Test
	public void unsupportedTypeOrModeGivesNull() {
		assertNull(DesCipher.encrypt(KEY, "x".getBytes(), "AES"));
		// The fourth argument selects a mode, and CFB must be rejected the same way as an unknown
		// algorithm.
		assertNull(DesCipher.encrypt(KEY, "x".getBytes(), "DESede", "CFB"));
		assertNull(DesCipher.encrypt(null, "x".getBytes(), "DESede"));
	}
}
