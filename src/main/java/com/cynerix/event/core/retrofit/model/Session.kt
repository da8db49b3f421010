/*
 * Session data: id, start time and an integer background_initiated value.
 */
package com.cynerix.event.core.retrofit.model

import androidx.annotation.Keep

@Keep
data class Session(val session_id: String, val start_time: String, val background_initiated: Int)
