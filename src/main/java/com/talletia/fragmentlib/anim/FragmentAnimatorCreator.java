/*
 * Parcelable.Creator that restores FragmentAnimator objects from a Parcel via its Parcel
 * constructor and allocates FragmentAnimator arrays; the public helpers hold the work and the
 * interface methods only delegate.
 */
package com.talletia.fragmentlib.anim;

import android.os.Parcel;
import android.os.Parcelable;

final class FragmentAnimatorCreator implements Parcelable.Creator<FragmentAnimator> {
    @Override
    public FragmentAnimator createFromParcel(Parcel in) {
        return newFragmentAnimator(in);
    }

    public FragmentAnimator newFragmentAnimator(Parcel parcel) {
        return new FragmentAnimator(parcel);
    }

    @Override
    public FragmentAnimator[] newArray(int size) {
        return newFragmentAnimatorArray(size);
    }

    public FragmentAnimator[] newFragmentAnimatorArray(int size) {
        return new FragmentAnimator[size];
    }
}
