/*
 * Maps the failure side of a course request onto the view model's course LiveData, picking the
 * resource kind and message for each ResultState case; only the Error case is also logged.
 */
package app.mylibrary.ui

import com.caldanix.android.app.AppController
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import com.caldanix.android.mylibrary.ui.MyLibraryViewModel
import logging.AppLogger
import app.core.Resource
import app.state3.ResultState
import app.contentui.SingleUseValue

class CourseFailureHandler(
    private val viewModel: MyLibraryViewModel,
    private val course: MyLibraryCourseModel,
) :
    (ResultState) -> Unit {
    override fun invoke(failure: ResultState) {
        when (failure) {
            is ResultState.Error -> {
                // Error passes the failure's own message to the UI, and the log entry below
                // records the same message.
                viewModel.courseLiveData.setValue(
                    SingleUseValue(
                        Resource.errorWithModel(
                            msg = failure.message
                        )
                    )
                )
                // The tag is set just before logging so that this entry carries the view model's
                // class name.
                AppLogger.tag(MyLibraryViewModel::class.java.simpleName)
                AppLogger.log(
                    failure.message,
                    "userId :${AppController.getInstance().getPreferences().userId}, " +
                            "courseId :${course.courseId}"
                )
            }
            // Loading is posted as an internet-status resource with a fixed prompt, not as an
            // error resource.
            ResultState.Loading -> {
                viewModel.courseLiveData.setValue(
                    SingleUseValue(
                        Resource.internet(
                            msg = "Please connect to internet"
                        )
                    )
                )
            }
            is ResultState.ServerError -> {
                // Server errors show a fixed retry message and, unlike Error, write no log entry.
                viewModel.courseLiveData.setValue(
                    SingleUseValue(
                        Resource.errorWithModel(
                            msg = "Something wrong happened, please retry again"
                        )
                    )
                )
            }
        }
    }
}
