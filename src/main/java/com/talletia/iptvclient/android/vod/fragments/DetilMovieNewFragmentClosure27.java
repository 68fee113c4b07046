/*
 * Converts the popup rating into the two strings doStarRating takes. The cast binds before the
 * multiply, so a rating of 3.5 yields "6" and "7.0".
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups.RatingPopup;

class DetilMovieNewFragmentClosure27
  implements RatingPopup.RatingListener
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure27(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onSetRatingNum(float rating)
  {
    this.fragment.doStarRating(String.valueOf((int)rating * 2), String.valueOf(2.0F * rating));
  }
}
