/*
 * Supplies poster tiles for a package screen from one of two sources: the flat VodContent list, or
 * the contents of the RecommendColumn at index mNum. getCount, getItem and getView all apply the
 * same test to choose the source. The test uses mListNum and mArr, so their contents decide which
 * list the indices refer to. setProgramType picks one of three row layouts and sizes them from the
 * screen width when a row is inflated, and it also picks the matching way the poster URL is built
 * on every bind. The fields strPosterList, strFileName, strSingTvPost and mImageUrl are shared
 * scratch state that each getView call overwrites.
 */
package com.talletia.iptvclient.android.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.ViewUtils;

import java.util.ArrayList;

public class AdapterPackage extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    private ArrayList<VodContent> malstListVideos = null;
    private ArrayList<RecommendColumn> mArraylistVideoSecond;
    /**
     * Index into mArr and mArraylistVideoSecond. It is unboxed when used as an array index, so it
     * must not be null whenever mListNum contains it.
     */
    private Integer mNum;
    private String strPosterList, strFileName, strSingTvPost;
    private String[] mArr;
    private String mImageUrl = "";
    /**
     * Position of the poster name in the ';'-separated poster list, read only when the list has at
     * least four parts.
     */
    private final int INT_POSTER_POSITION_INDEX = 3;
    private String strProgramType = "";
    private ArrayList<Integer> mListNum;

    public AdapterPackage(Context context, ArrayList<VodContent> lstVideos, ArrayList<RecommendColumn> mArraylistVideos,
                          Integer num, ArrayList<Integer> listNum, String[] arr) {
        this.mContext = context;
        this.malstListVideos = lstVideos;
        this.mNum = num;
        this.mArr = arr;
        this.mListNum = listNum;
        this.mArraylistVideoSecond = mArraylistVideos;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        // Example: mListNum [0, 2], mNum 2 and mArr[2] empty gives the flat list's size. With
        // mArr[2] non-empty it gives the size of column 2's contents. If mListNum is null or lacks
        // 2, the flat list is used.
        if (mListNum != null && mListNum.contains(mNum) && mListNum.size() != 0) {
            if (mListNum.contains(mNum) && TextUtils.isEmpty(mArr[mNum])) {
                return malstListVideos.size();
            }
            return mArraylistVideoSecond.get(mNum).contents.size();
        }
        return malstListVideos.size();
    }

    @Override
    public Object getItem(int arg0) {
        if (mListNum != null && mListNum.contains(mNum) && mListNum.size() != 0) {
            if (mListNum.contains(mNum) && TextUtils.isEmpty(mArr[mNum])) {
                return malstListVideos.get(arg0);
            }
            // Column contents are later cast to VodContent in getView, so they must hold
            // VodContent items.
            return mArraylistVideoSecond.get(mNum).contents.get(arg0);
        }
        return malstListVideos.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // mContext must be an Activity for this cast. Width is read in pixels on each inflate,
            // and the height call's result is discarded.
            int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
            // The layout is chosen only when a row is inflated, so a recycled row keeps the layout
            // of the type in force at that time. setProgramType needs to run before rows are
            // created.
            if ("BTV".equals(strProgramType)) {
                convertView = mInflater.inflate(R.layout.item_package_btv, null);
                viewHolder.rlayoutHomeVideoItem = (RelativeLayout) convertView.findViewById(R.id.home_video_item);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewHolder.rlayoutHomeVideoItem.getLayoutParams();
                viewHolder.ivewImageView = (ImageView) convertView.findViewById(R.id.poster_img);
                if (DeviceUtils.isTablet(mContext)) {
                    // Square tiles. On a 1080-pixel-wide phone this gives 1080 / 5 = 216 by 216; a
                    // tablet uses one sixth of the width.
                    linearParams.width = width * 1 / 6;
                } else {
                    linearParams.width = width * 1 / 5;
                }
                linearParams.height = linearParams.width;
                viewHolder.rlayoutHomeVideoItem.setLayoutParams(linearParams);
            } else if ("onechannel".equals(strProgramType)) {
                convertView = mInflater.inflate(R.layout.item_singletv_package, null);
                viewHolder.rlayoutHomeVideoItem = (RelativeLayout) convertView.findViewById(R.id.home_video_item);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewHolder.rlayoutHomeVideoItem.getLayoutParams();
                viewHolder.ivewImageView = (ImageView) convertView.findViewById(R.id.poster_img);
                if (DeviceUtils.isTablet(mContext)) {
                    // On a 1080-wide phone the width is 2160 / 5 = 432, and the height is 432 * 3
                    // / 4 = 324, a landscape tile.
                    linearParams.width = width * 2 / 7;
                } else {
                    linearParams.width = width * 2 / 5;
                }
                linearParams.height = (linearParams.width) * 3 / 4;
                viewHolder.rlayoutHomeVideoItem.setLayoutParams(linearParams);
            } else {
                convertView = mInflater.inflate(R.layout.item_package, null);
                viewHolder.rlayoutHomeVideoItem = (RelativeLayout) convertView.findViewById(R.id.home_video_item);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewHolder.rlayoutHomeVideoItem.getLayoutParams();
                viewHolder.ivewImageView = (ImageView) convertView.findViewById(R.id.poster_img);
                if (DeviceUtils.isTablet(mContext)) {
                    // Multiplying before dividing keeps integer precision. On a 1080-wide phone
                    // the width is 2160 / 7 = 308 and the height is 308 * 4 / 3 = 410, a portrait
                    // tile; a 1080-wide tablet gets 240 by 320.
                    linearParams.width = width * 2 / 9;
                } else {
                    linearParams.width = width * 2 / 7;
                }
                linearParams.height = (linearParams.width) * 4 / 3;
                viewHolder.rlayoutHomeVideoItem.setLayoutParams(linearParams);
            }

            //适应屏幕
            ViewUtils.adjustSize(viewHolder.ivewImageView);

            // Set only on inflate. The onechannel branch below replaces it with the image base
            // URL, and that value stays in place for later binds.
            mImageUrl = AccountManager.getInstance().getPosterBaseUrl();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This repeats getCount's source test. Only the column branch reads getPosterFileList,
        // while the other two read getPosterFilePath.
        if (mListNum != null && mListNum.contains(mNum) && mListNum.size() != 0) {
            if (mListNum.contains(mNum) && TextUtils.isEmpty(mArr[mNum])) {
                strPosterList = ((VodContent) getItem(position)).getPosterFilePath();
                strFileName = ((VodContent) getItem(position)).getFileName();
                strSingTvPost = ((VodContent) getItem(position)).getPosterFileUrl();
            } else {
                strPosterList = ((VodContent) getItem(position)).getPosterFileList();
                strFileName = ((VodContent) getItem(position)).getFileName();
                strSingTvPost = ((VodContent) getItem(position)).getPosterFileUrl();
            }
        } else {
            strPosterList = ((VodContent) getItem(position)).getPosterFilePath();
            strFileName = ((VodContent) getItem(position)).getFileName();
            strSingTvPost = ((VodContent) getItem(position)).getPosterFileUrl();
        }
        if ("BTV".equals(strProgramType)) {
            if (!TextUtils.isEmpty(strFileName)) {
                String strUrl = strFileName;
                // The same "markurl/" cut as the purchase adapter: the start sits eight characters
                // past the match, or at 7 when there is no match after index 0.
                int indexStartNum = "markurl/".length() + strUrl.indexOf("markurl/", 1);
                strUrl = DeviceUtils.encodeImageUrl(strUrl.substring(indexStartNum), "0");
                if (strUrl != null) {
                    strUrl = strUrl.replace("/poster", "/markurl");
                }
                if (!TextUtils.isEmpty(strUrl)) {
                    Glide.with(AppContext.getContext())
                            .load(strUrl)
                            .placeholder(R.drawable.default_poster_thumb)
                            .into(viewHolder.ivewImageView);
                } else {
                    viewHolder.ivewImageView.setImageResource(R.drawable.default_tv_logo);
                }
            } else {
                viewHolder.ivewImageView.setImageResource(R.drawable.default_tv_logo);
            }
        } else if ("onechannel".equals(strProgramType)) {
            if (!TextUtils.isEmpty(strSingTvPost)) {
                String strUrl = strSingTvPost;
                Logger.debug("AdapterHListVideo", " MUTV strUrl = " + strUrl);
                // This overwrites the shared mImageUrl, so the URL is built as image base +
                // "images/" + poster URL.
                mImageUrl = AccountManager.getInstance().getImageBaseUrl();
                strUrl = mImageUrl + "images/" + strUrl;
                Glide.with(AppContext.getContext())
                        .load(strUrl)
                        .into(viewHolder.ivewImageView);
            } else {
                viewHolder.ivewImageView.setImageResource(R.drawable.default_tv_logo);
            }
        } else {
            if (!TextUtils.isEmpty(strPosterList)) {
                Log.d("999888", "===========================" + mNum + "++++++++" + strPosterList);
                // Example: "a;b;c;d" splits into four parts, so strLast is "d". Fewer parts leave
                // it empty.
                String[] posterArray = strPosterList.split(";");
                String strLast = "";
                if (posterArray.length >= 4) {
                    strLast = posterArray[INT_POSTER_POSITION_INDEX];
                }
                String strUrl = mImageUrl + "images/poster/" + strLast;
                Logger.debug("AdapterHListVideo", " strImage strUrl = " + strUrl);
                // strUrl above is only written to the debug log. The image actually loaded comes
                // from encoding the whole poster list with mode "3".
                String encodedUrl = DeviceUtils.encodeImageUrl(strPosterList, "3");
                Glide.with(AppContext.getContext())
                        .load(encodedUrl)
                        .placeholder(R.drawable.default_poster_thumb)
                        .into(viewHolder.ivewImageView);
            } else {
                Log.d("999888", "走了折扣率");
                viewHolder.ivewImageView.setImageResource(R.drawable.default_poster_thumb);
            }
        }
        return convertView;
    }

    /**
     * The type is matched against "BTV" and "onechannel", and anything else uses the default
     * poster layout. It only affects rows inflated after the call, but it changes the URL branch
     * for every bind.
     */
    public void setProgramType(String type) {
        this.strProgramType = type;
    }

    class ViewHolder {
        RelativeLayout rlayoutHomeVideoItem;
        ImageView ivewImageView;
    }
}
