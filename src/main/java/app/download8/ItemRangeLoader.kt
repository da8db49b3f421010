/*
 * Returns activity ids that the secondary content DAO fetches for the given start and end.
 */
package app.download8

class ItemRangeLoader(
    
    private val repository: ContentRepositoryImpl,
    private val start: Int,
    private val end: Int
) {

    suspend fun run(): List<Int> {
        return repository.secondaryContentDao.fetchActivityIds(start, end)
    }
}
