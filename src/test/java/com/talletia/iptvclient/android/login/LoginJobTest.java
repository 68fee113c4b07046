/*
 * Drives the running app's login form end to end through StartRunner, checking the refusal
 * messages shown on screen and the greeting or login label returned after each login and logout.
 * Alice's account logs in twice with a logout in between, and Bob's logs in after her.
 */
package com.talletia.iptvclient.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PlainWallpaperManager.class, StartRunner.ShownSurfaceView.class})
public class LoginJobTest {
	/** Side menu → Log in: missing input and a wrong password are refused; alice logs in, out, and in again (with her stored user code); then bob */
	@Test
	public void accountsLogInFromTheLoginForm() throws Exception {
		// The tests act on the first activity that the predicate accepts, a MainActivityNew.
		Activity a = StartRunner.run(true, 60, x -> x instanceof MainActivityNew);
		StartRunner.idle(3000);
		// The expected refusal is the localized message followed by a code in parentheses, exactly
		// as it appears on screen.
		String wrong = a.getString(R.string.username_or_password_is_incorrect) + " (70116206)";

		StartRunner.submitLogin(a, "", "alice2024");
		// An empty user name must bring up the no-account tip within 3 s; on failure, the screen's
		// texts serve as the assertion message.
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(3000, () -> StartRunner.screen(a).contains(a.getString(R.string.login_no_acount_tip))));
		StartRunner.submitLogin(a, "alice@example.com", "harbour");
		assertTrue(StartRunner.screen(a).toString(), StartRunner.waitFor(5000, () -> StartRunner.screen(a).contains(wrong)));

		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));
		assertEquals(a.getString(R.string.account_login), StartRunner.logOut(a));
		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));
		assertEquals(a.getString(R.string.account_login), StartRunner.logOut(a));
		assertEquals("Hello Bob", StartRunner.logIn(a, "bob@example.com", "bob-secret"));
	}
}
