package app.mocktest.model

import json.JsonKey

/**
 * beans has no default, and currentPageNo defaults to 0. The other paging counts default to null.
 */
data class FixedMockTestListApiResponse(
    @JsonKey("beans") val beans: ArrayList<FixedMockTestItem>,
    @JsonKey("totalPages") val totalPages: Int? = null,
    @JsonKey("totalElements") val totalElements: Int? = null,
    @JsonKey("currentPageNo") val currentPageNo: Int = 0,
    @JsonKey("currentPageElementsCount") val currentPageElementsCount: Int? = null,
    @JsonKey("pageSize") val pageSize: Int? = null
)
