/*
 * Wraps a single integer reactionType, which is 0 when the caller gives none.
 */
package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep

@Keep
class LikePDModel(
    val reactionType: Int = 0
)
