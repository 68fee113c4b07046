/*
 * Routes DeviceListAdapter row actions to DownloadSetFragment. An unbind tap opens the unbind
 * dialog for that row, and a name change calls bindDevice with the row position and the new name.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.setting.adapter.DeviceListAdapter;

class DownloadSettingListener implements DeviceListAdapter.OnItemActionListener {
    final DownloadSetFragment fragment;

    DownloadSettingListener(DownloadSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnbindClick(final int position) {
        this.fragment.showUnbindDialog(position);
    }

    @Override
    public void onNameChange(final int position, final String name) {
        Logger.debug("DownloadSetFragment", " 11111111111111111111111111111onResume");
        this.fragment.bindDevice(position, name);
    }
}
