/*
 * Holds four animation resource ids and carries them across a Parcel as four ints. writeToParcel
 * writes enter, exit, popEnter and popExit in that order, and the Parcel constructor reads them
 * back in the same order, so the two must change together.
 */
package com.talletia.fragmentlib.anim;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fragment转场动画的资源id: 进入, 退出, 出栈时重新显示, 出栈时退出
 */
public class FragmentAnimator implements Parcelable {
    /**
     * Android looks up CREATOR on the concrete class, which is why each subclass declares its own
     * so that it unparcels as its own type.
     */
    public static final Parcelable.Creator<FragmentAnimator> CREATOR = new FragmentAnimatorCreator();
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    protected FragmentAnimator(Parcel in) {
        // Java evaluates arguments left to right, so these reads line up with writeToParcel's
        // order.
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public int getPopExit() {
        return popExit;
    }

    @Override
    public int describeContents() {
        // None of the fields are file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enter);
        dest.writeInt(exit);
        dest.writeInt(popEnter);
        dest.writeInt(popExit);
    }
}
