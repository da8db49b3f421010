/*
 * Models the response to saving a user's course language: message and status codes, the user
 * record and the saved CourseData, each filled by Gson from its JSON key. Parceling nests the two
 * objects in different ways, with the user model going through Java serialization and CourseData
 * writing its own fields through its Parcelable implementation.
 */
package com.caldanix.android.models.course_data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.caldanix.android.models.UserModel

import com.google.gson.annotations.SerializedName

/**
 * Parcels message, status, success, userModel and data, and reads them back in the same order.
 */
@Keep
class SaveUserCourseLanguageResponse : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveUserCourseLanguageResponse> =
            object : Parcelable.Creator<SaveUserCourseLanguageResponse> {
                override fun createFromParcel(parcel: Parcel): SaveUserCourseLanguageResponse {
                    return SaveUserCourseLanguageResponse().apply {
                        message = parcel.readString()
                        status = parcel.readInt()
                        success = parcel.readInt()
                        // writeSerializable accepts the model, so UserModel is Serializable, and
                        // the cast to UserModel? keeps a null user as null.
                        userModel = parcel.readSerializable() as UserModel?
                        data = parcel.readParcelable(CourseData::class.java.classLoader)
                    }
                }

                override fun newArray(size: Int): Array<SaveUserCourseLanguageResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("status")
    var status: Int = 0
        private set

    @SerializedName("success")
    var success: Int = 0
        private set


    @SerializedName("user_data")
    var userModel: UserModel? = null
        private set

    @SerializedName("data")
    var data: CourseData? = null
        private set

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        out.writeInt(status)
        out.writeInt(success)
        out.writeSerializable(userModel)
        out.writeParcelable(data, flags)
    }
}
