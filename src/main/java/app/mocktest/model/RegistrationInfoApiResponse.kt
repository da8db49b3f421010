/*
 * Gson-mapped envelope with a success code, a message and a MockTestDetails payload that defaults
 * to MockTestDetails(null).
 */
package app.mocktest.model

import com.google.gson.annotations.SerializedName

data class RegistrationInfoApiResponse(
    @SerializedName("success")
    val success: Int? = null,

    @SerializedName("msg")
    val msg: String? = null,              // API message

    @SerializedName("data")
    val data: MockTestDetails = MockTestDetails(null)
)
