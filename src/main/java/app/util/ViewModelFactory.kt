/*
 * Builds each requested ViewModel by converting its KClass to a Java class, passing that to
 * ByteUtils.createViewModel and returning the result as T.
 */
package app.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.compat.ByteUtils
import kotlin.reflect.KClass

// Simple factory that creates ViewModels via ByteUtils.createViewModel.
object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return (ByteUtils.createViewModel(modelClass.java) as T)
    }
}
