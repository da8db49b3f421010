package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import app.feed.FenteTix

@Keep
data class FenteTixDto(
    val id: String,
    val language: String
) {
    /**
     * Positional copy: id first, then language, matching FenteTix's order.
     */
    fun toFenteTix(): FenteTix =
        FenteTix(id, language)
}
