package dao

import app.analytics2.AnalyticsEvent

/**
 * The event SDK's store of tracked events (table Event), oldest first.
 */
interface EventDao {

    fun insertEvents(event: AnalyticsEvent)

    /** The oldest [limit] events. */
    fun fetchItems(limit: Int): List<AnalyticsEvent>

    /** Drops the events from [firstId] to [lastId], once they are uploaded. */
    fun updateItems(firstId: Int, lastId: Int)
}
