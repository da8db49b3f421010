package app.solralix

import app.flow.EmptyFlow
import app.flow.Flow
import app.interaction.Interaction
import app.interaction.InteractionSource

class NoOpInteractionSource : InteractionSource {
    /**
     * Reports every emit as accepted while dropping it.
     */
    override fun tryEmit(interaction: Interaction): Boolean {
        return true
    }

    /**
     * Never emits, so listeners see no interactions.
     */
    override fun interactions(): Flow<Interaction> {
        return EmptyFlow
    }

    override suspend fun emit(interaction: Interaction) {
    }
}
