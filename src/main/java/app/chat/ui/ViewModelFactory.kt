/*
 * Creates every ViewModel by calling creator, ignoring modelClass and casting the result to the
 * requested type.
 */
package app.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return creator() as VM
    }
}
