/*
 * Opens the search screen when the bound view is clicked. It wraps a new SearchFragmentNew in a
 * FragmentSwitchEvent and posts it on the default EventBus, so the fragment is swapped by
 * whichever subscriber handles that event.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.search.fragments.SearchFragmentNew;

import org.greenrobot.eventbus.EventBus;

class MusicFragmentClosure2 implements View.OnClickListener {
    final MusicFragment musicFragment;

    MusicFragmentClosure2(MusicFragment fragment) {
        this.musicFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchFragmentNew searchFragment = new SearchFragmentNew();
        FragmentSwitchEvent fragmentSwitchEvent = new FragmentSwitchEvent();
        fragmentSwitchEvent.setFragment(searchFragment);
        EventBus.getDefault().post(fragmentSwitchEvent);
    }
}
