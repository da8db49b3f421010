package com.caldanix.android.domain.model

import androidx.annotation.Keep

/**
 * Generic API response wrapper holding a payload, a success flag, the raw response text and an error message.
 */
@Keep
data class JavaApiResponse<T>(
    val data: T,
    val success: Boolean,
    val response: String?,
    val error: String?,
)
