/*
 * Provides PaymentViewModel instances backed by the given PackageApiClient, held as a
 * LessonApiService.
 */
package payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network3.LessonApiService
import app.network3.PackageApiClient

class ViewModelFactory(repo: PackageApiClient) :
    ViewModelProvider.NewInstanceFactory() {

    private val repository: LessonApiService = repo

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so this factory only serves PaymentViewModel requests.
        return PaymentViewModel(repository) as T
    }


}
