/*
 * When a crash-log upload returns, whatever the result code, renames the crash file by replacing
 * "Crash_" with "delete_" and logs it under the "LoginImp" tag, keyed to LoginApi.
 */
package com.talletia.iptvclient.android.login;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.upload.CrashUploadCallback;

import java.io.File;

class LegacyCrashDeleteCallback implements CrashUploadCallback {
    LegacyCrashDeleteCallback(LoginApi loginApi, File crashFile, String crashFileName) {
        this.loginApi = loginApi;
        this.crashFile = crashFile;
        this.crashFileName = crashFileName;
    }

    @Override
    public void onCrashFileUploadReturn(String resultCode, String resultMessage) {
        // For example, "/logs/Crash_42.txt" becomes "/logs/delete_42.txt". The File object keeps
        // its old name, so the log line shows the name from before the rename.
        crashFile.renameTo(new File(crashFileName.replace("Crash_", "delete_")));
        Logger.debug("LoginImp",
                "upload file,rename filename=" + crashFile.getName());
    }

    final LoginApi loginApi;

    final File crashFile;

    final String crashFileName;
}
