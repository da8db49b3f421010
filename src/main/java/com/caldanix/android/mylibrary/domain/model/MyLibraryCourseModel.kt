/*
 * Carries one library course from JSON into the app and across Android components. Gson fills the
 * fields from their keys, toMyLibraryCourseModelEntity flattens it into the cache row, and
 * writeToParcel with CREATOR.createFromParcel moves it through a Parcel. The two Parcel methods
 * must handle the same fields in the same order and with the same calls, or every later field is
 * read with the wrong value.
 */
package com.caldanix.android.mylibrary.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.mylibrary.actions.CourseActions
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import com.google.gson.annotations.SerializedName

/**
 * One purchased or free course in the user's library, as the library endpoint sends it; cached
 * as a [MyLibraryCourseModelEntity] row. The server spells the language key "lanugage_id".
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
    @SerializedName("course_cat") var courseCat: String? = null,
    @SerializedName("folder_name") var folderName: String? = null,
    @SerializedName("course_type_id") var courseTypeId: Int = 0,
    @SerializedName("offline_centre_id") var offlineCentreId: Int? = null,
    @SerializedName("live_class_tab_control") var liveClassTabControl: Int = 0,
    @SerializedName("mentor_support_enabled") var mentorSupportEnabled: Int = 0,
    @SerializedName("live_class_active") var liveClassActive: Int = 0,
    @SerializedName("notification_subscribe_status") var notificationSubscribeStatus: Int = 0,
    /** What the course details ask of the user first (renew or pay an EMI), when anything. */
    @SerializedName("course_action") var courseAction: CourseActions.CourseAction? = null,
) : Parcelable {

    /**
     * The cache row of this course: [position] orders the rows, [categoryId] and
     * [categorytypeName] are its category, [categoryName] its folder.
     */
    fun toMyLibraryCourseModelEntity(
        categorytypeName: String?,
        categoryId: Int,
        categoryName: String?,
        courseId: Int,
    ): MyLibraryCourseModelEntity {
        // Prefers the misspelled key, then the correct one, then 0: with only language_id 2 the
        // row gets 2, and with neither key it gets 0.
        val language = lanugageId ?: languageId ?: 0
        // Arguments are positional. categoryId fills parentCourseTypeId, the courseId parameter
        // fills position while this.courseId stays the course id, and the resolved language fills
        // both language columns. A null title becomes an empty string, a null offlineCentreId
        // becomes -1, courseCat falls back to categorytypeName or an empty string, and folderName
        // falls back to categoryName, which may still be null.
        return MyLibraryCourseModelEntity(
            this.courseId, courseTitle.orEmpty(), thumbnail, slug, language, referenceCount, paymentType,
            orderCourseType, totalEmi, totalPaidEmi, validityDate, validityDaysLeft, courseRemovalDays,
            validityMsg, freeCourse, validFromPurchase, batchDateMessage, categoryId,
            courseCat ?: categorytypeName.orEmpty(), folderName ?: categoryName, courseTypeId, courseId,
            language, offlineCentreId ?: -1
        )
    }

    // Nullable Ints go through writeValue so a null survives the round trip, while plain Ints use
    // writeInt; createFromParcel reads each with the matching call.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courseId)
        parcel.writeString(courseTitle)
        parcel.writeString(thumbnail)
        parcel.writeString(slug)
        parcel.writeValue(lanugageId)
        parcel.writeValue(languageId)
        parcel.writeInt(referenceCount)
        parcel.writeInt(paymentType)
        parcel.writeInt(orderCourseType)
        parcel.writeInt(totalEmi)
        parcel.writeInt(totalPaidEmi)
        parcel.writeString(validityDate)
        parcel.writeInt(validityDaysLeft)
        parcel.writeInt(courseRemovalDays)
        parcel.writeString(validityMsg)
        parcel.writeInt(freeCourse)
        parcel.writeInt(validFromPurchase)
        parcel.writeString(batchDateMessage)
        parcel.writeString(courseCat)
        parcel.writeString(folderName)
        parcel.writeInt(courseTypeId)
        parcel.writeValue(offlineCentreId)
        parcel.writeInt(liveClassTabControl)
        parcel.writeInt(mentorSupportEnabled)
        parcel.writeInt(liveClassActive)
        parcel.writeInt(notificationSubscribeStatus)
        // The action travels as its enum name; a null action writes a null string and is read back
        // as null.
        parcel.writeString(courseAction?.name)
    }

    // The model holds no file descriptors, so no content flags are reported.
    override fun describeContents(): Int = 0

    // The companion is named CREATOR so Android finds it as the class's Parcelable creator. The
    // action is rebuilt with valueOf, so a name missing from CourseActions.CourseAction throws
    // IllegalArgumentException.
    companion object CREATOR : Parcelable.Creator<MyLibraryCourseModel> {
        /**
         * readValue needs this class loader to rebuild the boxed Ints.
         */
        private val loader = MyLibraryCourseModel::class.java.classLoader

        // Read in the order writeToParcel writes.
        override fun createFromParcel(parcel: Parcel): MyLibraryCourseModel = MyLibraryCourseModel(
            parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readValue(loader) as Int?, parcel.readValue(loader) as Int?, parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(),
            parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readValue(loader) as Int?,
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readString()?.let { CourseActions.CourseAction.valueOf(it) }
        )

        /**
         * Allocates an array of nulls of the requested size for the Parcel to fill.
         */
        override fun newArray(size: Int): Array<MyLibraryCourseModel?> = arrayOfNulls(size)
    }
}
