/*
 * Creates ViewModels by looking up a provider under the requested class name in the map from
 * k_2.m, which is built with d's component, d's scope and the SavedStateHandle. Each created
 * ViewModel gets a Closeable wrapping value::a attached to its closeables, and a missing provider
 * throws IllegalStateException.
 */
package j90

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ui.constraint.k_2
import app.di.ProviderHolder
import app.di.ViewModelCImpl
import i90.a_2
import java.io.Closeable

class c_2(val d: a_2) : AbstractSavedStateViewModelFactory() {
     public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val value = f_2()
        val hiltViewModelFactory = k_2.m(
            d_2.b_2::class.java,
            ViewModelCImpl((d as ProviderHolder).component, d.scope, handle)
        ) as d_2.b_2

        // The lookup uses the full class name, so a miss gives null and falls through to the throw
        // below.
        var viewModelProvider =
            hiltViewModelFactory.a()[modelClass.name]
        if (viewModelProvider != null) {
            val viewModel: T = (viewModelProvider.get()) as T

            val closeable: Closeable = Closeable(value::a)
            val closeables = viewModel.a_5
            if (closeables != null) {
                // If d is set, the closeable goes to f6.d_2.a at once; otherwise it is stored in c
                // under the lock on closeables.a.
                if (closeables.d) {
                    f6.d_2.a(closeable)
                } else {
                    synchronized(closeables.a) {
                        closeables.c.add(closeable)
                    }
                }
            }

            return viewModel
        }
        throw IllegalStateException(
            "Expected the @HiltViewModel-annotated class '" + modelClass.name + "' to be " +
                    "available in the multi-binding of @HiltViewModelMap but none was found."
        )
    }
}
