/*
 * Describes one live-class schedule entry and derives display values from it. The companion
 * supplies a placeholder entry marked as loading rather than the default "DATA". Start and end
 * times become epoch milliseconds by parsing each date and time string together. The
 * inactive-class message becomes styled text, which is tinted and underlined when a video is
 * attached.
 */
package com.caldanix.android.mylibrary.liveclass.domain.model

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.caldanix.android.R
import app.utils.AppUtils
import java.text.SimpleDateFormat

@Keep
data class RenleRelMData(
    val courseId: Int,
    val courseName: String,
    val endDate: String,
    val endTime: String,
    val externalScheduleId: String,
    val isRealTimeEnable: Boolean = false,
    val facultyId: Int,
    val facultyName: String,
    val language: String,
    val languageId: Int,
    val lessonId: Int,
    val scheduleId: Int,
    val startDate: String,
    val startTime: String,
    val topic: String,
    val video: Video?,
    val liveClassState: Int,
    val liveClassMessage: String?,
    val dataType: String = "DATA",
    val liveCta: String? = null,
    val bestFacultyTopicName: String? = null,
    val source: Source? = null
) {
    /** Where the class's recording comes from: its banner image. */
    @Keep
    data class Source(val bannerImage: String?)


    companion object {
        /**
         * Shared placeholder with zero ids and empty strings; its dataType is "LOADING" rather
         * than "DATA", so lists can show it while real entries load.
         */
        @JvmField
        val loading = RenleRelMData(
            0, "", "", "", "",
            false,
            0, "", "", 0, 0,
            0, "", "", "", null,
            0, "", "LOADING"
        )

    }

    /**
     * Joins the formatted date and time with a comma, for example "date, time".
     */
    fun getDateTimeString(): String {
        return AppUtils.formatDate(startDate) + ", " + AppUtils.formatTime(startTime);
    }

    /**
     * Returns 0 when either string is empty; a non-empty string that fails the pattern throws
     * instead of returning 0.
     */
    fun getStartTimeMillis(): Long {
        if (startDate.isEmpty() || startTime.isEmpty()) {
            return 0L;
        }
        // The pattern expects the date and time joined by one space, and parsing uses the device's
        // default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm");
        val date = sdf.parse("$startDate $startTime");
        return date?.time ?: 0L;
    }

    /**
     * Works like getStartTimeMillis on the end fields, with the same empty-string rule.
     */
    fun getEndTimeMillis(): Long {
        if (endDate.isEmpty() || endTime.isEmpty()) {
            return 0L;
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm");
        val date = sdf.parse("$endDate $endTime");
        return date?.time ?: 0L;
    }

    /**
     * A null liveClassMessage yields empty text in both branches.
     */
    fun inActiveLiveClassMessage(context: Context): SpannedString {

        val spa = SpannableStringBuilder();

        if (video != null) {
            val linkColor = ContextCompat.getColor(context, R.color.badge_plat);
            val foreground = ForegroundColorSpan(linkColor)
            // The builder is still empty here, so both spans start at 0 and cover the whole
            // appended message.
            val foregroundstart: Int = spa.length
            val underlineSpan2 = UnderlineSpan()
            val underlineSpan2Start: Int = spa.length
            spa.append(liveClassMessage ?: "");
            spa.setSpan(
                underlineSpan2,
                underlineSpan2Start,
                spa.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            );
            spa.setSpan(
                foreground,
                foregroundstart,
                spa.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        } else {
            spa.append(liveClassMessage ?: "");
        }
        // Copies the builder into an immutable SpannedString, so callers cannot add or remove
        // spans.
        return SpannedString(spa);
    }


}
