package com.caldanix.android.feed.ui.feed_details

/** The share intent's type and chooser title for a feed post's link. */
object FeedConfigHelper {
    const val SHARE_TYPE = "text/plain"
    const val SHARE = "Share Feed"
}
