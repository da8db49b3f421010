/*
 * Maps the CCAVENUE and PAYTM integer fields from JSON through Gson and passes them between
 * components as a Parcelable.
 */
package com.caldanix.android.models.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ActivePG(
    @SerializedName("CCAVENUE") val ccAvenue: Int,
    @SerializedName("PAYTM") val paytm: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * The order must match the Parcel constructor: ccAvenue is written first, then paytm.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ccAvenue)
        parcel.writeInt(paytm)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivePG> {
        override fun createFromParcel(parcel: Parcel): ActivePG {
            return ActivePG(parcel)
        }

        override fun newArray(size: Int): Array<ActivePG?> {
            return arrayOfNulls(size)
        }
    }
}
