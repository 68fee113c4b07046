/*
 * Handles the reply to a parental PIN change, in the same way the login-password listener handles
 * its reply. On "0" it clears lockPasswordError, stores newPassword with setParentalPin, shows the
 * normal layout and shows a success toast. On "50119218" it shows the wrong-PIN string and leaves
 * the error flag as it is. Any other code sets lockPasswordError and shows the server's message.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;
import android.widget.Toast;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.service.SDKUserMgr;

class ChangePasswordToastListener implements SDKUserMgr.OnChangePasswordReturnListener{
    final ParentalControlFragment f;
    final String newPassword;

    ChangePasswordToastListener(ParentalControlFragment f, String newPassword) {
        this.f = f;
        this.newPassword = newPassword;
    }

    @Override
    public void onChangePasswordReturn(String returncode, String errmsg) {
        if ("0".equals(returncode)) {
            f.lockPasswordError = false;
            // Unlike the login password, the PIN is stored as typed.
            // ParentalControlPinConfirmListener later compares dialog input against exactly this
            // value.
            f.userHelper.setParentalPin(newPassword);
            if(f.normalLayout != null) {
                f.normalLayout.setVisibility(View.VISIBLE);
            }
            if(f.editLayout != null) {
                f.editLayout.setVisibility(View.INVISIBLE);
            }
            if(f.confirmLayout != null) {
                f.confirmLayout.setVisibility(View.INVISIBLE);
            }
            f.showChangePwdChoice();
            Toast.makeText(f.activity, f.activity.getResources()
                    .getString(R.string.modify_pin_success),
                    Toast.LENGTH_LONG).show();
        } else if("50119218".equals(returncode)){
            Toast.makeText(f.activity,
                    f.getResources()
                            .getString(
                                    R.string.limitpin_is_wrong),
                    Toast.LENGTH_LONG).show();
        }  else {
            f.lockPasswordError = true;
            Toast.makeText(f.activity, errmsg,
                    Toast.LENGTH_LONG).show();
        }
    }
}
