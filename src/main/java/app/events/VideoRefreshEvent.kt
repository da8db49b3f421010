package app.events

/**
 * Posted when a course type's continue-watching row is stale: refresh fetches it again, otherwise
 * the row only shows its loading state.
 */
data class VideoRefreshEvent(val courseTypeId: Int?, val refresh: Boolean)
