/*
 * Carries one non-null businessReferenceId string; as a data class it compares by value.
 */
package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep

@Keep
data class PinnedCommentRequest(
    val businessReferenceId: String
)
