/*
 * Sets the shared message state to the given text first, then hands a back press to the activity's
 * back dispatcher.
 */
package com.caldanix.android.profilerevamp.ui

import androidx.compose.runtime.MutableState

class BackPressAction(
    private val messageState: MutableState<String>,
    private val activity: ProfileRevampActivity,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        messageState.value = message
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
