/*
 * Shows the user's favorite movies and series in a grid and lets the user delete several at once.
 * onCreateView binds the views, gives each control a listener object that calls back here, builds
 * the adapter over vodList and loads the first page. The query result lands in favoriteList, and
 * updateListView copies it into vodList, which the adapter shares. Edit mode is a single flag:
 * refreshEditMode applies it to the title bar, edit bar and adapter, and keyBack leaves it before
 * leaving the page. The adapter reports selection changes through updateSelectedCount and
 * updateSelectionState, and deleteSelected sends every selected item to the portal in one request.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout.DefaultRefreshHeader;
import com.talletia.iptvclient.android.favorite.adapter.FavoriteAdapter;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;
import com.talletia.iptvclient.android.vod.VoD;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收藏列表：编辑模式下可多选删除
 */
public class FavoriteNewFragment extends BaseHomeFragment
{
	private static final String TAG = "FavoriteNewFragment";

	/** 最近一次从门户取回的收藏 */
	ArrayList<VoD> favoriteList = new ArrayList<VoD>();
	/** 列表上显示的收藏 */
	ArrayList<VoD> vodList = new ArrayList<VoD>();
	/**
	 * Built over vodList itself, so vodList must be changed in place rather than replaced.
	 */
	FavoriteAdapter adapter;
	GridView listView;
	SmartRefreshLayout refreshLayout;
	TextView tvSelectAll;
	/**
	 * Read by refreshEditMode and reset by keyBack; toggled by the click listeners.
	 */
	boolean isEditMode = false;
	boolean isSelectAll = false;
	/**
	 * Cleared in updateListView once new data is shown.
	 */
	boolean isPullRefresh = false;
	/**
	 * When set, the empty view is shown even if items exist; it is cleared on each list update.
	 */
	boolean refreshFailed = false;
	boolean loadMoreFailed = false;
	int deleteCount;
	/**
	 * Only logged by updateFavoriteCount.
	 */
	int totalCount;

	private RelativeLayout titleLayout;
	private View editStatusLayout;
	private View deleteLayout;
	private LinearLayout editLayout;
	private LinearLayout emptyLayout;
	private TextView titleText;
	private TextView selectedNumText;
	private TextView deleteText;
	private SDKFavoriteMgr favoriteMgr = new SDKFavoriteMgr();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.bookmark_fragment_main, container, false);
		// The touch listener is attached to the root, so taps are not passed to whatever lies
		// beneath this page.
		view.setOnTouchListener(new TouchBlockListener(this));
		titleLayout = view.findViewById(R.id.bookmark_title_rlayout);
		titleText = view.findViewById(R.id.bookmark_title_txtvew);
		titleText.setText(R.string.favorite_title);
		editLayout = view.findViewById(R.id.bookmark_edit_llayout);
		editStatusLayout = view.findViewById(R.id.bookmark_edit_status_rlayout);
		tvSelectAll = view.findViewById(R.id.selected_all_txtvew);
		selectedNumText = view.findViewById(R.id.selected_num_txtvew);
		emptyLayout = view.findViewById(R.id.data_empty_line_layout_view);
		listView = view.findViewById(R.id.grid_column_video_bookmark);
		refreshLayout = view.findViewById(R.id.bookmark_fg_main_SmartRefreshLayout);
		refreshLayout.setRefreshHeader(new DefaultRefreshHeader(getActivity()));
		refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
		deleteLayout = view.findViewById(R.id.bookmark_delete_flayout);
		deleteText = view.findViewById(R.id.bookmark_delete_txtvew);
		((ImageView) view.findViewById(R.id.bookmark_sidemenu_imgvew)).setOnClickListener(new PopClickListener(this));
		editLayout.setOnClickListener(new SelectAllClickListener(this));
		view.findViewById(R.id.bookmark_cancel_edit_llayout).setOnClickListener(new CancelSelectClickListener(this));
		tvSelectAll.setOnClickListener(new ToggleSelectClickListener(this));
		deleteLayout.setOnClickListener(new DeleteClickListener(this));
		adapter = new FavoriteAdapter(this, vodList, getActivity());
		// Applies the initial, non-edit state before any data arrives, hiding the edit bar and
		// delete button.
		refreshEditMode();
		refreshPage();
		return view;
	}

	@Override
	public void refreshPage()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		// 列表显示影片(1)和剧集(4)，频道收藏(5)在频道列表里
		params.put("favoritetype", "1,4");
		params.put("pageno", "1");
		// Loads up to 500 items on one page, so the list is fetched in a single request.
		params.put("numperpage", "500");
		// The reply goes to UserFavoriteListReturnListener, which is expected to fill favoriteList
		// and refresh the view.
		favoriteMgr.getUserFavoriteList(params, new UserFavoriteListReturnListener(this));
	}

	@Override
	public boolean keyBack()
	{
		// Back in edit mode only leaves edit mode and reports the key as handled.
		if (isEditMode)
		{
			isEditMode = false;
			refreshEditMode();
			return true;
		}
		// Otherwise the page is popped and false is returned.
		pop();
		return false;
	}

	/** 把取回的收藏显示到列表 */
	void updateListView()
	{
		vodList.clear();
		// Copying keeps the adapter's list reference stable while swapping its contents.
		vodList.addAll(favoriteList);
		isPullRefresh = false;
		adapter.notifyDataSetChanged();
		boolean empty = vodList.isEmpty();
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		// The empty view shows when there are no items or the last refresh failed, in which case
		// the empty view and grid can both be visible.
		emptyLayout.setVisibility(empty || refreshFailed ? View.VISIBLE : View.GONE);
		refreshFailed = false;
		loadMoreFailed = false;
		// Updates the edit button from the new count, disabling it when the list is empty.
		updateEditButton(vodList.size());
	}

	void updateFavoriteCount()
	{
		Logger.debug(TAG, "favorite count " + vodList.size() + " of " + totalCount);
		// The title shows the item count in brackets, for example a title followed by " (12)" with
		// 12 favorites.
		titleText.setText(getResources().getString(R.string.favorite_title) + " (" + vodList.size() + ")");
	}

	/** 收藏为0时编辑按钮不可点击并置灰 */
	void updateEditButton(int count)
	{
		editLayout.setEnabled(count > 0);
		editLayout.setAlpha(count > 0 ? 1f : 0.4f);
	}

	void refreshEditMode()
	{
		titleLayout.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
		editStatusLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
		adapter.setEditMode(isEditMode);
		// Leaving edit mode drops any selection and hides the delete button, so re-entering starts
		// with nothing selected.
		if (!isEditMode)
		{
			adapter.clearSelectedList();
			hideToolbar();
		}
		// Redrawn in both modes so checkboxes appear or disappear at once.
		adapter.notifyDataSetChanged();
	}

	void hideToolbar()
	{
		deleteLayout.setVisibility(View.GONE);
	}

	void setDeleteCount(int count)
	{
		// The delete button appears only while at least one item is selected and shows how many.
		deleteLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		deleteText.setText(count > 0 ? String.valueOf(count) : "");
	}

	public void updateSelectedCount(int count)
	{
		// The plural string is chosen only above one, so 0 and 1 use the singular form; the count
		// fills the format argument.
		selectedNumText.setText(String.format(getResources().getString(count > 1 ? R.string.bookmark_select_nums : R.string.bookmark_select_num), count));
		setDeleteCount(count);
	}

	/** 全部选中时按钮变为“取消全选” */
	public void updateSelectionState(int count)
	{
		// The button flips to "select none" only when every shown item is selected, for example 5
		// of 5; with an empty list a count of 0 also counts as all selected.
		isSelectAll = count == vodList.size();
		tvSelectAll.setText(getResources().getString(isSelectAll ? R.string.favorite_select_null : R.string.favorite_select_all));
	}

	void showDeleteDialog(String tips)
	{
		CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
		dialog.setTitle(tips);
		// Each listener gets the dialog as well as the fragment so it can dismiss it.
		dialog.setPositiveButton(R.string.common_confirm, new ConfirmDeleteListener(this, dialog));
		dialog.setNegativeButton(R.string.common_cancel, new CancelDialogListener(this, dialog));
		dialog.show();
	}

	void deleteSelected()
	{
		StringBuilder contentCodes = new StringBuilder();
		StringBuilder columnCodes = new StringBuilder();
		for (VoD vod : adapter.getSelectedList())
		{
			// The separator goes before each item after the first, keeping both strings free of a
			// leading or trailing comma.
			if (contentCodes.length() > 0)
			{
				contentCodes.append(",");
				columnCodes.append(",");
			}
			// Both lists grow in step, so position n in each refers to the same favorite; for
			// example A in column X and B in column Y give "A,B" and "X,Y".
			contentCodes.append(vod.getContentCode());
			columnCodes.append(vod.getColumnCode());
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("contentcodes", contentCodes.toString());
		params.put("columncodes", columnCodes.toString());
		// The type list is sent empty.
		params.put("favoritetypes", "");
		// DelFavoriteReturnListener handles the reply; with no selection the code strings are
		// empty.
		favoriteMgr.doDelFavorite(params, new DelFavoriteReturnListener(this));
	}
}
