/*
 * Shows a rounded, nearly full-width dialog where the user rates a list of options, can type
 * feedback, and then submits it through the view model. The companion's show stores the options
 * and identifiers in static fields before launching the dialog. onCreate copies them into the view
 * model only on first creation, so a recreated dialog keeps the view model's values. Each rating
 * change arrives through resultEvent, which enables the submit button and may clear the error, and
 * submitting requires text when any rating is low. The view model's uiState then drives the
 * progress dialog, the success dialog, analytics events and error toasts.
 */
package feedback

import adapter.FeedBackListener
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldanix.android.R
import com.caldanix.android.models.RatingOptionListData
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.utils.feedback.ui.FeedBackRatingDialogViewModel
import app.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.ScrollFormBinding
import app.feedback.dialogs.FeedBackSuccessDialogFragment
import dimens.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.core.Resource.Status as ApiStatus
import app.core.Resource
import clicks.ViewClickBinder

@AndroidEntryPoint
class FeedBackRatingDialog : Hilt_FeedBackRatingDialog() {

    /**
     * The view model is scoped to this fragment, so ratings and submit state survive configuration
     * changes while the view is rebuilt.
     */
    private val viewModel: FeedBackRatingDialogViewModel by viewModels()

    /**
     * Assigned in onCreateView, so reading it before that point, including through
     * showRatingError, throws because it is lateinit.
     */
    private lateinit var binding: ScrollFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation, because after recreation the static companion fields
        // may already hold values from a later show call. Note the mapping: ratingTitle takes
        // contentId, ratingSubtitle takes contentType, and feedbackText takes businessName. Later
        // code parses ratingTitle as an Int and searches feedbackText for service marker strings.
        if (savedInstanceState == null) {
            viewModel.ratingOptions = ratingOptions
            viewModel.ratingTitle = contentId
            viewModel.ratingSubtitle = contentType
            viewModel.feedbackText = businessName
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside touches do not close the dialog, so it closes only through the back key, the
        // header icon or a successful submit.
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Dismisses only on the back key's release and consumes that event, while every other key
        // returns false and gets default handling.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog.dismiss()
                true
            } else false
        }
        val window: Window? = dialog.window
        // A transparent window lets the rounded white background set in onCreateView show its
        // corners.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScrollFormBinding.inflate(inflater, container, false)
        // Resize mode shrinks the window when the keyboard opens, so the feedback field can still
        // be scrolled into view.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.rootLayout.background = GradientDrawable().apply {
            cornerRadius = 6.dpToPx()
            setColor(Color.WHITE)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Leaves 16 dp on each side, so a 1080 px wide screen at density 3 gives a width of 1080 -
        // 96 = 984 px with wrapped height.
        dialog?.window?.setLayout(
            requireContext().resources.displayMetrics.widthPixels - 32.dpToPx().toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built for each view and stored on the view model, so this method and
        // the submit code read one shared instance.
        viewModel.feedBackListener = FeedBackListener(requireActivity(), viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            setHasFixedSize(true)
            // With nested scrolling off, the outer scroll container handles all scrolling,
            // including the list.
            isNestedScrollingEnabled = false
            adapter = viewModel.feedBackListener
        }
        viewModel.feedBackListener?.submitList(viewModel.ratingOptions)
        // Closes the dialog. When feedbackText contains the mentor marker, it also opens the
        // mentor profile whose id is ratingTitle parsed as an Int.
        ViewClickBinder.bindClick(binding.headerIcon) {
            dismissAllowingStateLoss()
            if (viewModel.feedbackText.contains("CaldaNixMentorService")) {
                AppUtils.openMentorProfile(
                    viewModel.ratingTitle.toInt(),
                    requireActivity(),
                    requireActivity().supportFragmentManager
                )
            }
        }
        // Runs whenever resultEvent yields a non-null position, but the position value itself is
        // not used further.
        viewModel.resultEvent.observe(viewLifecycleOwner) { position ->
            position?.take()?.toInt()?.let {
                // Submit is enabled once any option has a nonzero rating, and isSubmitting records
                // the same flag for the click handler.
                val showRatingSubmitBtn = viewModel.ratingOptions.any {
                    it?.feedback != 0
                }
                viewModel.isSubmitting = showRatingSubmitBtn
                binding.submitButton.isEnabled = showRatingSubmitBtn
                if (showRatingSubmitBtn) {
                    binding.submitButton.setBackgroundResource(R.drawable.rounded_bg_orange)
                } else {
                    binding.submitButton.setBackgroundResource(R.drawable.rounded_bg_inactive)
                }

                // The error clears only when every option is either zero or rated above 2. For
                // example, ratings [0, 4, 5] give 1 + 2 = 3, which equals the size, while [0, 2,
                // 5] give 1 + 1 = 2 and leave any shown error.
                val placeholderCount = viewModel.ratingOptions.count {
                    it?.feedback == 0
                }

                val ratableItemCount = viewModel.ratingOptions.count{
                    it?.feedback != 0 && it?.feedback!! > 2
                }

                if (ratableItemCount + placeholderCount == viewModel.ratingOptions.size) {
                    showRatingError(false)
                }
            }
        }
        // Shares the submit state while it is collected, starting from an empty loading state
        val submitState = viewModel.uiState.stateIn(
            viewModel.viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            Resource.loading(null)
        )
        // Collection runs in the fragment's lifecycle scope, and collectLatest cancels work for a
        // state as soon as a newer one arrives.
        lifecycleScope.launch {
            submitState.collectLatest { resource ->
                if (resource.status == ApiStatus.LOADING) {
                    // Only a loading state that carries data shows the progress dialog, so the
                    // initial Resource.loading(null) shows nothing. The show is skipped once state
                    // is saved, because a fragment transaction would throw then.
                    if (resource.data != null) {
                        try {
                            activity?.run {
                                if (supportFragmentManager.isStateSaved.not() && supportFragmentManager.isDestroyed.not()) {
                                    viewModel.ratingRepository.show(
                                        supportFragmentManager,
                                        "BaseProgressDialogFragment"
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Every non-loading state hides the progress dialog, and because
                    // dismissAllowingStateLoss tolerates saved state, only a destroyed manager is
                    // checked.
                    try {
                        activity?.run {
                            if (supportFragmentManager.isDestroyed.not()) {
                                viewModel.ratingRepository.dismissAllowingStateLoss()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                when (resource.status) {
                    ApiStatus.SUCCESS -> {
                        try {
                            // On success, closes this dialog, shows the success dialog and, for
                            // mentor feedback, opens the mentor profile before sending analytics.
                            dismissAllowingStateLoss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        FeedBackSuccessDialogFragment.show(
                            requireActivity(),
                            requireActivity().supportFragmentManager
                        )
                        if (viewModel.feedbackText.contains("CaldaNixMentorService")) {
                            AppUtils.openMentorProfile(
                                viewModel.ratingTitle.toInt(),
                                requireActivity(),
                                requireActivity().supportFragmentManager
                            )
                        }
                        val ratingOptionId = viewModel.ratingTitle
                        // This trimmed text is the message attached to every analytics event
                        // below.
                        val feedbackMessage = binding.inputField.text?.trim().toString()
                        if (viewModel.ratingOptions.isNotEmpty()) {
                            var learningStyleType = 0
                            var totalRating = 0
                            var averageRating = 0
                            // Any feedbackText without the content marker is tagged as mentor.
                            val nodeName = if (viewModel.feedbackText.contains("CaldaNixContentService"))
                                "content"
                            else "mentor"
                            // Sends one event per rated option, then one summary event. For
                            // example, ratings [4, 0, 5] send two option events and an average of
                            // 9 / 2 = 4, because integer division truncates.
                            viewModel.ratingOptions.map {
                                if (it?.feedback != 0) {
                                    totalRating += it?.feedback!!
                                    learningStyleType += 1
                                    AnalyticsTracker.trackMoEngageEvent(
                                        MoEngageEvent.FeedBackRatingNative(
                                            feedbackMessage,
                                            it?.feedback.toString(),
                                            nodeName,
                                            ratingOptionId,
                                            it?.parentOptionId,
                                            it?.parentOptionName,
                                        )
                                    )
                                }
                            }
                            // The guard avoids dividing by zero when no option is rated, and the
                            // summary then reports 0.
                            if (learningStyleType > 0) {
                                averageRating = totalRating / learningStyleType
                            }
                            AnalyticsTracker.trackMoEngageEvent(
                                MoEngageEvent.FeedBackRatingNative(
                                    feedbackMessage,
                                    averageRating.toString(),
                                    nodeName,
                                    ratingOptionId,
                                    "average_rating",
                                    "average_rating"
                                )
                            )
                        }
                    }
                    ApiStatus.ERROR -> {
                        AppUtils.showToast(
                            requireActivity(),
                            getString(R.string.something_went_wrong),
                            1
                        )
                    }
                    // Loading is already handled by the progress dialog logic above.
                    ApiStatus.LOADING -> {
                        //do nothing
                    }
                    ApiStatus.INTERNET -> {
                        AppUtils.showToast(
                            requireActivity(),
                            getString(R.string.internet_unavailable),
                            1
                        )
                    }
                }
            }
        }
        // Typing any non-blank text removes the low-rating error.
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var text = s.toString().trim()
                text = s.toString().trim()
                if (text.isNotEmpty()) {
                    showRatingError(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Proceeds when there is text or a nonzero rating. If any rating is below 3 and there is
        // no text, it shows the error and scrolls to it instead of submitting.
        ViewClickBinder.bindClick(binding.submitButton) {
            FeedBackRatingDialogViewModel.logDebug("submtBtn clicked >>>")
            with(binding) {
                val text = inputField.text?.trim().toString()
                if (text.isNotEmpty() || viewModel.isSubmitting) {
                    val hasLowRating = viewModel.ratingOptions.any {
                        it?.feedback != 0 && it?.feedback!! < 3
                    }
                    if (hasLowRating && text.isEmpty()) {
                        showRatingError(hasLowRating)
                        FeedBackRatingDialogViewModel.logDebug("submitRating  if(showRatingError && textController.text.trim().isEmpty){")
                    } else {
                        showRatingError(false)
                        FeedBackRatingDialogViewModel.logDebug("onValidationSuccess submitRating all case passes $text")
                        val feedbackMessage =
                            if (text.isEmpty()) {
                                ""
                            } else {
                                text
                            }
                        // The result of submitRating arrives through uiState, which the collector
                        // above handles.
                        if (AppUtils.isNetworkAvailable(requireActivity())) {
                            viewModel.submitRating(feedbackMessage)
                        } else {
                            AppUtils.showToast(
                                requireActivity(),
                                getString(R.string.internet_unavailable),
                                1
                            )
                        }
                    }
                } else FeedBackRatingDialogViewModel.logDebug("submitRating submit button is disabled")
            }
        }
    }

    /**
     * Posting the scroll makes it run after the error text becomes visible and is laid out, so the
     * scroll reaches the real bottom.
     */
    private fun showRatingError(showError: Boolean) {
        if (showError) {
            binding.inputField.setBackgroundResource(R.drawable.dr_edit_box_error_stroke)
            binding.headerText.visibility = View.VISIBLE
            binding.scrollContainer.post {
                binding.scrollContainer.fullScroll(ScrollView.FOCUS_DOWN)
            }
        } else {
            binding.inputField.setBackgroundResource(R.drawable.edit_box_grey_stroke)
            binding.headerText.visibility = View.GONE
        }
    }

    /**
     * The dialog is created without arguments, so these static fields carry its inputs, and each
     * show call overwrites them for every dialog created afterwards.
     */
    companion object Launcher {

        fun show(
            context: Activity,
            fragmentManager: FragmentManager,
            data: ArrayList<RatingOptionListData>,
            contentIde: String,
            contentT: String,
            businessN: String
        ) {
            try {
                ratingOptions = data
                contentId = contentIde
                contentType = contentT
                businessName = businessN
                // Dispatching to Main posts the show, so when called from the main thread it runs
                // after this method returns, outside the surrounding try.
                CoroutineScope(Dispatchers.Main).launch {
                    FeedBackRatingDialog().show(fragmentManager, "FeedBackRatingDialog")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Read by onCreate of each newly created dialog, and keeps its values after that.
         */
        var ratingOptions: ArrayList<RatingOptionListData> = arrayListOf()
        var contentId: String = ""
        var contentType: String = ""
        var businessName: String = ""

    }

}
