/*
 * Drives the library screen by first offering the cached library response, then refreshing from
 * the server when the device is online. Results reach observers as single-use LiveData values.
 * Server requests go through fetchLibraryDataFromServer with the stored token and user id. The
 * outcome is handled by a LibraryResultLambda that receives this view model. successModel keeps
 * the cached response parsed from JSON, so it is only set when a cache entry exists.
 */
package com.caldanix.android.mylibrary.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.UseCase
import app.downloads.model.ApiCache
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel
import app.core.Resource
import app.either.onRight
import app.calendar.NotificationDotPrefs
import badge.RepoHolder
import app.library.model.LibraryRequest
import com.caldanix.android.app.AppController
import library.usecase.LibraryCacheReadUseCase
import library.usecase.LibraryCacheWriteUseCase
import library.usecase.LibraryFetchUseCase
import library.usecase.LibrarySaveUseCase
import library.usecase.MyLibraryFetchUseCase
import app.utils.AppUtils
import app.contentui.SingleUseValue
import app.mylibrary.ui.LibraryResultLambda

class MyLibraryViewModel(
  private val context: Context,
  private val fetchLibraryDataFromServer: MyLibraryFetchUseCase,
  private val fetchLibraryDataFromCache: LibraryCacheReadUseCase,
  val deleteCourseFromLibrary: LibraryFetchUseCase,
  val insertCourseIntoDatabase: LibraryCacheWriteUseCase,
  val insertMyLibraryCoursesIntoDb: LibrarySaveUseCase,
  private val checkUnreadNotificationStatus: NotificationDotPrefs,
  val syncNotificationFetchStatus: RepoHolder
) : ViewModel() {
  val tag = "MyLibraryViewModel"
  val libraryLiveData = MutableLiveData<SingleUseValue<Resource<ApiCache>>>()
  val courseLiveData = MutableLiveData<SingleUseValue<Resource<MyLibraryCourseModel>>>()
  val liveSearchData = MutableLiveData<SingleUseValue<Resource<MyLibrarySuccessModel>>>()
  var successModel: MyLibrarySuccessModel? = null
  var searchQuery = ""
  /** How the screen was opened; the search call types open it with the keyboard up. */
  var callType = -1

  companion object {

    /**
     * Reads the api token and user id from the app preferences at call time. The request runs in
     * the view model's scope, so it is cancelled when the view model is cleared.
     */
    internal fun fetchLibraryData(libraryViewModel: MyLibraryViewModel) {
      val prefs = AppController.getInstance().getPreferences()
      libraryViewModel.fetchLibraryDataFromServer.execute(
        LibraryRequest(
          prefs.apiToken, prefs.userId, -1, -1
        ), libraryViewModel.viewModelScope, LibraryResultLambda(libraryViewModel)
      )
    }
  }

  /** The bell was tapped: its badge stays hidden until new notifications arrive. */
  fun onActionClicked() {
    AppController.getInstance().setNotificationOpened(true)
  }

  fun loadLibrary() {
    // Loading is posted first so the screen shows progress while the cache is read.
    libraryLiveData.value = SingleUseValue(Resource.factory.loading())
    fetchLibraryDataFromCache.execute(UseCase.None(), viewModelScope) {
      it.onRight { cache ->
        val response = cache?.response
        if (response != null) {
          libraryLiveData.value = SingleUseValue(Resource.factory.success(data = cache))
          successModel = AppUtils.fromJson(MyLibrarySuccessModel::class.java, response) as MyLibrarySuccessModel
        } else if (AppUtils.isNetworkAvailable(context)) {
          fetchLibraryData(this@MyLibraryViewModel)
        } else libraryLiveData.value = SingleUseValue(Resource.factory.internet())
      }
      // Runs whatever the cache held, so when online the library is refreshed from the server even
      // after a cached response was shown.
      if (AppUtils.isNetworkAvailable(context)) {
        fetchLibraryData(this@MyLibraryViewModel)
      }
    }
  }

}
