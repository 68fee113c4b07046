/*
 * Animation callbacks for the slide-in started by SearchToggleClickListener, reaching the fragment
 * through that listener. At the start, they hide the inactive mode layout with the same check the
 * click already made. At the end, they focus the text field and ask for the soft keyboard
 * implicitly.
 */
package com.talletia.iptvclient.android.DLNA;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardAnimationListener implements Animation.AnimationListener {
    ShowKeyboardAnimationListener(SearchToggleClickListener slideInClick) {
        this.slideInClick = slideInClick;
    }

    final SearchToggleClickListener slideInClick;

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.slideInClick.fragment.numModeButton.getVisibility() == View.VISIBLE) {
            this.slideInClick.fragment.keyModeLayout.setVisibility(View.GONE);
        } else if (this.slideInClick.fragment.keyModeButton.getVisibility() == View.VISIBLE) {
            this.slideInClick.fragment.numModeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // Focus is taken first because showSoftInput acts on a view that holds input focus.
        slideInClick.fragment.contentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) slideInClick.fragment.contentEdit.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(slideInClick.fragment.contentEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
