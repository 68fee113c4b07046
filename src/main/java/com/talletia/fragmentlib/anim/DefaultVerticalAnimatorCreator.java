/*
 * Parcelable.Creator for DefaultVerticalAnimator: each interface method forwards to a public
 * helper, one constructing an instance from the Parcel, the other allocating an array of the
 * requested size with null slots.
 */
package com.talletia.fragmentlib.anim;

import android.os.Parcel;
import android.os.Parcelable;

final class DefaultVerticalAnimatorCreator implements Parcelable.Creator<DefaultVerticalAnimator> {
    @Override
    public DefaultVerticalAnimator createFromParcel(Parcel in) {
        return newVerticalAnimator(in);
    }

    public DefaultVerticalAnimator newVerticalAnimator(Parcel in) {
        return new DefaultVerticalAnimator(in);
    }

    @Override
    public DefaultVerticalAnimator[] newArray(int size) {
        return newVerticalAnimatorArray(size);
    }

    public DefaultVerticalAnimator[] newVerticalAnimatorArray(int size) {
        return new DefaultVerticalAnimator[size];
    }
}
