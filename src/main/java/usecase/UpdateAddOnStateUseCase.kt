package usecase

import app.course.api.AddOnCourseApi

/**
 * Adds an add-on course to an initiated order or takes it off (update_order_initiate_course):
 * whether the server took the change, and its message.
 */
class UpdateAddOnStateUseCase(private val api: AddOnCourseApi) {
    suspend operator fun invoke(orderInitiateId: Int, courseId: Int, action: Int): Pair<Boolean, String?> {
        val body = api.updateOrderInitiateCourse(orderInitiateId, courseId, action).body()
        return Pair(body?.success == 1, body?.message)
    }
}
