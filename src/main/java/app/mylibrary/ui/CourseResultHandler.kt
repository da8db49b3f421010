/*
 * Splits a course request's Either result: the right side carrying JSON goes to
 * CourseLoadedHandler and the left ResultState side goes to CourseFailureHandler, both bound to
 * the same view model and course.
 */
package app.mylibrary.ui

import com.google.gson.JsonObject
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import com.caldanix.android.mylibrary.ui.MyLibraryViewModel
import app.either.Either
import app.either.onLeft
import app.either.onRight
import app.state3.ResultState

class CourseResultHandler(
    private val viewModel: MyLibraryViewModel,
    private val course: MyLibraryCourseModel,
) :
    (Either<ResultState, JsonObject?>) -> Unit {
    override fun invoke(either: Either<ResultState, JsonObject?>) {
        either.onRight(CourseLoadedHandler(viewModel, course))
        either.onLeft(CourseFailureHandler(viewModel, course))
    }

}
