/*
 * Moves a list type's status to its first course other than the current one, through MoveItemTask;
 * nothing changes when no such course exists.
 */
package app.download8

import fe0.f_2
import fe0.x0_2

class MoveToNextTask(

    
    private val repository: ContentRepositoryImpl,
    private val listData: Int
) {

    suspend fun run() {

        // A missing status becomes -1, which removes nothing unless -1 is a listed course id.
        var currentId = repository.libraryDao.getStatusById(listData) ?: -1
        val idList = repository.myLibraryDao.getCoursesOfType(listData)

        // Pick the first entry of this type other than the current one
        val list = idList.toMutableList()
        list.remove(currentId)
        val nextId = list.getOrNull(0)

        if (nextId != null) {
            f_2.e(x0_2.b) {
                val ll = MoveItemTask(repository, listData, nextId)
                ll.run()
            }
        }

    }


}
