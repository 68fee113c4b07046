/*
 * Click handler for the select-all toggle in edit mode. Each tap flips isSelectAll, then runs the
 * matching adapter call and sets the label to the opposite action. The delete button count is
 * refreshed from the adapter in both branches.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;

/**
 * 全选/取消全选
 */

class ToggleSelectClickListener implements View.OnClickListener {

	final FavoriteNewFragment fragment;

	ToggleSelectClickListener(FavoriteNewFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		//取反逻辑
		fragment.isSelectAll = !fragment.isSelectAll;
		// After a select-all the label offers to clear the selection, and after a clear it offers
		// select-all again.
		if (fragment.isSelectAll) {
			fragment.tvSelectAll.setText(fragment.getResources().getString(
					R.string.favorite_select_null));
			fragment.adapter.selectAll();
			// The count is read from the adapter after selectAll, so it reflects the new
			// selection.
			fragment.setDeleteCount(fragment.adapter.getSelectedList().size());// 设置删除按钮数字
		} else {
			fragment.tvSelectAll.setText(fragment.getResources().getString(
					R.string.favorite_select_all));
			fragment.adapter.deselectAll();
			fragment.setDeleteCount(fragment.adapter.getSelectedList().size());// 设置删除按钮数字
		}
	}
}
