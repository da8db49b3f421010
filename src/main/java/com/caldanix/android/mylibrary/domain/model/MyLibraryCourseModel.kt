package com.caldanix.android.mylibrary.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.mylibrary.actions.CourseActions
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntityJ
import com.google.gson.annotations.SerializedName

/**
 * One course of the user's library as get_my_library sends it. courseCat, folderName and
 * courseTypeId are stamped from its category on the client.
 */
@Keep
data class MyLibraryCourseModel(
    @SerializedName("course_id") var courseId: Int = 0,
    @SerializedName("course_title") var courseTitle: String? = null,
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("lanugage_id") var lanugageId: Int? = null,
    @SerializedName("language_id") var languageId: Int? = null,
    @SerializedName("reference_count") var referenceCount: Int = 0,
    @SerializedName("payment_type") var paymentType: Int = 0,
    @SerializedName("order_course_type") var orderCourseType: Int = 0,
    @SerializedName("total_emi") var totalEmi: Int = 0,
    @SerializedName("total_paid_emi") var totalPaidEmi: Int = 0,
    @SerializedName("validity_date") var validityDate: String? = null,
    @SerializedName("validity_days_left") var validityDaysLeft: Int = 0,
    @SerializedName("course_removal_days") var courseRemovalDays: Int = 0,
    @SerializedName("validity_msg") var validityMsg: String? = null,
    @SerializedName("free_course") var freeCourse: Int = 0,
    @SerializedName("valid_from_purchase") var validFromPurchase: Int = -1,
    @SerializedName("batch_date_message") var batchDateMessage: String? = null,
    @SerializedName("notification_subscribe_status") var notificationSubscribeStatus: Int = 0,
    @SerializedName("live_class_active") var liveClassActive: Int = 0,
    @SerializedName("live_class_tab_control") var liveClassTabControl: Int = 0,
    @SerializedName("mentor_support_enabled") var mentorSupportEnabled: Int = 0,
    @SerializedName("offline_centre_id") var offlineCentreId: Int? = null,
    @SerializedName("course_action") var courseAction: CourseActions.CourseAction? = null,
    var courseCat: String? = null,
    var folderName: String? = null,
    var courseTypeId: Int? = null
) : Parcelable {

    /**
     * The row cached for this course: categoryId is its category's type id, courseId its
     * position in the library.
     */
    fun toMyLibraryCourseModelEntity(
        categorytypeName: String?,
        categoryId: Int,
        categoryName: String?,
        courseId: Int
    ): MyLibraryCourseModelEntityJ {
        val language = lanugageId ?: languageId ?: 0
        return MyLibraryCourseModelEntityJ(
            this.courseId, courseTitle ?: "", thumbnail, slug, language, referenceCount, paymentType,
            orderCourseType, totalEmi, totalPaidEmi, validityDate, validityDaysLeft, courseRemovalDays,
            validityMsg, freeCourse, validFromPurchase, batchDateMessage, categoryId, categoryName ?: "",
            categorytypeName, categoryId, courseId, language, offlineCentreId ?: -1
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers and the action go as values, so null survives the round trip.
        parcel.writeInt(courseId)
        parcel.writeString(courseTitle)
        parcel.writeString(thumbnail)
        parcel.writeString(slug)
        parcel.writeValue(lanugageId)
        parcel.writeValue(languageId)
        for (value in intArrayOf(referenceCount, paymentType, orderCourseType, totalEmi, totalPaidEmi)) parcel.writeInt(value)
        parcel.writeString(validityDate)
        parcel.writeInt(validityDaysLeft)
        parcel.writeInt(courseRemovalDays)
        parcel.writeString(validityMsg)
        parcel.writeInt(freeCourse)
        parcel.writeInt(validFromPurchase)
        parcel.writeString(batchDateMessage)
        for (value in intArrayOf(notificationSubscribeStatus, liveClassActive, liveClassTabControl, mentorSupportEnabled)) parcel.writeInt(value)
        parcel.writeValue(offlineCentreId)
        parcel.writeString(courseAction?.name)
        parcel.writeString(courseCat)
        parcel.writeString(folderName)
        parcel.writeValue(courseTypeId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyLibraryCourseModel> {
        /** Reads in writeToParcel's order. */
        override fun createFromParcel(parcel: Parcel): MyLibraryCourseModel {
            val loader = Int::class.java.classLoader
            return MyLibraryCourseModel(
                courseId = parcel.readInt(),
                courseTitle = parcel.readString(),
                thumbnail = parcel.readString(),
                slug = parcel.readString(),
                lanugageId = parcel.readValue(loader) as Int?,
                languageId = parcel.readValue(loader) as Int?,
                referenceCount = parcel.readInt(),
                paymentType = parcel.readInt(),
                orderCourseType = parcel.readInt(),
                totalEmi = parcel.readInt(),
                totalPaidEmi = parcel.readInt(),
                validityDate = parcel.readString(),
                validityDaysLeft = parcel.readInt(),
                courseRemovalDays = parcel.readInt(),
                validityMsg = parcel.readString(),
                freeCourse = parcel.readInt(),
                validFromPurchase = parcel.readInt(),
                batchDateMessage = parcel.readString(),
                notificationSubscribeStatus = parcel.readInt(),
                liveClassActive = parcel.readInt(),
                liveClassTabControl = parcel.readInt(),
                mentorSupportEnabled = parcel.readInt(),
                offlineCentreId = parcel.readValue(loader) as Int?,
                courseAction = parcel.readString()?.let { CourseActions.CourseAction.valueOf(it) },
                courseCat = parcel.readString(),
                folderName = parcel.readString(),
                courseTypeId = parcel.readValue(loader) as Int?
            )
        }

        override fun newArray(size: Int): Array<MyLibraryCourseModel?> = arrayOfNulls(size)
    }
}
