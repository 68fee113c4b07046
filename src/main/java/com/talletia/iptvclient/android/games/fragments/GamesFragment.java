/*
 * Games page fragment built on BaseHomeFragment. onCreateView inflates the games layout and passes
 * five title-bar views through ViewUtils.adaptView, and the side menu button gets the inherited
 * mSideClickListener. Back key handling returns false, and page refresh and the event handler have
 * empty bodies.
 */
package com.talletia.iptvclient.android.games.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 游戏页面
 */
public class GamesFragment extends BaseHomeFragment {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so Android ignores the root's layout
		// parameters from the XML.
		View view = inflater.inflate(R.layout.fragment_games, null);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		this.mivewSideMenu = (ImageView) view.findViewById(R.id.side_menu);
		// mivewSideMenu and mSideClickListener come from BaseHomeFragment, so the side menu
		// behaves as on the other home pages.
		this.mivewSideMenu.setOnClickListener(mSideClickListener);
		ViewUtils.adaptView(mivewSideMenu);
		View rlTitlebar = view.findViewById(R.id.rl_page_title);
		ViewUtils.adaptView(rlTitlebar);
		View mIvewLogo = view.findViewById(R.id.ivew_logo_top);
		ViewUtils.adaptView(mIvewLogo);
		View masterSearch = view.findViewById(R.id.title_search);
		ViewUtils.adaptView(masterSearch);
		View btnRemote = view.findViewById(R.id.btnRemote);
		ViewUtils.adaptView(btnRemote);
	}

	@Override
	public boolean keyBack() {
		// Returns false in every case.
		return false;
	}

	@Override
	public void refreshPage() {

	}

	/**
	 * Subscribes to MainThreadEvent on the EventBus, but the body does nothing with it.
	 */
	@Subscribe
	public void onEventMainThread(MainThreadEvent event) {
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
