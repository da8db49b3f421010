/*
 * Composable wrapper that, when invoked, calls showSheet on the LeaderboardDialogFragment with the
 * checked-change callback.
 */
package app.ui2

import androidx.compose.runtime.Composable

class CheckboxRowUpdater(private val state: LeaderboardDialogFragment, private val onCheckedChange: (Boolean) -> Unit, private val changedFlags: Int) {

    @Composable
    operator fun invoke() {
        state.showSheet(onCheckedChange)
    }

}
