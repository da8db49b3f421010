package com.caldanix.android.mylibrary.ui

import android.content.Context
import androidx.fragment.app.q_2
import androidx.fragment.app.s_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.Tracker
import app.downloads.model.ApiCache
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel
import app.core.Resource
import either.onRight
import app.calendar.NotificationDotPrefs
import notification.SyncNotificationFetchStatus
import request.LibraryRequest
import library.usecase.LibraryCacheReadUseCase
import library.usecase.LibraryCacheWriteUseCase
import library.usecase.LibraryFetchUseCase
import library.usecase.LibrarySaveUseCase
import library.usecase.MyLibraryFetchUseCase
import app.utils.AppUtils
import app.contentui.SingleUseValue

class MyLibraryViewModel(
  private val context: Context,
  private val fetchLibraryDataFromServer: MyLibraryFetchUseCase,
  private val fetchLibraryDataFromCache: LibraryCacheReadUseCase,
  private val deleteCourseFromLibrary: LibraryFetchUseCase,
  private val insertCourseIntoDatabase: LibraryCacheWriteUseCase,
  private val insertMyLibraryCoursesIntoDb: LibrarySaveUseCase,
  private val checkUnreadNotificationStatus: NotificationDotPrefs,
  private val syncNotificationFetchStatus: SyncNotificationFetchStatus
) : ViewModel() {
  private val tag = "MyLibraryViewModel"
  val libraryLiveData = MutableLiveData<SingleUseValue<Resource<ApiCache>>>()
  val courseLiveData = MutableLiveData<SingleUseValue<Resource<MyLibraryCourseModel>>>()
  private val successLiveData = MutableLiveData<SingleUseValue<Resource<MyLibrarySuccessModel>>>()
  var successModel: MyLibrarySuccessModel? = null
  var searchQuery = ""

  companion object {

    /**
     * Takes the view model as a parameter because it lives in the companion object. A Left or null
     * result leaves libraryLiveData unchanged, so no error state is posted from here.
     */
    private fun fetchLibraryData(libraryViewModel: MyLibraryViewModel) {
      libraryViewModel.fetchLibraryDataFromServer.execute(
        LibraryRequest(
          q_2.d(), s_2.a(), -1, -1
        ), libraryViewModel.viewModelScope
      ) { result ->
        result.onRight { cache ->
          if (cache != null) {
            libraryViewModel.libraryLiveData.value = SingleUseValue(Resource.factory.success(data = cache))
          }
        }
      }
    }
  }

  fun loadLibrary() {
    // Loading is posted before the cache read, so observers show it until the cache callback runs.
    libraryLiveData.value = SingleUseValue(Resource.factory.loading())
    fetchLibraryDataFromCache.execute(Tracker.Default(), viewModelScope) {
      it.onRight { cache ->
        val response = cache?.response
        if (response != null) {
          libraryLiveData.value = SingleUseValue(Resource.factory.success(data = cache))
          // successModel is set only from a non-null cached response. Otherwise it keeps its
          // earlier value.
          successModel = AppUtils.fromJson(MyLibrarySuccessModel::class.java, response) as MyLibrarySuccessModel
        } else if (AppUtils.isNetworkAvailable(context)) {
          fetchLibraryData(this@MyLibraryViewModel)
        } else libraryLiveData.value = SingleUseValue(Resource.factory.internet())
      }
      // Whenever online, a server fetch also runs regardless of the cache outcome. Any cached
      // value posted above is then replaced when the server returns a non-null cache.
      if (AppUtils.isNetworkAvailable(context)) {
        fetchLibraryData(this@MyLibraryViewModel)
      }
    }
  }

}
