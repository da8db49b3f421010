package app.sync.library

import app.transaction.OrderStatus
import app.transaction.TransactionItem
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

/**
 * The user's order statuses, the orders of one status page by page, and one library course's
 * details; LibraryRepositoryImpl implements it.
 */
interface LibraryRepository {
    suspend fun fetchSubjects(): List<OrderStatus>

    suspend fun fetchCourses(subjectId: Int): List<TransactionItem>

    suspend fun fetchCourseDetail(subjectId: Int, courseId: Int): MyLibraryCourseModel

    suspend fun fetchCourseTopics(courseId: Int): List<TransactionItem>
}
