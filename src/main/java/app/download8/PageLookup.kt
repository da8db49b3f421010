/*
 * Returns the library DAO's nullable status stored under the id pageNumber.
 */
package app.download8

class PageLookup(

    
    private val repository: ContentRepositoryImpl,
    private val pageNumber: Int
) {

    fun run(): Int? {
        return repository.libraryDao.getStatusById(pageNumber)
    }
}
