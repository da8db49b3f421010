package com.caldanix.android.feed.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caldanix.android.feed.data.remote.dto.FeedItemDto

/**
 * The shared item is nullable, so this can hold no item at all.
 */
class FeedShareViewModel : ViewModel() {
    private val feedShared = MutableLiveData<FeedItemDto?>()
}
