/*
 * Checks that login details written through one AppPreference are read back by a fresh instance
 * and by UserPreference under other accessor names, that the stored password is not the plain
 * text, and how the login account, login-failed flag, parental PIN and guide flag map onto stored
 * values. Every instance is built over the Robolectric application context.
 */
package com.talletia.iptvclient.android.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talletia.iptvclient.android.common.tools.codec.CredentialCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferenceTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savedLoginSurvivesAndIsReadUnderItsOtherNames() {
		AppPreference saved = new AppPreference(context);
		saved.setUserName("alice");
		saved.setUserPassword(CredentialCodec.encode("s3cret"));
		saved.setLoginFlag(true);

		// Reading through a new instance shows the values are kept in the context's storage, not
		// only in the first object.
		AppPreference read = new AppPreference(context);
		assertEquals("alice", read.getUsername());
		assertEquals("s3cret", CredentialCodec.decode(read.getPassword()));
		// The stored form differs from the plain text, so setUserPassword is given the already
		// encoded value and decoding is left to the reader.
		assertNotEquals("s3cret", read.getPassword());
		assertTrue(read.isLogin());
		// A different preferences class sees the same login flag.
		assertTrue(new UserPreference(context).isLoggedIn());
	}

	@Test
	public void loginAccountIsTheStoredUserCodeElseTheName() {
		AppPreference pref = new AppPreference(context);
		pref.setUserName("bob");
		// With no user code stored, the account falls back to the name passed in; once a code is
		// stored it takes precedence.
		assertEquals("bob", pref.getLoginAccount("bob"));
		pref.setUserCode("8800123");
		assertEquals("8800123", pref.getLoginAccount("bob"));
		// A user with no stored code gets an empty string, not null.
		assertEquals("", pref.getUserCode("carol"));
	}

	@Test
	public void passwordErrorIsReportedAsLoginFailed() {
		AppPreference pref = new AppPreference(context);
		// The boolean error is exposed as the strings "0" and "1".
		assertEquals("0", pref.getLoginFailed());
		pref.setPasswordError(true);
		assertEquals("1", pref.getLoginFailed());
		pref.setParentalPin("1234");
		assertEquals("1234", pref.getLimitPwd());
		pref.setGuideShown(true);
		assertFalse(pref.isGuideNeeded());
	}
}
