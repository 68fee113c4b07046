/*
 * Click handler that leaves favorites edit mode by clearing the fragment's isEditMode flag and
 * then calling refreshEditMode so the screen follows the new flag.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import android.view.View;

/**
 * 取消编辑
 */

class CancelSelectClickListener implements View.OnClickListener {

	final FavoriteNewFragment fragment;

	CancelSelectClickListener(FavoriteNewFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.isEditMode = false;
		fragment.refreshEditMode();
	}
}
