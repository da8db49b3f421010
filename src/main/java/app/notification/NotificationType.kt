package app.notification

/**
 * The schedule_action code a notification carries: a live class put on the schedule, moved, or
 * about to start.
 */
enum class NotificationType(val code: Int) {
    SCHEDULED(1),
    RESCHEDULED(2),
    LIVE_CLASS_INTIMATION(3)
}
