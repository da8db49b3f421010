/*
 * Holds a quiz's duration, question count, published flag, title, optional JSON, id and status.
 */
package app.feed

data class FeedQuizStatus(
    val duration: Double,
    val numberOfQuestions: Int,
    val published: Boolean,
    val title: String,
    val v2Json: String?,
    val id: Int,
    val status: String
)
