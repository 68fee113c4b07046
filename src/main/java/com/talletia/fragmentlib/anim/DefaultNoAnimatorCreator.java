/*
 * Parcelable.Creator for DefaultNoAnimator that rebuilds instances through the Parcel constructor
 * and allocates typed arrays, with each interface method forwarding to a public helper.
 */
package com.talletia.fragmentlib.anim;

import android.os.Parcel;
import android.os.Parcelable;

final class DefaultNoAnimatorCreator implements Parcelable.Creator<DefaultNoAnimator> {
    @Override
    public DefaultNoAnimator createFromParcel(Parcel in) {
        return newNoAnimator(in);
    }

    public DefaultNoAnimator newNoAnimator(Parcel in) {
        return new DefaultNoAnimator(in);
    }

    @Override
    public DefaultNoAnimator[] newArray(int size) {
        return newNoAnimatorArray(size);
    }

    public DefaultNoAnimator[] newNoAnimatorArray(int size) {
        // Every element starts out null.
        return new DefaultNoAnimator[size];
    }
}
