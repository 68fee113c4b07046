/*
 * Handles the reply to a crash-log upload. On result "0" it deletes the file LoginManager
 * currently holds in retainFile, then renames this crash file from the "Crash_" prefix to
 * "latestRetain_". Any other result only logs the code and message and leaves the file as it is.
 */
package com.talletia.iptvclient.android.login;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.log.upload.CrashUploadCallback;

import java.io.File;

class CrashRetainCallback implements CrashUploadCallback {
    CrashRetainCallback(LoginManager loginManager, File crashFile, String crashFileName) {
        this.loginManager = loginManager;
        this.crashFile = crashFile;
        this.crashFileName = crashFileName;
    }

    @Override
    public void onCrashFileUploadReturn(String resultCode, String resultMessage) {
        // resultCode is dereferenced directly, so it must not be null.
        if (resultCode.equals("0")) { // 上传成功
            if (loginManager.retainFile != null) {
                Logger.debug("LoginNewImp",
                        "deleteRetainCrash="
                                + loginManager.retainFile.getName());
                // The old retained file is deleted before the rename, so the previous one is gone
                // once the new file takes the latestRetain_ name.
                loginManager.retainFile.delete();
            }
            // For example, "/logs/Crash_42.txt" becomes "/logs/latestRetain_42.txt". The return
            // value of renameTo is ignored.
            crashFile.renameTo(new File(crashFileName.replace("Crash_",
                    "latestRetain_")));
            Logger.debug("LoginNewImp", "upload file,rename filename="
                    + crashFile.getName());
            Logger.debug("LoginNewImp",
                    "rename latest Crash Log success!and upload latset Crash Log!");
        } else {
            Logger.debug("LoginNewImp", "onCrashFileUploadReturn error! arg0 = "
                    + resultCode + ",arg1 = " + resultMessage);
        }
    }

    final LoginManager loginManager;

    final File crashFile;

    final String crashFileName;
}
