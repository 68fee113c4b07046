/*
 * Forwards a click on a row's unbind area to the adapter's item listener with the position
 * captured at bind time; that listener must be set before the click.
 */
package com.talletia.iptvclient.android.setting.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    final int position;

    ItemClickListener(DeviceListAdapter deviceListAdapter, int i) {
        this.adapter = deviceListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.itemListener.onUnbindClick(this.position);
    }
}
