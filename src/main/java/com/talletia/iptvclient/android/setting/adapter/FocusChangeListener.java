/*
 * Tracks a device-name edit across focus changes. On focus it remembers the text and starts
 * watching it; on losing focus it either stops quietly when the text is unchanged or reports the
 * edit. The shared watcher, originalText, editedText and editPosition all live on the adapter, so
 * only one row's edit is tracked at a time.
 */
package com.talletia.iptvclient.android.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.iptvclient.android.common.javabean.detail.ItemExtra;

class FocusChangeListener implements View.OnFocusChangeListener {
    final DeviceListAdapter adapter;
    final DeviceListAdapter.ViewHolder holder;

    FocusChangeListener(DeviceListAdapter deviceListAdapter, DeviceListAdapter.ViewHolder viewHolder) {
        this.adapter = deviceListAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText editText = (EditText) view;
        // The watcher is created once and then shared by every row's focus listener.
        if (this.adapter.textWatcher == null) {
            this.adapter.textWatcher = this.adapter.new TextChangeWatcher();
        }
        if (hasFocus) {
            this.adapter.originalText = this.holder.nameEdit.getText().toString();
            editText.addTextChangedListener(this.adapter.textWatcher);
        } else if (StringUtils.isEqual(this.holder.nameEdit.getText().toString(), this.adapter.originalText)) {
            editText.removeTextChangedListener(this.adapter.textWatcher);
        } else {
            // Reports only when the watcher saw non-empty text, editPosition is inside the list
            // and the text differs from that device's note. Example: a note of "Pad" edited to
            // "Tablet" at position 2 of 3 calls onNameChange(2, "Tablet").
            if (!TextUtils.isEmpty(this.adapter.editedText) && this.adapter.editPosition < this.adapter.devices.size() && !this.adapter.editedText.equals(((ItemExtra) this.adapter.devices.get(this.adapter.editPosition)).getNote())) {
                this.adapter.itemListener.onNameChange(this.adapter.editPosition, this.adapter.editedText);
            } else if (this.adapter.editPosition < this.adapter.devices.size() && !this.holder.nameEdit.getText().toString().equals(((ItemExtra) this.adapter.devices.get(this.adapter.editPosition)).getNote())) {
                ((ItemExtra) this.adapter.devices.get(this.adapter.editPosition)).setNote(((ItemExtra) this.adapter.devices.get(this.adapter.editPosition)).getNote());
                // Redrawing makes getView reset each name field from its stored note or its
                // default name.
                this.adapter.notifyDataSetChanged();
            }
            // The watcher is removed on every focus loss, so typing in another row does not update
            // the shared fields until that row gains focus.
            editText.removeTextChangedListener(this.adapter.textWatcher);
        }
    }
}
