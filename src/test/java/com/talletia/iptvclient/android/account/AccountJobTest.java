package com.talletia.iptvclient.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.StartRunner;
import com.talletia.iptvclient.android.common.tools.lock.LockHelper;
import com.talletia.iptvclient.android.iptvclient.player.BasePlayer;
import com.talletia.iptvclient.android.player.fragment.VOPlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import iptvserver.AuthCodes;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PlainWallpaperManager.class, StartRunner.ShownSurfaceView.class})
public class AccountJobTest {
	/**
	 * Alice locks City Live from the TV list (a wrong PIN refused) and opens it: a wrong PIN refused, the right one plays.
	 * Bob forgets his password (a code to his phone: a wrong one refused, the right one sends it), then logs in and must
	 * change it (a mismatch refused), names himself, skips the e-mail and logs in with the new one (the old one and "0"
	 * refused); alice locks a channel, changes her parental PIN (a wrong old PIN refused) and keeps her login password; a
	 * new e-mail in My account asks for its code.
	 */
	@Test
	public void passwordsCodesAndParentalPin() throws Exception {
		Activity a = StartRunner.run(true, 60, x -> x instanceof MainActivityNew);
		StartRunner.idle(3000);

		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));
		// alice on TV: City Live's lock icon asks for the PIN (a wrong one refused) and locks it; opened, it asks for the PIN: a wrong one refused, the right one plays
		((ViewGroup) a.findViewById(R.id.ll_tabs)).getChildAt(4).performClick();
		StartRunner.idle(3000);
		ListView channels = a.findViewById(R.id.list_channel);
		channels.getChildAt(1).findViewById(R.id.imgvew_lock).performClick();
		assertTrue(StartRunner.waitFor(3000, () -> StartRunner.screen(a).contains(a.getString(R.string.enter_passsword_check))));
		pin("4321");
		assertTrue(StartRunner.screen(a).toString(), StartRunner.screen(a).contains(a.getString(R.string.limitpin_is_wrong)) && !LockHelper.isLocked("ch002"));
		StartRunner.idle(8000); // the list takes one tap in 8 s
		pin("1234");
		assertTrue(StartRunner.waitFor(3000, () -> LockHelper.isLocked("ch002") && !ShadowDialog.getLatestDialog().isShowing()));
		StartRunner.idle(8000);
		channels.getChildAt(1).findViewById(R.id.ll_channel_item).performClick();
		assertTrue(StartRunner.waitFor(3000, () -> StartRunner.screen(a).contains(a.getString(R.string.title_play_input_parental_pwd))));
		pin("4321");
		assertTrue(StartRunner.screen(a).toString(), StartRunner.screen(a).contains(a.getString(R.string.limitpin_is_wrong)));
		pin("1234");
		assertTrue(StartRunner.waitFor(3000, () -> StartRunner.screen(a).contains(a.getString(R.string.bind_device_hint))));
		StartRunner.tap(a, "Confirm");
		assertTrue(StartRunner.waitFor(8000, () -> plays(a, "ch002")));
		// Sports Arena, locked from Parental Control, chosen in the player's channel list asks the PIN: a wrong one refused, the right one plays; Extreme Sports plays at once
		a.findViewById(R.id.rl_parental_control).performClick();
		assertTrue(StartRunner.waitFor(5000, () -> StartRunner.screen(a).contains("3 Sports Arena")));
		lock(a, 2, "1234");
		assertTrue(StartRunner.waitFor(3000, () -> LockHelper.isLocked("ch003") && !ShadowDialog.getLatestDialog().isShowing()));
		a.findViewById(R.id.back_mine).performClick();
		StartRunner.idle(1000);
		StartRunner.fragment(a, VOPlayerFragment.class).getView().findViewById(R.id.btn_fullscreen).performClick();
		StartRunner.fragment(a, VOPlayerFragment.class).getView().findViewById(R.id.channel_list_switch).performClick();
		StartRunner.idle(1000);
		ListView playerChannels = StartRunner.fragment(a, VOPlayerFragment.class).getView().findViewById(R.id.channel_list);
		playerChannels.performItemClick(playerChannels.getChildAt(2), 2, 2);
		assertTrue(StartRunner.waitFor(3000, () -> StartRunner.screen(a).contains(a.getString(R.string.title_play_input_parental_pwd))));
		pin("4321");
		assertTrue(StartRunner.screen(a).toString(), StartRunner.screen(a).contains(a.getString(R.string.limitpin_is_wrong)));
		pin("1234");
		assertTrue(StartRunner.waitFor(8000, () -> plays(a, "ch003")));
		playerChannels.performItemClick(playerChannels.getChildAt(3), 3, 3);
		assertTrue(StartRunner.waitFor(8000, () -> plays(a, "ch004") && !ShadowDialog.getLatestDialog().isShowing()));
		a.onBackPressed();
		StartRunner.idle(1000);
		// Settings (PIN) shows this phone, bound to play, by its name in its own row, and a pad bound on the portal by its
		// name among the others; each renamed, Settings opened again shows the new names; unbinding the pad removes it
		String server = AccountManager.getInstance().getServerUrl(), session = ";jsessionid=" + AccountManager.getInstance().getSessionId();
		StartRunner.fetch(server + "bindterminaldevice.jsp" + session, "terminaltype=8&devicecode=pad-0002&deviceinfo=Tab_Pad");
		String[][] names = {{Build.MODEL + "_Mobile", "Tab_Pad"}, {"Alice Phone", "Kitchen Tab"}};
		for (String[] name : names) {
			settings(a);
			EditText mine = a.findViewById(R.id.tv_use_name);
			ListView others = a.findViewById(R.id.lv_genres_content);
			assertTrue(StartRunner.waitFor(3000, () -> others.getChildCount() == 1 && StartRunner.screen(a).contains("Version 1.0")
					&& mine.getText().toString().equals(name[0]) && StartRunner.find(others, name[1], EditText.class) != null));
			if (name == names[1]) break;
			mine.requestFocus();
			mine.setText(names[1][0]);
			EditText pad = others.getChildAt(0).findViewById(R.id.tv_device_name);
			StartRunner.touch(pad);
			pad.requestFocus();
			pad.setText(names[1][1]);
			mine.requestFocus();
			StartRunner.idle(1000);
			a.onBackPressed();
			StartRunner.idle(1000);
		}
		((ListView) a.findViewById(R.id.lv_genres_content)).getChildAt(0).findViewById(R.id.rl_unbinding).performClick();
		StartRunner.idle(500);
		StartRunner.tap(a, a.getString(R.string.common_confirm));
		assertTrue(StartRunner.waitFor(3000, () -> ((ListView) a.findViewById(R.id.lv_genres_content)).getChildCount() == 0));
		assertTrue(!StartRunner.fetch(server + "getbinddevicelist.jsp" + session, "").contains("pad-0002"));
		StartRunner.logOut(a);
		StartRunner.loginForm(a); // the guest, logged in again, is not shown in the form
		assertEquals("", ((EditText) a.findViewById(R.id.edtLoginUsername)).getText().toString());

		StartRunner.submitLogin(a, "bob@example.com", "");
		for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
		a.findViewById(R.id.forget_password).performClick();
		assertTrue(StartRunner.waitFor(5000, () -> AuthCodes.sent("0821110002") != null));
		String code = AuthCodes.sent("0821110002");
		assertTrue(StartRunner.screen(a).contains("0821110002"));
		enterCode("1" + code);
		assertTrue(StartRunner.screen(a).contains("You have entered the incorrect One Time Pin(OTP)"));
		enterCode(code);
		assertTrue(StartRunner.screen(a).contains(a.getString(R.string.send_password_success_phone)));
		assertEquals("bob-secret", AuthCodes.sent("0821110002")); // the password sent to his phone
		for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();

		assertEquals("Hello Bob", StartRunner.logIn(a, "bob@example.com", "bob-secret"));
		StartRunner.waitFor(3000, () -> a.findViewById(R.id.modify_password_submit_btn) != null);
		newPassword(a, "harbour-77", "harbour-78");
		assertTrue(StartRunner.screen(a).contains(a.getString(R.string.modify_password_validate_hint_not_match)));
		newPassword(a, "harbour-77", "harbour-77");
		assertEquals(a.getString(R.string.modify_password_success), ShadowToast.getTextOfLatestToast());
		// then a user name and Skip the e-mail: the new password stays, bob-secret and "0" are refused
		((EditText) a.findViewById(R.id.modify_password_edit)).setText("bob.naidoo");
		StartRunner.tap(a, a.getString(R.string.common_confirm));
		assertTrue(StartRunner.waitFor(5000, () -> a.getString(R.string.modify_username_success).equals(ShadowToast.getTextOfLatestToast())));
		a.findViewById(R.id.modify_email_skip_btn).performClick();
		StartRunner.idle(500);
		a.findViewById(R.id.modify_password_submit_btn).performClick(); // the wizard's last page
		StartRunner.logOut(a);
		for (String refused : new String[] {"bob-secret", "0"}) {
			StartRunner.submitLogin(a, "bob@example.com", refused);
			assertTrue(StartRunner.waitFor(5000, () -> StartRunner.screen(a).contains(a.getString(R.string.username_or_password_is_incorrect) + " (70116206)")));
			ShadowDialog.getLatestDialog().findViewById(R.id.more_logout_dialog_ok).performClick(); // OK, as a user taps
		}
		assertEquals("Hello Bob", StartRunner.logIn(a, "bob@example.com", "harbour-77"));
		StartRunner.idle(2000);
		assertNull(a.findViewById(R.id.modify_password_submit_btn));
		StartRunner.logOut(a);

		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));
		a.findViewById(R.id.rl_parental_control).performClick();
		assertTrue(StartRunner.waitFor(5000, () -> StartRunner.screen(a).contains("1 World News 24")));
		// her session ended on the server: the lock's answer has the app log in again, as the guest (she keeps no login)
		StartRunner.endSession("alice@example.com");
		lock(a, 0, "1234");
		assertEquals(a.getString(R.string.account_login), StartRunner.account(a, a.getString(R.string.account_login)));
		a.findViewById(R.id.back_mine).performClick();
		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));
		a.findViewById(R.id.rl_parental_control).performClick();
		assertTrue(StartRunner.waitFor(5000, () -> StartRunner.screen(a).contains("1 World News 24")));
		lock(a, 0, "1234");
		assertTrue(StartRunner.waitFor(3000, () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
		a.findViewById(R.id.lock_third_item).performClick();
		StartRunner.idle(500);
		a.findViewById(R.id.fragment_change_pwd_choice_change_parent_control_pwd_container).performClick();
		StartRunner.idle(500);
		assertTrue(StartRunner.screen(a).contains(a.getString(R.string.change_pin)));
		changePin(a, "4321", "5678");
		assertEquals(a.getString(R.string.limitpin_is_wrong), ShadowToast.getTextOfLatestToast());
		changePin(a, "1234", "5678");
		assertEquals(a.getString(R.string.modify_pin_success), ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.lock_tv_addlock_item).performClick();
		StartRunner.idle(1000);
		lock(a, 1, "1234");
		assertTrue(StartRunner.screen(a).contains(a.getString(R.string.limitpin_is_wrong)));
		ShadowDialog.getLatestDialog().dismiss();
		a.findViewById(R.id.back_mine).performClick();
		StartRunner.logOut(a);
		assertEquals("Hello Alice", StartRunner.logIn(a, "alice@example.com", "alice2024"));

		a.findViewById(R.id.rl_mypfoile).performClick();
		assertTrue(StartRunner.waitFor(5000, () -> StartRunner.screen(a).contains("alice@example.com")));
		a.findViewById(R.id.my_account_modify_btn).performClick();
		// a malformed e-mail and bob's are not saved
		for (String refused : new String[] {"alice.new@", "bob@example.com"}) {
			((EditText) a.findViewById(R.id.my_account_email_et)).setText(refused);
			StartRunner.idle(1500);
			a.findViewById(R.id.btn_confirm).performClick();
			StartRunner.idle(1500);
			assertNotEquals("You have successfully updated your profile.", ShadowToast.getTextOfLatestToast());
		}
		((EditText) a.findViewById(R.id.my_account_email_et)).setText("alice.new@example.com");
		StartRunner.idle(1500);
		a.findViewById(R.id.btn_confirm).performClick();
		assertTrue(StartRunner.waitFor(5000, () -> AuthCodes.sent("alice.new@example.com") != null));
		enterCode(AuthCodes.sent("alice.new@example.com"));
		a.findViewById(R.id.btn_confirm).performClick();
		StartRunner.idle(1500);
		assertEquals("You have successfully updated your profile.", ShadowToast.getTextOfLatestToast());
	}

	// the player shown plays the channel's live stream
	private static boolean plays(Activity a, String channel) {
		VOPlayerFragment player = StartRunner.fragment(a, VOPlayerFragment.class);
		BasePlayer engine = player == null ? null : ReflectionHelpers.getField(player, "player");
		return engine != null && engine.isPlaying() && ReflectionHelpers.<String>getField(player, "playUrl").endsWith("/media/live/" + channel + ".m3u8");
	}

	private static void enterCode(String code) throws InterruptedException {
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.authcode_dialog_otp_authcode_edit)).setText(code);
		d.findViewById(R.id.authcode_dialog_confirm_txt).performClick();
		StartRunner.idle(1500);
	}

	private static void newPassword(Activity a, String password, String again) throws InterruptedException {
		edit(a, R.id.modify_password_rl).setText(password);
		edit(a, R.id.modify_password_validate_rl).setText(again);
		a.findViewById(R.id.modify_password_submit_btn).performClick();
		StartRunner.idle(1500);
	}

	// the data-bound password fields have no ids: each is the EditText in its row
	private static EditText edit(Activity a, int row) {
		ViewGroup g = a.findViewById(row);
		for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i) instanceof EditText) return (EditText) g.getChildAt(i);
		throw new AssertionError("no field in the row");
	}

	// Parental control, TV channels: edit, select the channel, lock, and confirm with the PIN
	private static void lock(Activity a, int channel, String pin) throws InterruptedException {
		a.findViewById(R.id.lock_nomal_btn_edit).performClick();
		StartRunner.idle(300);
		ViewGroup list = a.findViewById(R.id.lock_tv_channel_list);
		list.getChildAt(channel).findViewById(R.id.ll_tv_lock_item).performClick();
		a.findViewById(R.id.lock_edit_btn_lock).performClick();
		StartRunner.idle(300);
		pin(pin);
	}

	/** Side menu → Settings, behind the parental PIN */
	private static void settings(Activity a) throws InterruptedException {
		a.findViewById(R.id.rl_setting).performClick();
		assertTrue(StartRunner.waitFor(3000, () -> StartRunner.screen(a).contains(a.getString(R.string.common_confirm))));
		pin("1234");
	}

	/** Types the PIN into the PIN dialog shown and confirms it */
	private static void pin(String pin) throws InterruptedException {
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.parental_password)).setText(pin);
		d.findViewById(R.id.comm_dialog_positive_button).performClick();
		StartRunner.idle(1000);
	}

	private static void changePin(Activity a, String old, String pin) throws InterruptedException {
		((EditText) a.findViewById(R.id.lock_changepwd_item1_input)).setText(old);
		((EditText) a.findViewById(R.id.lock_changepwd_item2_input)).setText(pin);
		((EditText) a.findViewById(R.id.lock_changepwd_item3_input)).setText(pin);
		a.findViewById(R.id.lock_confrim_ok).performClick();
		StartRunner.idle(1500);
	}
}
