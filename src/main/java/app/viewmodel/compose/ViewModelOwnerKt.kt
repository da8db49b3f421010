/*
 * Finds the view model store owner for the current composition. It prefers the value of
 * LocalViewModelStoreOwner, falls back to the owner found from the current view, and can still
 * return null.
 */
package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import p1.w_2

val LocalViewModelStoreOwner = w_2
    .c<ViewModelStoreOwner?> { null }

@Composable
fun currentViewModelOwner(): ViewModelStoreOwner? = LocalViewModelStoreOwner
    .current ?: LocalView
    .current
    .findViewTreeViewModelStoreOwner()
