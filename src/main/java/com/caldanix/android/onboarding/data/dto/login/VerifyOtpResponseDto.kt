/*
 * Adds to BaseResponse an untyped data field, which Gson fills with maps, lists or primitives.
 */
package com.caldanix.android.onboarding.data.dto.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class VerifyOtpResponseDto : BaseResponse() {

    @SerializedName("data")
    var data: Any? = null
}
