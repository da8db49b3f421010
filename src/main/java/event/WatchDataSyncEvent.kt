package event

/** Posted when a watch record's upload starts (done false) and when it has answered (done true). */
data class WatchDataSyncEvent(val courseTypeId: Int, val done: Boolean)
