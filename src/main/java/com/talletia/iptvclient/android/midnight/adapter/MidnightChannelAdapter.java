/*
 * List adapter that shows midnight channels from a list it shares with its fragment. Each row
 * shows a poster icon, the current program name and duration, and the channel name. getView reuses
 * rows through a ViewHolder stored as the row tag and binds two click listeners per row: one opens
 * details and one plays the channel. Both listeners pass through isClickTooFrequent, whose single
 * timestamp serves every row, so one accepted click blocks clicks anywhere in the list for a
 * while.
 */
package com.talletia.iptvclient.android.midnight.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;

import java.util.ArrayList;

public class MidnightChannelAdapter extends BaseAdapter {
    /**
     * This is the same list object the fragment passed in, held by reference, so the caller's
     * changes appear after notifyDataSetChanged.
     */
    ArrayList<Channel> channels;
    Activity activity;
    AppPreference favouriteHelper;
    LayoutInflater inflater;
    Fragment fragment;
    ArrayList<Integer> queryFlags;
    /**
     * Time in milliseconds of the last click that isClickTooFrequent accepted; starting at 0 lets
     * the first click through.
     */
    private long lastClickTime = 0;

    class ViewHolder {
        LinearLayout iconLayout, itemLayout;
        private TextView nameView, programNameView, durationView;
        private ImageView icon, detailIcon;
    }

    public MidnightChannelAdapter(Activity context, ArrayList<Channel> channelList, Fragment f) {
        channels = channelList;
        activity = context;
        fragment = f;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        queryFlags = new ArrayList<>();
        favouriteHelper = new AppPreference(context);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a new row is inflated, has its child views looked up and is scaled by ViewUtils;
        // the holder then goes into the tag so recycled rows skip this work.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.midnight_channels_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_channel_icon);
            holder.iconLayout = (LinearLayout) convertView.findViewById(R.id.img_channel_layout);
            holder.detailIcon = (ImageView)convertView.findViewById(R.id.img_channel_detail);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_channel_item);
            holder.programNameView = (TextView) convertView.findViewById(R.id.txt_channel_current_program_name);
            holder.durationView = (TextView) convertView.findViewById(R.id.txt_channel_current_program_duration);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_channel_name);
            ViewUtils.adaptView(convertView.findViewById(R.id.rl_fav));
            ViewUtils.adaptView(convertView.findViewById(R.id.tv_channel_item_bottom_line));
            ViewUtils.adaptView(holder.iconLayout);
            ViewUtils.adaptImageView(holder.icon);
            ViewUtils.adaptImageView(holder.detailIcon);
            ViewUtils.adaptTextView(holder.programNameView);
            ViewUtils.adaptTextView(holder.durationView);
            ViewUtils.adaptTextView(holder.nameView);
            ViewUtils.adaptView(convertView.findViewById(R.id.ll_channel_item_describ));
            ViewUtils.adaptView(holder.itemLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 加载节目图标
        Channel channel = channels.get(position);
        String imageUrl = channel.getPosterimage();

        // The search starts at index 1, so a path that begins with "/image" matches only if
        // "/image" appears again later. The part from "/image" on is appended to the account base
        // URL, so "abc/image/a.png" becomes base URL plus "/image/a.png".
        if (!StringUtils.isEmpty(imageUrl) && imageUrl.indexOf("/image", 1) >= 0) {
            int position_image = imageUrl.indexOf("/image", 1);
            String imageUrl_bg = AccountManager.getInstance().getBaseUrl() + imageUrl.substring(position_image);
            Logger.debug("USee", "AdapterMovie image url = " + imageUrl_bg);
            Glide.with(AppContext.getContext()).load(imageUrl_bg).placeholder(R.drawable.default_tv_logo).into(holder.icon);
        } else {
            // Both branches set an image, so a recycled row never keeps the previous channel's
            // poster.
            holder.icon.setImageResource(R.drawable.default_video_thumb);
        }

        // Name and duration are shown only when the name is present and not the text "null";
        // otherwise both are cleared so a recycled row shows no stale values.
        if ((!StringUtils.isEmpty(channels.get(position).getPrevuename())) && (!"null".equals(channels.get(position).getPrevuename())) && (!"null".equals(channels.get(position).getPrevuename()))) {
            holder.programNameView.setText(channels.get(position).getPrevuename());
            holder.durationView.setText(channels.get(position).getDuration());
        } else {
            holder.programNameView.setText("");
            holder.durationView.setText("");
        }
        Logger.debug("AdapterTvNew", "txtProgramName is: " +
                channels.get(position).getPrevuename());
        Logger.debug("AdapterTvNew", "txtProgramDuration is: " +
                channels.get(position).getDuration());

        holder.nameView.setText(channels.get(position).getChannelname());
        // New listeners are made on every bind, so they refer to the channel now at this position
        // and not the one the row showed before recycling.
        holder.iconLayout.setOnClickListener(new ChannelDetailClickListener(this, channel));
        holder.itemLayout.setOnClickListener(new ChannelPlayClickListener(this, channel));
        return convertView;
    }

    /**
     * Returns true and keeps the timestamp when 5000 ms or less have passed since the last
     * accepted click; otherwise it records now and returns false. Example: a click at 10000 is
     * accepted, then 14000 and 15000 are rejected, and 15001 is accepted.
     */
    final boolean isClickTooFrequent() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastClickTime <= 5000L) {
            Logger.warn("blackTV", "Operate limit,less than 3000(ms)!");
            return true;
        }
        this.lastClickTime = currentTime;
        return false;
    }
}
