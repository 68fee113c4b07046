/*
 * Binds a list of Channel objects to rows that show the channel name with its number and a poster
 * icon. The constructor keeps the caller's list and gets an inflater from the Activity, and
 * getCount and getItem read that list directly. getView inflates a row only when no recycled view
 * is passed in, scales its child views once through ViewUtils.adjustSize, and caches them in a
 * ViewHolder stored as the view's tag. Every call then rebinds the text and image for the
 * requested position.
 */
package com.talletia.iptvclient.android.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.ViewUtils;

import java.util.ArrayList;

public class AdapterMyPurchaseTv extends BaseAdapter {
    private static final String TAG_LOG = "AdapterMyPurchaseTv";
    private LayoutInflater mInflater;
    private Activity mActivity;
    /**
     * Held by reference, not copied, and must not be null because getCount calls size() on it;
     * changes the caller makes show up the next time the list view asks for rows.
     */
    private ArrayList<Channel> malstChannel = null;

    public AdapterMyPurchaseTv(Activity activity, ArrayList<Channel> lstChannel) {
        this.mActivity = activity;
        this.malstChannel = lstChannel;
        mInflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.malstChannel.size();
    }

    @Override
    public Object getItem(int arg0) {
        return this.malstChannel.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they carry no channel identity and change when the list
        // order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_my_purchase_tv, null);
            viewHolder.rlChannelItem = (RelativeLayout) convertView
                    .findViewById(R.id.ll_tv_purchase_item);
            viewHolder.imgChannelIcon = (ImageView) convertView
                    .findViewById(R.id.img_channel_icon_purchase);
            viewHolder.txtChannelName = (TextView) convertView
                    .findViewById(R.id.txt_channel_name_purchase);
            viewHolder.llItemButtomLine = (LinearLayout) convertView
                    .findViewById(R.id.tv_item_bottom_line_purchase);
            //适应屏幕
            ViewUtils.adjustSize(viewHolder.rlChannelItem);
            ViewUtils.adjustSize(viewHolder.imgChannelIcon);
            ViewUtils.adjustSize(viewHolder.txtChannelName);
            ViewUtils.adjustSize(viewHolder.llItemButtomLine);
            // Storing the holder as the tag lets the else branch below reuse the looked-up views
            // without calling findViewById again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Channel channel = malstChannel.get(position);
        viewHolder.txtChannelName.setText(channel.getChannelNameWithMixNo());
        String posterimage = channel.getPosterimage();

        Logger.debug(TAG_LOG, "getPosterimage :" + posterimage);

        // A null or empty poster path skips loading and shows the default thumbnail straight away.
        if (TextUtils.isEmpty(posterimage)) {
            viewHolder.imgChannelIcon.setImageResource(R.drawable.default_video_thumb);
        } else {
            try {
                // The start index points just past the first "markurl/" searched from index 1. For
                // example, if it begins at index 20, the start is 20 + 8 = 28. If it is absent,
                // indexOf returns -1 and the start becomes 7, so only the first seven characters
                // are cut off.
                int indexStartNum = "markurl/".length() + posterimage.indexOf("markurl/", 1);
                posterimage = DeviceUtils.encodeImageUrl(posterimage.substring(indexStartNum), "0");
                if (posterimage != null) {
                    // The encoded path has its "/poster" segment swapped for "/markurl" before it
                    // is loaded.
                    posterimage = posterimage.replace("/poster", "/markurl");
                }
                Logger.debug(TAG_LOG, "posterimage url :" + posterimage);
                if (!TextUtils.isEmpty(posterimage)) {
                    Glide.with(AppContext.getContext())
                            .load(posterimage)
                            .placeholder(R.drawable.default_tv_logo)
                            .into(viewHolder.imgChannelIcon);
                } else {
                    viewHolder.imgChannelIcon.setImageResource(R.drawable.default_video_thumb);
                }
            } catch (NullPointerException e) {
                Logger.error(TAG_LOG, e.getMessage());
            }
        }
        return convertView;
    }

    class ViewHolder {
        RelativeLayout rlChannelItem;
        ImageView imgChannelIcon;
        TextView txtChannelName;
        LinearLayout llItemButtomLine;
    }
}
