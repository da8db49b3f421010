/*
 * Turns each list of content entities from upstream into downloaded items by looking up a count
 * for every entity and keeping only those with a positive count. collect wraps the downstream
 * collector in ProgressCountCollector, so this work runs once per upstream emission, inside the
 * caller's collection.
 */
package app.download9

import downloads.DownloadedContent
import app.downloads.model.DownloadCourseContentEntity
import app.downloads.model.toDownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.download8.ContentRepositoryImpl
import app.download8.ScopedRangeFetcher

class ContentPagingFlow(
    private val upstream: Flow<List<DownloadCourseContentEntity>>,
    private val repoHolder: CourseFolderListRepoHolder,
    private val courseId: Int,
    private val contentType: Int
) : Flow<List<DownloadedContent>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadedContent>>) {
        upstream.collect(ProgressCountCollector(collector, repoHolder, courseId, contentType))
    }

    class ProgressCountCollector(
        private val downstream: FlowCollector<List<DownloadedContent>>,
        private val repoHolder: CourseFolderListRepoHolder,
        private val courseId: Int,
        private val contentType: Int
    ) : FlowCollector<List<DownloadCourseContentEntity>> {
        /**
         * Entities are handled one after another, each lookup on the IO dispatcher, and their
         * order is kept; an empty or fully filtered list still emits an empty list.
         */
        override suspend fun emit(value: List<DownloadCourseContentEntity>) {
            val list = mutableListOf<DownloadedContent>()
            value.forEach {
                (repoHolder.repo as ContentRepositoryImpl).run {
                    val repository = this
                    // The fetcher receives the entity's contentId, then this collector's courseId
                    // and contentType, in that order.
                    val count =
                        withContext(Dispatchers.IO) {
                            // The DAO takes the content id, the course id and the language id, in
                            // that order.
                            ScopedRangeFetcher(
                                repository,
                                it.contentId,
                                courseId,
                                contentType
                            ).run()
                        }
                    // only entries with a positive count are emitted
                    if (count > 0) {
                        list.add(it.toDownloadItem(count))
                    }
                }
            }
            // Emitted only after every entity has been checked, so downstream gets exactly one
            // list per upstream list.
            downstream.emit(list)
        }
    }
}
