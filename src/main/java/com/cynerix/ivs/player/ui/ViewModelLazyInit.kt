/*
 * Returns the PlayerViewModel held in the activity's viewModelStore and creates it on the first
 * request. With an initializer, a ViewModelFactory wrapping it does the creation; with null, the
 * activity's default factory is used.
 */
package com.cynerix.ivs.player.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.chat.ui.ViewModelFactory
import app.chat.stream.PlayerViewModel

internal class ViewModelLazyInit(
    private val activity: FragmentActivity,
    private val initializer: ViewModelInitializer?,
) : () -> PlayerViewModel {

    override fun invoke(): PlayerViewModel {
        val store = activity.viewModelStore
        val factory = initializer?.let {
            ViewModelFactory(it)
        } ?: activity.defaultViewModelProviderFactory

        return ViewModelProvider(store, factory, activity.defaultViewModelCreationExtras)[PlayerViewModel::class]
    }
}
