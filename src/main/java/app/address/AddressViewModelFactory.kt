package app.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network3.PackageApiClient

/** Builds the address form's view model on the package API client. */
class AddressViewModelFactory(private val repo: PackageApiClient) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AddressViewModel(repo) as T
}
