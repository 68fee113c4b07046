/*
 * FragmentAnimator subclass that adds only a Parcel constructor and its own CREATOR; its ids come
 * from the base class.
 */
package com.talletia.fragmentlib.anim;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultVerticalAnimator extends FragmentAnimator {
    public static final Parcelable.Creator<DefaultVerticalAnimator> CREATOR = new DefaultVerticalAnimatorCreator();

    protected DefaultVerticalAnimator(Parcel in) {
        super(in);
    }
}
