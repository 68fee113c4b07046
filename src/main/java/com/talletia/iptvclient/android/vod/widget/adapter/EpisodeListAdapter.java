/*
 * Binds a list of episode entries to RecyclerView tiles. Each tile shows an "E"-prefixed two-digit
 * number, a poster, and a background that marks disabled and bookmarked episodes. Callers set the
 * list with setDatas and the bookmark with setBookMark before the first bind, because
 * onBindViewHolder parses the bookmark as an integer. When the first bind sees a bookmark of 1, it
 * moves the bookmark past leading disabled entries and stores the result, so later binds use the
 * moved value. Clicks pass the entry's EpisodeInfo to the listener given through
 * setOnItemClickListener.
 */
package com.talletia.iptvclient.android.vod.widget.adapter;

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
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.vod.widget.entity.EpisodeItem;

import java.util.ArrayList;

public class EpisodeListAdapter extends RecyclerView.Adapter<EpisodeListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Entries in display order. The adapter keeps the caller's list reference, and a null list
     * makes getItemCount return 0.
     */
    public ArrayList<EpisodeItem> malstDatas;
    private Context mContext;
    /**
     * Episode number as a decimal string. It is compared by exact text with each entry's mstrNum,
     * so "3" matches "3" but not "03".
     */
    private String mstrBookmark;//首次进入当前界面，默认聚焦第一个集数
    /**
     * Passed to DeviceUtils.getPosterUrl as the string "5".
     */
    private final int INT_POSTER_POSITION_INDEX = 5;
    /**
     * Poster list and url taken from the most recently bound entry that has an EpisodeInfo; being
     * fields, they keep their values between binds.
     */
    String strPosterList;
    String strUrl;

    public EpisodeListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public static interface IOnItemClickListener {
        abstract void onItemClick(View view, EpisodeInfo episodeInfo);
    }

    IOnItemClickListener mListener;

    public void setBookMark(String strBookMark) {
        this.mstrBookmark = strBookMark;
    }

    public void setDatas(ArrayList<EpisodeItem> alstDatas) {
        malstDatas = alstDatas;
    }

    @Override
    public EpisodeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.series_episode_item, parent, false);
        // On tablets only the number label is rescaled; the rest of the tile is inflated
        // unchanged.
        if (DeviceUtils.isTablet(mContext)) {
            ViewUtils.scaleView(itemView.findViewById(R.id.episode_district));
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The label parses mstrNum, so it must be an integer string: "7" shows E07, "12" shows E12
        // and "123" shows E123.
        int intBookmark;
        ((ViewHolder) holder).mTV.setText("E" + String.format("%02d", Integer.parseInt(malstDatas.get(position).mstrNum)));

        // This focus listener does nothing, but setting it replaces any listener left on a
        // recycled item view.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // position is captured at bind time, so the click reports the entry that sat at that index
        // when the view was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onItemClick(v, malstDatas.get(position).mEpisodeInfo);
                }
            }
        });

        /*先显示默认剧头封面*/
        Glide.with(AppContext.getContext())
                .load("")
                .placeholder(R.drawable.default_poster_thumb)
                .crossFade()
                .into(((ViewHolder) holder).poster_img);

        // Throws NumberFormatException if the bookmark was never set or is not a decimal integer.
        intBookmark = Integer.parseInt(this.mstrBookmark);
        //书签为1时，跳过开头不可用的集数
        if (intBookmark == 1) {
            // Adds one for each leading disabled entry, never going past the second-to-last index.
            // If entries 1 and 2 are disabled and 3 is enabled, a bookmark of 1 becomes 3. Writing
            // it back means later binds see 3 and skip this loop.
            for (int index = 0; index < malstDatas.size() - 1 && !this.malstDatas.get(index).mbEnable; index++) {
                intBookmark += 1;
            }
        }
        this.mstrBookmark = String.valueOf(intBookmark);

        /*将不可用状态的集数置灰*/
        if (malstDatas.get(position).mbEnable) {
            ((ViewHolder) holder).rl_episodes_bg.setImageResource(R.drawable.episode_item_selector);
            ((ViewHolder) holder).itemView.setClickable(true);
        } else {
            ((ViewHolder) holder).rl_episodes_bg.setImageResource(R.drawable.btn_download_bg_disable);
        }

        // Applied after the enabled/disabled choice, so an enabled entry matching the bookmark
        // shows the pressed background instead; a disabled entry is never highlighted.
        if (this.malstDatas.get(position).mbEnable && TextUtils.equals(this.mstrBookmark, this.malstDatas.get(position).mstrNum)) {
            ((ViewHolder) holder).rl_episodes_bg.setImageResource(R.drawable.btn_episodes_bg_press);
        }
        if (this.malstDatas.get(position).mEpisodeInfo != null) {
            strUrl = malstDatas.get(position).mEpisodeInfo.url;
            // Dots are removed before the emptiness check below, so a url such as "..." counts as
            // empty and no poster is requested.
            strUrl = strUrl.replace(".","");
            strPosterList = malstDatas.get(position).mEpisodeInfo.posterList;
        }
        if (!StringUtils.isEmpty(strUrl) && !TextUtils.isEmpty(strPosterList)) {
            String[] posterList = strPosterList.split(";");
            String strLastIMG = posterList.length > 0 ? (posterList.length < (INT_POSTER_POSITION_INDEX + 1) ? posterList[posterList.length - 1] : posterList[INT_POSTER_POSITION_INDEX]) : null;
            // The loaded address comes from getPosterUrl over the whole list string. This local
            // hides the strUrl field, which keeps its dot-stripped value.
            String strUrl = DeviceUtils.getPosterUrl(strPosterList ,String.valueOf(INT_POSTER_POSITION_INDEX));
            Logger.log("USee", "AdapterTVOD image url = " + strUrl);
            Glide.with(AppContext.getContext())
                    .load(strUrl).placeholder(R.drawable.default_poster_thumb).crossFade()
                    .dontAnimate().centerCrop().crossFade().into(((ViewHolder) holder).poster_img);
        }
        ((ViewHolder) holder).itemView.setTag(Integer.valueOf(position));
    }

    @Override
    public int getItemCount() {
        return this.malstDatas == null ? 0 : this.malstDatas.size();
    }

    public void setOnItemClickListener(IOnItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * Looks up the item's views once when the holder is created, so binds do not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTV;
        ImageView poster_img;
        RelativeLayout rlayoutHomeVidoItem, rlayoutImg;
        ImageView rl_episodes_bg;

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
