/*
 * Adapts a list of strings into single-choice rows for a ListView. Each row shows its text and a
 * check image that is visible only on the row matching the selected index. Every row also gets a
 * click listener built from this adapter, its position and the row view.
 */
package com.talletia.iptvclient.android.player.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;

import java.util.List;

/**
 * 单选列表：选中项打勾，点击通知选择监听
 */
class SelectableListAdapter extends BaseAdapter {

    interface OnItemSelectedListener {
        void onItemSelected(int position, View view);
    }

    private final Context context;
    private final List<String> items;
    final OnItemSelectedListener itemSelectedListener;
    /**
     * -1 matches no position, so no row shows the check until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    SelectableListAdapter(Context context, List<String> items, OnItemSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.itemSelectedListener = listener;
    }

    void setSelectedIndex(int index) {
        selectedIndex = index;
        // Redraws the rows so the check moves to the new index; an out-of-range value leaves every
        // check hidden.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.player_videoselect_list_item, null);
        }
        ((TextView) convertView.findViewById(R.id.txtvew_full_screen_video)).setText(items.get(position));
        convertView.findViewById(R.id.imgview_video_selected)
                .setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        // Set on every bind, so a recycled row never keeps the position of the row it showed
        // before.
        convertView.setOnClickListener(new PositionClickListener(this, position, convertView));
        return convertView;
    }
}
