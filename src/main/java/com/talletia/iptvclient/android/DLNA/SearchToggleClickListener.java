/*
 * Opens the text input panel: clears the field, shows the input container, hides the inactive mode
 * layout, and slides the input layout up into place over 300 ms, slowing as it arrives.
 * ShowKeyboardAnimationListener then focuses the field and asks for the keyboard.
 */
package com.talletia.iptvclient.android.DLNA;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

class SearchToggleClickListener implements View.OnClickListener {
    SearchToggleClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    final RemoteControlFragment fragment;

    @Override
    public void onClick(View v) {
        this.fragment.contentEdit.setText("");
        this.fragment.inputContainer.setVisibility(View.VISIBLE);

        // A visible numModeButton hides keyModeLayout, else a visible keyModeButton hides
        // numModeLayout; if neither button is visible, nothing is hidden.
        if (this.fragment.numModeButton.getVisibility() == View.VISIBLE) {
            this.fragment.keyModeLayout.setVisibility(View.GONE);
        }
        else if (this.fragment.keyModeButton.getVisibility() == View.VISIBLE) {
            this.fragment.numModeLayout.setVisibility(View.GONE);
        }

        // Y starts one full view height below and ends at 0, which is the reverse of the
        // slide-out.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(300L);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setAnimationListener(new ShowKeyboardAnimationListener(this));
        this.fragment.inputLayout.startAnimation(anim);
    }
}
