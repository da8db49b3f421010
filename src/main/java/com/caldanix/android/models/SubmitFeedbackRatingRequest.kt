/*
 * Carries one feedback submission: the rating option, the content it refers to, a comment, a score
 * and a title.
 */
package com.caldanix.android.models

import androidx.annotation.Keep

@Keep
data class SubmitFeedbackRatingRequest(
    val parentOptionid: String,
    val contentType: String,
    val contentId: String,
    val comment: String,
    val feedback: Int,
    val title: String,
)
