/*
 * Popup that lists either the player's audio tracks or an off/on pair for subtitles, with the
 * current choice checked. showAt fills the list from the player each time it opens, builds a fresh
 * SelectableListAdapter for that mode, stores the checked index in videoIndex or stbIndex, and
 * shows the popup. The row listeners receive this menu and so can reach selectionHandler, whose
 * two methods push a choice to the player and report whether it took effect.
 */
package com.talletia.iptvclient.android.player.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.iptvclient.player.BasePlayer;
import com.talletia.iptvclient.android.iptvclient.player.common.AssetStatus;
import com.talletia.iptvclient.android.iptvclient.player.common.AssetType;

import java.util.ArrayList;

/**
 * 字幕/音轨选择弹框：音轨列表取自播放器，字幕为开/关
 */
public class SubtitleAudioMenu extends PopupWindow {

    /** 选择生效返回true */
    interface SelectionHandler {
        boolean onStbSelected(int index);

        boolean onVideoSelected(int index);
    }

    private final Context context;
    private final ListView listView;
    final SelectionHandler selectionHandler;
    private final BasePlayer player;
    SelectableListAdapter stbAdapter;
    SelectableListAdapter videoAdapter;
    int stbIndex;
    int videoIndex;

    public SubtitleAudioMenu(Context context, final BasePlayer player) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.player_videoselect_list, null);
        listView = (ListView) contentView.findViewById(R.id.listvew_player_video);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background, outside touch and focus together let a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        selectionHandler = new SelectionHandler() {
            @Override
            public boolean onStbSelected(int index) {
                // Row 1 is the on entry added in showAt, so only index 1 enables subtitles and any
                // other index disables them; the result is always true.
                player.setSubtitleEnabled(index == 1);
                return true;
            }

            @Override
            public boolean onVideoSelected(int index) {
                // Audio rows are in the order fillAudioTracks produced them, so the row index is
                // passed straight to the player and its answer is returned.
                return player.selectAudioTrack(index);
            }
        };
        this.player = player;
    }

    public void showAt(View parent, int gravity, int x, int y, AssetType type) {
        ArrayList<String> items = new ArrayList<String>();
        if (type == AssetType.Asset_Audio) {
            player.fillAudioTracks(items);
            videoIndex = player.getAssetIndex(AssetType.Asset_Audio, AssetStatus.Asset_Current);
            videoAdapter = new SelectableListAdapter(context, items, new VideoSelectListener(this));
            videoAdapter.setSelectedIndex(videoIndex);
            listView.setAdapter(videoAdapter);
        } else {
            items.add(context.getString(R.string.subtitle_off));
            items.add(context.getString(R.string.subtitle_on));
            // Any current subtitle index of 0 or more checks the on row; a negative index checks
            // off.
            stbIndex = player.getAssetIndex(AssetType.Asset_Subtitle, AssetStatus.Asset_Current) >= 0 ? 1 : 0;
            stbAdapter = new SelectableListAdapter(context, items, new StbSelectListener(this));
            stbAdapter.setSelectedIndex(stbIndex);
            listView.setAdapter(stbAdapter);
        }
        showAtLocation(parent, gravity, x, y);
    }
}
