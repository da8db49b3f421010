/*
 * Carries a payment option that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. writeToParcel writes name, type, target and icon in that order, and Creator
 * reads them back in the same order, so changing a field means changing both.
 */
package com.caldanix.android.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PO(@SerializedName("name") val name: String,
              @SerializedName("payment_type") val type: Int,
              @SerializedName("target") val target: String?,
              @SerializedName("icon") val icon: String?) :Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(type)
        out.writeString(target)
        out.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PO> {
        override fun createFromParcel(parcel: Parcel): PO {
            // The !! throws if name was read back as null; target and icon may stay null.
            return PO(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PO> = Creator()
    }
}
