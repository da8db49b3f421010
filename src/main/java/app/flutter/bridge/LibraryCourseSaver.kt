/*
 * Turns a JSON course list sent from Flutter into library entities and writes them through the
 * library DAO of the activity's repository. save must run in a coroutine: it parses the whole
 * list, maps each record in order, then calls the DAO's deleteAll, removeAll and insertAll in that
 * order.
 */
package app.flutter.bridge

import com.google.gson.Gson
import com.caldanix.android.flutter.MainFlutterActivity
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import coursemodels.CourseRecord
import io.flutter.plugin.common.MethodCall
import app.sync.library.LibraryRepositoryImpl
import com.google.gson.reflect.TypeToken

class LibraryCourseSaver(
    private val call: MethodCall,
    private val activity: MainFlutterActivity
) {
    suspend fun save() {
        // The channel argument must be a JSON String; any other type fails this cast before the
        // DAO is touched.
        val courseDataString = call.arguments as String
        val courseRecords: ArrayList<CourseRecord> =
            Gson().fromJson(courseDataString, LibraryCourseListType().type)

        val list = ArrayList<MyLibraryCourseModelEntity>().apply {
            for (course in courseRecords) {
                // Records map one to one in input order. Subject count fills two slots and course
                // id fills two. The progress flag is 0 when isNotInProgress() is true and 1
                // otherwise, so a course still in progress stores 1.
                val mod = MyLibraryCourseModelEntity(
                    course.getName(),
                    course.getNameHi(),
                    course.getImageUrl(),
                    course.getImageUrlBig(),
                    course.getCourseId(),
                    course.getLanguageId(),
                    course.getOrderCourseId(),
                    course.getOrderCourseTypeId(),
                    course.getReceiverId(),
                    course.getDuration(),
                    null,
                    0,
                    course.getTotalVideos(),
                    null,
                    if (course.isNotInProgress()) {
                        0
                    } else {
                        1
                    },
                    course.getCourseTypeId(),
                    course.getLiveClass(),
                    -1,
                    course.getSubjectCount(),
                    course.getSubjectCount(),
                    course.getFreeCourseFlag(),
                    0,
                    course.getCourseId(),
                    course.getUpgradeCourseTypeId()
                )
                add(mod)
            }
        }
        (activity.libraryRepo as LibraryRepositoryImpl).libraryDao.apply {
            // The DAO is reached only after parsing and mapping succeed, so a bad record above
            // leaves stored rows untouched.
            deleteAll()
            removeAll()
            insertAll(list)
        }
    }

    /**
     * Subclassing TypeToken keeps the ArrayList<CourseRecord> element type available to Gson at
     * runtime.
     */
    class LibraryCourseListType : TypeToken<ArrayList<CourseRecord>>()
}
