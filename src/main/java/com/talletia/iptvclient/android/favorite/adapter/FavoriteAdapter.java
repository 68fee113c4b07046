/*
 * Backs a list of favorite VoD items, binding each row's poster, title and score from the caller's
 * vodList. In edit mode, tapping a poster toggles that item in selectedList, updates the row's
 * overlay and reports the new count to the owning FavoriteNewFragment. Outside edit mode, a tap
 * builds a movie or series detail fragment and posts it in a FragmentSwitchEvent on the default
 * EventBus. setEditMode, clearSelectedList and removeSelectedItems do not redraw, so rows only
 * reflect those changes on their next getView.
 */
package com.talletia.iptvclient.android.favorite.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.favorite.fragment.FavoriteNewFragment;
import com.talletia.iptvclient.android.vod.VoD;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.vod.fragments.DetilMovieNewFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏列表段的Adapter
 */
public class FavoriteAdapter extends BaseAdapter {
	/**
	 * Cast to FavoriteNewFragment whenever the selection count is reported, so it must be that
	 * type or those calls throw ClassCastException.
	 */
	Fragment favoriteFragment;
	/**
	 * The caller's list is kept by reference, so removeSelectedItems also removes the items from
	 * the list the caller holds.
	 */
	ArrayList<VoD> vodList;
	/**
	 * Membership checks and removals use List.contains and remove, so they depend on VoD equality.
	 */
	ArrayList<VoD> selectedList;
	private Context context;
	/**
	 * Set only when the fragment had an activity at construction time.
	 */
	LayoutInflater inflater;
	private boolean isEditMode = false;
	/**
	 * Replaced with a new instance on every non-edit tap of a movie or series.
	 */
	private DetilMovieNewFragment movieFragment;
	private DetailSeriesFragment seriesFragment;
	/**
	 * Optional listeners handed to each newly created detail fragment; null means none is
	 * attached.
	 */
	DetilMovieNewFragment.IOnBackRefreshListener movieRefreshListener;

	DetailSeriesFragment.IOnSeriesBackRefreshListener seriesRefreshListener;

	public FavoriteAdapter(Fragment fragment, ArrayList<VoD> aVodLists, Context aContext) {
		this.favoriteFragment = fragment;

		this.context = aContext;
		this.vodList = aVodLists;
		selectedList = new ArrayList<>();
		if (null != fragment.getActivity())
			this.inflater = (LayoutInflater) fragment.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void selectAll() {
		// Copies vodList into a new list, so later removals from either list do not change the
		// other.
		selectedList = new ArrayList<>(vodList);
		((FavoriteNewFragment)favoriteFragment).updateSelectedCount(selectedList.size());
		notifyDataSetChanged();
	}

	public void deselectAll() {
		// Clears the existing list object, so a list returned earlier by getSelectedList is
		// emptied too.
		selectedList.clear();
		((FavoriteNewFragment)favoriteFragment).updateSelectedCount(selectedList.size());
		notifyDataSetChanged();
	}

	/**
	 * Returns the live selection list, not a copy.
	 */
	public ArrayList<VoD> getSelectedList() {
		return this.selectedList;
	}

	public void clearSelectedList() {
		selectedList.clear();
	}

	public void removeSelectedItems() {
		// Matching uses equals; the view is not notified here.
		vodList.removeAll(selectedList);
		selectedList.clear();
	}

	public int getVodCount() {
		return vodList.size();
	}

	public void setEditMode(boolean editMode) {
		if (editMode) {
			this.isEditMode = true;
		} else {
			this.isEditMode = false;
		}
	}

	@Override
	public int getCount() {
		if (0 == vodList.size()) {
			return 0;
		}
		return vodList.size();
	}

	@Override
	public Object getItem(int position) {
		return vodList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids shift after items are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FavoriteAdapter.ViewHolder viewHolder = null;
		// Inflating and sizing happen only for a new row; recycled rows reuse the holder stored in
		// the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_favorite, null);

			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
				AbsListView.LayoutParams.WRAP_CONTENT);

			convertView.setLayoutParams(params);
			convertView.setLayoutParams(params);

			viewHolder.posterImage = (ImageView) convertView
				.findViewById(R.id.poster_img);
			viewHolder.selectLayout = (RelativeLayout) convertView
				.findViewById(R.id.rl_del_selected);
			viewHolder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.img_rlayout);
			viewHolder.moreLayout = (RelativeLayout) convertView.findViewById(R.id.rllayout_item_video_more);
			viewHolder.selectIcon = (ImageView) convertView
				.findViewById(R.id.img_del_selected);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title_txt);
			viewHolder.bookmarkText = (TextView) convertView.findViewById(R.id.txtvew_bookmark_point);

			// Screen width in pixels, from which the poster width is derived.
			int rllayoutWidth = ((Activity) context).
				getWindowManager().
				getDefaultDisplay().
				getWidth();
			((Activity) context).
				getWindowManager().
				getDefaultDisplay().
				getHeight();
			int imageWidth = 0;
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.imageLayout.
				getLayoutParams();
			RelativeLayout.LayoutParams blp = (RelativeLayout.LayoutParams) viewHolder.moreLayout.
				getLayoutParams();
			// 大屏每行5个，否则每行3个
			if (DeviceUtils.isTablet(context)) {
				rllayoutWidth = rllayoutWidth - 100;
				imageWidth = rllayoutWidth / 5;
				lp.width = imageWidth;
			} else {
				rllayoutWidth = rllayoutWidth - 60;
				imageWidth = rllayoutWidth / 3;
				lp.width = imageWidth;
			}
			// Gives a 3:4 poster, e.g. 340*4/3 = 453 and 300*4/3 = 400; multiplying before
			// dividing keeps the integer result closer.
			lp.height = lp.width * 4 / 3;
			// The area below the poster takes the poster's width so the two line up.
			blp.width = lp.width;
			viewHolder.imageLayout.setLayoutParams(lp);
			viewHolder.moreLayout.setLayoutParams(blp);
			ViewUtils.adaptView(convertView.findViewById(R.id.rllayout_bookmark_point));
			ViewUtils.adaptView(convertView.findViewById(R.id.rl_del_selected_bookmark));
			ViewUtils.adaptView(viewHolder.selectIcon);
			ViewUtils.adaptView(viewHolder.titleText);
			ViewUtils.adaptView(viewHolder.bookmarkText);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FavoriteAdapter.ViewHolder) convertView.getTag();
		}

		if (isEditMode) {
			viewHolder.selectLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.selectLayout.setVisibility(View.GONE);
		}

		viewHolder.titleText.setText(vodList.get(position).getProgramName());

		// Posters are a semicolon-separated list and only the fourth entry is loaded, e.g.
		// "a;b;c;d" loads accPath + "d"; with fewer than four entries nothing is loaded and the
		// image is left unchanged.
		String posterList = vodList.get(position).getPosterfileList();
		if (!StringUtils.isEmpty(posterList)) {
			String[] posterArray = posterList.split(";");
			String mPosterPath = AccountManager.getInstance().getValue("Program_Poster_Path");
			if (mPosterPath == null || TextUtils.isEmpty(mPosterPath)) {
				// The refresh does not change mPosterPath for this call, so this row's URL is
				// still built from the value read above.
				AccountManager.getInstance().refreshConfig();
			}
			String accPath = mPosterPath + "/images/poster/";
			if (posterArray.length > 3) {
				String url = accPath + posterArray[3];
				Logger.debug("USee", "AdapterFavorite image url = " + url);
				Glide.with(AppContext.getContext()).load(url)
					.placeholder(R.drawable.default_poster_thumb)
					.into(viewHolder.posterImage);
			}
		} else {
			viewHolder.posterImage.setImageResource(R.drawable.default_poster_thumb);
		}
		// The star level is parsed as an integer and shown as a float string, e.g. "8" becomes
		// "8.0"; zero stays hidden, and text such as "7.5" throws, is caught and logged, and stays
		// hidden.
		String bookMarkPoint = vodList.get(position).getStarLevel();
		// Reset first because the row may be recycled from an item that showed a score.
		viewHolder.bookmarkText.setVisibility(View.INVISIBLE);
		if (bookMarkPoint != null) {
			try {
				float acutalPoint = Integer.valueOf(bookMarkPoint) * 1.0f;
				if (acutalPoint != 0) {
					String pointStr = String.valueOf(acutalPoint);
					if (pointStr != null) {
						viewHolder.bookmarkText.setText(pointStr);
						viewHolder.bookmarkText.setVisibility(View.VISIBLE);
					} else {
						viewHolder.bookmarkText.setVisibility(View.INVISIBLE);
					}

				}
			} catch (Exception e) {
				Logger.debug("blackTV", e.getMessage());
			}
		}
		// A new listener is bound on each bind so it carries this position's item and this row's
		// overlay views.
		viewHolder.posterImage.setOnClickListener(new ItemClickListener(vodList
			.get(position), viewHolder.selectLayout, viewHolder.selectIcon));
		// Decides the final overlay state: shown with the selected icon only when in edit mode and
		// the item is selected.
		if (!isEditMode) {
			viewHolder.selectLayout.setVisibility(View.GONE);
		} else if (isEditMode && !selectedList.contains(vodList.get(position))) {
			viewHolder.selectLayout.setVisibility(View.GONE);
		} else {
			viewHolder.selectLayout.setVisibility(View.VISIBLE);
			viewHolder.selectIcon.setImageResource(R.drawable.com_selected);
		}

		return convertView;
	}

	private class ViewHolder {
		ImageView posterImage;
		RelativeLayout selectLayout;
		RelativeLayout imageLayout;
		RelativeLayout moreLayout;
		ImageView selectIcon;
		TextView titleText;
		TextView bookmarkText;
	}

	/**
	 * Handles poster taps for one bound item, either toggling its selection or opening its detail
	 * screen.
	 */
	private class ItemClickListener implements View.OnClickListener {
		private VoD video;
		private RelativeLayout selectLayout;
		private ImageView selectIcon;

		public ItemClickListener(VoD aVideo, RelativeLayout aSelectLayout,
								 ImageView selectImageView) {
			this.video = aVideo;
			this.selectLayout = aSelectLayout;
			this.selectIcon = selectImageView;
		}

		@Override
		public void onClick(View v) {
			// Toggles the selection and changes only this row's overlay directly without
			// notifyDataSetChanged, then reports the new size to the fragment.
			if (isEditMode) {
				if (selectedList.contains(video)) {
					selectedList.remove(video);
					selectLayout.setVisibility(View.GONE);
				} else {
					selectedList.add(video);
					selectLayout.setVisibility(View.VISIBLE);
					selectIcon.setImageResource(R.drawable.com_selected);
				}
				((FavoriteNewFragment)favoriteFragment).updateSelectedCount(selectedList.size());
				((FavoriteNewFragment)favoriteFragment).updateSelectionState(selectedList.size());
			} else {
				// Type "1" opens a movie; any other non-null type opens a series if either code is
				// non-null; a null type does nothing.
				String programType = video.getProgramType();
				if (programType != null) {
					if (programType.equals("1")) {
						movieFragment = new DetilMovieNewFragment();
						if (movieRefreshListener != null) {
							movieFragment.setOnBackRefreshListener(movieRefreshListener);
						}
						openMovieDetail(video.getProgramCode(), movieFragment);
					} else {
						String programCode = video.getProgramCode();
						String columnCode = video.getColumnCode();
						Logger.error(columnCode, columnCode);
						if (programCode != null || columnCode != null) {
							seriesFragment = new DetailSeriesFragment();
							if (seriesRefreshListener != null) {
								seriesFragment.setOnBackRefreshListener(seriesRefreshListener);
							}
							openSeriesDetail(programCode, columnCode, seriesFragment);
						}
					}
				}
			}
		}
	}

	/**
	 * 打开电影详情
	 */
	private void openMovieDetail(String programCode, DetilMovieNewFragment movieFragment) {
		// 打开电影界面
		Bundle extras = new Bundle();
		// The detail fragment gets its program code as an argument and is shown by whichever
		// subscriber handles FragmentSwitchEvent.
		extras.putString("programcode", programCode);
		movieFragment.setArguments(extras);
		FragmentSwitchEvent event = new FragmentSwitchEvent();
		event.setFragment(movieFragment);
		EventBus.getDefault().post(event);
	}

	/**
	 * 打开剧集详情的界面
	 */
	private void openSeriesDetail(String programCode, String columnCode, DetailSeriesFragment fragment) {
		Bundle extras = new Bundle();
		extras.putString("programcode", programCode);
		// Either code may be null here, since the caller only requires one of them.
		extras.putString("columncode", columnCode);
		fragment.setArguments(extras);
		FragmentSwitchEvent event = new FragmentSwitchEvent();
		event.setFragment(fragment);
		EventBus.getDefault().post(event);
	}


	/**
	 * Only detail fragments created after this call receive the listener.
	 */
	public void setMovieRefreshListener(DetilMovieNewFragment.IOnBackRefreshListener listener) {
		movieRefreshListener = listener;
	}

	public void setSeriesRefreshListener(DetailSeriesFragment.IOnSeriesBackRefreshListener listener) {
		seriesRefreshListener = listener;
	}
}
