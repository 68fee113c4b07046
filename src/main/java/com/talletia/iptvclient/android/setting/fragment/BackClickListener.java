/*
 * Handles the settings back button by popping the top entry of this fragment's back stack, which
 * returns to the previous screen.
 */
package com.talletia.iptvclient.android.setting.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final SettingStoragePathFragment fragment;

	BackClickListener(SettingStoragePathFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		fragment.getFragmentManager().popBackStack();
	}
}
