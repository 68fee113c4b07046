/*
 * On click, sets the shared static loginPasswordError flag on ParentalControlFragment, then asks
 * the choice fragment to refresh the parental control screen.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;

class ChangePwdChoiceFirstClickListener implements View.OnClickListener{
    final ChangePwdChoiceFragment f;

    ChangePwdChoiceFirstClickListener(ChangePwdChoiceFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        ParentalControlFragment.loginPasswordError = true;
        f.refreshParentControl();
    }
}
