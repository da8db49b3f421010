/*
 * Gson-mapped page of mock test items with paging counters beside the beans list; only
 * currentPageNo has a non-null default (0).
 */
package app.mocktest.model

import com.google.gson.annotations.SerializedName

data class FixedMockTestListApiResponse(
    @SerializedName("beans") val beans: ArrayList<FixedMockTestItem>,
    @SerializedName("totalPages") val totalPages: Int? = null,
    @SerializedName("totalElements") val totalElements: Int? = null,
    @SerializedName("currentPageNo") val currentPageNo: Int = 0,
    @SerializedName("currentPageElementsCount") val currentPageElementsCount: Int? = null,
    @SerializedName("pageSize") val pageSize: Int? = null
)
