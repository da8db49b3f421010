/*
 * Holds one library course's ids, payment and EMI counts, validity details and list position as
 * mutable fields. Its single method turns the stored validity text into a Date.
 */
package com.caldanix.android.mylibrary.data.db

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Date

@Keep
data class MyLibraryCourseModelEntity(
        var courseId: Int,

        var courseTitle: String,

        var thumbnail: String?,

        var slug:String?,

        var languageId: Int,

        var referenceCount: Int,

        var paymentType: Int,

        var orderCourseType: Int,

        var totalEmi: Int,

        var totalPaidEmi: Int,

        var validityDate: String?,

        var validityDaysLeft: Int,

        var courseRemovalDays: Int,

        var validityMsg: String?,

        var freeCourse: Int,

        var validFromPurchase: Int,

        var batchDateMessage: String?,

        var parentCourseTypeId: Int,

        var courseCat: String,

        var folderName: String?,

        var courseTypeId: Int,

        var position: Int,

        var selectedLanguageId: Int,

        var offlineCentreId: Int
){
    /**
     * Parses validityDate with the pattern yyyy-MM-dd HH:mm:ss in the default time zone and
     * locale. A null validityDate yields the current time instead. Text whose start doesn't match
     * the pattern makes parse throw ParseException.
     */
    fun getYyyyMMddFormattedDate(): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return validityDate?.let { sdf.parse(it) } ?: Date()
    }
}
