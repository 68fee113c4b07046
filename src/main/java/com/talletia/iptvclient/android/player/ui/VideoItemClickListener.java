/*
 * Handles a click in the VideoPopupMenu list by recording the clicked value and index on the
 * popup, redrawing the list so the check moves, then passing the value to the popup's
 * selectionListener if one is set.
 */
package com.talletia.iptvclient.android.player.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * 清晰度列表点击：记下选中项并通知
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoPopupMenu popup;

    VideoItemClickListener(VideoPopupMenu popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.selectedValue = popup.items.get(position);
        popup.selectedIndex = position;
        ((BaseAdapter) popup.listView.getAdapter()).notifyDataSetChanged();
        if (popup.selectionListener != null) {
            popup.selectionListener.onSelected(popup.selectedValue);
        }
    }
}
