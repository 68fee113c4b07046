/*
 * Animator whose four ids are all 0; it is the default value of SupportActivity.fragmentAnimator.
 */
package com.talletia.fragmentlib.anim;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 无转场动画: 各id为0, FragmentAnimationHelper改用no_anim
 */
public class DefaultNoAnimator extends FragmentAnimator {
    public static final Parcelable.Creator<DefaultNoAnimator> CREATOR = new DefaultNoAnimatorCreator();

    public DefaultNoAnimator() {
        super(0, 0, 0, 0);
    }

    /**
     * Reads the four ids back through the base constructor, in the order writeToParcel wrote them.
     */
    protected DefaultNoAnimator(Parcel in) {
        super(in);
    }
}
