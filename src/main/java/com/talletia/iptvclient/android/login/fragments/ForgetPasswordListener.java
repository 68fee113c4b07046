/*
 * Handles the forgot-password click on the midnight login screen by showing a confirm dialog built
 * from string resources, with confirm and cancel labels.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;

class ForgetPasswordListener implements View.OnClickListener {
    final MidnightLoginFragment fragment;

    ForgetPasswordListener(MidnightLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.log("MidnightLoginFragment", "forget midnight password");
        // ResetPinConfirmListener keeps a reference to this listener so that, when the dialog is
        // confirmed, it can reach the fragment and open the reset web page.
        this.fragment.showConfirmDialog(this.fragment.getActivity().getString(R.string.common_notice), this.fragment.getActivity().getString(R.string.dialog_reset_pin_title), this.fragment.getActivity().getString(R.string.dialog_reset_pin_notice), this.fragment.getActivity().getString(R.string.common_confirm), this.fragment.getActivity().getString(R.string.common_cancel), new ResetPinConfirmListener(this));
    }
}
