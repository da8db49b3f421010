/*
 * Maps each ApiResult of the exam-selection flow onto ChooseExamViewModel state. Loading turns
 * isSaving on, and every other result turns it off. Error, Failure and Success also set isLoading
 * to true, Error logs its message, and NoInternet shows its message through searchText.
 */
package onboarding.examchoice

import com.caldanix.android.app.AppController
import app.core.ApiResult
import com.caldanix.android.onboarding.ui.choose_exam.ChooseExamViewModel
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

class ExamSelectionCollector(private val viewModel: ChooseExamViewModel) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
       when(value){
           is ApiResult.Empty -> {
               viewModel.isSaving.value = false
           }
           is ApiResult.Error -> {
               viewModel.isSaving.value = false
               AppLogger.logger.logError(value.message)
               viewModel.isLoading.value = true
           }
           is ApiResult.Failure -> {
               viewModel.isSaving.value = false
               viewModel.isLoading.value = true
           }
           is ApiResult.Loading -> {
               viewModel.isSaving.value = true
           }
           is ApiResult.NoInternet -> {
               viewModel.isSaving.value = false
               viewModel.searchText.value = value.message
           }
           is ApiResult.Success -> {
               viewModel.isSaving.value = false
               // Only a Success records the selected_exam flag in preferences; Error and Failure
               // set isLoading the same way but leave the flag untouched.
               AppController.getInstance().preferences.putBoolean("selected_exam",true)
               viewModel.isLoading.value = true

           }
       }
    }
}
