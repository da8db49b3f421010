/*
 * Turns each emitted list of course entities into MyLibraryCourseItem values. It first filters out
 * courses past their removal grace period and records days left on each entity. It then queries
 * download data for each remaining course and emits the result downstream.
 */
package app.download9

import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import models.MyLibraryCourseItem

class ValidityCollector(
    private val collector: FlowCollector<List<MyLibraryCourseItem>>,
    private val scope: CoroutineScope,
    private val checker: CourseValidityMapper,
) : FlowCollector<List<MyLibraryCourseModelEntity>> {

    override suspend fun emit(value: List<MyLibraryCourseModelEntity>) {
        val valid = mutableListOf<MyLibraryCourseModelEntity>()

        for (course in value) {
            val validity = course.validityDate

            if (validity != null) {
                val expiryDate = course.yyyyMMddFormattedDate
                val removalDays = course.courseRemovalDays.toLong()
                val now = Date()

                val diffMs = expiryDate.time - now.time
                // toDays truncates toward zero, so an expiry 36 hours away gives 1 and one 36
                // hours past gives -1.
                val diffDays = TimeUnit.MILLISECONDS.toDays(diffMs)

                course.validityDaysLeft = diffDays.toInt()

                // expired courses are dropped once past the removal grace period
                if (now > expiryDate && abs(diffDays) > removalDays) {
                    continue
                }
            } else {
                course.validityDaysLeft = Int.MAX_VALUE
            }

            valid.add(course)
        }

        val result = valid.map { course ->

            val proDownloadCount = scope.async {
                checker.repository.queryDownloadCount(course.courseId)
            }.await()

            val allDownloadCount = scope.async {
                checker.repository.getDownloadedContents(course.courseId)
            }.await().size

            val isPaused = scope.async {
                checker.repository.isDownloadPaused(course.courseId)
            }.await()

            MyLibraryCourseItem(course, proDownloadCount, allDownloadCount, isPaused)
        }

        collector.emit(result)
    }
}
