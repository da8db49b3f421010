/*
 * Composable that places the fragment's content at the top and start of a Column, followed by a
 * spacer.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.constraint.Spacers

class ConsentCheckboxContent(private val state: LeaderboardDialogFragment, private val onCheckedChange: (Boolean) -> Unit) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The remember call is keyed on onCheckedChange, so recompositions reuse one adapter
            // and a new one is made only when the callback changes.
            val callback = remember(onCheckedChange) { BooleanCallbackAdapter(onCheckedChange) }
            state.showContent(callback)
            Spacers.spacer(g_2.e(Modifier, 18))
        }
    }

}
