package com.talletia.iptvclient.android.player.ui;

import android.view.View;

/**
 * Forwards a pick in SubtitleAudioMenu's video list. It stores the position as videoIndex and
 * moves the adapter highlight only when the host's handler returns true; with no handler set,
 * nothing changes.
 */
class VideoSelectListener implements SelectableListAdapter.OnItemSelectedListener {
    final SubtitleAudioMenu host;
    VideoSelectListener(SubtitleAudioMenu host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(int position, View view) {
        if (host.selectionHandler != null) {
            host.videoIndex = position;
            if (host.selectionHandler.onVideoSelected(host.videoIndex)) {
                host.videoAdapter.setSelectedIndex(host.videoIndex);
            }
        }
    }
}
