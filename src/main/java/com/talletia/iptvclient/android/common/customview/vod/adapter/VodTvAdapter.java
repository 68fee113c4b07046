/*
 * Binds VoD items to poster cells that can also show a resume-point label. As in the other poster
 * adapters, a new cell is inflated from home_fragment_hlist_item, sized from the Activity's
 * display width and tagged with a ViewHolder, while a recycled one gets the default poster back.
 * The poster URL is built from the item's poster file list, and the program name fills the title.
 * The bookmark label depends on getBookmarktype: "1" formats the breakpoint seconds as hours,
 * minutes and seconds, "4" passes the breakpoint number to a series string, and anything else
 * hides the label.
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
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.vod.VoD;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.util.ArrayList;

public class VodTvAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<VoD> items;
    private LayoutInflater inflater;
    private String userId = "";
    /**
     * Index into the semicolon-separated poster list; lists with at most this many entries use
     * their last entry.
     */
    private final int displayType = 3;

    public VodTvAdapter(Context context, ArrayList<VoD> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        userId = AccountManager.getInstance().getUserId();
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

    class ViewHolder {
        ImageView posterImage;
        TextView titleText;
        RelativeLayout itemLayout;
        RelativeLayout imageLayout;
        /**
         * Box holding the resume-point label; its visibility is set on every bind.
         */
        RelativeLayout bookmarkLayout;
        TextView bookmarkText;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.home_fragment_hlist_item, null);
            holder.posterImage = (ImageView) convertView.findViewById(R.id.poster_img);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_txt);
            holder.bookmarkText = (TextView) convertView.findViewById(R.id.title_bookmark_point);
            holder.bookmarkLayout = (RelativeLayout) convertView.findViewById(R.id.rlayout_bookmark_point);

            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.home_video_item);
            holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.img_rlayout);
            // The context must be an Activity, or this cast throws ClassCastException.
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) holder.imageLayout.getLayoutParams();

            RelativeLayout.LayoutParams boxParams = (RelativeLayout.LayoutParams) holder.itemLayout
                    .getLayoutParams();

            // Same sizing as the other poster adapters: phone width 1080 gives (1030*9/5/7) = 264
            // by 352, pad width 2048 gives 434 by 578.
            if (DeviceUtils.isPad(context)) {
                width -= 90;
                imgParams.width = width / 9 * 2;
            } else {
                width -= 50;
                imgParams.width = width * 9 / 5 / 7;
            }
            imgParams.height = imgParams.width * 4 / 3;
            boxParams.width = imgParams.width;
            holder.imageLayout.setLayoutParams(imgParams);
            holder.itemLayout.setLayoutParams(boxParams);
            ViewUtils.adaptView(holder.titleText);
            userId = AccountManager.getInstance().getUserId();

            holder.titleText.setSingleLine(true);
            holder.bookmarkText.setSingleLine(true);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Resets the recycled poster directly, without Glide, before the new item's image is
            // requested.
            holder.posterImage.setImageResource(R.drawable.default_poster_thumb);
        }
        if (getItem(position) != null) {
            String posterPath = ((VoD) getItem(position)).getPosterPath();
            String poster = ((VoD) getItem(position)).getPosterfileList();

            // A poster loads only when both the poster path and the poster file list are
            // non-empty; otherwise the default image stays.
            if (!StringUtils.isEmpty(posterPath) && !TextUtils.isEmpty(poster)) {
                String[] posterArray = poster.split(";");
                if (posterArray.length > 0) {
                    String posterUrl;
                    if (posterArray.length <= displayType) {
                        posterUrl = posterArray[posterArray.length - 1];
                    } else {
                        posterUrl = posterArray[displayType];
                    }

                }
                // The URL is built from the whole poster file list, not from the entry picked
                // above.
                String url = DeviceUtils.getPosterUrl(poster, "3");
                Logger.debug("USee", "AdapterTVOD image url = " + url);
                // Glide is tied to the application context, not the Activity, so the load is not
                // bound to the Activity's lifecycle.
                Glide.with(AppContext.getInstance()).load(url)
                        .placeholder(R.drawable.default_poster_thumb).into(holder.posterImage);

            }

            if (!TextUtils.isEmpty(((VoD) getItem(position)).getProgramName())) {
                holder.titleText.setText(((VoD) getItem(position)).getProgramName());
            }
            // Each branch below sets the bookmark box's visibility, which recycled cells need so
            // an old label does not remain.
            String breakpoint = ((VoD) getItem(position)).getBreakpoint();
            if (!TextUtils.isEmpty(breakpoint)) {
                if (StringUtils.equals("1", ((VoD) getItem(position)).getBookmarktype())) {
                    // The breakpoint must be a decimal integer; any other text makes
                    // Integer.valueOf throw NumberFormatException.
                    int bp = Integer.valueOf(breakpoint);
                    String h;
                    String m;
                    String s;
                    // Example bp = 3725: h = 1, m = 125/60 = 2, s = 5, padded to 01, 02 and 05.
                    // Below 60 seconds the fixed less-than-a-minute string is shown instead.
                    if (60 <= bp) {
                        h = String.valueOf(bp / 3600);
                        m = String.valueOf((bp % 3600) / 60);
                        s = String.valueOf((bp % 3600) % 60);

                        // Only single digits get a leading zero; hours of 100 or more print at
                        // full length.
                        if (Integer.parseInt(h) < 10) {
                            h = "0" + h;
                        }
                        if (Integer.parseInt(m) < 10) {
                            m = "0" + m;
                        }
                        if (Integer.parseInt(s) < 10) {
                            s = "0" + s;
                        }
                        holder.bookmarkText.setText(String.format(context.getResources().getString(
                                R.string.breakpoint_vod), h, m, s));


                    } else {
                        holder.bookmarkText.setText(context.getResources().getString(
                                R.string.breakpoint_vod_not_enough_one_min));
                    }

                    holder.bookmarkLayout.setVisibility(View.VISIBLE);

                } else // 系列
                    if (StringUtils.equals("4", ((VoD) getItem(position)).getBookmarktype())) {
                        // The breakpoint is passed as an Integer to the series string, so it must
                        // be numeric here as well.
                        holder.bookmarkText.setText(String.format(context.getResources().getString(
                                R.string.breakpoint_series_child), Integer.valueOf(breakpoint)));
                        holder.bookmarkLayout.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE, not GONE, so the cell keeps its height whether or not a label
                        // shows.
                        holder.bookmarkLayout.setVisibility(View.INVISIBLE);
                    }
            } else {
                holder.bookmarkLayout.setVisibility(View.INVISIBLE);
            }

        }
        return convertView;
    }

}
