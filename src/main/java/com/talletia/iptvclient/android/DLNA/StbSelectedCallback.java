/*
 * After a pick in the selection popup, reads the manager's current device and sets the fragment
 * title. It shows the no-device string when none is selected; otherwise the fragment's
 * updateDeviceName chooses the name.
 */
package com.talletia.iptvclient.android.DLNA;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.DLNA.STB.StbSelectPopup;

class StbSelectedCallback implements StbSelectPopup.SelectListener {

    StbSelectedCallback(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    final RemoteControlFragment fragment;

    @Override
    public void onSelected() {
        Logger.debug("RemoteControlFragment", "onSTBSelected");
        Device device = DlnaManager.getInstance().getCurrentDevice();
        if (device == null) {
            fragment.titleText.setText(R.string.toast_nostb);
        } else {
            fragment.updateDeviceName(device);
        }
    }
}
