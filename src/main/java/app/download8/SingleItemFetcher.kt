/*
 * Returns the course ids myLibraryDao lists for the value in position.
 */
package app.download8

class SingleItemFetcher(

    private val repository: ContentRepositoryImpl,
    private val position: Int
){

    suspend fun run(): List<Int> {
        return repository.myLibraryDao.getCourseIds(position)

    }

}
