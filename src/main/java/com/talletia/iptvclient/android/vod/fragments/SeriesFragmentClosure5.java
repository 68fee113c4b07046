/*
 * Click handler that switches to a new SearchFragmentNew by posting a FragmentSwitchEvent on the
 * default EventBus, so the switch is done by whichever subscriber handles that event.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.search.fragments.SearchFragmentNew;

import org.greenrobot.eventbus.EventBus;

class SeriesFragmentClosure5
  implements View.OnClickListener
{
  final SeriesFragment fragment;

  SeriesFragmentClosure5(SeriesFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    SearchFragmentNew searchFragment = new SearchFragmentNew();
    FragmentSwitchEvent switchEvent = new FragmentSwitchEvent();
    switchEvent.setFragment(searchFragment);
    EventBus.getDefault().post(switchEvent);
  }
}
