package app.mylibrary.ui

import com.google.gson.j_2
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import com.caldanix.android.mylibrary.ui.MyLibraryViewModel
import app.core.Resource
import app.contentui.SingleUseValue

class CourseLoadedHandler(
    private val viewModel: MyLibraryViewModel,
    private val course: MyLibraryCourseModel,
) :
    (j_2) -> Unit {
    /**
     * The JSON payload is never read. The course given at construction is published, then library
     * data is refetched.
     */
    override fun invoke(json: j_2) {
        viewModel.courseLiveData.i(
            SingleUseValue(Resource.success(course))
        )
        MyLibraryViewModel.fetchLibraryData(viewModel)
    }
}
