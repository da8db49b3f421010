/*
 * Passes contentType, variant and key, in that order, to queryContentByUrl on the owner's
 * downloadCourseContentDao and returns its result.
 */
package app.course.licence

internal class StatusLookup(
    private val owner: VideoRepoImpl,
    private val key: String,
    private val contentType: Int,
    private val variant: Int,
) {

    fun lookup() =
        owner.downloadCourseContentDao.queryContentByUrl(
            contentType,
            variant,
            key,
        )
}
