package com.cynerix.event.core.retrofit.model

import androidx.annotation.Keep

/**
 * One view record whose action, attribute map and two times are nullable.
 */
@Keep
data class ViewInfo(
    val EVENT_ACTION: String?,
    val EVENT_ATTRS: Map<String, String>?,
    val EVENT_G_TIME: String?,
    val EVENT_L_TIME: String?
)
