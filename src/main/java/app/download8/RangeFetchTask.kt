/*
 * Returns content topic ids for start and end, turning a null DAO result into an empty list.
 */
package app.download8

class RangeFetchTask(
    
    private val repository: ContentRepositoryImpl,
    private val start: Int,
    private val end: Int
) {

    suspend fun run(): List<Int> {
        return repository.contentDao.fetchTopicIdsFromContent(start, end).orEmpty()

    }

}
