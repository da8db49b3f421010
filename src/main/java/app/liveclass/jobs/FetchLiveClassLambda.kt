/*
 * Loads one live class by id through the view model's repository API and returns the response
 * unchanged.
 */
package app.liveclass.jobs

import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.RenleRelViewModel

suspend fun fetchLiveClass(viewModel: RenleRelViewModel, classId: Int): Any? {
    val response = viewModel.liveClassRepository.api.getLiveClass(classId)
    return response
}
