/*
 * Adapter for the home page image carousel. It reports a huge count so the carousel can scroll
 * without end, and it maps every position back into the item list by remainder. Each view loads a
 * poster URL built from the item's code through Glide, with the default thumbnail shown while
 * loading or when there is no code.
 */
package com.talletia.iptvclient.android.home.carousel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.javabean.detail.ItemInfo;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.util.ArrayList;

public class CarouselAdapter extends BaseAdapter {

    // 电影的所有条目
    private ArrayList<ItemInfo> items;

    private Context context;

    private LayoutInflater inflater;

    private static String TAG = "AdapterMovieCarrosel";

    public CarouselAdapter(Context context, ArrayList<ItemInfo> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty list reports 0, one item reports 1 so a lone image does not repeat, and two or
        // more report Integer.MAX_VALUE so the scroll never reaches an end.
        if (items == null || items.size() == 0) {
            return 0;
        } else {
            return items.size() == 1 ? 1 : Integer.MAX_VALUE;
        }
    }

    @Override
    public Object getItem(int position) {
        if (items == null || items.size() == 0) {
            return null;
        } else {
            // Positions wrap around the list: with 3 items, position 7 returns item 7 % 3 = 1.
            return items.get(position % items.size());
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the raw position, which can be far larger than the item count.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            // New rows show the default thumbnail at once, and the holder is stored in the tag so
            // recycled rows skip findViewById.
            convertView = inflater.inflate(R.layout.inf_img_carrosel, null);
            holder = new ViewHolder();

            holder.imageView = (ImageView) convertView.findViewById(R.id.imgSlideCarrosel);
            Glide.with(AppContext.getContext()).load(R.drawable.default_video_thumb).into(holder.imageView);// 设置默认图#
            ViewUtils.adaptView(holder.imageView);
            convertView.setTag(holder);
        } else {
            Logger.debug("test", "===convetView==222=");
            holder = (ViewHolder) convertView.getTag();
        }
        if (items == null || items.size() == 0) {
            convertView = null;
        } else {
            ItemInfo info = (ItemInfo) getItem(position);
            if (info != null) {
                String imgUrl = info.getCode();
                if (!TextUtils.isEmpty(imgUrl)) {
                    try {
                        String firstPosterTemp = "firstpageposter/";
                        // Keeps only the text after "firstpageposter/" (16 chars), searching from
                        // index 1; for "x/firstpageposter/b.jpg" the match is at 2, so
                        // substring(18) gives "b.jpg".
                        imgUrl = imgUrl.substring(imgUrl.indexOf(firstPosterTemp, 1) + firstPosterTemp.length());
                        // The file name goes to DeviceUtils.getPosterUrl with "0", and a non-null
                        // result has "/poster" changed to "/firstpageposter".
                        imgUrl = DeviceUtils.getPosterUrl(imgUrl, "0");// 获取缩略图
                        if (imgUrl != null) {
                            imgUrl = imgUrl.replace("/poster", "/firstpageposter");
                        }
                        Logger.debug(TAG, "AdapterMovie image url = " + imgUrl);

                        Glide.with(AppContext.getContext()).load(imgUrl).placeholder(R.drawable.default_video_thumb).into(holder.imageView);// 设置默认图#
                    } catch (NullPointerException e) {
                        Logger.error(TAG,e.getMessage());
                    }

                } else {
                    Glide.with(AppContext.getContext()).load(R.drawable.default_video_thumb).into(holder.imageView);// 设置默认图#
                }
            }
        }

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
