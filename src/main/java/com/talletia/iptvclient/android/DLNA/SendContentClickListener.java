/*
 * Sends the text field's trimmed content to the current device through DlnaManager, then clears
 * the field. An empty field does nothing, while text made only of spaces passes the length check
 * and is sent as an empty string.
 */
package com.talletia.iptvclient.android.DLNA;

import android.view.View;

import com.talletia.androidsdk.log.Logger;

class SendContentClickListener implements View.OnClickListener {
    SendContentClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    final RemoteControlFragment fragment;

    @Override
    public void onClick(View v) {
        if (this.fragment.contentEdit.getText().length() != 0) {
            Logger.debug("RemoteControlFragment", "sendContent ==" + this.fragment.contentEdit.getText().toString());
            DlnaManager.getInstance().sendContent(this.fragment.contentEdit.getText().toString().trim());
            this.fragment.contentEdit.setText("");
        }
    }
}
