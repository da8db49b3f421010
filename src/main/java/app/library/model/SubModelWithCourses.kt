package app.library.model

import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntityJ
import com.caldanix.android.mylibrary.data.db.MyLibrarySubModelEntityJ

/**
 * A stored library category with its courses (those whose parentCourseTypeId is its type id).
 */
class SubModelWithCourses {
    var myLibrarySubModelEntity: MyLibrarySubModelEntityJ? = null
    var courseData: ArrayList<MyLibraryCourseModelEntityJ> = ArrayList()
}
