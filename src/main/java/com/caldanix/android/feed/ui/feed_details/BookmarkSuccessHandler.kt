/*
 * Posts a successful bookmark response on the view model's bookmarkLiveData as Resource.success.
 * postValue lets this run off the main thread.
 */
package com.caldanix.android.feed.ui.feed_details

import app.core.Resource
import com.caldanix.android.bookmark.data.remote.BookmarkResponseModel

internal class BookmarkSuccessHandler(private val viewModel: FeedDetailsViewModel) : (BookmarkResponseModel) -> Unit {

    override fun invoke(it: BookmarkResponseModel) {
        viewModel.bookmarkLiveData.postValue(Resource.success(it))
    }
}
