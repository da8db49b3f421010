/*
 * A UserData list plus optional error detail, message, HTTP status and URI, parsed by Gson.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, which gives a no-argument constructor, so an absent data key
 * stays an empty list.
 */
@Keep
data class Data(
    @SerializedName("data")
    var data: List<UserData> = ArrayList(),

    @SerializedName("errorDetail")
    var errorDetail:String ?= null,

    @SerializedName("errorMessage")
    var errorMessage:String ?= null,

    @SerializedName("httpStatusCode")
    var httpStatusCode:Int ?= null,

    @SerializedName("uri")
    var uri:String ?= null
)
