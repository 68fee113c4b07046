/*
 * Forwards a pick in SubtitleAudioMenu's set-top box list. It stores the position as stbIndex and
 * moves the adapter highlight only when the host's handler returns true; with no handler, nothing
 * changes.
 */
package com.talletia.iptvclient.android.player.ui;

import android.view.View;

class StbSelectListener implements SelectableListAdapter.OnItemSelectedListener {
    final SubtitleAudioMenu host;
    StbSelectListener(SubtitleAudioMenu host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(int position, View view) {
        if (host.selectionHandler != null) {
            host.stbIndex = position;
            if (host.selectionHandler.onStbSelected(host.stbIndex)) {
                host.stbAdapter.setSelectedIndex(host.stbIndex);
            }
        }
    }
}
