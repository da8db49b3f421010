/*
 * Interaction source that drops every interaction. tryEmit reports success, emit does nothing, and
 * interactions is an empty flow, so collectors never see a press or focus event.
 */
package app.solralix

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoOpInteractionSource : MutableInteractionSource {
    override fun tryEmit(interaction: Interaction): Boolean {
        return true
    }

    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {
    }
}
