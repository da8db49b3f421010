/*
 * Collects a problem report: a description, optional image attachments and a selected issue, which
 * the activity mirrors from its view model and sends back to it. Files picked with the system
 * content picker are copied into a cache subfolder, and their paths are handed to the view model.
 * The issue list and the selected issue come from view-model flows, which are turned into
 * StateFlows and collected for the activity's lifetime. The completion flow is watched only while
 * the activity is resumed. Leaving the screen by back press or by a finished submission runs the
 * same back callback, which updates the dismiss count and timestamp once.
 */
package com.caldanix.android.utils.reportproblem.ui

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.utils.AppUtils
import attachment.RightAttachmentClickListener
import clicks.ViewClickBinder
import com.caldanix.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.AbstractReportProblemBinding
import feedback.FeedbackFocusListener
import feedback.FeedbackImageSpan
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import recycler.submit
import unnamed.TextHelpers
import upload.UploadedImageItem

@AndroidEntryPoint
class ReportProblemActivity : Hilt_ReportProblemActivity(){
    lateinit var binding: AbstractReportProblemBinding

    val viewModel:ReportProblemActivityViewModel by viewModels()
    lateinit var filePickerLauncher: ActivityResultLauncher<String>

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Builds a new rounded, filled background for the description field each call. The stroke
     * colour is red when there is an error, even if the field is focused; blue when only focused;
     * grey otherwise.
     */
    fun applyBorderState(isFocused: Boolean, hasError: Boolean) {
        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(binding.root.context, R.color.small_view))
        drawable.setStroke(
            AppUtils.dpToPx(1).toInt(),
            ContextCompat.getColor(
                binding.root.context,
                when {
                    hasError -> R.color.red9e0038
                    isFocused -> R.color.colorBlueBg
                    else -> R.color.divider_grey
                }
            )
        )
        drawable.cornerRadius = AppUtils.dpToPx(5)
        binding.descriptionInput.background = drawable
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launcher is registered in onCreate, which is before the activity is started, as the
        // result API requires.
        filePickerLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
                uri?.let { u ->
                    val tmpDir: File =
                        viewModel.tempFile ?: File(cacheDir, "upload_tmp").also {
                            viewModel.tempFile = it
                        }
                    if (!tmpDir.exists()) tmpDir.mkdir()

                    val resolver = contentResolver
                    // Prefer the provider's display name, fall back to the last path segment plus the MIME extension
                    val filename: String =
                        resolver.query(u, null, null, null, null)?.use { cursor ->
                            runCatching {
                                val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                cursor.moveToFirst()
                                cursor.getString(idx)
                            }.getOrNull()
                        } ?: TextHelpers.concatStrings(
                            u.lastPathSegment.toString().replace(":", "_"), ".",
                            MimeTypeMap.getSingleton()
                                .getExtensionFromMimeType(resolver.getType(u))
                        )

                    // Only the last name segment is kept. The canonical check then rejects names
                    // that still escape the folder: a display name of ".." resolves to the cache
                    // directory itself, lacks the folder-plus-separator prefix, and is dropped.
                    val file = File(tmpDir, File(filename).name)
                    if (!file.canonicalPath.startsWith(tmpDir.canonicalPath + File.separator)) return@let
                    file.createNewFile()
                    // FileOutputStream truncates any file of the same name. copied is false when
                    // the provider gives no stream or the copy throws, and the partial file is
                    // then deleted.
                    val copied = FileOutputStream(file).use { outputStream ->
                        resolver.openInputStream(u)?.use { inputStream ->
                            runCatching { inputStream.copyTo(outputStream) }.isSuccess
                        } ?: false
                    }
                    if (!copied) {
                        file.delete()
                        return@let
                    }
                    // Each pick passes a one-element list holding the copied file's absolute path.
                    viewModel.setFiles(arrayListOf(file.absolutePath))

                }
            }
        binding = AbstractReportProblemBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                // The keyboard is hidden against the focused view, or the decor view when nothing
                // has focus.
                override fun handleOnBackPressed() {
                    AppUtils.hideKeyboard(
                        this@ReportProblemActivity,
                        window.currentFocus ?: window.decorView
                    )
                    viewModel.incrementDismissCount(viewModel.dismissCount)
                    viewModel.updateRatingDialogShownTime(System.currentTimeMillis())
                    // The callback removes itself before re-dispatching, so the dispatcher falls
                    // through to the default back handling instead of calling this handler again.
                    this.remove()
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        )
        // The lifecycle owner lets data-bound expressions that read the view model refresh.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // Gives the initial unfocused, error-free border, matching applyBorderState(false, false).
        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(binding.root.context, R.color.small_view))
        drawable.setStroke(
            AppUtils.dpToPx(1).toInt(),
            ContextCompat.getColor(binding.root.context, R.color.divider_grey)
        )
        drawable.cornerRadius = AppUtils.dpToPx(5)
        binding.descriptionInput.background = drawable

        binding.descriptionInput.onFocusChangeListener = FeedbackFocusListener(this)

        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // setSubmitting(false) is called only once the text is 50 characters or longer;
                // shorter text calls nothing.
                if ((s?.length ?: 0) >= 50) {
                    viewModel.setSubmitting(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })


        // The "+ " prefix is drawn at 1.5 times the label size, ahead of the upload label.
        binding.secondaryButton.text = buildSpannedString {
            inSpans(RelativeSizeSpan(1.5f)) {
                append("+ ")
            }
            inSpans(FeedbackImageSpan()) {
                append(getString(R.string.upload_image))
            }
        }

        val attachmentAdapter = RightAttachmentClickListener().apply {
            // Deleting an attachment row only forwards the item to the view model; the list
            // changes when the issues flow emits again.
            this.onDelete = { item: UploadedImageItem ->
                viewModel.removeUploadedImage(item)
            }
        }
        binding.problemList.apply {
            adapter = attachmentAdapter
            addItemDecoration(ProblemListDecoration())
        }

        ViewClickBinder.bindClick(
            binding.primaryButton,
            SubmitClickListener(binding,this)
        )
        ViewClickBinder.bindClick(
            binding.secondaryButton,
            AttachClickListener(binding,this)
        )
        ViewClickBinder.bindClick(
            binding.imageView,
            BackClickListener(binding,this)
        )
        ViewClickBinder.bindClick(binding.descriptionInput, FeedbackTextListener(binding))


        binding.descriptionInput.requestFocus()
        // The StateFlow lives in viewModelScope with an empty-list start value. Its upstream is
        // held for 5 seconds after the last collector stops.
        val issuesFlow = viewModel.issues.stateIn(
            viewModel.viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            emptyList()
        )

        lifecycleScope.launch(lifecycleScope.coroutineContext) {
            // collectLatest drops an unfinished submit when a newer list arrives. This collector
            // runs until the activity is destroyed, not just while it is visible.
            issuesFlow.collectLatest { issues ->
                val adapter = binding.problemList.adapter as? RightAttachmentClickListener
                adapter?.submit(issues)
            }
        }

        val selectedIssueFlow = viewModel.selectedIssue.stateIn(
            viewModel.viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            null
        )

        lifecycleScope.launch(lifecycleScope.coroutineContext) {
            SelectedIssueObserver(selectedIssueFlow, this@ReportProblemActivity).invoke(this)
        }

        lifecycleScope.launch {
            // Completion events are collected only while resumed, so the toast and navigation
            // never run in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.submissionComplete
                    .onEach {
                        viewModel.copyQuestion()
                        Toast.makeText(
                            this@ReportProblemActivity,
                            getString(R.string.submitted_success_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Goes through the back callback if it is still registered, so a
                        // successful submission also updates the dismiss count and timestamp
                        // before the screen closes.
                        onBackPressedDispatcher.onBackPressed()
                    }.collect()
            }
        }
    }
}
