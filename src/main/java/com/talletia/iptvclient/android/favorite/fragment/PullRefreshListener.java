/*
 * Handles a pull-to-refresh on the favorites layout. In edit mode the list is left untouched;
 * otherwise the fragment's list is cleared, marked as a pull refresh and reloaded.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {
	final FavoriteNewFragment favoriteFragment;

	PullRefreshListener(FavoriteNewFragment fragment) {
		favoriteFragment = fragment;
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		if (favoriteFragment.isEditMode) {
			favoriteFragment.refreshLayout.n();
		} else {
			// The flag is set before the reload so that refreshPage can tell this reload came from
			// a pull gesture.
			favoriteFragment.isPullRefresh = true;
			favoriteFragment.vodList.clear();
			favoriteFragment.refreshPage();
		}
	}
}
