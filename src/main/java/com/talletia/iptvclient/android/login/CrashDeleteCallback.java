/*
 * When a crash-log upload returns, whatever the result code, renames the crash file by replacing
 * "Crash_" with "delete_" in its name, then logs the name.
 */
package com.talletia.iptvclient.android.login;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.upload.CrashUploadCallback;

import java.io.File;

class CrashDeleteCallback implements CrashUploadCallback {
    CrashDeleteCallback(LoginManager loginManager, File crashFile, String crashFileName) {
        this.loginManager = loginManager;
        this.crashFile = crashFile;
        this.crashFileName = crashFileName;
    }

    @Override
    public void onCrashFileUploadReturn(String resultCode, String resultMessage) {
        // The result of renameTo is ignored. For example, "/logs/Crash_42.txt" becomes
        // "/logs/delete_42.txt".
        crashFile.renameTo(new File(crashFileName.replace("Crash_", "delete_")));
        // A java.io.File is immutable, so getName() here still reports the name from before the
        // rename.
        Logger.debug("LoginNewImp",
                "upload file,rename filename=" + crashFile.getName());
    }

    final LoginManager loginManager;

    final File crashFile;

    final String crashFileName;
}
