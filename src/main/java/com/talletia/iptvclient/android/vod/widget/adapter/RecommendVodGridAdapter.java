/*
 * Feeds a grid with at most six VOD programs, each drawn as a poster tile sized from the screen
 * width, with a title and a rating label. A new item view is sized and its labels scaled once,
 * when it is inflated. The view is then reused through a holder kept in its tag. Each bind first
 * resets the poster to a default image, then loads the program's poster address as rebuilt by
 * DeviceUtils.getPosterUrl. Tapping the poster hands the program to the listener given to the
 * constructor.
 */
package com.talletia.iptvclient.android.vod.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.javabean.vod.VodProgram;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.util.ArrayList;

public class RecommendVodGridAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    ArrayList<VodProgram> listVideos;
    /**
     * Given in the constructor and may be null, in which case taps do nothing.
     */
    RecommendVodClickListener mRecommendVodClickListener;

    public RecommendVodGridAdapter(Context context, ArrayList<VodProgram> alstDatas, RecommendVodClickListener recommendVodClickListener) {
        mContext = context;
        listVideos = alstDatas;
        mRecommendVodClickListener = recommendVodClickListener;
        mInflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Caps the count at six: a list of 10 shows 6, a list of 4 shows 4, and null shows none.
        return listVideos == null ? 0 : listVideos.size() <= 6 ? listVideos.size() : 6;
    }

    public void setRecommendVodList(ArrayList<VodProgram> recommendVodList) {
        this.listVideos = recommendVodList;
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside the list. getCount keeps grid positions below both six and
        // the list size.
        return listVideos == null ? null : listVideos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.home_video_item, null);
            // -2 is WRAP_CONTENT for both width and height.
            view.setLayoutParams(new AbsListView.LayoutParams(-2, -2));

            viewHolder.imgImageView = (ImageView) view.findViewById(R.id.poster_img);
            // Shows the default poster until the program's own poster is loaded further down.
            Glide.with(AppContext.getContext())
                    .load(Integer.valueOf(R.drawable.default_poster_thumb))
                    .into(viewHolder.imgImageView);

            viewHolder.txtTitle = (TextView) view.findViewById(R.id.title_txt);
            viewHolder.txtRating = (TextView) view.findViewById(R.id.rating_txt);

            viewHolder.rllayoutImg = (RelativeLayout) view.findViewById(R.id.img_rlayout);
            viewHolder.rllayoutItem = (RelativeLayout) view.findViewById(R.id.home_video_item_fl);
            // mContext must be an Activity for this cast to succeed.
            int w_screen = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
            int h_screen = ((Activity)mContext).getWindowManager().getDefaultDisplay().getHeight();

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.rllayoutImg.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsItem = (RelativeLayout.LayoutParams) viewHolder.rllayoutItem.getLayoutParams();

            if (DeviceUtils.isTablet(mContext)) {
                // On a 1920-pixel-wide tablet: (1920 - 100) / 5 = 364. On a 1080-pixel-wide phone:
                // (1080 - 60) / 3 = 340.
                layoutParams.width = (w_screen - 100) / 5;
            } else {
                layoutParams.width = (w_screen - 60) / 3;
            }

            // The poster area is 3:4, so 340 wide gives 453 tall.
            layoutParams.height =  layoutParams.width * 4 / 3;
            layoutParamsItem.width = layoutParams.width;
            viewHolder.rllayoutImg.setLayoutParams(layoutParams);
            viewHolder.rllayoutItem.setLayoutParams(layoutParamsItem);
            ViewUtils.scaleView(viewHolder.txtRating);
            ViewUtils.scaleView(viewHolder.txtTitle);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            // A reused view is reset to the default poster. It then does not show the previous
            // program's image while the new one loads, or when the new program has none.
            Glide.with(AppContext.getContext())
                    .load(Integer.valueOf(R.drawable.default_poster_thumb))
                    .into(viewHolder.imgImageView);
        }

        VodProgram vodProgram = (VodProgram)this.getItem(i);
        if (vodProgram != null ) {

            if(!StringUtils.isEmpty(vodProgram.getPosterImage())){
                // The search starts at index 1. For "/a/poster/x.jpg" the match is at 2, and
                // adding 7 skips "/poster", leaving "/x.jpg" to pass to getPosterUrl.
                int intIndex = vodProgram.getPosterImage().indexOf("/poster", 1);
                String strImageUrl = vodProgram.getPosterImage().substring(intIndex + "poster/".length());
                strImageUrl = DeviceUtils.getPosterUrl(strImageUrl, "0");
                Logger.log("USee", "AdapterTVOD image url = " + strImageUrl);
                Glide.with(AppContext.getContext())
                        .load(strImageUrl)
                        .placeholder(R.drawable.default_poster_thumb)
                        .into(viewHolder.imgImageView);
            }

            viewHolder.txtTitle.setText(vodProgram.getProgramName());

            // Only the poster image is clickable. The handler looks up listVideos at click time,
            // using the position captured when the view was bound.
            viewHolder.imgImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRecommendVodClickListener != null){
                        mRecommendVodClickListener.onClick(listVideos.get(i));
                    }
                }
            });
        }

        return view;
    }

    /**
     * Created once per inflated view and kept in its tag; rllayoutImg and rllayoutItem are used
     * only for sizing at inflation.
     */
    class ViewHolder {
        public ImageView imgImageView;
        public TextView txtTitle;
        public TextView txtRating;
        RelativeLayout rllayoutImg, rllayoutItem;
    }

    public interface RecommendVodClickListener{
        public void onClick(VodProgram vodProgram);
    }
}
