package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import tq.b_2

/**
 * Property userData is annotated "userDetails"; both fields default to fresh empty objects.
 */
@Keep
data class Reaction(
    @b_2("userDetails")
    var userData: Data? = Data(),
    @b_2("likeData")
    var likeData: LikeData? = LikeData()
)
