package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import tq.b_2

/**
 * newRecords may be null, which is distinct from an empty option list.
 */
@Keep
data class PollsResultData(
    @b_2("newRecords")
    val newRecords: List<PollsOptionsData>?
)
