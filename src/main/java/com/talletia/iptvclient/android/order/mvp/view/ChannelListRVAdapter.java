/*
 * Shows a list of channels as rows with a poster image and a title, and reports which channel the
 * user tapped. The list passed to the constructor is used directly, not copied. Each binding
 * rebuilds the poster URL from the channel's poster path, loads it with Glide using rounded
 * corners, and falls back to a bundled image when there is no usable URL. The row's click handler
 * passes the bound channel to whatever listener is set at the time of the tap.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.talletia.iptvclient.android.tv.mvp.model.bean.ChannelListBean;

import java.util.ArrayList;

public class ChannelListRVAdapter extends RecyclerView.Adapter {

    private static final String TAG = ChannelListRVAdapter.class.getName();

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<ChannelListBean.DataBean> mChannelList;

    /**
     * Read when the row is tapped, not when it is bound, so a listener set after the list is shown
     * still receives taps; while it is null, taps do nothing.
     */
    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(ChannelListBean.DataBean channel);
    }

    public ChannelListRVAdapter(Context context, ArrayList<ChannelListBean.DataBean> channelList) {
        mChannelList = channelList;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.fragment_package_more_tv_channellist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // When the list or the entry is null, nothing is bound, so the row keeps whatever its
        // holder last showed.
        if (mChannelList != null) {
            final ChannelListBean.DataBean channel = mChannelList.get(position);

            if (channel != null) {
                String posterurl = channel.getPosterimage();

                if (!TextUtils.isEmpty(posterurl)) {
                    try {
                        // Keep only the path after "markurl/" and resolve it to a full image URL
                        String url = posterurl.substring(posterurl.indexOf("markurl/", 1) + "markurl/".length());

                        url = DeviceUtils.getImageUrl(url, "0");
                        // Renames the "/poster" segment of the resolved URL to "/markurl". A null
                        // result skips this and falls through to the fallback image.
                        if (url != null)
                            url = url.replace("/poster", "/markurl");

                        if (!TextUtils.isEmpty(url)) {
                            Glide.with(AppContext.getContext())
                                    .load(url)
                                    .placeholder(R.drawable.default_tv_logo)
                                    .transform(new CornersTransform(mContext, 50.0F))
                                    .into(holder.mPosterImgView);
                        } else {
                            holder.mPosterImgView.setImageResource(R.drawable.default_video_thumb);
                        }
                    } catch (NullPointerException npe) {
                        // Only a NullPointerException is caught; the poster view is then left as
                        // it was.
                        Logger.e(TAG, npe.getMessage());
                    }

                } else {
                    holder.mPosterImgView.setImageResource(R.drawable.default_video_thumb);
                }

                holder.mTitleTxtView.setText(channel.getChannelnameWithMixno());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(channel);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mChannelList == null ? 0 : mChannelList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mPosterImgView;
        TextView mTitleTxtView;

        public ViewHolder(View itemView) {
            super(itemView);

            mPosterImgView = (ImageView) itemView.findViewById(R.id.package_more_tv_channellist_item_poster_imageview);
            mTitleTxtView = (TextView) itemView.findViewById(R.id.package_more_tv_channellist_title_txtview);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
