/*
 * Tests AccountManager's login flow against a local IPTV server built from
 * stubs/iptvserver/data.json. For each test, setUp configures the singleton with device data, the
 * server address and a listener that stores the login and relogin codes in fields. It then sets a
 * GBK charset and a transaction id as login parameters. Tests start a login and poll until the
 * listener has answered, then check codes, the EPG address, user info and the session id.
 */
package com.talletia.androidsdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.talletia.androidsdk.login.core.LoginCallback;

import java.net.URL;
import java.util.function.BooleanSupplier;

import iptvserver.IptvServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Login chain of the SDK against the server stand-in on a free loopback port
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    /**
     * Static, so the server is started once and its port reused by later tests even though each
     * test gets a new instance.
     */
    static int port;
    /**
     * Return codes delivered to the listener; null until it answers.
     */
    String login, relogin;
    final AccountManager account = AccountManager.getInstance();

    @Before
    public void setUp() throws Exception {
        if (port == 0) {
            port = IptvServer.start(0, "stubs/iptvserver/data.json");
        }
        account.initLogin(0, "2", "127.0.0.1", "00:11:22:33:44:55", "dev1", "dev1", "http://127.0.0.1:" + port + "/",
                new AccountManager.LoginListener() {
                    public void onLoginReturn(String code, String desc) { login = code; }
                    public void onReloginReturn(String code, String desc) { relogin = code; }
                    public void onLogoutReturn(String code, String desc) { }
                    public void onGetValueReturn(int type, String code, String desc) { }
                    public void onSetValueReturn(int type, String code, String desc) { }
                });
        Bundle params = new Bundle();
        params.putString("charset", "GBK");
        params.putString("transactionID", "T1");
        account.setLoginParams(params);
    }

    /**
     * Idles the main looper and sleeps 10 ms per round for at most 500 rounds; it does not assert,
     * so a timeout shows up as a null code.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Returns the code from onLoginReturn, or null if none arrived in time.
     */
    private String awaitLogin(String user, String password) throws InterruptedException {
        account.startLogin(user, password);
        await(() -> login != null);
        return login;
    }

    @Test
    public void loginHandsBackTheEpgAddress() throws Exception {
        assertEquals("0", awaitLogin("alice@example.com", "alice2024"));
        assertEquals("http://127.0.0.1:" + port + "/iptvepg/frame50/", account.getServerUrl());
        assertEquals("U10001", account.getUserInfo("UserCode"));
        // The session id handed out on login is 16 characters long.
        assertEquals(16, account.getSessionId().length());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // A wrong password must be refused with 70116206.
        assertEquals("70116206", awaitLogin("alice@example.com", "letmein"));
    }

    @Test
    public void emptyUserIsRefused() throws Exception {
        assertEquals("70116202", awaitLogin("", "alice2024"));
    }

    @Test
    public void lostSessionLogsInAgain() throws Exception {
        assertEquals("0", awaitLogin("bob@example.com", "bob-secret"));
        String session = account.getSessionId();
        // the same user logs out on another device: the server drops the session
        TelecomLoginHandler other = new TelecomLoginHandler(new URL("http://127.0.0.1:" + port + "/"));
        Bundle bundle = new Bundle();
        bundle.putString("UserID", "bob@example.com");
        other.setLoginBundle(bundle);
        String[] logout = new String[1];
        // The wait ends only when onLogoutError is called, since no other callback sets logout[0].
        other.logout(new LoginCallback() {
            public void onReloginSuccess() { }
            public void onReloginFailed(String c, String d) { }
            public void onReloginError(int t, String c, String d) { }
            public void onReloginWarning(String c, String d) { }
            public void onLogoutError(String c, String d) { logout[0] = c; }
        });
        await(() -> logout[0] != null);
        // refresh must notice the lost session and log in again, reporting 0 and obtaining a
        // different session id.
        account.refresh();
        await(() -> relogin != null);
        assertEquals("0", relogin);
        assertNotEquals(session, account.getSessionId());
    }
}
