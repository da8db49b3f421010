/*
 * Carries the course, language and lesson ids for an answer-writing request.
 */
package com.caldanix.android.activities.videoModule.answer_writing.model.request

import androidx.annotation.Keep

@Keep
data class AnsWritingRequestData(
    val courseId: Int,
    val languageId: Int,
    val lessonId: Int,
)
