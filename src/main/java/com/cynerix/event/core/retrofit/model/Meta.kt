/*
 * Request metadata: bid, request time, optional session and required source.
 */
package com.cynerix.event.core.retrofit.model

import androidx.annotation.Keep

@Keep
data class Meta(
    val bid: String,
    val request_time: String,
    val session: Session?,
    val source: Source
)
