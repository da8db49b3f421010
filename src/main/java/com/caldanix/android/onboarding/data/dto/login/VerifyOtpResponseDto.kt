package com.caldanix.android.onboarding.data.dto.login

import androidx.annotation.Keep
import json.JsonKey

@Keep
class VerifyOtpResponseDto : BaseResponse() {

    /**
     * Typed Any?, so readers must check its runtime type; starts null.
     */
    @JsonKey("data")
    var data: Any? = null
}
