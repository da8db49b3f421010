/*
 * Gson response reading the doubt URL from the data key; null when absent or JSON null.
 */
package com.cynerix.ivs.chat.repository.networking

import androidx.annotation.Keep
import com.cynerix.ivs.chat.repository.models.BaseResponse
import com.google.gson.annotations.SerializedName

@Keep
data class DoubtResponse(
    @SerializedName("data")
    val doubtUrl: String?,
) : BaseResponse()
