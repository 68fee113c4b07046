/*
 * Binds a list of VodContent items to poster cells, the same way the grid adapter does. A new cell
 * is inflated from home_fragment_hlist_item, sized from the Activity's display width and tagged
 * with a ViewHolder. A recycled cell gets the default poster back before Glide loads the item's
 * poster, and the item's name fills the title. productName only reaches a debug log line, and the
 * context must be an Activity because of the cast in getView.
 */
package com.talletia.iptvclient.android.common.customview.vod.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.util.ArrayList;

public class VodListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference, so edits to the caller's list show on the next refresh.
     */
    private ArrayList<VodContent> items;
    private LayoutInflater inflater;
    private String userId = "";
    private boolean favorite = true;
    /**
     * Set through setProductName and read only in the debug log inside getView.
     */
    private String productName;

    public VodListAdapter(Context context, ArrayList<VodContent> items)
    {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        userId = AccountManager.getInstance().getUserId();
    }

    public void setFavorite(boolean state) {
        favorite = state;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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
        // Positions serve as ids, so an id follows the row index, not the item.
        return position;
    }

    /**
     * Holds child views found once per inflated cell, reused through the view tag.
     */
    class ViewHolder {
        ImageView posterImage;
        TextView titleText;
        RelativeLayout itemLayout;
        RelativeLayout imageLayout;
        ImageView posterTopImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.home_fragment_hlist_item, null);
            holder.posterImage = (ImageView) convertView.findViewById(R.id.poster_img);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_txt);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.home_video_item);
            holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.img_rlayout);
            holder.posterTopImage = (ImageView) convertView.findViewById(R.id.poster_img_top);

            // The context must be an Activity, otherwise this cast throws ClassCastException.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) holder.imageLayout.getLayoutParams();

            RelativeLayout.LayoutParams boxParams = (RelativeLayout.LayoutParams) holder.itemLayout
                    .getLayoutParams();
            // Phone width 720: (720-50)*9/5/7 = 6030/5/7 = 172 and height 172*4/3 = 229. Pad width
            // 1280: (1280-90)/9 = 132, times 2 = 264, height 352.
            if (DeviceUtils.isPad(context)) {
                width -= 90;
                imgParams.width = width / 9 * 2;
            } else {
                width -= 50;
                imgParams.width = width * 9 / 5 / 7;
            }
            imgParams.height = imgParams.width * 4 / 3;
            // The item box takes the poster width, so the single-line title fits within it.
            boxParams.width = imgParams.width;
            holder.imageLayout.setLayoutParams(imgParams);
            holder.itemLayout.setLayoutParams(boxParams);
            holder.titleText.setSingleLine(true);
            ViewUtils.adaptView(holder.titleText);
            userId = AccountManager.getInstance().getUserId();
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled cell shows the default poster first, so an item with no poster list does
            // not show the previous item's image.
            Glide.with(context).load(R.drawable.default_poster_thumb).into(holder.posterImage);
        }

        // A null entry leaves the cell's earlier poster and title in place.
        if (getItem(position) != null) {
            String prodType = ((VodContent)getItem(position)).getContentProdType();
            // The only place productName is read.
            Logger.debug("AdapterHListVideo", "====mStrProductName===" + productName);
            holder.posterTopImage.setVisibility(View.INVISIBLE);
            String poster = null;
            holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
            ((VodContent)getItem(position)).setFavorite(false);

            poster = ((VodContent)getItem(position)).getPosterFileList();
            if (!TextUtils.isEmpty(poster)) {

                // The URL comes from the whole poster file list through DeviceUtils.getPosterUrl;
                // Glide shows the default thumbnail until it loads.
                String url = DeviceUtils.getPosterUrl(poster, "3");

                Logger.debug("AdapterHListVideo", " image url = " + url);
                Glide.with(context).load(url).placeholder(R.drawable.default_poster_thumb).into(holder.posterImage);

            }


            // With an empty name the recycled view keeps its earlier title text.
            if (!TextUtils.isEmpty(((VodContent)getItem(position)).getContentName())) {
                holder.titleText.setText(((VodContent)getItem(position)).getContentName());
            }


        }
        return convertView;
    }

}
