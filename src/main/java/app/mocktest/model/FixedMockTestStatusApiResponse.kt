/*
 * Gson-mapped envelope with a status code, a message and a FixedMockTestStatus list that defaults
 * to empty.
 */
package app.mocktest.model

import com.google.gson.annotations.SerializedName

data class FixedMockTestStatusApiResponse(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("response") val response: ArrayList<FixedMockTestStatus> = arrayListOf()
)
