/*
 * Sets the library status for a list type to a course id. It uses scopedPosition when that id is
 * among the type's courses or when the type has none; otherwise it uses the type's first course.
 */
package app.download8

class MoveItemTask(

    private val repository: ContentRepositoryImpl,
    private val listData: Int,
    private val scopedPosition: Int
) {

    suspend fun run() {

        val idList = repository.myLibraryDao.getCoursesOfType(listData)
        if (idList.isNotEmpty()) {
            if (idList.contains(scopedPosition)) {
                repository.libraryDao.updateStatus(listData, scopedPosition)
            } else {
                val nextId = idList.first()
                repository.libraryDao.updateStatus(listData, nextId)
            }

        } else {
            repository.libraryDao.updateStatus(listData, scopedPosition)
        }
    }

}
