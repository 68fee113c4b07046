/*
 * Opens search by posting a FragmentSwitchEvent that carries a new SearchFragmentNew on the
 * default EventBus, leaving the actual switch to whichever subscriber handles that event; the
 * stored fragment is not used here.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.search.fragments.SearchFragmentNew;

import org.greenrobot.eventbus.EventBus;

class SearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchFragmentNew searchFragment = new SearchFragmentNew();
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(searchFragment);
        EventBus.getDefault().post(event);
    }
}
