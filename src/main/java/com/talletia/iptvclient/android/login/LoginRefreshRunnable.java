/*
 * Runs LoginManager.scanLogFiles when executed, so the log scan can be handed over as a Runnable.
 */
package com.talletia.iptvclient.android.login;

class LoginRefreshRunnable implements Runnable {
    LoginRefreshRunnable(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void run() {
        loginManager.scanLogFiles();
    }

    final LoginManager loginManager;
}
