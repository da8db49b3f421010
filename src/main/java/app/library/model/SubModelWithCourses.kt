package app.library.model

import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import com.caldanix.android.mylibrary.data.db.MyLibrarySubModelEntity

/**
 * A stored library category with its courses (those whose parentCourseTypeId is its type id).
 */
class SubModelWithCourses {
    var myLibrarySubModelEntity: MyLibrarySubModelEntity? = null
    var courseData: ArrayList<MyLibraryCourseModelEntity> = ArrayList()
}
