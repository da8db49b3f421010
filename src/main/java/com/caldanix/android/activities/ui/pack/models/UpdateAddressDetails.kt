/*
 * Kept model holding an optional message and an integer success flag.
 */
package com.caldanix.android.activities.ui.pack.models

import androidx.annotation.Keep

@Keep
data class UpdateAddressDetails(val msg: String?, val success: Int)
