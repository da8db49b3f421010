/*
 * On a dialog click, puts the library view model's course state into loading and asks its
 * deleteCourseFromLibrary use case to remove this course, using the token and user id from app
 * preferences and the view model's scope. CourseResultHandler receives the outcome.
 */
package app.mylibrary.ui

import com.caldanix.android.app.AppController
import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.contentui.SingleUseValue
import app.core.Resource
import app.library.model.LibraryRequest
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

class CourseRemoveClickListener(
    private val fragment: CourseListFragment,
    private val courseModel: MyLibraryCourseModel
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = fragment.libraryViewModel
        // Loading is set before the delete call, so it comes before anything CourseResultHandler
        // posts.
        viewModel.courseLiveData.setValue(
            SingleUseValue(Resource.loading())
        )
        // The last field is 0 when freeCourse is 1 and 1 for any other value.
        viewModel.deleteCourseFromLibrary.invoke(
            LibraryRequest(
                AppController.getInstance().getPreferences().apiToken,
                AppController.getInstance().getPreferences().userId,
                courseModel.courseId,
                if (courseModel.freeCourse == 1) 0 else 1
            ), viewModel.viewModelScope,
            CourseResultHandler(viewModel, courseModel)
        )
    }

}
