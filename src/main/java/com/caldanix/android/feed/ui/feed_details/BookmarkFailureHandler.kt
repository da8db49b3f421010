/*
 * Turns a failed bookmark ResultState into an error or no-internet Resource and posts it on the
 * view model's bookmarkLiveData.
 */
package com.caldanix.android.feed.ui.feed_details

import app.core.Resource
import app.state3.ResultState

internal class BookmarkFailureHandler(private val viewModel: FeedDetailsViewModel) : (ResultState) -> Unit {

    override fun invoke(failure: ResultState) {

        // Loading maps to the connectivity message. Any other state posts nothing, so the LiveData
        // keeps its previous loading value.
        when {
            failure is ResultState.Error -> viewModel.bookmarkLiveData.postValue(Resource.errorWithModel(null, failure.message))
            failure == ResultState.Loading -> viewModel.bookmarkLiveData.postValue(Resource.internet("Please connect to internet"))
            failure is ResultState.ServerError -> viewModel.bookmarkLiveData.postValue(Resource.errorWithModel(null, "Something wrong happened, please retry again"))
        }
    }
}
