/*
 * Registers an observer on messageLiveData, tied to the view lifecycle, that passes each
 * participant list to updateRaiseHandSheet; invoke returns without suspending.
 */
package app.chat.handlers

import kotlinx.coroutines.CoroutineScope

class HandRaiseObserver(
    private val fragment: ChatFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.messageLiveData.observe(fragment.viewLifecycleOwner) { state ->
            fragment.updateRaiseHandSheet(state)
        }
    }
}
