/*
 * Handles the reply to a crash-log upload for LoginApi. On "0" it deletes LoginApi's current
 * retainFile and renames this crash file from "Crash_" to "latestRetain_". On any other code it
 * only logs the code and message.
 */
package com.talletia.iptvclient.android.login;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.upload.CrashUploadCallback;

import java.io.File;

class LegacyCrashRetainCallback implements CrashUploadCallback {
    LegacyCrashRetainCallback(LoginApi loginApi, File crashFile, String crashFileName) {
        this.loginApi = loginApi;
        this.crashFile = crashFile;
        this.crashFileName = crashFileName;
    }

    @Override
    public void onCrashFileUploadReturn(String resultCode, String resultMessage) {
        // resultCode must be non-null, since equals is called on it.
        if (resultCode.equals("0")) {
            if (loginApi.retainFile != null) {
                Logger.debug("LoginImp", "deleteRetainCrash=" + loginApi.retainFile.getName());
                // The previous retained file is removed before the new file takes the
                // latestRetain_ prefix.
                loginApi.retainFile.delete();
            }
            // For example, "/logs/Crash_7.txt" becomes "/logs/latestRetain_7.txt". The File object
            // still reports the old name afterwards.
            crashFile.renameTo(new File(crashFileName.replace("Crash_",
                    "latestRetain_")));
            Logger.debug("LoginImp", "upload file,rename filename="
                    + crashFile.getName());
            Logger.debug("LoginImp",
                    "rename latest Crash Log success!and upload latset Crash Log!");
        } else {
            Logger.debug("LoginImp", "onCrashFileUploadReturn error! arg0 = "
                    + resultCode + ",arg1 = " + resultMessage);
        }
    }

    final LoginApi loginApi;

    final File crashFile;

    final String crashFileName;
}
