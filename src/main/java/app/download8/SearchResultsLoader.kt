/*
 * Finds course content entries for the first non-empty value among nameQuery, authorQuery and
 * isbnQuery, then walks the results. With filterMode 1, each entry's non-empty video ids and
 * resolved file and thumbnail paths, old and new, go to statusHolder when one is set. Each course
 * type other than limit leads to one MoveToNextTask. The full list goes to RenleRelFragment
 * together with filterMode.
 */
package app.download8

import fe0.f_2
import fe0.x0_2
import nk.LifecycleScopes
import app.downloads.model.DownloadCourseContentEntity

class SearchResultsLoader(
    private val nameQuery: String?,
    private val repository: ContentRepositoryImpl,
    private val authorQuery: String?,
    private val isbnQuery: String?,
    private val filterMode: Int,
    private val filterText: String?,
    private val limit: Int
) {
    suspend fun run() {
        // Empty strings count as absent, so the checks fall through in this order; when no query
        // is usable, the run stops below.
        var baseList = if (nameQuery != null && nameQuery.isNotEmpty()) {
            repository.contentDao.getContentByTitle(nameQuery)
        } else if (authorQuery != null && authorQuery.isNotEmpty()) {
            repository.contentDao.getContentByUrl(authorQuery)
        } else if (isbnQuery != null && isbnQuery.isNotEmpty()) {
            repository.contentDao.findContentByUrl(isbnQuery)
        } else {
            null
        }

        // A null DAO result also ends the run before any status processing or task creation.
        baseList ?: return


        val list = ArrayList<DownloadCourseContentEntity>()
        // For result types 3, 3, 5 with limit 5, only one move task is created, for type 3.
        val movedTypes = HashSet<Int?>()

        for (item in baseList) {

            if (filterMode == 1) {
                if (item.oldVideoId?.isNotEmpty() == true) {
                    repository.statusHolder?.processId(item.oldVideoId)
                }
                if (item.videoId?.isNotEmpty() == true) {
                    repository.statusHolder?.processId(item.videoId)
                }
                if (item.filePath?.isNotEmpty() == true) {
                    // Paths are resolved with filterText before statusHolder receives them.
                    repository.statusHolder?.processPath(
                        LifecycleScopes.resolveFilePath(
                            repository.context, item.filePath, filterText
                        )
                    )
                }
                if (item.oldFilePath?.isNotEmpty() == true) {
                    repository.statusHolder?.processPath(
                        LifecycleScopes.resolveFilePath(
                            repository.context, item.oldFilePath, filterText
                        )
                    )
                }
                if (item.thumbnailPath?.isNotEmpty() == true) {
                    repository.statusHolder?.processPath(
                        LifecycleScopes.resolveFilePath(
                            repository.context, item.thumbnailPath, filterText
                        )
                    )
                }
                if (item.oldThumbnailPath?.isNotEmpty() == true) {
                    repository.statusHolder?.processPath(
                        LifecycleScopes.resolveFilePath(
                            repository.context, item.oldThumbnailPath, filterText
                        )
                    )
                }
            }

            list.add(item)

            // Items of another type get their selection moved away from the current entry
            if (item.courseType != limit && movedTypes.add(item.courseType)) {
                val currentId = item.courseType
                // The task is started once per mismatching type.
                f_2.e(x0_2.b) {
                    val moveNextTask = MoveToNextTask(repository, currentId)
                    moveNextTask.run()
                }
            }
        }

        // Placed after the loop, so the list given to RenleRelFragment holds every result,
        // including those whose type led to a move.
        f_2.e(x0_2.b) {
            val listLanguages = list
            val currentVal = filterMode
            val libraryLoader = RenleRelFragment(currentVal, repository, listLanguages)
            libraryLoader.run()
        }
    }
}
