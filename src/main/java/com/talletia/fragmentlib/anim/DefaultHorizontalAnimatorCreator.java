/*
 * Parcelable.Creator for DefaultHorizontalAnimator: createFromParcel rebuilds one from a Parcel
 * through its Parcel constructor, and newArray allocates a typed array of the requested size, each
 * delegating to a public helper that does the work.
 */
package com.talletia.fragmentlib.anim;

import android.os.Parcel;
import android.os.Parcelable;

final class DefaultHorizontalAnimatorCreator implements Parcelable.Creator<DefaultHorizontalAnimator> {
    @Override
    public DefaultHorizontalAnimator createFromParcel(Parcel in) {
        return newHorizontalAnimator(in);
    }

    public DefaultHorizontalAnimator newHorizontalAnimator(Parcel in) {
        return new DefaultHorizontalAnimator(in);
    }

    @Override
    public DefaultHorizontalAnimator[] newArray(int size) {
        return newHorizontalAnimatorArray(size);
    }

    public DefaultHorizontalAnimator[] newHorizontalAnimatorArray(int size) {
        return new DefaultHorizontalAnimator[size];
    }
}
