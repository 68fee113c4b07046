/*
 * Builds the horizontal row of column tabs once the column info has been sorted into
 * malstTabImages. It clears the row and sizes each tab from the display width. It then inflates
 * one image tile per tab, with a click listener bound to that tab's index. Finally it restores the
 * selection at miLastPosition and queries that column's second-level list.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class TvChannelsFragmentNewClosure2
  implements TvChannelsFragmentNew.IOnColumnListReturnListener
{
  final TvChannelsFragmentNew fragment;
  
  TvChannelsFragmentNewClosure2(TvChannelsFragmentNew fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void columnListReturn()
  {
    if (this.fragment.mllayout != null) {
      this.fragment.mllayout.removeAllViews();
    }
    this.fragment.mInflatertab = ((LayoutInflater)this.fragment._mActivity.getSystemService("layout_inflater"));
    // Four tabs share the screen width minus the margins
    int itemWidthDp = (this.fragment.px2dip(this.fragment.getContext(), this.fragment.miDisplayWidth) - 10 - 30) / 4;
    int itemWidth = this.fragment.dip2px(this.fragment.getContext(), itemWidthDp);
    int itemHeight = this.fragment.dip2px(this.fragment.getContext(), (int)(itemWidthDp * 0.55D));
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
    if (layoutParams != null)
    {
      // The same 5 dp margin is applied on every side, and all tiles share this one params object.
      layoutParams.setMargins(this.fragment.dip2px(this.fragment.getContext(), 5.0F), this.fragment.dip2px(this.fragment.getContext(), 5.0F), this.fragment.dip2px(this.fragment.getContext(), 5.0F), this.fragment.dip2px(this.fragment.getContext(), 5.0F));
    }
    int index = 0;
    while (index < this.fragment.malstTabImages.size())
    {
      String imagePath = (String)this.fragment.malstTabImages.get(index);
      LinearLayout itemLayout = (LinearLayout)this.fragment.mInflater.inflate(R.layout.fragment_movies_orderfilter_item, null);
      if (itemLayout != null)
      {
        itemLayout.setLayoutParams(layoutParams);
        ImageView imageView = (ImageView)itemLayout.findViewById(R.id.tv_image);
        // Keeps only the part after the first "poster/" found from index 1, e.g.
        // "img/poster/a.jpg" becomes "a.jpg"; an empty path passes an empty name to buildImageUrl.
        String imageUrl = DeviceUtils.buildImageUrl(!TextUtils.isEmpty(imagePath) ? imagePath.substring(imagePath.indexOf("poster/", 1) + "poster/".length()) : "", "0");
        Logger.debug("TvChannelsFragmentNew", "mstrImageUrl" + imageUrl);
        Glide.with(AppContext.getContext()).load(imageUrl).into(imageView);
        itemLayout.setOnClickListener(this.fragment.new TabsClickListener(index));
        if (this.fragment.mllayout != null) {
          this.fragment.mllayout.addView(itemLayout);
        }
      }
      index += 1;
    }
    // Only when miLastPosition names an existing tab is that tab marked selected and its first
    // child column code taken as the default focus. Otherwise mstrDefaultFocusColumn keeps its
    // earlier value for the query below.
    if ((this.fragment.malstTabImages.size() > this.fragment.miLastPosition) && (this.fragment.mllayout != null))
    {
      this.fragment.mllayout.getChildAt(this.fragment.miLastPosition).setSelected(true);
      this.fragment.mstrDefaultFocusColumn = this.fragment.mstrFirstChildColumnCodeList[this.fragment.miLastPosition];
      ((RelativeLayout)this.fragment.mllayout.getChildAt(this.fragment.miLastPosition).findViewById(R.id.category_focus)).setBackgroundResource(R.drawable.bg_package_focus);
    }
    this.fragment.sdkQuerySecondColumnList(this.fragment.mstrDefaultFocusColumn);
  }
}
