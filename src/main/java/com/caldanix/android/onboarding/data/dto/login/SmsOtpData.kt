/*
 * Holds the result of an SMS OTP step, with the code, a success flag and a message, and parcels
 * the three fields in a fixed order.
 */
package com.caldanix.android.onboarding.data.dto.login

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SmsOtpData(var otp: String, var isSuccess: Boolean, var message: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(otp)
        // The Boolean is stored as 1 or 0, because it is written as an int.
        dest.writeInt(if (isSuccess) 1 else 0)
        dest.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<SmsOtpData> {
        override fun createFromParcel(parcel: Parcel): SmsOtpData {
            // Reads the fields in the same order they were written (string, int, string); the !!
            // throws if either string reads back as null.
            return SmsOtpData(parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SmsOtpData?> {
            return arrayOfNulls(size)
        }
    }

}
