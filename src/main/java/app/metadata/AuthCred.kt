/*
 * Holds the connection settings for one session: an auth token, a build number and base URLs for
 * several services, each with a default.
 */
package app.metadata

/**
 * Only the token, socket URL and build number are fixed at construction; the other URLs are var
 * and can be replaced afterwards.
 */
data class AuthCred(
    val authToken: String = "",
    var adminBaseUrl: String = "https://admin.liveclass.example/",
    val socketUrl: String = "wss://edge.ivschat.us-east-1.amazonaws.com/",
    var dvrUrl: String = "https://dvr.liveclass.example/",
    var renleRelApiUrl: String = "https://renlerel.liveclass.example/",
    val buildNo: Int = 0,
    var leaderBoardUrl: String = "https://leaderboard.liveclass.example/"
)
