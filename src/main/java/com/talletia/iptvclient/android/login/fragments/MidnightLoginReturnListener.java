/*
 * Receives the midnight login result. It always dismisses the wait dialog first. Then, if the
 * fragment is still attached, it opens MidnightFragment on error code "0" or shows a login-failed
 * alert for any other code.
 */
package com.talletia.iptvclient.android.login.fragments;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.midnight.fragments.MidnightFragment;

class MidnightLoginReturnListener implements SDKUserMgr4CELLC.OnMidnightLoginReturnListener {
    final MidnightLoginClickListener parent;

    MidnightLoginReturnListener(MidnightLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onMidnightLoginReturn(String errorCode, String errorMessage) {
        Logger.log("MidnightLoginFragment", "returncode is " + errorCode + "  errormsg is " + errorMessage);
        this.parent.fragment.dismissWaitDialog();
        // The reply can arrive after the fragment detaches; getActivity() is then null, so nothing
        // past the dialog dismissal runs.
        if (this.parent.fragment.getActivity() == null) {
            return;
        }
        if ("0".equals(errorCode)) {
            // Popping before start means the login screen is not left under MidnightFragment on
            // the back stack.
            this.parent.fragment.pop();
            this.parent.fragment.start(new MidnightFragment());
            return;
        }
        AlertManager.getInstance().showMessage(this.parent.fragment.getActivity().getString(R.string.login_failed));
    }
}
