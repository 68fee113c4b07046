/*
 * Swaps an indicator image to match the page a ViewPager has selected. It uses one image id for
 * each page index.
 */
package com.talletia.iptvclient.android.common.customview.others.message;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

public class MessageViewPageChangeListener implements ViewPager.OnPageChangeListener {
    private Integer[] imageIds;

    private ImageView indicatorView;

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The image changes only when an indicator is set and an id exists for the page. With
        // three ids, selecting page 2 shows imageIds[2], while page 3 leaves the image unchanged.
        if (indicatorView != null && arg0 < imageIds.length) {
            indicatorView.setImageResource(imageIds[arg0]);
        }

    }

}
