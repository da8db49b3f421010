/*
 * Groups a course id, a purchased flag and a list of test ids into one immutable request value.
 */
package com.caldanix.android.feed.domain.model

import androidx.annotation.Keep

@Keep
data class QuizStatusRequestModel(
    val courseId: Int,
    val purchased: Boolean,
    val testIds: List<Int>
) {
    override fun toString(): String {
        return "QuizStatusRequestModel(courseId=$courseId, purchased=$purchased, testIds=$testIds)"
    }
}
