/*
 * Base for home-screen fragments: onCreate builds one side-menu click listener that subclasses can
 * attach to their views. refreshPage does nothing, and keyBack returns false so the back key is
 * not consumed.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talletia.fragmentlib.SupportFragment;

public class BaseHomeFragment extends SupportFragment {
	protected LinearLayout mivewSearch;
	protected ImageView mivewSideMenu;
	protected View.OnClickListener mSideClickListener;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is created here, so mSideClickListener stays null until onCreate has run.
		mSideClickListener = new SideMenuClickListener(this);
	}

	@Override
	public void refreshPage() {

	}

	/**
	 * @return the fragment not processed
	 */
	@Override
	public boolean keyBack() {
		return false;
	}

}
