/*
 * Closes the manage-cards page by popping its fragment when the back button is clicked.
 */
package com.talletia.iptvclient.android.home.managecards;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ManageCardsWebFragment fragment;

	BackClickListener(ManageCardsWebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pop();
	}
}
