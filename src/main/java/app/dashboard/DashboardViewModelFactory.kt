/*
 * Creates a MyDashboardViewModel for any requested class and casts it, unchecked, to the requested
 * type.
 */
package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DashboardViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MyDashboardViewModel() as T
    }
}
