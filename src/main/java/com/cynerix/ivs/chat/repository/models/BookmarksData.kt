/*
 * Models a saved bookmark in a video, with start and end times in milliseconds, a name and a
 * thumbnail from JSON, plus a teacher name set after parsing. Two helpers turn the times into
 * display text: a clock-style start time, and a rounded duration built from localized string
 * resources.
 */
package com.cynerix.ivs.chat.repository.models

import android.content.Context

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.resources.StringIds

import unnamed.StringUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Only teacherName is a var and has no SerializedName, so callers can assign it after parsing.
 */
@Keep
data class BookmarksData(
    @SerializedName("startTime") val startTime: Long?,
    @SerializedName("endTime") val endTime: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    var teacherName: String?,
)  {

    /**
     * The 5.5-hour shift and the GMT+05:30 zone cancel out, so the result is startTime read as a
     * UTC time of day; for example, 45,000,000 ms becomes 25,200,000 ms, which formats as
     * 12:30:00.
     */
    fun getBookmarkStartTime(): String {
        // Shifts the start time back by 5.5 hours (19,800,000 ms)
        val bookmarkTimeDate =
            startTime?.minus(1.98E7)?.let { timeInMillisec -> Date(timeInMillisec.toLong()) }
        // Output is formatted in UTC+5:30, the zone the shift above assumes.
        val formatter =
            SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("GMT+05:30")
            }
        // A null startTime leaves the date null, so nothing is formatted.
        val dateFormat =
            bookmarkTimeDate?.let { bookmarkTimeDateValue ->
                formatter.format(bookmarkTimeDateValue)
            }
        // Returns an empty string when startTime is missing.
        return dateFormat ?: ""
    }

    fun getBookmarkTotalTime(context: Context): String {
        // A missing time counts as zero, so a bookmark with no start time measures from zero.
        val videoDurationMilliSec = (endTime ?: 0L) - (startTime ?: 0L)
        val builder = StringBuilder()
        // Durations of an hour or more match no branch, so the builder stays empty and an empty
        // string is returned.
        when {
            // Negative durations, where the end is before the start, also land here.
            videoDurationMilliSec < 1000 -> builder.append(context.getString(StringIds.just_now_ivs))
            videoDurationMilliSec < 1000 * 60 -> {
                val seconds = (videoDurationMilliSec / 1000)
                if (seconds == 1L) {
                    // The unit is singular only when the count is exactly one; 1,500 ms gives one
                    // second, and 59,999 ms gives 59 seconds.
                    builder.append(StringUtils.appendAndGetResources(builder, seconds, " ", context).getString(StringIds.sec))
                    builder.append(" ")
                } else {
                    builder.append(StringUtils.appendAndGetResources(builder, seconds, " ", context).getString(StringIds.secs))
                    builder.append(" ")
                }
            }
            // Minutes are truncated, so 90,000 ms becomes one minute and takes the singular unit.
            videoDurationMilliSec < 1000 * 60 * 60 -> {
                val minutes = (videoDurationMilliSec / (1000 * 60))
                if (minutes == 1L) {
                    builder.append(StringUtils.appendAndGetResources(builder, minutes, " ", context).getString(StringIds.min))
                    builder.append(" ")
                } else {
                    builder.append(StringUtils.appendAndGetResources(builder, minutes, " ", context).getString(StringIds.mins))
                    builder.append(" ")
                }
            }
        }
        return builder.toString()
    }

}
