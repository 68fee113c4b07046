package com.talletia.androidsdk.login;

// The logged-in session as the player pages see it: the account's EPG addresses
public class LoginSession {
    private static final LoginSession instance = new LoginSession();

    public static LoginSession getInstance() {
        return instance;
    }

    /**
     * Reads through to AccountManager on every call, so it follows the current account.
     */
    public String getServerUrl() {
        return AccountManager.getInstance().getServerUrl();
    }
}
