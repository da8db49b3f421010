/*
 * Response model with one bid string; @Keep stops shrinking from renaming it.
 */
package com.cynerix.event.core.retrofit.model

import androidx.annotation.Keep

@Keep
data class EventResponse(val bid: String)
