/*
 * Supplies the rows of a channel list. Each row shows the channel poster and name and, when both
 * are present, a programme's begin time and name. Rows are recycled through a ViewHolder kept in
 * the view's tag, so every shown field is reset on each bind. The adapter also holds one selected
 * position, set from outside, and draws that row with a different background. setSelectItem does
 * not call notifyDataSetChanged, so the list must be redrawn before the change shows.
 */
package com.talletia.iptvclient.android.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;

import java.util.ArrayList;

public class AdapterTvChannel extends BaseAdapter {

    /**
     * The list is held by reference, not copied. A null list gives a count of zero.
     */
    private ArrayList<Channel> malstChannel = null;
    private LayoutInflater mInflater;

    /**
     * Position drawn as selected; starts at the first row.
     */
    private int miSelectItem = 0;

    public AdapterTvChannel(Context context, ArrayList<Channel> alstChannel) {
        malstChannel = alstChannel;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return null == malstChannel ? 0 : malstChannel.size();
    }

    @Override
    public Object getItem(int position) {
        return null == malstChannel ? null : malstChannel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (null == convertView) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.tv_channel_list_item, null);
            holder.ivewTvItem = (ImageView) convertView.findViewById(R.id.infImgTvItem);
            holder.txtvewChannelName = (TextView) convertView.findViewById(R.id.channel_name);
            holder.txtvewTime = (TextView) convertView.findViewById(R.id.programme_time);
            holder.txtvewProgrammeName = (TextView) convertView.findViewById(R.id.programme_name);

            ViewUtils.adaptView(convertView);
            ViewUtils.adaptView(holder.ivewTvItem);
            ViewUtils.adaptView(holder.txtvewChannelName);
            ViewUtils.adaptView(holder.txtvewTime);
            ViewUtils.adaptView(holder.txtvewProgrammeName);

            // Storing the holder in the row's tag lets a recycled row skip the findViewById and
            // adapt work.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Channel chan = malstChannel.get(position);

        String strImagePath = chan.getPosterimage();
        // The default logo is set first so a recycled row never keeps the previous channel's
        // poster when this channel has no usable path.
        holder.ivewTvItem.setImageResource(R.drawable.useetv_logo);

        if (!TextUtils.isEmpty(strImagePath)) {
            int index = strImagePath.indexOf("/image", 1);
            if (index >= 0) {
                strImagePath = AccountManager.getInstance().getServerUrl() + strImagePath.substring(index);
                // Glide shows the logo while the poster loads.
                Glide.with(AppContext.getContext()).load(strImagePath).placeholder(R.drawable.useetv_logo)
                     .into(holder.ivewTvItem);
            }
        }

        // An empty or null name counts as missing, and so does the literal text "null". The shown
        // text comes from getChannelNameWithMixNo rather than the raw name.
        if (TextUtils.isEmpty(malstChannel.get(position).getChannelname()) || malstChannel
                .get(position).getChannelname().equals("null")) {
            holder.txtvewChannelName.setText("");
        } else {
            holder.txtvewChannelName.setText(malstChannel.get(position).getChannelNameWithMixNo());
        }

        // Time and programme name are shown only together. If either is missing or "null", both
        // are cleared so a recycled row shows neither.
        if (TextUtils.isEmpty(malstChannel.get(position).getBegintime()) || malstChannel
                .get(position).getBegintime().equals("null")
                || TextUtils.isEmpty(malstChannel.get(position).getPrevuename()) || malstChannel
                .get(position).getPrevuename().equals("null")) {
            holder.txtvewTime.setText("");
            holder.txtvewProgrammeName.setText("");
        } else {
            holder.txtvewTime.setText(malstChannel.get(position).getBegintime());
            holder.txtvewProgrammeName.setText(malstChannel.get(position).getPrevuename());
        }

        // The selected row gets a fixed background and the others a selector drawable. This is set
        // on every bind because rows are reused.
        if (miSelectItem == position) {
            convertView.setBackgroundResource(R.drawable.tv_play_list_click_bg);
        } else {
            convertView.setBackgroundResource(R.drawable.tv_channel_list_selector);
        }

        return convertView;
    }

    /**
     * Only stores the index; nothing redraws until the list view does.
     */
    public void setSelectItem(final int index) {
        miSelectItem = index;
    }

    public int getSelectItem() {
        return miSelectItem;
    }

    /**
     * Cached child views of one row.
     */
    static class ViewHolder {
        ImageView ivewTvItem;
        TextView txtvewChannelName;
        TextView txtvewTime;
        TextView txtvewProgrammeName;
    }
}
