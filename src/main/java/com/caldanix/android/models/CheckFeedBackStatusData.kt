/*
 * Holds one flag, which Gson reads from the "isPopupEnabled" JSON key.
 */
package com.caldanix.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckFeedBackStatusData(
    @SerializedName("isPopupEnabled") var isPopupEnabled: Boolean,
)
