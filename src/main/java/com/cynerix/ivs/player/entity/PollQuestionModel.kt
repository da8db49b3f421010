/*
 * Serializable poll question with answer options plus mutable result, submission and timing state;
 * startTime defaults to construction time.
 */
package com.cynerix.ivs.player.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PollQuestionModel(
    val id: Int,
    val poll_description: String = "",
    val pollType: String,
    var options: List<AnswerDataModel>,

    var publish_result: Boolean = false,
    var poll_publish_Result_new: Boolean = false,
    var isSubmitted: Boolean = false,


    var timeout: Int,
    var startTime: Long = System.currentTimeMillis()
) {
    /**
     * Case-sensitive substring match on pollType, so "New" returns false.
     */
    fun isNotQuickPoll(): Boolean {
        return pollType.contains("new")
    }
}
