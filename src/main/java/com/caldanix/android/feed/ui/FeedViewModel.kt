/*
 * Runs the feed, bookmark and quiz use cases on viewModelScope and posts each result on LiveData
 * for the feed screens to observe. Most results are wrapped as Resource values (loading, success,
 * error or internet error), and many are also wrapped in SingleUseValue. Each use case reports
 * back through an Either callback: onRight carries the data, and onLeft carries a ResultState that
 * is turned into an error message. The view model keeps the last bookmark request so that
 * updateMainFeeds can repeat it. It also holds public state that the screen reads and writes
 * between calls, such as the clicked item, pending flags and the click time.
 */
package com.caldanix.android.feed.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentui.SingleUseValue
import app.core.Resource
import app.either.onLeft
import app.either.onRight
import app.feed.FeedDetails
import app.state3.ResultState
import usecase.UseCase
import bookmarkusecase.GetAllBookmarksUseCase
import bookmarkusecase.GetBookmarkFilterListUseCase
import bookmarkusecase.UpdateBookmarkStatusUseCase
import com.caldanix.android.bookmark.data.remote.BookmarkFilterResponseModel
import com.caldanix.android.bookmark.domain.model.BookmarkListRequestModel
import com.caldanix.android.bookmark.domain.model.BookmarkRequestModel
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel
import feedusecase.FeedQuizStatusUseCase
import feedusecase.GetFeedDetailsUseCase
import feedusecase.GetFeedListUseCase
import feedusecase.GetFeedLanguageUseCase
import feedusecase.GetFeedTrendingUseCase
import feedusecase.GetFeedTypesUseCase
import feedusecase.SaveLanguageUseCase
import logging.AppLogger

/**
 * The use cases used by the methods below are kept in private fields under other names.
 */
class FeedViewModel(
    getFenteTix: GetFeedLanguageUseCase,
    getFeedTypes: GetFeedTypesUseCase,
    getFeedList: GetFeedListUseCase,
    getFeedTrending: GetFeedTrendingUseCase,
    saveLang: SaveLanguageUseCase,
    getFeedQuizStatus: FeedQuizStatusUseCase,
    updateBookmarkStatus: UpdateBookmarkStatusUseCase,
    getAllBookmarks: GetAllBookmarksUseCase,
    getFeedDetails: GetFeedDetailsUseCase,
    getBookmarkFilterList: GetBookmarkFilterListUseCase
) : ViewModel() {

    private val updateBookmarkUseCase = updateBookmarkStatus
    private val getAllBookmarksUseCase = getAllBookmarks
    private val getFeedDetailsUseCase = getFeedDetails

    val languageLiveData = MutableLiveData<SingleUseValue<String>>()
    private val feedTypeCodes = MutableLiveData<Any>()
    private val feedListFormData = MutableLiveData<Any>()
    private val feedTypesFormData = MutableLiveData<Any>()
    private val languageAdapterFrom = MutableLiveData<Any>()
    private val activityFinisher = MutableLiveData<Any>()
    private val trendingRequestFormData = MutableLiveData<Any>()
    val updatedFeedItemLiveData = MutableLiveData<SingleUseValue<FeedItemDto?>>()
    private val feedEventLiveData = MutableLiveData<Any>()
    private val feedEventRemovalLiveData = MutableLiveData<Any>()

    val feedItemLiveData = MutableLiveData<SingleUseValue<FeedItemDto?>>()

    val trendingLiveData = MutableLiveData<SingleUseValue<FeedItemDto?>>()
    private val quizStatusUseCase = getFeedQuizStatus
    val sharedItemLiveData = MutableLiveData<SingleUseValue<FeedItemDto>>()
    val itemSelectionLiveData = MutableLiveData<SingleUseValue<FeedItemDto>>()
    val bookmarkedFeedLiveData =
        MutableLiveData<SingleUseValue<Resource<ArrayList<FeedItemDto>>>>()
    var selectedFeedItem: FeedItemDto? = null
    val feedItemClickLiveData = MutableLiveData<SingleUseValue<FeedItemDto>>()
    var pagingEnabled = 0
    val bookmarkUpdateLiveData = MutableLiveData<SingleUseValue<Resource<FeedItemDto?>>>()

    val bookmarkListLiveData =
        MutableLiveData<SingleUseValue<Resource<ArrayList<FeedItemDto>>>>()
    val feedStateLiveData = MutableLiveData<Resource<FeedDetails?>>()
    
    val bookmarkFilterLiveData = MutableLiveData<Resource<BookmarkFilterResponseModel>>()
    private val getBookmarkFilterListUseCase = getBookmarkFilterList

    /**
     * fetchFeedDetails sets this to false when it succeeds; callers set it to true.
     */
    var isLoading = false

    /** Set when an opened item changed the list behind it; the screen then reloads it on return. */
    var pendingAction = 0

    /** The kind of comment request whose answer is awaited (2 and 3: the current item's comments). */
    var pendingRequestType = 0
    var currentFeedItem: FeedItemDto? = null

    /** When an item of [clickedFeedType] was last opened, for the time spent on it. */
    var clickEnableTime = 0L
    var clickedFeedType: String? = null
    /**
     * Null until the first loadBookmarks call, so until then updateMainFeeds does nothing.
     */
    private var bookmarkRequest: BookmarkListRequestModel? = null

    /**
     * Records the item type and the current wall-clock time in milliseconds, as one pair of
     * values.
     */
    fun setClickEnableTime(feedType: String) {
        clickedFeedType = feedType
        clickEnableTime = System.currentTimeMillis()
    }

    /** Loads the first page of the list last asked for again. */
    fun updateMainFeeds() {
        // Reuses the stored model, so the refresh asks for the same categories but resets to page
        // 1.
        bookmarkRequest?.let { loadBookmarks(it) }
    }

    fun loadBookmarks(model: BookmarkListRequestModel) {
        // The model is stored before the request runs, so a refresh repeats it even if this load
        // fails.
        bookmarkRequest = model
        // Observers see the loading state first; the result posted later replaces it.
        bookmarkListLiveData.postValue(SingleUseValue(Resource.loading()))

        // This always asks for page 1 with 10 items; later pages are fetched with bookmarkedFeeds.
        val params = GetAllBookmarksUseCase.Params(
            pageNo = 1,
            pageSize = 10,
            model
        )
        getAllBookmarksUseCase(params, viewModelScope) { either ->
            either.onRight {
                // If the response data is null, an empty list is posted as a success rather than
                // as an error.
                val data = ArrayList<FeedItemDto>()
                it.data?.let { bookmarks ->
                    for (i in bookmarks) {
                        data.add(i)
                    }
                }
                bookmarkListLiveData.postValue(
                    SingleUseValue(
                        Resource.success(
                            data
                        )
                    )
                )
            }
            // ResultState.Error keeps the server's message, Loading in the failure slot is shown
            // as having no connection, and ServerError gets a generic retry message.
            either.onLeft { failure ->
                when (failure) {
                    is ResultState.Error -> {
                        bookmarkListLiveData.postValue(
                            SingleUseValue(
                                Resource.errorWithModel(
                                    msg = failure.message
                                )
                            )
                        )
                    }
                    ResultState.Loading -> {
                        bookmarkListLiveData.postValue(
                            SingleUseValue(
                                Resource.internetError(
                                    msg = "Please connect to internet"
                                )
                            )
                        )
                    }
                    is ResultState.ServerError -> {
                        bookmarkListLiveData.postValue(
                            SingleUseValue(
                                Resource.errorWithModel(
                                    msg = "Something wrong happened, please retry again"
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads page [pageNo] of the bookmarks in the selected categories; the page is posted on
     * bookmarkedFeedLiveData, whose observer appends it to the list already shown.
     */
    fun bookmarkedFeeds(pageNo: Int, pageSize: Int, model: BookmarkListRequestModel) {
        // Unlike loadBookmarks, this posts no loading state and does not store the request, so
        // updateMainFeeds will not repeat it.
        getAllBookmarksUseCase(GetAllBookmarksUseCase.Params(pageNo, pageSize, model), viewModelScope) { either ->
            either.onRight {
                val data = ArrayList<FeedItemDto>()
                it.data?.let { bookmarks -> for (i in bookmarks) data.add(i) }
                bookmarkedFeedLiveData.postValue(SingleUseValue(Resource.success(data)))
            }
            either.onLeft { failure ->
                val msg = if (failure is ResultState.Error) failure.message else "Something wrong happened, please retry again"
                bookmarkedFeedLiveData.postValue(SingleUseValue(Resource.errorWithModel(msg = msg)))
            }
        }
    }

    /**
     * Fetches the details of one feed item again (after its details screen closes); the result
     * goes out on feedStateLiveData and ends the loading state.
     */
    fun fetchFeedDetails(feedId: Int, feedType: String) {
        // This uses setValue, both here and in the callback, so it must run on the main thread.
        feedStateLiveData.value = Resource.loading()
        getFeedDetailsUseCase(GetFeedDetailsUseCase.Params(feedId, feedType), viewModelScope) { either ->
            either.onRight {
                // Only success clears isLoading; after a failure it keeps whatever value it had.
                isLoading = false
                feedStateLiveData.value = Resource.success(it)
            }
            either.onLeft { failure ->
                val msg = if (failure is ResultState.Error) failure.message else "Something wrong happened, please retry again"
                feedStateLiveData.value = Resource.errorWithModel(msg = msg)
            }
        }
    }

    /**
     * Maps failures the same way as loadBookmarks, but posts them with setValue, so it must be
     * called on the main thread.
     */
    fun loadBookmarkFilters() {
        bookmarkFilterLiveData.value = Resource.loading()
        getBookmarkFilterListUseCase(UseCase.None(), viewModelScope) { either ->
            either.onRight {
                bookmarkFilterLiveData.value = Resource.success(it)
            }
            either.onLeft { failure ->
                when (failure) {
                    is ResultState.Error -> {
                        bookmarkFilterLiveData.value = Resource.errorWithModel(msg = failure.message)
                    }
                    ResultState.Loading -> {
                        bookmarkFilterLiveData.value = Resource.internetError(msg = "Please connect to internet")
                    }
                    is ResultState.ServerError -> {
                        bookmarkFilterLiveData.value = Resource.errorWithModel(msg = "Something wrong happened, please retry again")
                    }
                }
            }
        }
    }

    fun checkQuizStatus(feedItemDto: FeedItemDto) {
        // Asks for the status of this one item, with a fixed course id of 0 and purchased set to
        // true.
        quizStatusUseCase(
            QuizStatusRequestModel(
                courseId = 0,
                purchased = true,
                testIds = listOf(feedItemDto.feedId)
            ), viewModelScope
        ) { result ->
            AppLogger.d("ViewModel Feed : $result")
            result.onRight { data ->
                if (data.isNotEmpty()) {
                    // This changes the caller's own object in place, and that same instance is
                    // posted.
                    feedItemDto.quizStatus = data[0].status
                    updatedFeedItemLiveData.value = SingleUseValue(feedItemDto)
                }
            }
            // Failures are dropped, so the item keeps its previous quizStatus and nothing is
            // posted.
            result.onLeft { }
        }
    }

    /**
     * Selection and sharing only hand the item to observers; no use case runs.
     */
    fun selectFeedItem(feedItemDto: FeedItemDto) {
        itemSelectionLiveData.value = SingleUseValue(feedItemDto)
    }

    fun shareFeedItem(feedItemDto: FeedItemDto) {
        sharedItemLiveData.value = SingleUseValue(feedItemDto)
    }

    fun toggleBookmark(item: FeedItemDto) {
        bookmarkUpdateLiveData.postValue(SingleUseValue(Resource.loading()))
        // Maps the feed type name to the numeric type the bookmark service expects; for example
        // "QUIZ" gives 4, while an unknown name or a null type gives 0.
        val feedType = when (item.feedType) {
            "CURRENT_AFFAIRS" -> 1
            "YOUTUBE_VIDEOS" -> 2
            "ARTICLES" -> 3
            "QUIZ" -> 4
            "JOB_ALERTS" -> 5
            "ANSWER_WRITING" -> 6
            else -> 0
        }
        // isActive is the opposite of the current flag, so a bookmarked item sends false and the
        // bookmark is removed. A missing referenceId is sent as an empty string.
        updateBookmarkUseCase(
            BookmarkRequestModel(
                bookmarkTypeId = feedType,
                isActive = !item.isBookmarked,
                contentId = item.referenceId ?: "",
                timestamp = System.currentTimeMillis()
            ), viewModelScope
        ) { either ->
            either.onRight {
                // copy leaves the passed item unchanged, so the observer must swap in updatedItem
                // to show the new state.
                val updatedItem = item.copy(isBookmarked = !item.isBookmarked)
                bookmarkUpdateLiveData.value = SingleUseValue(Resource.success(updatedItem))
            }
            either.onLeft {
                // Failures are mapped as in loadBookmarks, and the item's bookmark state is not
                // changed.
                either.onLeft { failure ->
                    when (failure) {
                        is ResultState.Error -> {
                            bookmarkUpdateLiveData.value = SingleUseValue(Resource.errorWithModel(msg = failure.message))
                        }
                        ResultState.Loading -> {
                            bookmarkUpdateLiveData.value = SingleUseValue(Resource.internetError(msg = "Please connect to internet"))
                        }
                        is ResultState.ServerError -> {
                            bookmarkUpdateLiveData.value = SingleUseValue(Resource.errorWithModel(msg = "Something wrong happened, please retry again"))
                        }
                    }
                }
            }
        }
    }
}
