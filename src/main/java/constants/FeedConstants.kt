package constants

object FeedConstants {
    /** Feed types a detail screen can show: the type key the server sends and its screen title. */
    enum class FeedType(val type: String, val title: String) {
        ARTICLES("ARTICLES", "Articles"),
        CURRENT_AFFAIRS("CURRENT_AFFAIRS", "Current Affairs"),
        JOB_ALERTS("JOB_ALERTS", "Job Alerts"),
        YOUTUBE_VIDEOS("YOUTUBE_VIDEOS", "Videos")
    }
}
