package com.caldanix.android.models.course_data;

import android.os.Parcel;

import app.download5.PDFDetailDTO;

public final class ParcelableReader {
    /**
     * Uses the typed overload, added in API 33, which expects PDFDetailDTO. Callers get an Object and
     * must cast.
     */
    public static Object readParcelable(Parcel in, ClassLoader loader) {
        return in.readParcelable(loader, PDFDetailDTO.class);
    }
}
