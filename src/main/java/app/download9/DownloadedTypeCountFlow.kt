/*
 * Maps each list of downloaded content entities into pairs of a DownloadedContent and its
 * downloadedDate, which is the sort key SortedContentCombiner uses.
 */
package app.download9

import downloads.DownloadedContent
import app.downloads.model.DownloadCourseContentEntity
import app.downloads.model.toDownloadItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadedTypeCountFlow(private val upstream: Flow<List<DownloadCourseContentEntity>>) :
    Flow<List<Pair<DownloadedContent, Long>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<DownloadedContent, Long>>>) {
        upstream.collect(TypeCountCollector(collector))
    }

    class TypeCountCollector(private val collector: FlowCollector<List<Pair<DownloadedContent, Long>>>) :
        FlowCollector<List<DownloadCourseContentEntity>> {
        override suspend fun emit(value: List<DownloadCourseContentEntity>) {
            collector.emit(value.map {
                it.toDownloadItem(0) to it.downloadedDate
            })
        }
    }
}
