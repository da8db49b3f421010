/*
 * Carries a user's id, type, name, mobile number, email, API token and emulator value between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * seven fields in the same order and with the same types.
 */
package com.caldanix.android.onboarding.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class UserData (
    val userId: Int,
    val userType: Int,
    val userFirstName: String,
    val userMobile: String,
    val userEmail: String,
    val apiToken: String,
    val emulator: Int,
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel layout. createFromParcel reads two ints, four strings and
     * one int back in exactly this sequence, so adding or reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeInt(userType)
        parcel.writeString(userFirstName)
        parcel.writeString(userMobile)
        parcel.writeString(userEmail)
        parcel.writeString(apiToken)
        parcel.writeInt(emulator)
    }

    companion object CREATOR : Parcelable.Creator<UserData> {
        /**
         * Each string was written from a non-null property, so the !! calls fail only on a parcel
         * that was written some other way.
         */
        override fun createFromParcel(parcel: Parcel) = UserData(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        )
        override fun newArray(size: Int): Array<UserData?> = arrayOfNulls(size)
    }
}
