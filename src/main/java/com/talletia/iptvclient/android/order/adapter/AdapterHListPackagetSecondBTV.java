/*
 * Feeds a horizontal list of channels, each row showing a channel logo with rounded corners and
 * the channel name. getView inflates a row once and caches its two views in a ViewHolder tag. On
 * every bind it rebuilds the logo URL from the channel's poster path and loads it with Glide.
 */
package com.talletia.iptvclient.android.order.adapter;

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
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.order.mvp.view.CornersTransform;

import java.util.ArrayList;

/**
 * AdapterHListPackagetSecondBTV 横向频道列表适配器
 *
 */

public class AdapterHListPackagetSecondBTV extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Channels
     */
    private ArrayList<Channel> channels;


    private final int INT_POSTER_POSITION_INDEX = 3;
    /**
     * HList适配器
     *
     * @param pcxtContext Context
     * @param plistDatas ArrayList<Channel>
     */
    public AdapterHListPackagetSecondBTV(Context pcxtContext, ArrayList<Channel> plistDatas

    ) {
        mContext = pcxtContext;
        channels = plistDatas;
        mInflater = LayoutInflater.from(mContext);

    }

    public int getCount() {

            // Positions map straight onto the channel list given to the constructor, which is
            // expected to be non-null.
            return channels.size();
    }

    public Object getItem(int position) {

            return channels.get(position);

    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.package_second_btv_item, null);

            holder.ivewImageView = (ImageView) convertView.findViewById(R.id.item_package_btv_channel_poster_img);

            holder.channelNameTxt = (TextView) convertView.findViewById(R.id.item_package_btv_channel_title_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row falls back to the default TV logo first, so the previous channel's
            // logo does not linger while the new one loads.
            holder.ivewImageView.setImageResource(R.drawable.default_tv_logo);
        }
        if (getItem(position) != null) {

            String posterimage = ((Channel) getItem(position)).getPosterimage();

            if (!TextUtils.isEmpty(posterimage)) {
                // Keeps the text after the first markurl/ found from index 1; for example,
                // x/markurl/logo.png gives indexOf 2, plus 8 is 10, leaving logo.png.
                String makeURL = posterimage.substring(posterimage.indexOf("markurl/", 1) + "markurl/".length());
                String url = DeviceUtils.getPosterUrl(makeURL, "0");
                if (url != null){
                    // The /poster segment of the built URL is replaced with /markurl; a null URL
                    // skips both the replace and the load.
                    url = url.replace("/poster", "/markurl");
                }
                if (!TextUtils.isEmpty(url)) {
                    // CornersTransform rounds the logo with a radius of 50, and the placeholder
                    // shows until the load finishes.
                    Glide.with(AppContext.getContext())
                            .load(url)
                            .placeholder(R.drawable.default_poster_thumb)
                            .transform(new CornersTransform(mContext, 50.0F))
                            .into(holder.ivewImageView);

                }
            }

            // The channel name is set on every bind, so a recycled row always shows the current
            // channel's name.
            holder.channelNameTxt.setText(((Channel) getItem(position)).getChannelname());

        }
        return convertView;
    }

    /**
     * ViewHolder
     *
     */
    class ViewHolder {

        ImageView ivewImageView;

        TextView channelNameTxt;

    }

}
