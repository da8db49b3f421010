/*
 * Builds the main screen as a Scaffold whose top bar is MessageDialogContent and whose body is
 * TestListBottomContent. The message state and message go to the top bar, and the show flag goes
 * to the body, so both share the states remembered by FixedMockTestListContent.
 */
package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda

class ScreenContent(
    val activity: FixedMockTestListActivity,
    val messageState: MutableState<String>,
    val message: String,
    val showState: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        if (n and 0xB == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Wrapped with its own key so that the composer can track the top bar lambda across
        // recompositions.
        val topBar = composableLambda(composer, 1931027842, MessageDialogContent(messageState, activity, message))
        // Only the top bar slot and the content lambda are supplied; the content lambda receives
        // the scaffold's padding values.
        Scaffold(
            null,
            null,
            topBar,
            null,
            null,
            null,
            0,
            false,
            null,
            false,
            null,
            0F,
            0L,
            0L,
            0L,
            0L,
            0L,
            composableLambda(
                composer,
                -215018949,
                TestListBottomContent(activity, showState),
            ),
            composer,
            384,
            12582912,
            131067,
        )
    }
}
