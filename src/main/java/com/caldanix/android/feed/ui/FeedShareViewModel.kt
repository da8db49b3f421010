/*
 * Passes the details of an opened feed item to the analytics tracker as a single MoEngage event.
 * The screen calls setPropertiesUserClickedOnFeed when a feed item is tapped.
 */
package com.caldanix.android.feed.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.content.Context
import app.analytics.AnalyticsTracker
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.feed.data.remote.dto.FeedItemDto

class FeedShareViewModel : ViewModel() {
    private val feedShared = MutableLiveData<FeedItemDto?>()

    /** Reports that the user opened a feed item, with where it sat and how it was received. */
    fun setPropertiesUserClickedOnFeed(
        context: Context, feedType: String?, position: Int, title: String?, source: String?,
        feedSection: String?, language: String?, reactionsCount: String?, commentsCount: String?,
        isBookmarked: String
    ) {
        // The event is built from every argument except context, in the order the parameters are
        // declared.
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.FeedContentTapped(
                feedType, position, title, source, feedSection, language, reactionsCount, commentsCount, isBookmarked
            )
        )
    }
}
