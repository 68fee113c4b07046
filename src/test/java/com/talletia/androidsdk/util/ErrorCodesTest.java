/*
 * Checks how ErrorCodes composes numbers. getCode adds a reason to a module base, and
 * makeErrorCode places a section and a reason under a base: 17600000 + 6 * 1000 + 404 = 17606404.
 * isNetworkError is true for 113010 and false for a composed code.
 */
package com.talletia.androidsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodesTest {

	@Test
	public void codesComposeModuleSectionAndReason() {
		int httpNotFound = ErrorCodes.getCode(17200000, 404);
		assertEquals(17200404, httpNotFound);
		// SDKUserMgr reports an HTTP failure of the bind-STB call (section 6) this way
		assertEquals(17606404, ErrorCodes.makeErrorCode(17600000, 6, httpNotFound % 1000));
	}

	@Test
	public void onlyListedCodesAreNetworkErrors() {
		assertTrue(ErrorCodes.isNetworkError(113010));
		assertFalse(ErrorCodes.isNetworkError(ErrorCodes.getCode(17200000, 1)));
	}
}
