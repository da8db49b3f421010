/*
 * Returns the page number that myLibraryDao gives for start, end and itemType together.
 */
package app.download8

class ScopedRangeFetcher(

    private val repository: ContentRepositoryImpl,
    private val start: Int,
    private val end: Int,
    private val itemType: Int
) {

    suspend fun run(): Int {
        return repository.myLibraryDao.getPageNumberOfCourse(start, end, itemType)

    }

}
