package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import tq.b_2

/**
 * Not a data class, so two items are equal only by reference, not by reasonId.
 */
@Keep
class RepoReasonItem(
    @b_2("reasonId")
    val reasonId: String,
    @b_2("reason")
    val reason: String,
)
