/*
 * Calls fetchToken on the owner's appVideoApi with the course and subject ids plus the stored
 * apiToken and tokenVersion.
 */
package app.course.licence

internal class FetchTokenRequest(
    private val owner: VideoRepoImpl,
    private val courseId: Int,
    private val subjectId: Int,
) {

    suspend fun fetch() =
        owner.appVideoApi.fetchToken(
            courseId,
            subjectId,
            owner.prefManager.apiToken,
            owner.prefManager.tokenVersion(),
        )
}
