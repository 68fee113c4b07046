/*
 * Opens search when clicked. A new search fragment is wrapped in a switch event and posted on the
 * default EventBus. Any player child fragment tagged "VOPlayerFragment" is then sent its back
 * action.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.player.fragment.VOPlayerFragment;
import com.talletia.iptvclient.android.search.fragments.SearchFragmentNew;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索点击
 */
class TvFragmentNewClosure2 implements View.OnClickListener {

  final TvFragmentNew fragment;

  TvFragmentNewClosure2(TvFragmentNew fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    //进入搜索
    SearchFragmentNew searchFragment = new SearchFragmentNew();
    FragmentSwitchEvent event = new FragmentSwitchEvent();
    event.setFragment(searchFragment);
    EventBus.getDefault().post(event);
    VOPlayerFragment vOPlayerFragment = (VOPlayerFragment) fragment.getChildFragmentManager()
        .findFragmentByTag("VOPlayerFragment");
    // The player child may be absent, so the back action is sent only when the tag lookup finds
    // it.
    if (vOPlayerFragment != null) {
      vOPlayerFragment.keyBack();
    }
  }
}
