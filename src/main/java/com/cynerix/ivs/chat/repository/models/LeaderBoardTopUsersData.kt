/*
 * Holds one leaderboard entry read through Gson and formats it for display. userIndex drives both
 * the medal icon and the ordinal rank text, studentName supplies the initial used as a text
 * placeholder, and the response time becomes a seconds label.
 */
package com.cynerix.ivs.chat.repository.models

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat
import com.google.gson.annotations.SerializedName
import resources.R
import unnamed.CountFormatter

@Keep
data class LeaderBoardTopUsersData(
    @SerializedName("studentName")
    var studentName: String?,
    @SerializedName("studentId")
    val studentId: String,
    @SerializedName("studentAvatar")
    val studentAvatar: String?,
    @SerializedName("correctAnswersTotalResponseTime")
    val correctAnswersTotalResponseTime: Float,
    var userIndex: Int,
    var isCurrentActiveUser: Boolean = false
) {
    /**
     * Only indexes 1 to 3 map to a medal drawable; every other index, including 0 or negatives,
     * yields null.
     */
    fun getDrawable(context: Context): Drawable? {
        return when (userIndex) {
            1 -> ResourcesCompat.getDrawable(context.resources, R.drawable.ic_leader_board_first, null)
            2 -> ResourcesCompat.getDrawable(context.resources, R.drawable.ic_leader_board_second, null)
            3 -> ResourcesCompat.getDrawable(context.resources, R.drawable.ic_leader_board_third, null)
            else -> null
        }
    }

    fun getRank(): String? {
        // Teens take th: 112 becomes 12 after modulo 100 and so falls to case 0, while 22 gives 2
        // and takes nd.
        return when (if (userIndex % 100 in 11..13) 0 else userIndex % 10) {
            1 -> CountFormatter.format(userIndex, "st")
            2 -> CountFormatter.format(userIndex, "nd")
            3 -> CountFormatter.format(userIndex, "rd")
            else -> CountFormatter.format(userIndex, "th")
        }
    }

    /**
     * Returns an empty string for a null or empty name, otherwise its first character.
     */
    fun getUserPlaceholderText(): String? {
        return if (studentName.isNullOrEmpty())
            ""
        else
            studentName?.substring(0, 1)
    }

    fun getUserResponseTime(): String? {
        // toInt truncates, so 12.9 seconds shows as 12 Sec.
        return "\u2022 ${correctAnswersTotalResponseTime.toInt()} Sec"
    }

    val isUserAvatarIsEmptyOrNull: Boolean
        get() = studentAvatar.isNullOrEmpty()
}
