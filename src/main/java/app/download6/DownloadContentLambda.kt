/*
 * Coroutine body that writes one content item's download state to the progress stores. create
 * copies the captured values into a fresh instance tied to the caller's continuation, and invoke
 * runs it straight away. invokeSuspend makes only plain calls, so it finishes in one pass and
 * returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.download6

import app.download5.PDFDetailDTO
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class DownloadContentLambda(val courseContent: PDFDetailDTO?, val repository: DownloadRepository, val contentId: Int, val parentId: Int, val pageId: Int, val userId: Int, val mode: Int, val progress: Int, continuation: Continuation<*>?) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, resume: Continuation<*>): Continuation<Unit> {
        val continuationLambda = DownloadContentLambda(courseContent, repository, contentId, parentId, pageId, userId, mode, progress, resume)
        continuationLambda.scope = value
        return continuationLambda as Continuation<Unit>
    }

    override fun invoke(value: Any?, resume: Any?): Any? {
        return (create(value, resume as Continuation<*>) as DownloadContentLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows any failure the body was resumed with, before any store is touched.
        result.getOrThrow()
        // Mode 4 stores 100 and mode 1 stores 0; other modes clamp progress to 1..99, so 0 becomes
        // 1 and 150 becomes 99.
        val completionPercentage = when (mode) {
            4 -> 100
            1 -> 0
            else -> progress.coerceIn(1, 99)
        }
        if (courseContent != null) {
            repository.downloadSecondaryCourseContentDao.updateActivityStats(contentId, parentId, pageId, userId, mode, completionPercentage)
            // Taken once, so every entry updated during the walk gets the same date.
            var now = System.currentTimeMillis()
            // Only modes 1 and 4 change download counts up the parent chain.
            if (mode == 1 || mode == 4) {
                var currentParentId = courseContent.subParentId
                var currentCourseId = parentId
                // walks up the parent chain, updating every matching entry
                while (true) {
                    // content type codes of the entries looked up
                    val contentTypes = listOf(5, 6)
                    // The walk starts at subParentId inside parentId and ends when no entry of
                    // type 5 or 6 matches.
                    val p = repository.downloadCourseContentDao.findContent(currentParentId, contentTypes, currentCourseId) ?: break
                    val count = p.downloadCount
                    if (mode == 1) {
                        // Mode 1 lowers the count but never below 0; mode 4 adds one and stamps
                        // the date.
                        p.downloadCount = count.minus(1).coerceAtLeast(0)
                    } else {
                        p.downloadCount = count.plus(1)
                    }
                    if (mode == 4) {
                        p.downloadedDate = now
                    }
                    repository.downloadCourseContentDao.saveContent(p)
                    currentParentId = p.parentId
                    // A parentId of -1 or less ends the walk; otherwise the next lookup is that
                    // parent within this entry's courseId.
                    if (currentParentId <= -1) break
                    currentCourseId = p.courseId
                }
            }
        } else {
            val completionPercentage = when (mode) {
                4 -> 100
                1 -> 0
                else -> progress.coerceIn(1, 99)
            }
            repository.downloadCourseContentDao.updateSingleContent(contentId, parentId, mode, completionPercentage, mutableListOf(userId))
        }
        return Unit
    }
}
