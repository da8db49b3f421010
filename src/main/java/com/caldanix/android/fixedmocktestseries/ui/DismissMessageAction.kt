package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.runtime.MutableState

/**
 * Stores the given message in the state, then notifies the activity's
 * back-pressed dispatcher.
 */
class DismissMessageAction(
    val messageState: MutableState<String>,
    val activity: FixedMockTestListActivity,
    val message: String,
) : () -> Unit {
    /**
     * The state is written first, so it already holds the message when the dispatcher call runs.
     */
    override fun invoke() {
        messageState.value = message
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
