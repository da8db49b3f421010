package com.caldanix.android.mylibrary.domain.model

import androidx.annotation.Keep
import json.JsonKey

/**
 * list has no default, so every construction must supply it.
 */
@Keep
data class MyLibrarySuccessModel(
    @JsonKey("success")
    var success:Int = 0,

    @JsonKey("msg")
    var msg:String? = null,

    @JsonKey("time")
    val time:Long = 0,

    @JsonKey("data")
    var list: ArrayList<MyLibrarySubModel>
)
