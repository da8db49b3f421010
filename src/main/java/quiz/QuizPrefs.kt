package quiz

import app.core.hostUrl

/**
 * The test-series servers and the package ids the test-series screens compare against. Every
 * address goes through hostUrl, as the app's other servers do.
 */
object QuizPrefs {
    /** The test-series API: store, lessons, results. */
    @JvmField
    val BASE_URL: String = hostUrl("https://api.testseries.example/")

    /** The live-class service's test API. */
    @JvmField
    val ALT_BASE_URL: String = hostUrl("https://lcs.testseries.example/")

    /** The token service the test-series requests authenticate against. */
    @JvmField
    val TOKEN_URL: String = hostUrl("https://token.testseries.example/")

    @JvmField
    val baseUrl: String = BASE_URL

    @JvmField
    val mainBaseUrl: String = BASE_URL

    @JvmField
    val backBaseUrl: String = ALT_BASE_URL

    @JvmField
    val seriesHost: String = BASE_URL

    @JvmField
    val stateHost: String = BASE_URL

    @JvmField
    val staticHost: String = hostUrl("https://content.testseries.example/")

    /** The store's, the live-class service's and the fixed mock tests' API, in that order. */
    @JvmField
    val primaryRequestType: String = BASE_URL

    @JvmField
    val secondaryRequestType: String = ALT_BASE_URL

    @JvmField
    val tertiaryRequestType: String = hostUrl("https://mock.testseries.example/")

    /** The package whose tests are free for everyone (its rows sit in the free table). */
    const val FREE_PACKAGE_ID = "free"

    @JvmField
    val freePackageId: String = FREE_PACKAGE_ID

    /** The package of the quizzes posted in the feed. */
    const val FEED_QUIZ_ID = "feed_quiz"

    /** The package a row without one is stored under. */
    @JvmField
    val defaultPackageId: String = FREE_PACKAGE_ID

    /** The app's own package, whose reports go to the app's support address. */
    @JvmField
    val appPackageId: String = "app"

    /** The package of the test screen now open; results for any other are ignored. */
    @JvmField
    var activePackageId: String? = null

    /** The share source of a quiz result. */
    const val quizSource = "quiz"
}
