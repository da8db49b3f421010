/*
 * Inner rating payload with a message and the nullable option list read from OptionList.
 */
package com.caldanix.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RatingAllOptionDataMain(
    @SerializedName("Message")
    var msg: String? = null,
    @SerializedName("OptionList")
    var optionList: ArrayList<RatingOptionListData>?
)
