/*
 * Carries a startForResult request code, plus the result code and Bundle sent back, as a
 * Parcelable so it can travel inside a Fragment's arguments.
 */
package com.talletia.fragmentlib.helper;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * startForResult的请求记录, 存于被启动Fragment的arguments中
 */
public final class FragmentResultRecord implements Parcelable {
    public static final Parcelable.Creator<FragmentResultRecord> CREATOR = new FragmentResultRecordCreator();
    public int requestCode;
    public int resultCode;
    public Bundle resultBundle;

    public FragmentResultRecord(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Reads fields in the same order writeToParcel writes them (requestCode, resultCode, then
     * resultBundle); changing one side without the other misreads the record.
     */
    FragmentResultRecord(Parcel in) {
        requestCode = in.readInt();
        resultCode = in.readInt();
        resultBundle = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeInt(resultCode);
        dest.writeBundle(resultBundle);
    }
}
