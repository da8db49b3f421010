/*
 * Each invoke returns a new HandoutsAdapter, with none cached.
 */
package app.chat.handlers

import app.chat.listeners.HandoutsAdapter

internal object SecondaryViewModelFactory : () -> HandoutsAdapter {
    override fun invoke(): HandoutsAdapter {
        return HandoutsAdapter()
    }
}
