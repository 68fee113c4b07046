/*
 * Click handler that enters edit mode, but only when the favorites list exists and holds at least
 * one item.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import android.view.View;

import com.iptvclient.android.cellc.R;

class SelectAllClickListener implements View.OnClickListener {

	final FavoriteNewFragment fragment;
	SelectAllClickListener(FavoriteNewFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.favoriteList != null && fragment.favoriteList.size() > 0) {
			fragment.isEditMode = true;
			fragment.refreshEditMode();
			// Resetting isSelectAll to false and showing the select-all label means the next
			// toggle tap selects every item.
			fragment.isSelectAll = false;
			fragment.tvSelectAll.setText(fragment.getResources().getString(R.string.favorite_select_all));
		}
	}
}
