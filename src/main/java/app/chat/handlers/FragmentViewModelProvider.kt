package app.chat.handlers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.ChatViewModel
import app.chat.ui.ViewModelFactory

/*
 Provides the ChatViewModel for a fragment.
 It uses the given creator, or the fragment's default factory when there is no creator.
*/
internal class FragmentViewModelProvider(
    private val fragment: Fragment,
    private val creator: (() -> ChatViewModel)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return (creator?.let {
            // get returns any ChatViewModel already held in viewModelStore. creator runs only when
            // none exists yet.
            ViewModelProvider(fragment.viewModelStore, ViewModelFactory(it), fragment.defaultViewModelCreationExtras)
        } ?: let {
            // When creator is null, the fragment's default factory must be able to build
            // ChatViewModel.
            ViewModelProvider(fragment.viewModelStore, fragment.defaultViewModelProviderFactory, fragment.defaultViewModelCreationExtras)
        }).get(ChatViewModel::class)
    }
}
