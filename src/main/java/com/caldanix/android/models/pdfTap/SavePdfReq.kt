/*
 * Holds four optional integer ids (assigned lesson, course, language and type) and flattens them
 * into an Android Parcel so they can be passed between components. The writer and the Parcel
 * constructor have to stay in step on field order and flag layout, because the parcel holds only
 * untagged ints.
 */
package com.caldanix.android.models.pdfTap

import android.os.Parcel
import android.os.Parcelable

data class SavePdfReq(
    val assignedLessonId: Int? = null,
    val courseId: Int? = null,
    val languageId: Int? = null,
    var type: Int? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    /**
     * Writes the fields in declaration order as a flag followed by a value, so a null field takes
     * one int and a set field takes two.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (assignedLessonId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assignedLessonId)
        }
        if (courseId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(courseId)
        }
        if (languageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(languageId)
        }
        // Because type is a var, it is copied to a local so that the compiler can smart-cast it to
        // Int after the null check.
        val type = this.type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the CREATOR name when it rebuilds instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SavePdfReq> {
        override fun createFromParcel(parcel: Parcel): SavePdfReq {
            return SavePdfReq(parcel)
        }

        override fun newArray(size: Int): Array<SavePdfReq?> {
            return arrayOfNulls(size)
        }
    }
}
