/*
 * Factory that lets ViewModelProvider build InboxViewModel with its repository, where any class it
 * cannot match ends in IllegalArgumentException.
 */
package inbox.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import inbox.repository.InboxUiRepository
import logging.AppLogger

internal class InboxViewModelFactory(private val inboxUiRepository: InboxUiRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            // This is true for InboxViewModel and its supertypes, so a request for
            // ViewModel::class.java also gets an InboxViewModel.
            if (modelClass.isAssignableFrom(InboxViewModel::class.java)) {
                return InboxViewModel(inboxUiRepository) as T
            }
        } catch (e: Exception) {
            // The exception is logged at level 1, and control then falls through to the throw
            // below with the "Unknown" message.
            AppLogger.print(1, e) { "InboxUi_3.1.0_InboxViewModelFactory create() : " }
        }

        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
