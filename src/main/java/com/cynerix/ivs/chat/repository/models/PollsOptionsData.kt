/*
 * Gson model pairing one poll option's name with its percentage, which may be null.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollsOptionsData(

    @SerializedName("name")
    val name: String = "",

    @SerializedName("option_percentage")
    val option_percentage: Int?,

    )
