/*
 * Request body: query parameters, optional identifier and metadata, view count and view records.
 */
package com.cynerix.event.core.retrofit.model

import androidx.annotation.Keep

@Keep
data class EventRequest(
    val query_params: HashMap<String, String>,
    val identifiers: Identifier?,
    val meta: Meta?,
    val viewsCount: Int?,
    val viewsInfo: List<ViewInfo>
)
