/*
 * Each invoke returns a new HandRaiseAdapter, with none cached.
 */
package app.chat.handlers

import app.ui.adapter.HandRaiseAdapter

internal object PrimaryViewModelFactory : () -> HandRaiseAdapter {
    override fun invoke(): HandRaiseAdapter {
        return HandRaiseAdapter()
    }
}
