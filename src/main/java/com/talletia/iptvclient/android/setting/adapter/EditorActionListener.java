/*
 * Reports a row's current name to the adapter's item listener when the keyboard's Done action (6,
 * EditorInfo.IME_ACTION_DONE) is sent, passing the position fixed at bind time.
 */
package com.talletia.iptvclient.android.setting.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final int position;
    final DeviceListAdapter.ViewHolder holder;
    final DeviceListAdapter adapter;

    EditorActionListener(DeviceListAdapter deviceListAdapter, int position, DeviceListAdapter.ViewHolder viewHolder) {
        this.adapter = deviceListAdapter;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == 6) {
            this.adapter.itemListener.onNameChange(this.position, this.holder.nameEdit.getText().toString());
        }
        // Returning false lets the default handling of the action, such as closing the keyboard,
        // still happen.
        return false;
    }
}
