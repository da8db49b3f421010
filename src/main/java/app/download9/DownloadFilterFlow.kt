/*
 * Maps every list emitted by upstream to a list of DownloadFilterModel, one model per library
 * entity in the same order; the mapping runs inside the caller's collection, and an empty list
 * gives an empty list.
 */
package app.download9

import com.caldanix.android.mylibrary.data.db.MyLibrarySubModelEntity
import app.state2.DownloadFilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadFilterFlow(
    private val upstream: Flow<List<MyLibrarySubModelEntity>>
) : Flow<List<DownloadFilterModel>> {
    override suspend fun collect(collector: FlowCollector<List<DownloadFilterModel>>) {
        upstream.collect(DownloadFilterCollector(collector))
    }

    class DownloadFilterCollector(private val collector: FlowCollector<List<DownloadFilterModel>>) :
        FlowCollector<List<MyLibrarySubModelEntity>> {
        override suspend fun emit(value: List<MyLibrarySubModelEntity>) {
            collector.emit(value.map { it.toDownloadFilterModel() })
        }
    }
}
