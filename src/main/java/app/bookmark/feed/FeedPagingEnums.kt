package app.bookmark.feed

/**
 * The screen a tapped feed item opened, kept in FeedViewModel.pagingEnabled; BookmarkActivity's
 * onResume refreshes the row after the details screen and clears the selection after a quiz.
 */
object FeedPagingEnums {
    const val FEED_DETAILS = 2
    const val QUIZ_LISTING = 3
}
