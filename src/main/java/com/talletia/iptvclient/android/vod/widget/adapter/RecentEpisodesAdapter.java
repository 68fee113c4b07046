/*
 * Binds recent episodes to fixed-size tiles whose width is computed from the screen width. Each
 * tile has a 3:4 poster area, an "E"-prefixed number, and a background showing disabled and
 * bookmarked entries. The list comes from the constructor and the bookmark from setBookmark, which
 * must hold an integer string before the first bind. When the first bind sees bookmark 1, it moves
 * the bookmark past leading disabled entries, and getBookmark returns the moved value afterwards.
 * Clicks pass the entry's EpisodeInfo to the listener.
 */
package com.talletia.iptvclient.android.vod.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.vod.widget.entity.EpisodeItem;

import java.util.ArrayList;

public class RecentEpisodesAdapter extends RecyclerView.Adapter<RecentEpisodesAdapter.ViewHolder> {
    ArrayList<EpisodeItem> malstDatas; //集数列表
    String strPosterList;//剧头海报
    String strUrl; //剧头url
    /**
     * Must be an Activity, because onBindViewHolder casts it to read the display size.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private String mstrBookmark;//首次进入当前界面，默认聚焦第一个集数
    /**
     * Passed to DeviceUtils.getPosterUrl as the string "5".
     */
    private final int INT_POSTER_POSITION_INDEX = 5;

    public RecentEpisodesAdapter(Context context, ArrayList<EpisodeItem> alstDatas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        malstDatas = alstDatas;
    }

    @Override
    public RecentEpisodesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = mInflater.inflate(R.layout.series_episode_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        int intBookmark;
        // mstrNum must be an integer string; "4" becomes "E04".
        holder.mTV.setText("E" + String.format("%02d", Integer.parseInt(malstDatas.get(position).mstrNum)));
        int w_screen = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        int h_screen = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlayoutImg.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsItem = (RelativeLayout.LayoutParams) holder.rlayoutHomeVidoItem.getLayoutParams();
        ViewGroup.LayoutParams bgParams = holder.rl_episodes_bg.getLayoutParams();

        if (DeviceUtils.isTablet(mContext)) {
            // 50 * 1.8 is 90.0, so on a 1920-pixel-wide tablet the width is (1920 - 90) / 9 = 203
            // by integer division, then times 2 = 406.
            layoutParams.width = (int) (w_screen - 50 * 1.8) / 9 * 2;
        } else {
            // On a 1080-pixel-wide phone: 1030 * 9 = 9270, then / 5 = 1854, then / 7 = 264, with
            // each step truncating.
            layoutParams.width = (int) (w_screen - 50) * 9 / 5 / 7;
        }

        bgParams.width = layoutParams.width;
        // The poster area is 3:4, so a width of 264 gives a height of 352. The item and the
        // background take the same width.
        layoutParams.height = layoutParams.width * 4 / 3;
        layoutParamsItem.width = layoutParams.width;
        holder.rlayoutHomeVidoItem.setLayoutParams(layoutParamsItem);
        holder.rl_episodes_bg.setLayoutParams(bgParams);
        Glide.with(AppContext.getContext())
                .load("")
                .placeholder(R.drawable.episode_item_poster)
                .dontAnimate().centerCrop().crossFade()
                .into(holder.poster_img);

        // Throws NumberFormatException if setBookmark was not called with a decimal integer.
        intBookmark = Integer.parseInt(mstrBookmark);
        //书签为1时，跳过开头不可用的集数
        if (intBookmark == 1) {
            // Each leading disabled entry advances the bookmark by one, stopping before the last
            // index. If entries 1 and 2 are disabled and 3 is enabled, 1 becomes 3. The result is
            // stored, so later binds skip this loop.
            for (int index = 0; index < malstDatas.size() - 1 && !malstDatas.get(index).mbEnable; index++) {
                intBookmark += 1;
            }
        }
        mstrBookmark = String.valueOf(intBookmark);

        /*将不可用状态的集数置灰*/
        if (malstDatas.get(position).mbEnable) {
            holder.rl_episodes_bg.setImageResource(R.drawable.episode_item_selector);
            holder.itemView.setClickable(true);
        } else {
            holder.rl_episodes_bg.setImageResource(R.drawable.btn_download_bg_disable);
        }

        // Replaces the normal background for an enabled entry whose mstrNum text equals the
        // bookmark exactly.
        if (malstDatas.get(position).mbEnable && TextUtils.equals(this.mstrBookmark, this.malstDatas.get(position).mstrNum)) {
            holder.rl_episodes_bg.setImageResource(R.drawable.btn_episodes_bg_press);
        }
        if (malstDatas.get(position).mEpisodeInfo != null) {
            strUrl = malstDatas.get(position).mEpisodeInfo.url;
            strPosterList = malstDatas.get(position).mEpisodeInfo.posterList;
        }
        if (!StringUtils.isEmpty(strUrl) && !TextUtils.isEmpty(strPosterList)) {
            String[] posterList = strPosterList.split(";");
            String strLastIMG = posterList.length > 0 ? (posterList.length < (INT_POSTER_POSITION_INDEX + 1) ? posterList[posterList.length - 1] : posterList[INT_POSTER_POSITION_INDEX]) : null;
            // The address comes from getPosterUrl over the full list string, not from the split
            // entries. This local hides the strUrl field.
            String strUrl = DeviceUtils.getPosterUrl(strPosterList, String.valueOf(INT_POSTER_POSITION_INDEX));
            Logger.log("USee", "AdapterTVOD image url = " + strUrl);
            Glide.with(AppContext.getContext()).load(strUrl).dontAnimate().placeholder(R.drawable.episode_item_poster).dontAnimate().crossFade().centerCrop().into(holder.poster_img);
        }

        holder.itemView.setTag(position);
        // The click reports the entry at the index captured at bind time. The listener is read
        // when the click happens, so a listener set after binding still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onItemClick(v, malstDatas.get(position).mEpisodeInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.malstDatas == null ? 0 : this.malstDatas.size();
    }

    /**
     * After binding, returns the bookmark as advanced past any leading disabled entries.
     */
    public String getBookmark() {
        return mstrBookmark;
    }

    public void setBookmark(String strBookmark) {
        this.mstrBookmark = strBookmark;
    }

    public interface IOnItemClickListener {
        public abstract void onItemClick(View view, EpisodeInfo episodeInfo);
    }

    IOnItemClickListener mListener;

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTV;
        ImageView poster_img;
        ImageView rl_episodes_bg;
        RelativeLayout rlayoutHomeVidoItem, rlayoutImg;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mTV = (TextView) itemView.findViewById(R.id.episode_district);
            this.rlayoutHomeVidoItem = (RelativeLayout) itemView.findViewById(R.id.home_video_item);
            this.rlayoutImg = (RelativeLayout) itemView.findViewById(R.id.img_rlayout);
            this.rl_episodes_bg = (ImageView) itemView.findViewById(R.id.rl_episodes_bg);
            this.poster_img = (ImageView) itemView.findViewById(R.id.poster_img);
        }
    }
}
