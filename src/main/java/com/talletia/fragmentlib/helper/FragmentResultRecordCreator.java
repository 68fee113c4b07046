/*
 * Parcelable.Creator for FragmentResultRecord, delegating createFromParcel to a helper that calls
 * the record's Parcel constructor and newArray to one that allocates an array of null slots of the
 * given size.
 */
package com.talletia.fragmentlib.helper;

import android.os.Parcel;
import android.os.Parcelable;

final class FragmentResultRecordCreator implements Parcelable.Creator<FragmentResultRecord> {
    @Override
    public FragmentResultRecord createFromParcel(Parcel in) {
        return newResultRecord(in);
    }

    public FragmentResultRecord newResultRecord(Parcel parcel) {
        return new FragmentResultRecord(parcel);
    }

    @Override
    public FragmentResultRecord[] newArray(int size) {
        return newResultRecordArray(size);
    }

    public FragmentResultRecord[] newResultRecordArray(int size) {
        return new FragmentResultRecord[size];
    }
}
