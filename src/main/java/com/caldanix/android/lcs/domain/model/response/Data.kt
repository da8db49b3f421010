package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * Every field defaults, so Data() means no users and every error field null.
 */
@Keep
data class Data(
    @JsonKey("data")
    var data: List<UserData> = ArrayList(),

    @JsonKey("errorDetail")
    var errorDetail:String ?= null,

    @JsonKey("errorMessage")
    var errorMessage:String ?= null,

    @JsonKey("httpStatusCode")
    var httpStatusCode:Int ?= null,

    @JsonKey("uri")
    var uri:String ?= null
)
