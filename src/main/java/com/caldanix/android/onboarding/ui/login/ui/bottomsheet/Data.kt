/*
 * Holds the terms HTML content, which may be null when absent.
 */
package com.caldanix.android.onboarding.ui.login.ui.bottomsheet

import androidx.annotation.Keep

@Keep
data class Data(
    val htmlContent: String?,
)
