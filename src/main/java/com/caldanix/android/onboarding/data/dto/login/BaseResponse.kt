/*
 * Holds the Gson-mapped status fields, success and msg, that the response DTOs extend.
 */
package com.caldanix.android.onboarding.data.dto.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponse {
    @SerializedName("success")
    var success: Int = 0

    @SerializedName("msg")
    var msg: String? = null
        private set
}
