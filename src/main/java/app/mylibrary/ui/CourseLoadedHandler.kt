/*
 * Handles a successful course request by posting the course it was built with as a success
 * resource and then asking the view model to reload library data; the returned JSON is never read.
 */
package app.mylibrary.ui

import com.google.gson.JsonObject
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import com.caldanix.android.mylibrary.ui.MyLibraryViewModel
import app.core.Resource
import app.contentui.SingleUseValue

class CourseLoadedHandler(
    private val viewModel: MyLibraryViewModel,
    private val course: MyLibraryCourseModel,
) :
    (JsonObject?) -> Unit {
    override fun invoke(json: JsonObject?) {
        viewModel.courseLiveData.value =
            SingleUseValue(Resource.success(course))
        MyLibraryViewModel.fetchLibraryData(viewModel)
    }
}
