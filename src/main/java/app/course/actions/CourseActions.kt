package app.course.actions

/**
 * What a tap in a lesson list asks of the screen hosting it. Hosts branch on the ordinals, so the
 * order of the constants is part of the contract.
 */
object CourseActions {
    /** A tap on a row: NULL for a video row, OPEN for a PDF, quiz or test row. */
    enum class ContentAction { NULL, OPEN }

    /** A tap on a video row's download control, or REFRESH when a folder opens. */
    enum class ActionType { DELETE, DOWNLOAD, OPEN, CANCEL, REFRESH, NULL }
}
