/*
 * RecyclerView adapter that shows VideoBean items as poster-and-title cells and reports taps
 * through its own OnItemClickListener. A view is inflated for each new holder, and ViewHolder
 * looks up its child views once. onBindViewHolder fills a holder from the list entry at the bound
 * position. The click listener may be set at any time, since it is read only when a cell is
 * tapped.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.vod.mvp.model.bean.VideoListBean;

import java.util.ArrayList;

/**
 * the recycler view adapter
 */
public class VodListRecyclerViewAdapter extends RecyclerView.Adapter {
    private static final String TAG = VodListRecyclerViewAdapter.class.getName();

    /**
     * Held by reference, not copied; the caller must notify the adapter after changing it. A null
     * list shows no items.
     */
    private ArrayList<VideoListBean.VideoBean> mVideoList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    OnItemClickListener mOnItemClickListener;

    /**
     * public constructor
     *
     * @param videoList video list to show on screen
     */
    public VodListRecyclerViewAdapter(Context context, ArrayList<VideoListBean.VideoBean> videoList) {
        mVideoList = videoList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = mLayoutInflater.inflate(R.layout.fragment_package_more_video_videoitem, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null list or null entry binds nothing for that position.
        if (null != mVideoList) {
            final VideoListBean.VideoBean videoBean = mVideoList.get(position);
            if (null != videoBean) {
                String imgUrl = DeviceUtils.getImageUrl(videoBean.getPosterfilelist());
                Logger.debug(TAG, "imageUrl is " + imgUrl);
                // The placeholder poster shows until Glide finishes loading the URL built from the
                // poster file list.
                Glide.with(AppContext.getContext()).load(imgUrl).placeholder(R.drawable.default_poster_thumb).into(viewHolder.mPosterImgView);
                viewHolder.mTitleTxtView.setText(videoBean.getProgramname());
                // A fresh listener on each bind captures this position's bean, so a recycled cell
                // reports the item it now shows.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked at tap time, so taps before setOnItemClickListener are ignored.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(videoBean);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return null == mVideoList ? 0 : mVideoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mPosterImgView;
        TextView mTitleTxtView;

        public ViewHolder(View itemView) {
            super(itemView);

            mPosterImgView = (ImageView) itemView.findViewById(R.id.package_more_video_item_poster_imageview);
            mTitleTxtView = (TextView) itemView.findViewById(R.id.package_more_video_item_title_txtview);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(VideoListBean.VideoBean videoBean);
    }
}
