package app.download9

import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl
import app.download8.PageLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the value for an index, or -1 when there is none
 */
class ValueFetcher(
    repo: ContentRepositoryImpl
) {
    private val repository: ContentRepository = repo

    /**
     * Never returns null: a missing value becomes -1.
     */
    suspend fun fetchIdAt(index: Int): Int {
        return withContext(Dispatchers.IO) {
            // The lookup runs on the IO dispatcher.
            PageLookup(repository as ContentRepositoryImpl, index).run()
        } ?: -1
    }
}
