package com.cynerix.event.core.retrofit.model

import androidx.annotation.Keep

/**
 * Source record of three strings: source_url, source and medium.
 */
@Keep
data class Source(val source_url: String, val source: String, val medium: String)
