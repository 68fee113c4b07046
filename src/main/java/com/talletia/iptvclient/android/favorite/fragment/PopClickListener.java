/*
 * Click handler whose only job is to call pop on the owning fragment it was built with.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import android.view.View;

class PopClickListener implements View.OnClickListener {
	final FavoriteNewFragment fragment;
	PopClickListener(FavoriteNewFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.pop();
	}
}
