/*
 * Effect-free Animation subclass that only holds a reference to its owning
 * FragmentAnimationHelper.
 */
package com.talletia.fragmentlib.helper;

import android.view.animation.Animation;

class HelperAnimation extends Animation {
    final FragmentAnimationHelper owner;

    HelperAnimation(FragmentAnimationHelper owner) {
        this.owner = owner;
    }
}
