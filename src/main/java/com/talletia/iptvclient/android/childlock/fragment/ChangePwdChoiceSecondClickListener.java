/*
 * On click, sets the shared static lockPasswordError flag on ParentalControlFragment, then asks
 * the choice fragment to refresh the parental control screen.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;

class ChangePwdChoiceSecondClickListener implements View.OnClickListener{
    final ChangePwdChoiceFragment f;

    ChangePwdChoiceSecondClickListener(ChangePwdChoiceFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        ParentalControlFragment.lockPasswordError = true;
        f.refreshParentControl();
    }
}
