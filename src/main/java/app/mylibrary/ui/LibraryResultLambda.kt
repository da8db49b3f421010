/*
 * Handles the library API result. A Right value is serialized to JSON and cached as an ApiCache
 * under library_response. It is then parsed back into the view model's successModel to send a
 * LibraryClicked analytics event, posted to libraryLiveData, and stored through
 * insertMyLibraryCoursesIntoDb. A Left value is only logged.
 */
package app.mylibrary.ui

import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import androidx.lifecycle.viewModelScope
import app.contentui.SingleUseValue
import app.core.Resource
import app.downloads.model.ApiCache
import app.either.Either
import app.either.onLeft
import app.either.onRight
import logging.AppLogger
import app.state3.ResultState
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel
import com.caldanix.android.mylibrary.ui.MyLibraryViewModel

class LibraryResultLambda(private val viewModel: MyLibraryViewModel) :
    (Either<ResultState, MyLibrarySuccessModel>) -> Unit {

    override fun invoke(either: Either<ResultState, MyLibrarySuccessModel>) {
        either.onRight {
            val jsonData = (AppUtils.toJson(it))
            // The ApiCache is built, inserted and posted even when jsonData is null; only the
            // parse and analytics step is skipped then.
            val apiCache = ApiCache("library_response", jsonData, it.time)
            viewModel.insertCourseIntoDatabase.invoke(apiCache, viewModel.viewModelScope)
            if (jsonData != null) {
                viewModel.successModel =
                    AppUtils.fromJson(MyLibrarySuccessModel::class.java, jsonData) as MyLibrarySuccessModel
                if (viewModel.successModel == null) {
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.LibraryClicked("my_library",
                            null, null, null
                        )
                    )
                } else if (viewModel.successModel!!.list.size > 0) {
                    // Only the first list entry's name and courseData feed the event; an empty
                    // list sends no event at all.
                    val courseTypeName: String? = viewModel.successModel!!.list[0].courseTypeName
                    val paidCoursesList: MutableList<MyLibraryCourseModel> =
                        viewModel.successModel!!.list[0].courseData
                    var validCount = 0
                    var expiredCount = 0
                    for (model in paidCoursesList) {
                        // A validityDaysLeft of 0 or below counts as expired; days [10, 0, -3]
                        // give validCount 1 and expiredCount 2.
                        if (model.validityDaysLeft > 0) validCount += 1 else expiredCount += 1
                    }
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.LibraryClicked("my_library",
                            courseTypeName, validCount, expiredCount
                        )
                    )
                }
            }
            // Posted for every Right, whether or not analytics ran. This happens before
            // insertMyLibraryCoursesIntoDb is invoked.
            viewModel.libraryLiveData.value =
                SingleUseValue<Resource<ApiCache>>(
                    Resource.Companion.success(apiCache)
                )
            viewModel.insertMyLibraryCoursesIntoDb.invoke(it, viewModel.viewModelScope)
        }
        // Error logs its message and ServerError its error, both under the view model's tag;
        // Loading and any other state do nothing.
        either.onLeft { failure ->
            when (failure) {
                is ResultState.Error -> {
                    AppLogger.tag(viewModel.tag)
                    AppLogger.log("Library API failure :%s", failure.message)
                }

                ResultState.Loading -> {

                }

                is ResultState.ServerError -> {
                    AppLogger.tag(viewModel.tag)
                    AppLogger.log(
                        "Library API Server Error :%s",
                        failure.error
                    )
                }

                else -> {}
            }
        }
    }
}
