/*
 * Feeds a horizontal list of VOD posters and titles. The data source depends on the category name:
 * for MOVIES with a non-empty mArrayVideoSecond, rows come from the first RecommendColumn's
 * vodList, and otherwise from malstListVideos. getCount and getItem apply the same rule, so the
 * count and the items stay in step. getView inflates a row once, keeps its views in a ViewHolder
 * tag, and on every bind resets the row, loads the poster with Glide and sets the title.
 */
package com.talletia.iptvclient.android.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.ViewScaler;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.util.ArrayList;

/**
 * AdapterHListPackagetSecond 横向列表适配器
 *
 */

public class AdapterHListPackagetSecond extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private String mName;
    /**
     * Image server base, read from AccountManager in the constructor and again for each new row;
     * it only feeds the logged strImage.
     */
    private String mImageUrl = "";
    /**
     * Category Video
     */
    private ArrayList<VodContent> malstListVideos;
    /**
     * Category Second Video
     */
    private ArrayList<RecommendColumn> mArrayVideoSecond;

    /**
     * Position of the poster taken from the semicolon-separated poster list; it is used only when
     * that list has at least four entries.
     */
    private final int INT_POSTER_POSITION_INDEX = 3;
    /**
     * HList适配器
     *
     * @param pcxtContext Context
     * @param plistDatas ArrayList<VodContent>
     */
    public AdapterHListPackagetSecond(Context pcxtContext, ArrayList<VodContent> plistDatas, String category,
            ArrayList<RecommendColumn> plistDataSeondVideo
    ) {
        mContext = pcxtContext;
        malstListVideos = plistDatas;
        mArrayVideoSecond = plistDataSeondVideo;
        mName = category;
        mInflater = LayoutInflater.from(mContext);
        mImageUrl = AccountManager.getInstance().getImageUrl();
    }

    public int getCount() {

        // TextUtils.equals accepts a null name, which falls to the else branch and the plain video
        // list.
        if (TextUtils.equals("MOVIES", mName)) {
            if (null == mArrayVideoSecond || mArrayVideoSecond.size() == 0) {
                return malstListVideos.size();
            } else {
                // Only the first column's vodList is shown; any further columns in
                // mArrayVideoSecond are not read.
                return mArrayVideoSecond.get(0).vodList.size();
            }

        } else {
            return malstListVideos.size();
        }

    }

    public Object getItem(int position) {
        // Mirrors getCount branch for branch, so every position below the count resolves in the
        // same list.
        if (TextUtils.equals("MOVIES", mName)) {
            if (null == mArrayVideoSecond || mArrayVideoSecond.size() == 0) {
                return malstListVideos.get(position);
            } else {
                return mArrayVideoSecond.get(0).vodList.get(position);
            }
        } else {
            return malstListVideos.get(position);
        }

    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when there is no recycled row, and then scaled and tagged once.
            convertView = mInflater.inflate(R.layout.second_package_fragment_hlist_item, null);

            holder.ivewImageView = (ImageView) convertView.findViewById(R.id.poster_img);
            holder.txtvewVideoName = (TextView) convertView.findViewById(R.id.title_txt);
            holder.ivewImageTrsansTop = (ImageView) convertView.findViewById(R.id.poster_img_top);
            RelativeLayout rlayout = (RelativeLayout) convertView.findViewById(R.id.home_video_item);
            ViewScaler.scale((View) rlayout);
            RelativeLayout rlayoutimg = (RelativeLayout) convertView.findViewById(R.id.img_rlayout);
            ViewScaler.scale((View) rlayoutimg);
            ViewScaler.scale(holder.ivewImageView);
            ViewScaler.scale(holder.ivewImageTrsansTop);
            RelativeLayout rlayout_bookmark = (RelativeLayout) convertView.findViewById(R.id.rlayout_bookmark_point);
            ViewScaler.scale((View) rlayout_bookmark);
            TextView title_bookmark = (TextView) convertView.findViewById(R.id.title_bookmark_point);
            ViewScaler.scale(title_bookmark);
            ViewScaler.scale(holder.txtvewVideoName);
            holder.txtvewVideoName.setSingleLine(true);

            // Re-read for every new row, so a changed account image URL reaches rows created
            // later.
            mImageUrl = AccountManager.getInstance().getImageUrl();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row goes back to the default poster first, so the previous item's image
            // does not show while Glide loads the new one.
            holder.ivewImageView.setImageResource(R.drawable.default_poster_thumb);
        }
        if (getItem(position) != null) {
            holder.ivewImageTrsansTop.setVisibility(View.INVISIBLE);
            // The overlay and the title color are reset on each bind so state from a previous item
            // does not carry over.
            holder.txtvewVideoName.setTextColor(mContext.getResources().getColor(R.color.white));
            ((VodContent) getItem(position)).setSelected(false);
            String strPosterFileList = ((VodContent) getItem(position)).getPosterFileList();
            if (!TextUtils.isEmpty(strPosterFileList))
            {
                // Example: a list a;b;c;d gives strPoster d and strImage equal to mImageUrl plus
                // images/poster/d; with fewer than four parts strPoster stays empty. The image
                // actually loaded comes from DeviceUtils.getPosterUrl.
                String[] arrStrPoster = strPosterFileList.split(";");
                String strPoster = "";
                if (arrStrPoster.length >= 4)
                {
                    strPoster = (arrStrPoster[INT_POSTER_POSITION_INDEX]);
                }
                String strImage = mImageUrl + "images/poster/" + strPoster;
                Logger.debug("AdapterHListVideo", " strImage strUrl = " + strImage);
                final String strUrl = DeviceUtils.getPosterUrl(strPosterFileList, "3");
                Glide.with(AppContext.getContext())
                        .load(strUrl)
                        .placeholder(R.drawable.default_poster_thumb)
                        .into(holder.ivewImageView);
                Log.d("987987", "url==" + strUrl);
            }
            // An empty name leaves the title text as it was.
            if (!TextUtils.isEmpty(((VodContent) getItem(position)).getContentName())
                    )
            {
                holder.txtvewVideoName.setText(((VodContent) getItem(position)).getContentName());

            }

        }
        return convertView;
    }

    /**
     * ViewHolder
     *
     */
    class ViewHolder {
        ImageView ivewImageTrsansTop;
        ImageView ivewImageView;
        TextView txtvewVideoName;

    }

}
