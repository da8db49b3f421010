package com.caldanix.android.onboarding.data.dto.login

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Keep
class LoginSuccessDto : BaseResponse(), Parcelable {
    @SerializedName("data")
    var userDataModel: UserDataDto? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the object as a single JSON string; createFromParcel reads exactly that one string
     * and rebuilds the instance from it, so keep both sides in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<LoginSuccessDto> {
        override fun createFromParcel(parcel: Parcel): LoginSuccessDto {
            return Gson().fromJson(parcel.readString(), LoginSuccessDto::class.java)
        }

        override fun newArray(size: Int): Array<LoginSuccessDto?> {
            return arrayOfNulls(size)
        }
    }

}
