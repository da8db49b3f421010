/*
 * Carries one user's course and language choice, filled by Gson from the snake_case JSON keys and
 * passed between Android components as a Parcelable. Because of the private setters, the fields
 * can be assigned only from inside the class, which is where the CREATOR fills them while reading
 * a parcel. createFromParcel must therefore read the values in exactly the order writeToParcel
 * writes them.
 */
package com.caldanix.android.models.course_data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Parcels userId, courseId, languageId, updatedAt and createdAt, and reads them back in the same
 * order.
 */
@Keep
class CourseData : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseData> = object : Parcelable.Creator<CourseData> {
            override fun createFromParcel(parcel: Parcel): CourseData {
                return CourseData().apply {
                    // readValue pairs with writeValue, which stores a type tag before the value,
                    // so an id that was null when written comes back as null rather than 0.
                    userId = parcel.readValue(Int::class.java.classLoader) as Int?
                    courseId = parcel.readValue(Int::class.java.classLoader) as Int?
                    languageId = parcel.readValue(Int::class.java.classLoader) as Int?
                    updatedAt = parcel.readString()
                    createdAt = parcel.readString()
                }
            }

            override fun newArray(size: Int): Array<CourseData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SerializedName("user_id")
    var userId: Int? = null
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
        out.writeValue(userId)
        out.writeValue(courseId)
        out.writeValue(languageId)
        out.writeString(updatedAt)
        out.writeString(createdAt)
    }
}
