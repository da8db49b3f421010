package com.caldanix.android.onboarding.data.dto.login

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LoginSuccessDto : BaseResponse(), Parcelable {
    @SerializedName("data")
    var userDataModel: UserDataDto? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a single int; createFromParcel reads exactly that one int and returns a fresh
     * instance, so keep both sides in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<LoginSuccessDto> {
        override fun createFromParcel(parcel: Parcel): LoginSuccessDto {
            parcel.readInt()
            return LoginSuccessDto()
        }

        override fun newArray(size: Int): Array<LoginSuccessDto?> {
            return arrayOfNulls(size)
        }
    }

}
