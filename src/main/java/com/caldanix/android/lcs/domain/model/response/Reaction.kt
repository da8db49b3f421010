/*
 * Holds one reaction, reading the JSON key userDetails into the property userData, plus its
 * likeData.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Reaction(
    @SerializedName("userDetails")
    var userData: Data? = Data(),
    @SerializedName("likeData")
    var likeData: LikeData? = LikeData()
)
