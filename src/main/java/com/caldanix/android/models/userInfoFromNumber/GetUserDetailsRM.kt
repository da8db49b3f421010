/*
 * Pairs a mobile number with a platform string as one immutable value.
 */
package com.caldanix.android.models.userInfoFromNumber

import androidx.annotation.Keep

@Keep
data class GetUserDetailsRM(
    val mobileNumber: String,
    val platform: String
)
