/*
 * Gson model of an email update reply, with a required success flag and an optional message.
 */
package com.caldanix.android.fixedmocktestseries.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmailUpdateApiResponse(
    @SerializedName("success") var success: Boolean,
    @SerializedName("message") var message : String? = null,
)
