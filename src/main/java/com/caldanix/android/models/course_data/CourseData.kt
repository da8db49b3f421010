package com.caldanix.android.models.course_data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Parceling keeps no field values: writeToParcel writes only a marker int, and createFromParcel
 * consumes it and returns a new instance whose fields are all null.
 */
@Keep
class CourseData : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseData> = object : Parcelable.Creator<CourseData> {
            override fun createFromParcel(parcel: Parcel): CourseData {
                parcel.readInt()
                return CourseData()
            }

            override fun newArray(size: Int): Array<CourseData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SerializedName("user_id")
    var userId: Int? = null
        /**
         * Setters are private, so code outside this class can only read these fields.
         */
        private set

    @SerializedName("course_id")
    var courseId: Int? = null
        private set

    @SerializedName("language_id")
    var languageId: Int? = null
        private set

    @SerializedName("updated_at")
    var updatedAt: String? = null
        private set

    @SerializedName("created_at")
    var createdAt: String? = null
        private set

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
