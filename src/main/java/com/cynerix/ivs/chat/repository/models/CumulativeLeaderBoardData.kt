/*
 * Holds one student's leaderboard row, read by Gson from the annotated JSON keys, plus a one-based
 * position (userIndex) and a poll total. Display helpers turn these fields into a medal drawable
 * for places one to three, an ordinal rank label, whole seconds, a correct-out-of-total ratio and
 * a one-letter avatar placeholder. getDrawable and getRank both read userIndex, so it must hold
 * the final position before either is called.
 */
package com.cynerix.ivs.chat.repository.models

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat
import com.google.gson.annotations.SerializedName
import app.resources.DrawableResources
import unnamed.CountFormatter

@Keep
data class CumulativeLeaderBoardData(
    @SerializedName("studentId") val studentId: Int,
    @SerializedName("studentName") var studentName: String?,
    @SerializedName("studentAvatar") val studentAvatar: String?,
    @SerializedName("correctAnswers") var correctAnswers: Int,
    @SerializedName("correctAnswersTotalResponseTime") var correctAnswersTotalResponseTime: Float,
    var userIndex: Int,
    var isCurrentActiveUser: Boolean = false,
    var totalPollQuestions: Int?
) {

    /**
     * Indexes 1, 2 and 3 map to the first, second and third badges, and every other value returns
     * null.
     */
    fun getDrawable(context: Context): Drawable? {
        return when (userIndex) {
            1 -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    DrawableResources.ic_leader_board_first,
                    null
                )
            }
            2 -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    DrawableResources.ic_leader_board_second,
                    null
                )
            }
            3 -> {
                ResourcesCompat.getDrawable(
                    context.resources,
                    DrawableResources.ic_leader_board_third,
                    null
                )
            }
            else -> {
                null
            }
        }
    }

    fun getRank(): String {
        // Indexes ending in 11 to 13 are forced to 0 so they fall through to "th": 112 gives 12
        // and "th", while 122 gives 2 and "nd".
        return when (if (userIndex % 100 in 11..13) 0 else userIndex % 10) {
            1 -> {
                CountFormatter.format(userIndex, "st")
            }
            2 -> {
                CountFormatter.format(userIndex, "nd")
            }
            3 -> {
                CountFormatter.format(userIndex, "rd")
            }
            else -> {
                // Every index not ending in 1, 2 or 3 takes "th", as do those ending in 11 to 13.
                CountFormatter.format(userIndex, "th")
            }
        }
    }

    fun getUserPlaceholderText(): String? {
        // A null or empty name returns an empty string, so substring only runs when there is at
        // least one character.
        return if (studentName.isNullOrEmpty()) "" else studentName?.substring(0, 1)
    }

    fun getUserResponseTime(): String {
        // toInt truncates toward zero, so 12.9 seconds shows as 12.
        return CountFormatter.format(correctAnswersTotalResponseTime.toInt(), " Sec")
    }

    fun getUserStrikeRate(): String {
        // A null totalPollQuestions prints as the text null, as in "3 / null".
        return "$correctAnswers / $totalPollQuestions"
    }

    fun isUserAvatarIsEmptyOrNull(): Boolean {
        return studentAvatar.isNullOrEmpty()
    }
}
