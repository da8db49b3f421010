/*
 * Gets or creates a view model of the given class in the owner's store. Creation extras come from
 * the owner's defaults when it provides them, and are empty otherwise. The provider uses the
 * passed factory, or the owner's default factory when none is passed. get then returns the
 * instance already stored for that class, or creates one.
 */
package app.viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

@Deprecated(
    message = ""
)
@Composable
fun <T : ViewModel> createViewModel(
    modelClass: Class<T>,
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?
): T = when (owner) {
    is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
    else -> CreationExtras.Empty
}
    .let {
        when (factory) {
            // Without an explicit factory, an owner that has no default factory falls back to the
            // plain ViewModelProvider(owner) constructor.
            null -> when (owner) {
                is HasDefaultViewModelProviderFactory -> ViewModelProvider(
                    store = owner.viewModelStore,
                    factory = owner.defaultViewModelProviderFactory,
                    defaultCreationExtras = it
                )

                else -> ViewModelProvider(owner)
            }

            else -> ViewModelProvider(
                store = owner.viewModelStore,
                factory = factory,
                defaultCreationExtras = it
            )
        }
    }
    .get(modelClass.kotlin)
