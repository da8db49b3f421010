/*
 * Holds the state of a feed post details screen and starts its two network actions: loading the
 * post and updating its bookmark. Each action first posts a loading Resource to its LiveData. It
 * then runs a use case in viewModelScope, and handler objects post the final Resource back onto
 * that same LiveData. Callers must set feedId and feedKey before loading.
 */
package com.caldanix.android.feed.ui.feed_details

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Resource
import app.either.Either
import app.either.onLeft
import app.either.onRight
import app.feed.FeedDetails
import app.state3.ResultState
import com.caldanix.android.bookmark.data.remote.BookmarkResponseModel
import com.caldanix.android.bookmark.domain.model.BookmarkRequestModel
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import feed.detail.FeedDetailsEitherHandler
import feedusecase.GetFeedDetailsUseCase
import bookmarkusecase.UpdateBookmarkStatusUseCase
import java.util.Timer
import kotlin.properties.Delegates

class FeedDetailsViewModel(private val getFeedDetails: GetFeedDetailsUseCase,
                           private val updateBookmarkStatus: UpdateBookmarkStatusUseCase) : ViewModel() {

    /**
     * This must be set before loadFeedDetails, because reading it earlier throws
     * IllegalStateException.
     */
    var feedId by Delegates.notNull<Int>()

    var feedKey: String? = null
    var feedTitle: String? = null

    //Live data
    val feedDetailsLiveData: MutableLiveData<Resource<FeedDetails>> = MutableLiveData()
    var commentList: CommentListResponse? = null
    val bookmarkLiveData: MutableLiveData<Resource<BookmarkResponseModel>> = MutableLiveData()

    var retryCount = 0
    var token: String? = null
    var searchQuery: String? = null
    var refreshTimer: Timer? = null

    var lastUpdateTime: Long = 0


    var loading: Boolean = false

    val showLoader = ObservableBoolean(true)
    val showDataView = ObservableBoolean(false)
    val showPlayerView = ObservableBoolean(false)
    var isFullScreen = false
    var secondsSpent = 0L

    /** The YouTube video of the loaded post, if it has one. */
    val videoId: String? get() = feedDetailsLiveData.value?.data?.videoUrl
    val analyticsFeedType: String? get() = feedKey

    var offset: Int = 0
    var limit: Int = 0


    fun loadFeedDetails() {
        feedDetailsLiveData.postValue(Resource.loading())
        // This throws NullPointerException if feedKey is still null.
        getFeedDetails.execute(GetFeedDetailsUseCase.Params(feedId, feedKey!!),
            viewModelScope, FeedDetailsEitherHandler(this))
    }

    fun updateBookmark(bookmarkRequestModel: BookmarkRequestModel) {
        bookmarkLiveData.postValue(Resource.loading())
        // Right values go to BookmarkSuccessHandler. Left values go through BookmarkEitherHandler,
        // which passes them on to BookmarkFailureHandler.
        updateBookmarkStatus.execute(bookmarkRequestModel, viewModelScope) { either: Either<ResultState, BookmarkResponseModel> ->
            either.onRight(BookmarkSuccessHandler(this))
            either.onLeft(BookmarkEitherHandler(either, this))
        }
    }

}
