/*
 * Builds one merged, time-ordered stream of a course's downloaded content by watching two DAO
 * queries for the same course, content type ids and page, and combining their latest lists through
 * SortedContentCombiner.
 */
package app.download9

import downloads.ContentType
import downloads.DownloadedContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl
import kotlinx.coroutines.flow.distinctUntilChanged

class ContentFlowFactory(repo: ContentRepositoryImpl) {
    private val repo: ContentRepository = repo

    fun contentFlow(
        courseId: Int,
        contentTypeList: List<ContentType>,
        page: Int
    ): Flow<List<DownloadedContent>> {
        (repo as ContentRepositoryImpl).run {
            val contentFlow = DownloadedTypeCountFlow(
                contentDao.observeContent(
                    courseId,
                    contentTypeList.map { it.id }.toMutableList(),
                    page
                )
            )
            val pairFlow = ContentPairFlow(
                secondaryContentDao
                    .observeActivity(courseId, contentTypeList.map { it.id }.toMutableList(), page)
            )
            // combine emits only after both flows have emitted once, then again on every change of
            // either; distinctUntilChanged drops a result equal to the one before it.
            return combine(contentFlow, pairFlow, SortedContentCombiner()::invoke).distinctUntilChanged()
        }
    }
}
