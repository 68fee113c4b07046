/*
 * Starts the change-email flow: it hides the notice, shows progress and asks the presenter for a
 * user code for the trimmed email address.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

class EmailSubmitListener implements View.OnClickListener {
    final ModifyEmailFragment fragment;

    EmailSubmitListener(ModifyEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 4 is View.INVISIBLE, so the notice keeps its layout space.
        this.fragment.noticeLayout.setVisibility(4);
        String email = this.fragment.emailEdit.getText().toString().trim();
        this.fragment.showProgress();
        this.fragment.accountPresenter.queryUserCode(3, email);
    }
}
