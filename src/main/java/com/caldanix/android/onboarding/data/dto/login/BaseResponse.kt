package com.caldanix.android.onboarding.data.dto.login

import androidx.annotation.Keep
import tq.b_2

/**
 * success defaults to 0 and msg to null; only this class can assign msg.
 */
@Keep
open class BaseResponse {
    @b_2("success")
    var success: Int = 0

    @b_2("msg")
    var msg: String? = null
        private set
}
