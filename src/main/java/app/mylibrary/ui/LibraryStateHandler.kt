/*
 * Renders the library screen for each Resource status sent to a MyLibraryFragment. Successful data
 * is handed to the fragment. Every other visible outcome hides the tab strip and pager and reuses
 * the single no-internet layout, swapping its image, title and description between an offline
 * variant and a no-data variant. The retry button is shown only when a success arrives without
 * data while the device is offline.
 */
package app.mylibrary.ui

import com.caldanix.android.R
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel
import app.core.Resource
import app.core.Resource.Status.ERROR
import app.core.Resource.Status.LOADING
import app.core.Resource.Status.INTERNET
import app.core.Resource.Status.SUCCESS
import app.utils.AppUtils
import app.utils.SnackbarUtils
import app.extensions.show

class LibraryStateHandler(private val fragment: MyLibraryFragment) :
    (Resource<MyLibrarySuccessModel>) -> Unit {

    override fun invoke(resource: Resource<MyLibrarySuccessModel>) {
        when (resource.status) {
            SUCCESS -> {

                // The placeholder is hidden first so that a screen left over from an earlier
                // failure does not cover the loaded data.
                SnackbarUtils.hide(fragment.binding.libraryNoInternetScreen.root)

                // When data is null, the network check decides between the offline placeholder and
                // the no-data placeholder.
                resource.data?.let(fragment::handleSuccessModel)
                    ?: if (!AppUtils.isNetworkConnected(fragment.activity)) {
                        SnackbarUtils.hide(fragment.binding.tabLibrary)
                        SnackbarUtils.hide(fragment.binding.pagerLibrary)

                        with(fragment.binding.libraryNoInternetScreen) {
                            noInternetImage.background =
                                fragment.activity?.getDrawable(R.drawable.ic_no_internet)
                            noInternetTitle.text = fragment.getString(R.string.no_internet_message)
                            noInternetDescription.text = fragment.getString(R.string.no_internet_description)
                            retryButton.show()
                            // Retry asks the view model to load the library again; this listener
                            // is set only in this branch.
                            retryButton.setOnClickListener { fragment.viewModel.loadLibrary() }
                        }
                        fragment.binding.libraryNoInternetScreen.root.show()
                    } else {

                        SnackbarUtils.hide(fragment.binding.tabLibrary)
                        SnackbarUtils.hide(fragment.binding.pagerLibrary)

                        with(fragment.binding.libraryNoInternetScreen) {
                            noInternetImage.background =
                                fragment.activity?.getDrawable(R.drawable.ic_no_data)
                            noInternetTitle.text = fragment.getString(R.string.no_data_message)
                            noInternetDescription.text = fragment.getString(R.string.no_data_description)
                            // The button is hidden here because the layout is shared, and an
                            // earlier offline state may have left it visible.
                            SnackbarUtils.hide(retryButton)
                        }
                        fragment.binding.libraryNoInternetScreen.root.show()

                    }
            }
            // Loading leaves the current views untouched.
            LOADING -> {}
            // An INTERNET status shows the offline image and text, but unlike the offline
            // null-data case it hides the retry button.
            INTERNET -> {
                SnackbarUtils.hide(fragment.binding.tabLibrary)
                SnackbarUtils.hide(fragment.binding.pagerLibrary)

                with(fragment.binding.libraryNoInternetScreen) {
                    noInternetImage.background =
                        fragment.activity?.getDrawable(R.drawable.ic_no_internet)
                    noInternetTitle.text = fragment.getString(R.string.no_internet_message)
                    noInternetDescription.text = fragment.getString(R.string.no_internet_description)
                    SnackbarUtils.hide(retryButton)
                }
                fragment.binding.libraryNoInternetScreen.root.show()
            }
            // ERROR shows the same no-data image and text as an empty success that arrives while
            // the device is online.
            ERROR -> {
                SnackbarUtils.hide(fragment.binding.tabLibrary)
                SnackbarUtils.hide(fragment.binding.pagerLibrary)

                with(fragment.binding.libraryNoInternetScreen) {
                    noInternetImage.background =
                        fragment.activity?.getDrawable(R.drawable.ic_no_data)
                    noInternetTitle.text = fragment.getString(R.string.no_data_message)
                    noInternetDescription.text = fragment.getString(R.string.no_data_description)
                    SnackbarUtils.hide(retryButton)
                }
                fragment.binding.libraryNoInternetScreen.root.show()
            }
        }
    }
}
