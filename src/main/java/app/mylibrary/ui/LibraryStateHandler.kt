package app.mylibrary.ui

import com.caldanix.android.R
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel
import app.chat.handlers.ViewClickDispatcher
import app.core.Resource
import app.core.Resource.Status.ERROR
import app.core.Resource.Status.LOADING
import app.core.Resource.Status.INTERNET
import app.core.Resource.Status.SUCCESS
import util.isNetworkConnected
import views.show
import views.snackBar

/**
 * Renders one library Resource onto the fragment's binding. It is a plain (Resource) -> Unit
 * function, so it can be passed wherever such an observer is expected.
 */
class LibraryStateHandler(private val fragment: MyLibraryFragment) :
    (Resource<MyLibrarySuccessModel>) -> Unit {

    override fun invoke(resource: Resource<MyLibrarySuccessModel>) {
        when (resource.status) {
            SUCCESS -> {

                // On SUCCESS, snackBar() on the empty-state root runs first. Screen text left by
                // an earlier LOCAL or ERROR emission is then dealt with before new data is
                // applied.
                fragment.binding.libraryNoInternetScreen.root.snackBar()

                // A SUCCESS with null data falls back to an empty-state screen. Which screen
                // depends on connectivity at this moment, not on how the data was fetched.
                resource.data?.let(fragment::setupLibrarySuccess)
                    ?: if (!fragment.activity.isNetworkConnected()) {
                        fragment.binding.tabLibrary.snackBar()
                        fragment.binding.pagerLibrary.snackBar()

                        with(fragment.binding.libraryNoInternetScreen) {
                            illustration.background =
                                fragment.activity?.getDrawable(R.drawable.ic_no_internet)
                            title.text = fragment.getString(R.string.no_internet_message)
                            description.text = fragment.getString(R.string.no_internet_description)
                            retryButton.show()
                            // Only this offline SUCCESS branch shows the retry button and attaches
                            // a listener. The 5 is passed to ViewClickDispatcher as is.
                            retryButton.setOnClickListener(ViewClickDispatcher(fragment, 5))
                        }
                        fragment.binding.libraryNoInternetScreen.root.show()
                    } else {

                        fragment.binding.tabLibrary.snackBar()
                        fragment.binding.pagerLibrary.snackBar()

                        with(fragment.binding.libraryNoInternetScreen) {
                            illustration.background =
                                fragment.activity?.getDrawable(R.drawable.ic_no_data)
                            title.text = fragment.getString(R.string.no_data_message)
                            description.text = fragment.getString(R.string.no_data_description)
                            // Here the retry button gets snackBar(), unlike the offline branch
                            // above.
                            retryButton.snackBar()
                        }
                        fragment.binding.libraryNoInternetScreen.root.show()

                    }
            }
            // LOADING leaves every view as it is.
            LOADING -> {}
            // LOCAL shows the no-internet text but gives the retry button no listener.
            INTERNET -> {
                fragment.binding.tabLibrary.snackBar()
                fragment.binding.pagerLibrary.snackBar()

                with(fragment.binding.libraryNoInternetScreen) {
                    illustration.background =
                        fragment.activity?.getDrawable(R.drawable.ic_no_internet)
                    title.text = fragment.getString(R.string.no_internet_message)
                    description.text = fragment.getString(R.string.no_internet_description)
                    retryButton.snackBar()
                }
                fragment.binding.libraryNoInternetScreen.root.show()
            }
            // ERROR shows the same no-data screen as a SUCCESS with null data while online.
            ERROR -> {
                fragment.binding.tabLibrary.snackBar()
                fragment.binding.pagerLibrary.snackBar()

                with(fragment.binding.libraryNoInternetScreen) {
                    illustration.background =
                        fragment.activity?.getDrawable(R.drawable.ic_no_data)
                    title.text = fragment.getString(R.string.no_data_message)
                    description.text = fragment.getString(R.string.no_data_description)
                    retryButton.snackBar()
                }
                fragment.binding.libraryNoInternetScreen.root.show()
            }
        }
    }
}
