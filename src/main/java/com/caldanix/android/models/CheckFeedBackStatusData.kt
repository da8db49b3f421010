package com.caldanix.android.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Kept from shrinking. isPopupEnabled has no default, unlike the wrapper's fields.
 */
@Keep
data class CheckFeedBackStatusData(
    @JsonKey("isPopupEnabled") var isPopupEnabled: Boolean,
)
