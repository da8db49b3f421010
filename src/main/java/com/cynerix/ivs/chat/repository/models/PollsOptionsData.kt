package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import tq.b_2

/**
 * Constructing without a name yields an empty string; option_percentage may be null.
 */
@Keep
data class PollsOptionsData(

    @b_2("name")
    val name: String = "",

    @b_2("option_percentage")
    val option_percentage: Int?,

    )
