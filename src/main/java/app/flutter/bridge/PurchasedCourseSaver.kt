/*
 * Parses the purchased course list that the store screen sends as a JSON string, maps each
 * CourseRecord to a MyLibraryCourseModelEntity and writes the list through the library DAO of the
 * activity's repository. save is suspending and is started in the background from the channel
 * handler. Parsing and mapping finish before the DAO is called.
 */
package app.flutter.bridge

import com.google.gson.Gson
import com.caldanix.android.flutter.PdpStoreActivity
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import coursemodels.CourseRecord
import io.flutter.plugin.common.MethodCall
import app.sync.library.LibraryRepositoryImpl
import com.google.gson.reflect.TypeToken

class PurchasedCourseSaver(
    private val call: MethodCall,
    private val activity: PdpStoreActivity
) {
    suspend fun save() {
        // A non-String argument fails this cast, and nothing is written.
        val courseDataString = call.arguments as String
        val courseRecords: ArrayList<CourseRecord> =
            Gson().fromJson(courseDataString, PurchasedCourseListType().type)

        val list = ArrayList<MyLibraryCourseModelEntity>().apply {
            for (course in courseRecords) {
                // Input order is kept. isNotInProgress() true gives a flag of 0 and false gives 1,
                // and subject count and course id each fill two slots.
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
            // deleteAll and removeAll both run before insertAll, so the new rows are inserted
            // after whatever those calls do.
            deleteAll()
            removeAll()
            insertAll(list)
        }
    }

    class PurchasedCourseListType : TypeToken<ArrayList<CourseRecord>>()
}
