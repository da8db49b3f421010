/*
 * Wraps the terms response: nullable content, a message and a success code.
 */
package com.caldanix.android.onboarding.ui.login.ui.bottomsheet

import androidx.annotation.Keep

@Keep
data class TermConditionRes(
    val data: Data?,
    val message: String,
    val success: Int,
)
