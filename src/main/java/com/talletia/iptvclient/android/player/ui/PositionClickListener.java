/*
 * Click listener bound to one list row at creation; on any click it passes that row's stored
 * position and view, not the clicked view, to the adapter's item-selected listener.
 */
package com.talletia.iptvclient.android.player.ui;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final SelectableListAdapter owner;
    final int position;
    final View view;

    PositionClickListener(SelectableListAdapter owner, int position, View view) {
        this.owner = owner;
        this.position = position;
        this.view = view;
    }

    public void onClick(View clicked) {
        owner.itemSelectedListener.onItemSelected(this.position, this.view);
    }
}
