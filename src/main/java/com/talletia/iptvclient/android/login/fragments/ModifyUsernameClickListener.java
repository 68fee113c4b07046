/*
 * Handles the modify-username submit. It checks the trimmed entry locally, then either shows an
 * exists hint or shows progress and asks the account presenter to query the name. In both cases it
 * pushes the updated hint state to the data binding.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

import com.iptvclient.android.cellc.R;

class ModifyUsernameClickListener implements View.OnClickListener {
    final ModifyUsernameFragment fragment;

    ModifyUsernameClickListener(ModifyUsernameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String username = fragment.usernameEdit.getText().toString().trim();
        // Only the exact literal "guestphone" is rejected locally, and the check runs after
        // trimming, so e.g. " guestphone " is also rejected.
        if ("guestphone".equals(username)) {
            fragment.hintState.setText(fragment._mActivity.getResources().getString(R.string.username_exists));
            fragment.hintState.setFlag(true);
        } else {
            fragment.hintState.setFlag(false);
            fragment.showProgress();
            fragment.accountPresenter.queryUserCode(1, username);
        }
        fragment.binding.setLoginState(fragment.hintState);
    }
}
