/*
 * Binds a list of VoD items to a grid, one cell per item showing a poster, a title and an optional
 * resume label. getView inflates a cell only when no recycled view is given, sizes it once from
 * the screen width, and caches its child views in a ViewHolder stored as the view's tag. Recycled
 * cells reuse that holder and only have their contents rebound. Posters load asynchronously
 * through Glide from a URL that DeviceUtils derives from the item's poster list. setListItem swaps
 * the data, and setProductName sets the name that steers the per-item product-type check.
 */
package com.talletia.iptvclient.android.vod.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.vod.VoD;

import java.util.ArrayList;

public class AdapterGridViewVideo extends BaseAdapter {
	private static final String STR_TAG = "AdapterGridViewVideo";
	/**
	 * Backing list, replaced as a whole by setListItem; while it is null the grid is empty.
	 */
	private ArrayList<VoD> malstVideo;
	private Context mContext;
	/**
	 * A value of 1 makes titles single-line and any other value gives two fixed lines; it is read
	 * only when a cell is first inflated.
	 */
	private int miTextMaxLines = 1;
	private LayoutInflater mInflater;
	/**
	 * Recomputed for every bound item in getView, so its value only reflects the last item bound.
	 */
	private boolean mbIsDealContProdTy = true;
	private String mstrProductName;

	/**
	 * The context must be an Activity, because getView casts it to read the display width.
	 */
	public AdapterGridViewVideo(Context con, ArrayList<VoD> list) {
		super();
		this.malstVideo = list;
		this.mContext = con;
		mInflater = LayoutInflater.from(mContext);

	}

	/**
	 * Holds the cell's child views so recycled cells skip the findViewById lookups.
	 */
	class ViewHolder {
		ImageView imgImageView;

		TextView txtTitle;

		TextView txtBreakPoint;

		RelativeLayout rlayoutBookmarkPoint;

		ImageView imgImageTrsansTop;

		RelativeLayout rllayoutImg;

		RelativeLayout rllayoutItem;
	}

	/**
	 * 更新vodlist数据
	 * 
	 * @param list
	 *            视频list
	 */
	public void setListItem(ArrayList<VoD> list) {
		// notifyDataSetChanged makes the grid call getCount and getView again for the new list.
		this.malstVideo = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return malstVideo == null ? 0 : malstVideo.size();
	}

	@Override
	public Object getItem(int position) {
		VoD objVoD = null;
		// Positions past the end give null instead of throwing, and getView then skips binding.
		if (malstVideo != null && position <= malstVideo.size() - 1) {
			objVoD = malstVideo.get(position);
		}
		return objVoD;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int id, View convertView, ViewGroup parent) {
		ViewHolder holder;
		String posterlist = "";
		if (null == convertView) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.fragment_more_video_griditem, null);

			// AbsListView params are set because the cell goes into a grid, and inflating with a
			// null parent leaves the root without layout params.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			holder.imgImageView = (ImageView) convertView.findViewById(R.id.poster_img);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.title_txt);
			holder.txtBreakPoint = (TextView) convertView.findViewById(R.id.txtvew_bookmark_point);
			holder.rlayoutBookmarkPoint = (RelativeLayout) convertView.findViewById(R.id.rllayout_bookmark_point);
			holder.imgImageTrsansTop = (ImageView) convertView.findViewById(R.id.poster_img_top);
			holder.rllayoutImg = (RelativeLayout) convertView.findViewById(R.id.img_rlayout);
			holder.rllayoutItem = (RelativeLayout) convertView.findViewById(R.id.rllayout_item_video_more);
			ViewUtils.setViewStyle(holder.rllayoutItem);
			ViewUtils.setViewStyle(holder.rllayoutImg);
			ViewUtils.setViewStyle(holder.imgImageView);
			ViewUtils.setViewStyle(holder.txtTitle);
			ViewUtils.setViewStyle(holder.imgImageTrsansTop);

			if (miTextMaxLines == 1) {
				holder.txtTitle.setSingleLine(true);
			} else {
				holder.txtTitle.setSingleLine(false);
				holder.txtTitle.setLines(2);
			}

			// Width comes from the default display, not the parent, so cell size follows the
			// screen. On a phone 1080 pixels wide: 1080 - 60 = 1020, 1020 / 3 = 340 wide, and 340
			// * 4 / 3 = 453 high in integer maths.
			int screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rllayoutImg.getLayoutParams();
			RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) holder.rllayoutItem.getLayoutParams();
			// Tablets fit five posters per row after a 100 pixel margin and phones fit three after
			// 60; a 1600 pixel tablet gives (1600 - 100) / 5 = 300.
			if (true == DeviceUtils.isTablet(mContext)) {
				screenWidth = screenWidth - 100;
				layoutParams.width = screenWidth / 5;
			} else {
				screenWidth = screenWidth - 60;
				layoutParams.width = screenWidth / 3;
			}
			// The poster keeps a 3:4 width-to-height ratio and the item takes the poster's width.
			// Sizing happens only on inflation, so recycled cells keep their first size.
			layoutParams.height = layoutParams.width * 4 / 3;
			lParams.width = layoutParams.width;
			holder.rllayoutImg.setLayoutParams(layoutParams);
			holder.rllayoutItem.setLayoutParams(lParams);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
			// Resets a recycled cell to the default poster so the previous item's poster is not
			// left showing while the new one loads, or when no item exists at this position.
			Glide.with(mContext).load(Integer.valueOf(R.drawable.default_poster_thumb)).centerCrop().into(holder.imgImageView);
		}

		if (getItem(id) != null) {
			VoD video = (VoD) getItem(id);
			if (video != null) {
				posterlist = video.getPosterfileList();
				com.talletia.androidsdk.log.Logger.debug(STR_TAG, "id = " + id + " posterlist= " + posterlist);

				String strPosterUrl = DeviceUtils.getPosterUrl(posterlist);
				com.talletia.androidsdk.log.Logger.debug(STR_TAG, "imageUrl is " + strPosterUrl);

				// The placeholder shows until the URL loads, and centerCrop fills the 3:4 frame.
				Glide.with(mContext).load(strPosterUrl).placeholder(R.drawable.default_poster_thumb).centerCrop().into(holder.imgImageView);
				Log.d("999999", "检查这里走没走" + strPosterUrl);

				String strBreakPoint = video.getBreakpoint();
				if (!TextUtils.isEmpty(strBreakPoint)) {

					// Bookmark type 1 reads the breakpoint as seconds, type 4 reads it as a number
					// for the series text, and any other type hides the label.
					if (StringUtils.isEqual("1", video.getBookmarktype())) {
						// For 3725: hour 3725 / 3600 = 1, minute 125 / 60 = 2, second 125 % 60 =
						// 5, each padded to two digits as 01, 02, 05. Values under 60 get the
						// under-one-minute text instead.
						int intPoint = Integer.valueOf(strBreakPoint);
						if (intPoint >= 60) {
							int hour = intPoint / 3600;
							int minute = (intPoint % 3600) / 60;
							int sec = (intPoint % 3600) % 60;
							String hourStr;
							String minuteStr;
							String secStr;

							if (hour < 10) {
								hourStr = "0" + String.valueOf(hour);
							} else {
								hourStr = String.valueOf(hour);
							}
							if (minute < 10) {
								minuteStr = "0" + String.valueOf(minute);
							} else {
								minuteStr = String.valueOf(minute);
							}
							if (sec < 10) {
								secStr = "0" + String.valueOf(sec);
							} else {
								secStr = String.valueOf(sec);
							}

							holder.txtBreakPoint.setText(String.format(mContext.getResources().getString(R.string.breakpoint_vod), hourStr,
									minuteStr, secStr));
						} else {
							holder.txtBreakPoint.setText(mContext.getResources().getString(R.string.breakpoint_vod_not_enough_one_min));
						}
						holder.rlayoutBookmarkPoint.setVisibility(View.VISIBLE);
					} else if (StringUtils.isEqual("4", video.getBookmarktype())) {
						// The breakpoint is parsed as an integer and passed as the single format
						// argument.
						int i = 0;
						i = Integer.valueOf(strBreakPoint);
						holder.txtBreakPoint.setText(String.format(mContext.getResources().getString(R.string.breakpoint_series_child), i));
						holder.rlayoutBookmarkPoint.setVisibility(View.VISIBLE);
					} else {
						holder.rlayoutBookmarkPoint.setVisibility(View.INVISIBLE);
					}
				} else {
					holder.rlayoutBookmarkPoint.setVisibility(View.INVISIBLE);
				}

				// Falls back to the content name when the program name is null or empty.
				if (!TextUtils.isEmpty(video.getProgramName())) {
					holder.txtTitle.setText(video.getProgramName());
				} else {
					holder.txtTitle.setText(video.getContentName());
				}

				String strProductTypeTmp = video.getProductType();
				// Only for the product named Access is the product type read as a bit set: 12 & 8
				// = 8 sets the flag true, while 5 & 8 = 0 or an empty type sets it false. Any
				// other product sets it true.
				if ("Access".equals(mstrProductName)) {
					Logger.debug(STR_TAG, "====contentprodType===" + strProductTypeTmp);
					if (!TextUtils.isEmpty(strProductTypeTmp)
							&& ((Integer.parseInt(strProductTypeTmp) & 8) == 8)) {
						mbIsDealContProdTy = true;
					} else {
						mbIsDealContProdTy = false;
					}

				} else {
					mbIsDealContProdTy = true;
				}
				// Every branch below sets the top overlay image to INVISIBLE.
				if (!TextUtils.isEmpty(strProductTypeTmp)) {

					if (true == mbIsDealContProdTy) {
						holder.imgImageTrsansTop.setVisibility(View.INVISIBLE);
					} else {

						holder.imgImageTrsansTop.setVisibility(View.INVISIBLE);
					}

				} else {
					holder.imgImageTrsansTop.setVisibility(View.INVISIBLE);
				}

			}

		}
		return convertView;
	}

	/**
	 * 设置产品名称
	 * 
	 * @param strProductName
	 *            产品名称
	 */
	public void setProductName(String strProductName) {
		// Applies to cells bound after this call; the grid is not refreshed here.
		mstrProductName = strProductName;
	}

}
