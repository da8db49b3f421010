/*
 * Describes an add-on course offer parsed by Gson, with prices, validity and inclusion state, plus
 * a local itemViewed flag that has no JSON mapping. It derives a discount percentage from the two
 * prices. Being Parcelable, it carries all its state, including itemViewed, between components.
 */
package com.caldanix.android.models.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AddOns(
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("validity") val validity: Int,
    @SerializedName("course_title") val courseTitle: String,
    @SerializedName("initial_price") val initialPrice: Long,
    @SerializedName("selling_price") val sellingPrice: Long,
    @SerializedName("course_id") val courseId: Int,
    @SerializedName("course_type_id") val courseTypeId: Int,
    @SerializedName("included") var included: Int,
    var itemViewed: Boolean = false

) : Parcelable {
    /**
     * The percentage off is truncated toward zero: 1000 and 750 give 25.0, which returns 25, while
     * 999 and 500 give 49.95, which returns 49. An initialPrice of 0 makes the float division
     * produce NaN or infinity, and toInt turns that into 0 or an Int bound.
     */
    val discount: Int
        get() {
            val discountAmount: Float =
                (initialPrice - sellingPrice) * 100.0f / initialPrice.toFloat()
            return discountAmount.toInt()
        }

    /**
     * courseTitle is non-null, so reading a null string here throws. itemViewed comes back as an
     * int, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbnail)
        parcel.writeInt(validity)
        parcel.writeString(courseTitle)
        parcel.writeLong(initialPrice)
        parcel.writeLong(sellingPrice)
        parcel.writeInt(courseId)
        parcel.writeInt(courseTypeId)
        parcel.writeInt(included)
        // The Boolean is stored as 1 or 0 to match the nonzero check in the constructor.
        parcel.writeInt(if (itemViewed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddOns> {
        override fun createFromParcel(parcel: Parcel): AddOns {
            return AddOns(parcel)
        }

        override fun newArray(size: Int): Array<AddOns?> {
            return arrayOfNulls(size)
        }
    }
}
