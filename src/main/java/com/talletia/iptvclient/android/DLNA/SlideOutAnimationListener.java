/*
 * Finishes the slide-out started by HideKeyboardClickListener. When the animation ends, it shows
 * the mode layout picked by whichever mode button is visible, then hides the input container. The
 * start and repeat callbacks do nothing.
 */
package com.talletia.iptvclient.android.DLNA;

import android.view.View;
import android.view.animation.Animation;

class SlideOutAnimationListener implements Animation.AnimationListener {
    SlideOutAnimationListener(HideKeyboardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    final HideKeyboardClickListener clickListener;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.clickListener.fragment.numModeButton.getVisibility() == View.VISIBLE) {
            this.clickListener.fragment.keyModeLayout.setVisibility(View.VISIBLE);
        }
        else if (this.clickListener.fragment.keyModeButton.getVisibility() == View.VISIBLE) {
            this.clickListener.fragment.numModeLayout.setVisibility(View.VISIBLE);
        }

        // The container is hidden only after the slide completes, so it stays visible while it
        // moves.
        this.clickListener.fragment.inputContainer.setVisibility(View.GONE);
    }
}
