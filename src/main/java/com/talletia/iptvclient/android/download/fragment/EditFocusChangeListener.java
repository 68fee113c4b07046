/*
 * Watches focus on the device-name field of DownloadSetFragment. It attaches a shared text watcher
 * while the field is focused and saves the typed name when focus leaves.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class EditFocusChangeListener implements View.OnFocusChangeListener{

    final DownloadSetFragment fragment;

    EditFocusChangeListener(DownloadSetFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        EditText textEdit = (EditText) view;
        // The watcher is an inner-class instance created lazily once and then reused, so the add
        // and remove calls below act on the same object.
        if (this.fragment.deviceNameWatcher == null) {
            this.fragment.deviceNameWatcher = this.fragment.new DeviceNameWatcher();
        }
        if (b) {
            this.fragment.userNameEdit.requestFocus();
            textEdit.addTextChangedListener(this.fragment.deviceNameWatcher);
        } else {
            // deviceName为空不保存
            if (!TextUtils.isEmpty(fragment.deviceName)) {
                if (!fragment.deviceName.equals(fragment.previousText)) {
                    // A non-empty name that differs from previousText is saved through
                    // bindDevice(8, name) once the device list has loaded, and otherwise through
                    // deviceHelper, whose name is written back into the field.
                    if (fragment.isLoaded) {
                        this.fragment.bindDevice(8, this.fragment.deviceName);
                    } else {
                        this.fragment.deviceHelper.updateName(this.fragment.deviceName);
                        this.fragment.userNameEdit.setText(this.fragment.deviceHelper.getName());
                    }
                }
            }
            textEdit.removeTextChangedListener(this.fragment.deviceNameWatcher);
        }
    }

}
