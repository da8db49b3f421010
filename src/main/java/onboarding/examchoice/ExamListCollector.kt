package onboarding.examchoice

import app.core.ApiResult
import com.caldanix.android.onboarding.ui.choose_exam.ChooseExamViewModel
import exampreference.ExamItem
import exampreference.ExamPreferenceResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fills filteredExams and allExams from the exam list call and keeps isSaving in step with the
 * call's progress.
 */
class ExamListCollector(private val viewModel: ChooseExamViewModel) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
       when(value){
           is ApiResult.Empty -> {
               viewModel.isSaving.value = false
           }
           is ApiResult.Error -> {
               viewModel.isSaving.value = false
           }
           is ApiResult.Failure -> {
               viewModel.isSaving.value = false
           }
           is ApiResult.Loading -> {
               viewModel.isSaving.value = true
           }
           is ApiResult.NoInternet -> {
               viewModel.isSaving.value = false
               viewModel.searchText.value = value.message
           }
           is ApiResult.Success<*> -> {
               viewModel.isSaving.value = false
               // This assumes Success carries an ExamPreferenceResponse whose data is an ArrayList
               // of ExamItem. Any other payload throws ClassCastException.
               val listExams: ArrayList<ExamItem> = (value.data as ExamPreferenceResponse).data as ArrayList<ExamItem>
               // Section headers: popular goals on top, the rest after the first five exams
               listExams.add(0, ExamItem("Popular goals"))
               // Index 6 is the slot after the header at 0 plus five exams. With fewer than five
               // exams there is no such slot, so the second header is skipped.
               if (listExams.size >= 6) listExams.add(6, ExamItem("Other goals"))
               viewModel.filteredExams.value = listExams
               viewModel.allExams.addAll(value.data.data!!)
           }
       }
    }
}
