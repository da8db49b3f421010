/*
 * Holds one analytics event's id, name, values and two time strings, all but the id nullable, and
 * prints them in a labelled Event(...) form.
 */
package app.analytics2

data class AnalyticsEvent(
    val id: Int,
    val eventName: String?,
    val eventValues: String?,
    val eventGTime: String?,
    val eventLTime: String?,
) {
    override fun toString(): String {
        return "Event(" +
                "id=$id" +
                ", eventName=$eventName" +
                ", eventValues=$eventValues" +
                ", eventGTime=$eventGTime" +
                ", eventLTime=$eventLTime" +
                ")"
    }
}
