/*
 * Opens search by posting a FragmentSwitchEvent carrying a new SearchFragmentNew on the default
 * EventBus. Whichever subscriber receives that event performs the actual fragment switch.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.search.fragments.SearchFragmentNew;

import org.greenrobot.eventbus.EventBus;

class MoviesFragmentClosure12 implements View.OnClickListener {
    final MoviesFragment fragment;

    MoviesFragmentClosure12(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchFragmentNew searchFragment = new SearchFragmentNew();
        FragmentSwitchEvent evt = new FragmentSwitchEvent();
        evt.setFragment(searchFragment);
        EventBus.getDefault().post(evt);
    }
}
