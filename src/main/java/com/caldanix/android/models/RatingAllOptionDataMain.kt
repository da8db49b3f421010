package com.caldanix.android.models

import androidx.annotation.Keep
import serialization.JsonKey

/**
 * The capitalised keys "Message" and "OptionList" must match the JSON exactly.
 */
@Keep
data class RatingAllOptionDataMain(
    @JsonKey("Message")
    var msg: String? = null,
    @JsonKey("OptionList")
    var optionList: ArrayList<RatingOptionListData>?
)
