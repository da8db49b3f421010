/*
 * Holds a success flag, message, string data and a nullable, untyped response.
 */
package com.caldanix.android.models.totalWatchTime

data class TotalWatchTimeRes(
    val `data`: String,
    val message: String,
    val response: Any?,
    val success: Boolean
)
