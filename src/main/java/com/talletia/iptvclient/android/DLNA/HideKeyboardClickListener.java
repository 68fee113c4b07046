/*
 * Hides the soft keyboard for the fragment's text field and slides the input layout down out of
 * view over 300 ms, speeding up as it goes. SlideOutAnimationListener restores the mode layout and
 * hides the input container once the slide ends.
 */
package com.talletia.iptvclient.android.DLNA;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
    HideKeyboardClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    final RemoteControlFragment fragment;

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.fragment.contentEdit.getWindowToken(),
                0);

        // Y goes from 0 to 1 times the view's own height, so the layout moves down by its full
        // height while X stays fixed.
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(300L);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setAnimationListener(new SlideOutAnimationListener(this));
        this.fragment.inputLayout.startAnimation(anim);
    }
}
