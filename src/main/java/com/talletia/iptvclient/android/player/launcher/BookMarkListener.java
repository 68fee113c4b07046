/*
 * Turns the SDK bookmark reply into the launcher's bookMarkBreakpoint string and then always calls
 * applyBookMark, whatever the outcome. The breakpoint field is used only when the call succeeds
 * and the inner returncode is 0. Every other path stores "0" instead: an SDK error code, a nonzero
 * inner returncode or a parse failure.
 */
package com.talletia.iptvclient.android.player.launcher;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;

import org.json.JSONObject;

class BookMarkListener implements SDKBookMarkMgr.OnBookMarkReturnListener {
    final PlayerLauncher launcher;

    BookMarkListener(PlayerLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onBookMarkReturn(String retcode, String msg, String data) {
        if ("0".equals(retcode)) {
            Logger.debug(PlayerLauncher.TAG,
                    "del bookmark success.");
            // The outer retcode only shows that the call went through; the inner returncode in the
            // data JSON decides whether a breakpoint exists.
            try {
                JSONObject dataJB = new JSONObject(data);
                String retCode = dataJB.getString("returncode");
                if (retCode.equals("0")) {
                    this.launcher.bookMarkBreakpoint = dataJB.getString("breakpoint");
                    Logger.info(PlayerLauncher.TAG,
                            "m_strBookMarkBreakPoint == "
                                    + this.launcher.bookMarkBreakpoint);
                } else {
                    this.launcher.bookMarkBreakpoint = "0";
                }
            } catch (Exception e) {
                this.launcher.bookMarkBreakpoint = "0";
                Logger.error(PlayerLauncher.TAG,
                        "ecxeption = " + e.getMessage());
            }
            this.launcher.applyBookMark();

        } else {
            Logger.debug(PlayerLauncher.TAG,
                    "del bookmark fail.");
            this.launcher.bookMarkBreakpoint = "0";
            this.launcher.applyBookMark();
        }
    }
}
