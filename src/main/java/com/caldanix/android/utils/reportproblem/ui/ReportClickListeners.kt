package com.caldanix.android.utils.reportproblem.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AbstractReportProblemBinding
import app.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import upload.UploadedImageItem

/** A report needs at least 50 characters; a shorter one shows the error instead of being sent. */
class SubmitClickListener(private val binding: AbstractReportProblemBinding, private val activity: ReportProblemActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val text = binding.descriptionInput.text?.toString()?.trim() ?: ""
        if (text.length < 50) {
            activity.viewModel.setSubmitting(true)
            activity.applyBorderState(binding.descriptionInput.hasFocus(), true)
            return
        }
        AppUtils.hideKeyboard(activity, view)
        activity.viewModel.submit(text)
    }
}

/** Opens the picker for an image to attach. */
class AttachClickListener(private val binding: AbstractReportProblemBinding, private val activity: ReportProblemActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.filePickerLauncher.launch("image/*")
}

/** The toolbar's back arrow goes back as the back key does. */
class BackClickListener(private val binding: AbstractReportProblemBinding, private val activity: ReportProblemActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onBackPressedDispatcher.onBackPressed()
}

/** A tap on the report field focuses it and brings up the keyboard. */
class FeedbackTextListener(private val binding: AbstractReportProblemBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Space after each attached image. */
class ProblemListDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = AppUtils.dpToPx(8).toInt()
    }
}

/** Brings the selected attachment into view in the list. */
class SelectedIssueObserver(private val selected: StateFlow<Any?>, private val activity: ReportProblemActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        selected.collectLatest { issue ->
            val position = activity.viewModel.issues.value.indexOf(issue as? UploadedImageItem ?: return@collectLatest)
            if (position >= 0) activity.binding.problemList.scrollToPosition(position)
        }
    }
}
