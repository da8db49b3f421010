/*
 * Loads two ID ranges around a center ID for a session and merges them into one list of
 * ContentType sorted by ID, with duplicates collapsed.
 */
package app.download9

import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl
import app.util.CoroutineScopeCloser
import downloads.ContentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Merged cross-table range fetch + sort
 */
class SortedIdMerger(
    repo: ContentRepositoryImpl
) {
    private val repository: ContentRepository = repo

    suspend fun loadMergedIds(
        sessionId: Int,
        centerId: Int,
        scope: CoroutineScopeCloser
    ): List<ContentType> {

        // Each async is awaited at once, so the two IO fetches run one after the other, not in
        // parallel.
        val d1 = scope.async {
            withContext(Dispatchers.IO) {
                RangeFetchTask(repository, sessionId, centerId).invoke()
            }
        }.await()

        val d2 = scope.async {
            withContext(Dispatchers.IO) {
                ItemRangeLoader(repository, sessionId, centerId).invoke()
            }
        }.await()

        // The set starts with AllType, and entries whose IDs compare equal are kept once, so d1
        // [3, 1] and d2 [1, 5] add only 1, 3 and 5.
        val merged = sortedSetOf(ContentIdComparator.ID_COMPARATOR, ContentType.AllType)
        d1.forEach { merged.add(ContentType.fromId(it)) }
        d2.forEach { merged.add(ContentType.fromId(it)) }

        return merged.toList()
    }
}
