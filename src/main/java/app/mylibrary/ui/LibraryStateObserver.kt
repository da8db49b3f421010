/*
 * Turns each state of a cached library response into what the fragment shows. LOADING turns on the
 * shimmer. ERROR and INTERNET show the shared status screen with a retry button. SUCCESS parses
 * the cached JSON. It then either passes the model to fragment.handleSuccessModel or shows a
 * status screen, based on connectivity, the automatic date/time setting and the cache's
 * lastRefreshTime. The observer reads and writes the fragment's binding, viewModel and showShimmer
 * directly, so it should only be invoked while the fragment has a view and is attached
 * (requireActivity throws otherwise). Every message reuses the one libraryNoInternetScreen view,
 * so what is visible depends on which of its parts each branch sets or leaves alone.
 */
package app.mylibrary.ui

import android.provider.Settings
import app.utils.AppUtils
import app.core.Resource
import app.core.Resource.Status
import app.downloads.model.ApiCache
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel
import com.caldanix.android.R
import app.utils.SnackbarUtils

/**
 * Implementing Function1 lets an instance be passed anywhere a (Resource<ApiCache?>) -> Unit
 * callback is expected, holding only the fragment it updates.
 */
class LibraryStateObserver(private val fragment: MyLibraryFragment) : Function1<Resource<ApiCache?>, Unit> {
    override fun invoke(it: Resource<ApiCache?>) {
        when (it.status) {
            Status.SUCCESS -> {
                val data = it.data
                // A SUCCESS with null data changes nothing else, but the shimmer from LOADING is
                // turned off.
                fragment.showShimmer(false)
                if (data != null) {
                    // The unchecked cast throws if parseJson returns null or an object of another
                    // type, so a malformed cached response surfaces as an exception here.
                    val myLibrarySuccessModel =
                        AppUtils.parseJson(MyLibrarySuccessModel::class.java, data.response) as MyLibrarySuccessModel
                    val success = myLibrarySuccessModel.success
                    val lastRefreshTime = data.lastRefreshTime
                    // The response counts as real data when any one of success, time or
                    // lastRefreshTime is nonzero. With all three zero it falls to the
                    // empty-library branch; success = 0 with lastRefreshTime = 5 is still handled
                    // as data.
                    if (success != 0 || myLibrarySuccessModel.time != 0L || lastRefreshTime != 0L) {
                        // Offline, cached data is shown only if the device uses automatic time and
                        // isRefreshNeeded accepts the refresh time. Online, the model is handed
                        // over directly.
                        if (!AppUtils.isNetworkConnected(fragment.requireActivity())) {
                            // Any value other than 1 shows the automatic date/time prompt,
                            // including the default 0 returned when the setting is not defined.
                            if (Settings.System.getInt(
                                    fragment.requireActivity().contentResolver,
                                    Settings.Global.AUTO_TIME,
                                    0
                                ) != 1
                            ) {
                                fragment.binding.libraryNoInternetScreen.noInternetTitle.setText(
                                    fragment.requireActivity().resources.getString(R.string.automatic_date_time)
                                )
                                fragment.binding.libraryNoInternetScreen.noInternetImage.background =
                                    fragment.activity?.getDrawable(R.drawable.ic_no_data)
                                SnackbarUtils.hide(fragment.binding.libraryNoInternetScreen.noInternetDescription)
                                SnackbarUtils.show(fragment.binding.libraryNoInternetScreen.root)
                                // Only the tabs are hidden here, while the status screen's
                                // description is hidden and its root shown; pagerLibrary is left
                                // as it was.
                                SnackbarUtils.hide(fragment.binding.tabLibrary)
                            } else {
                                // Reached offline with automatic time on, so the decision depends
                                // only on what isRefreshNeeded returns for the stored
                                // lastRefreshTime.
                                if (AppUtils.isRefreshNeeded(lastRefreshTime)) {
                                    fragment.handleSuccessModel(myLibrarySuccessModel)
                                } else {
                                    // When isRefreshNeeded returns false, the refresh prompt
                                    // replaces the library instead of the cached model.
                                    fragment.binding.libraryNoInternetScreen.noInternetTitle.setText(
                                        fragment.requireActivity().resources.getString(R.string.refresh_library)
                                    )
                                    fragment.binding.libraryNoInternetScreen.noInternetImage.background =
                                        fragment.activity?.getDrawable(R.drawable.ic_no_data)
                                    SnackbarUtils.hide(fragment.binding.libraryNoInternetScreen.noInternetDescription)
                                    SnackbarUtils.show(fragment.binding.libraryNoInternetScreen.root)
                                    SnackbarUtils.hide(fragment.binding.tabLibrary)
                                }
                            }
                        } else {
                            // With a connection, the parsed model goes straight to the fragment
                            // without checking time settings or cache age.
                            fragment.handleSuccessModel(myLibrarySuccessModel)
                        }
                    } else {
                        // Empty cached response: either offline or nothing purchased yet
                        if (!AppUtils.isNetworkConnected(fragment.activity)) {
                            SnackbarUtils.hide(fragment.binding.pagerLibrary)
                            SnackbarUtils.hide(fragment.binding.tabLibrary)
                            fragment.binding.libraryNoInternetScreen.noInternetImage.background =
                                fragment.activity?.getDrawable(R.drawable.ic_no_internet)
                            fragment.binding.libraryNoInternetScreen.noInternetTitle.setText(
                                fragment.getString(R.string.no_internet_message)
                            )
                            SnackbarUtils.show(fragment.binding.libraryNoInternetScreen.noInternetDescription)
                            fragment.binding.libraryNoInternetScreen.noInternetDescription.setText(
                                fragment.getString(R.string.no_internet_description)
                            )
                            // setOnClickListener replaces any earlier listener, so setting it on
                            // every entry leaves exactly one retry action, which asks the view
                            // model to load again.
                            fragment.binding.libraryNoInternetScreen.retryButton.setOnClickListener { fragment.viewModel.loadLibrary() }
                            SnackbarUtils.show(fragment.binding.libraryNoInternetScreen.retryButton)
                            SnackbarUtils.show(fragment.binding.libraryNoInternetScreen.root)
                        }
                        else {
                            SnackbarUtils.hide(fragment.binding.tabLibrary)
                            SnackbarUtils.hide(fragment.binding.pagerLibrary)
                            fragment.binding.libraryNoInternetScreen.noInternetImage.setBackground(fragment.activity?.getDrawable(R.drawable.ic_no_data))
                            fragment.binding.libraryNoInternetScreen.noInternetTitle.setText("No Purchases Yet?")
                            fragment.binding.libraryNoInternetScreen.noInternetDescription.text =
                                "Don't worry you can still buy courses and consume here!"
                            // Online with an empty library there is nothing to retry, so the
                            // button is hidden. The other failure branches show it again for
                            // later states.
                            SnackbarUtils.hide(fragment.binding.libraryNoInternetScreen.retryButton)
                            SnackbarUtils.show(fragment.binding.libraryNoInternetScreen.root)
                        }
                    }
                }
            }

            // Server error: the library views are hidden, the description is hidden, retry is
            // offered and the shimmer is stopped.
            Status.ERROR -> {
                SnackbarUtils.hide(fragment.binding.tabLibrary)
                SnackbarUtils.hide(fragment.binding.pagerLibrary)
                fragment.binding.libraryNoInternetScreen.noInternetImage.setBackground(fragment.activity?.getDrawable(R.drawable.ic_server_error))
                fragment.binding.libraryNoInternetScreen.noInternetTitle.setText(fragment.getString(R.string.server_error_message))
                SnackbarUtils.hide(fragment.binding.libraryNoInternetScreen.noInternetDescription)
                fragment.binding.libraryNoInternetScreen.retryButton.setOnClickListener { fragment.viewModel.loadLibrary() }
                SnackbarUtils.show(fragment.binding.libraryNoInternetScreen.retryButton)
                SnackbarUtils.show(fragment.binding.libraryNoInternetScreen.root)
                fragment.showShimmer(false)
            }
            // Shows the same offline content as the empty-library offline branch above, but also
            // stops the shimmer, since this state arrives without a SUCCESS.
            Status.INTERNET -> {
                SnackbarUtils.hide(fragment.binding.tabLibrary)
                SnackbarUtils.hide(fragment.binding.pagerLibrary)
                fragment.binding.libraryNoInternetScreen.noInternetImage.setBackground(fragment.activity?.getDrawable(R.drawable.ic_no_internet))
                fragment.binding.libraryNoInternetScreen.noInternetTitle.setText(fragment.getString(R.string.no_internet_message))
                SnackbarUtils.show(fragment.binding.libraryNoInternetScreen.noInternetDescription)
                fragment.binding.libraryNoInternetScreen.noInternetDescription.setText(fragment.getString(R.string.no_internet_description))
                fragment.binding.libraryNoInternetScreen.retryButton.setOnClickListener { fragment.viewModel.loadLibrary() }
                SnackbarUtils.show(fragment.binding.libraryNoInternetScreen.retryButton)
                SnackbarUtils.show(fragment.binding.libraryNoInternetScreen.root)
                fragment.showShimmer(false)

            }

            // Only the shimmer changes; the status screen, tabs and pager stay as the previous
            // state left them until a later state updates them.
            Status.LOADING -> {
                fragment.showShimmer(true)
            }
        }
    }
}
