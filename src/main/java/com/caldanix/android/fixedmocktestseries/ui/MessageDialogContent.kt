/*
 * Composable lambda for the scaffold's top bar. It draws the activity's TopBar with the shared
 * message state and a DismissMessageAction that holds the same state and message.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class MessageDialogContent(
    val messageState: MutableState<String>,
    val activity: FixedMockTestListActivity,
    val message: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // Skips redrawing when the composer may skip and the bit check on n holds.
        if (n and 0xB == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        activity.TopBar(
            messageState,
            DismissMessageAction(messageState, activity, message),
            composer,
            518,
            0,
        )
    }
}
