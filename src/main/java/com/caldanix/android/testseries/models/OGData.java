/*
 * A Parcelable with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so it survives a Bundle only as an empty object.
 */
package com.caldanix.android.testseries.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic's link preview (Open Graph data); the app only carries it along.
 */
public class OGData implements Parcelable {
    public OGData() {
    }

    /**
     * Reads nothing, to match writeToParcel; any field added later must be written and read in the
     * same order.
     */
    protected OGData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OGData> CREATOR = new Creator<OGData>() {
        @Override
        public OGData createFromParcel(Parcel in) {
            return new OGData(in);
        }

        @Override
        public OGData[] newArray(int size) {
            return new OGData[size];
        }
    };
}
