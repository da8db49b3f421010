/*
 * Full-screen dialog fragment that collects three star ratings, an optional text review and a
 * yes/no answer after a class ends, then submits them through ChatStatusViewModel. onCreate
 * fetches the repository from the application's component. The lazy view model captures that
 * repository, so it must not be read before onCreate; its first read is in onViewCreated, when
 * statusLiveData is observed. Each rating bar change runs validateRatings, which shows or hides
 * the teacher-feedback section and recolours the submit buttons. submitFeedback repeats that check
 * and tests the network, then logs an analytics event using the shared classMetaData and sends a
 * FeedbackRequest. Orientation changes rewire ConstraintLayout constraints so landscape uses the
 * top-bar submit button and portrait the bottom one.
 */
package app.ui2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import app.chat.ui.ViewModelFactory
import app.chat.ui.isNetworkAvailable
import app.databinding.FeedbackFragmentBinding
import app.feedback.FeedbackRequest
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider
import app.resources.R
import chat.polls.ChatStatusViewModel
import chat.repository.ChatRepository

class SettingsFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; every use goes through !!, so touching it
     * outside that window throws.
     */
    var binding: FeedbackFragmentBinding? = null

    lateinit var repository: ChatRepository

    /**
     * Built on first read by ViewModelLazyFactory with a creator that captures repository, so the
     * first read must come after onCreate has set repository.
     */
    private val viewModel: ChatStatusViewModel by lazy(
        ViewModelLazyFactory(this) {
            ChatStatusViewModel(repository)
        }
    )

    /**
     * Read by onCreateDialog, which passes this style to the Dialog it builds.
     */
    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    /**
     * Returns true only when all three ratings are above zero. It first hides the teacher section,
     * then shows it again for a teacher rating from 1 through 3. Example: teacher 2, content 0,
     * interface 4 shows the section, greys the buttons and returns false.
     */
    fun validateRatings(): Boolean {
        binding!!.teacherFeedbackLayout.visibility = View.GONE

        // When no bar is rated, the method greys the buttons and returns here, so the teacher
        // section stays hidden.
        if (binding!!.rateRating.rating <= 0) {
            if (binding!!.contentRating.rating <= 0) {
                if (binding!!.interfaceRating.rating <= 0) {
                    resetButtonColors()
                    return false
                }

            }
        }

        // The range test counts half-star values: 2.5 shows the section, while 3.5 and 0.5 leave
        // it hidden.
        if (binding!!.rateRating.rating in 1..3) {
            binding!!.teacherFeedbackLayout.visibility = View.VISIBLE
        }

        // Any single unrated bar greys the buttons and returns false; the order of these checks
        // does not change the result.
        if (binding!!.contentRating.rating <= 0) {
            resetButtonColors()
            return false
        } else if (binding!!.rateRating.rating <= 0) {
            resetButtonColors()
            return false
        } else if (binding!!.interfaceRating.rating <= 0) {
            resetButtonColors()
            return false
        } else {
            // All three are rated here. The review box gets its grey rounded background back, and
            // both submit buttons turn primary with white text.
            binding!!.feedbackEditText.background =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.rounded_corner_grey_background,
                    null
                )
            binding!!.submitButtonTopBar.backgroundTintList =
                ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorPrimary_ivs,
                        null
                    )
                )
            binding!!.submitButtonTopBar.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
            )
            binding!!.submitButton.backgroundTintList =
                ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorPrimary_ivs,
                        null
                    )
                )
            binding!!.submitButton.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
            )
            return true
        }
    }

    /**
     * Changes only colours: both buttons turn grey with black text. Their click listeners stay
     * attached, so submitFeedback runs validation again and shows a toast instead.
     */
    private fun resetButtonColors() {
        binding!!.submitButton.backgroundTintList =
            ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources,
                    R.color.btn_bg_grey,
                    null
                )
            )
        binding!!.submitButtonTopBar.backgroundTintList =
            ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources,
                    R.color.btn_bg_grey,
                    null
                )
            )
        binding!!.submitButton.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.colorBlack,
                null
            )
        )
        binding!!.submitButtonTopBar.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.colorBlack,
                null
            )
        )
    }

    /**
     * Android calls this only when the host activity handles configuration changes itself; the
     * layout is then rebuilt for the new orientation without recreating the view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateLayoutForOrientation(isLandscape)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application must implement IVSPlayerComponentProvider or this cast throws. The
        // repository must be set before viewModel is first read.
        repository = (requireActivity().application as IVSPlayerComponentProvider).getComponent()
            .repositoryProvider.get()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back on this dialog ends the whole host activity with RESULT_OK and an empty result
        // intent, not just the dialog.
        return object : Dialog(requireActivity(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                AnalyticsConstants.authCred
                var returnIntent: Intent = Intent()
                requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                requireActivity().finish()
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root view
        // itself.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false)

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding here makes later binding!! calls throw instead of touching a dead
        // view hierarchy.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so forcing MATCH_PARENT here makes the dialog
        // fill the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the status bar and keeps the screen on while the form is open.
        dialog?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // Adjust-resize shrinks the layout when the keyboard opens, so the review box can stay in
        // view.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val content: String = resources.getString(R.string.skip_ivs)
        val content1 = SpannableString(content)
        // The span covers the full string, from 0 to its length, so the whole skip label is
        // underlined.
        content1.setSpan(UnderlineSpan(), 0, content.length, 0)
        binding!!.skipText.text = content1

        // The resource string holds HTML markup, which is parsed in legacy mode before display.
        binding!!.feedbackTitle.text = Html.fromHtml(
            resources.getString(R.string.add_a_detail_review_optional),
            Html.FROM_HTML_MODE_LEGACY
        )

        // Submission results reach FeedbackResultHandler. Using viewLifecycleOwner stops updates
        // once the view is destroyed.
        viewModel.statusLiveData.observe(viewLifecycleOwner, FeedbackResultHandler(this))

        // The IS_FROM_BACK_PRESS argument picks one of two templates, filled with the teacher name
        // (empty if null) and the topic. Any failure is logged, and the text keeps its layout
        // default.
        try {
            binding!!.classDetailText.text = resources.getString(
                if (arguments?.getBoolean("IS_FROM_BACK_PRESS") == true)
                    R.string.about_your_class_with_teacher_name_for_topic_has_ended else R.string.your_class_with_teacher_name_for_topic_has_ended,
                AnalyticsConstants.classMetaData.teacherName ?: "",
                AnalyticsConstants.classMetaData.topic
            )
        } catch (e: Throwable) {
            Log.e("IVSPlayerView", "Error happened: ${e.localizedMessage}")
        }
        // Both submit buttons share one path; only one of them is visible, depending on
        // orientation.
        binding!!.submitButtonTopBar.setOnClickListener {
            submitFeedback()
        }
        binding!!.submitButton.setOnClickListener {
            submitFeedback()
        }
        binding!!.viewFlipper.setOnClickListener {
            hideKeyboard()
        }
        binding!!.feedbackEditText.addTextChangedListener(FeedbackTextWatcher(this))
        // The Boolean result is ignored here; these listeners rely only on its side effects on
        // visibility and button colours.
        binding!!.rateRating.setOnRatingBarChangeListener {
            validateRatings()
        }

        binding!!.contentRating.setOnRatingBarChangeListener {
            validateRatings()
        }
        binding!!.interfaceRating.setOnRatingBarChangeListener {
            validateRatings()
        }

        binding!!.radioGroup.setOnCheckedChangeListener(RadioCheckedListener(this))
        // Skip bypasses validation and the network check. It reports status true with the current
        // class id straight to the view model.
        binding!!.skipText.setOnClickListener {
            viewModel.handleFeedbackStatus(true, AnalyticsConstants.classMetaData.classId)
        }
        // onConfigurationChanged fires only on changes, so the starting orientation is applied
        // here once.
        updateLayoutForOrientation(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)


    }

    /**
     * If the dialog or its context is null, casting the null service result throws, and the catch
     * logs it.
     */
    private fun hideKeyboard() {
        try {
            val inputManager =
                this.dialog?.context?.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

            // The chain yields null as soon as the dialog, window or decor view is missing.
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open.
            inputManager.hideSoftInputFromWindow(
                (if (dialog == null) null else if (dialog?.window == null) null else if (dialog?.window?.decorView == null) null else dialog?.window?.decorView?.rootView)?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        } catch (e: Throwable) {
            Log.e("IVSPlayerView", "Error happened: ${e.localizedMessage}")
        }
    }

    /**
     * Order: hide keyboard, validate (toast and stop), check network (toast only), then log and
     * send. Nothing is sent when either check fails.
     */
    private fun submitFeedback() {
        hideKeyboard()
        if (!validateRatings()) {
            Toast.makeText(
                requireContext(),
                R.string.rating_message,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!requireActivity().isNetworkAvailable()) {
            Toast.makeText(
                requireContext(),
                R.string.internet_is_not_connected_ivs,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Switches the flipper to its second child before the request goes out.
            binding!!.viewFlipper.displayedChild = 1
            // The ratings sit on the shared classMetaData only for the logEvent call, so the event
            // carries them.
            AnalyticsConstants.classMetaData.interfaceRating =
                binding!!.interfaceRating.rating
            AnalyticsConstants.classMetaData.teacherRating =
                binding!!.rateRating.rating
            AnalyticsConstants.classMetaData.contentRating =
                binding!!.contentRating.rating
            (requireActivity().application as EventReporter).logEvent(
                "submit_feedback",
                AnalyticsConstants.classMetaData,
                null
            )
            // Clearing them afterwards keeps later events that reuse classMetaData from carrying
            // stale ratings.
            AnalyticsConstants.classMetaData.interfaceRating = null
            AnalyticsConstants.classMetaData.teacherRating = null
            AnalyticsConstants.classMetaData.contentRating = null

            // A teacher rating above 3 clears both radio buttons, so didntUnderstand is sent as
            // null. Example: 4 stars with Yes checked sends null.
            if (binding!!.rateRating.rating > 3) {
                binding!!.radioNo.isChecked = false
                binding!!.radioYes.isChecked = false
            }
            // An empty class id is sent as 0; any other value is parsed with toInt.
            val classId = AnalyticsConstants.classMetaData.classId

            val userId = requireActivity().intent.getStringExtra("USER_ID")
            // Missing, empty or non-numeric user ids are sent as 0. Otherwise the text is parsed as an Int.
            viewModel.submitFeedback(
                FeedbackRequest(
                    userId = userId?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0,
                    classId = classId.takeIf { it.isNotEmpty() }?.toInt() ?: 0,
                    teacherHelpfulness = binding!!.rateRating.rating,
                    contentHelpfulness = binding!!.contentRating.rating,
                    platformRating = binding!!.interfaceRating.rating,
                    qualityOfTeaching = binding!!.feedbackEditText.text.toString(),
                    didntUnderstand = when {
                        // Checking No sends true, checking Yes sends false, and leaving both
                        // unchecked sends null.
                        binding!!.radioNo.isChecked -> true
                        binding!!.radioYes.isChecked -> false
                        else -> null
                    }
                )
            )
        }

    }

    companion object {
        const val UNSET = 0
    }

    /**
     * Landscape narrows the scroll view between its parent's start and rate icon, with the icon
     * and top-bar button shown. Portrait gives the scroll view full width, shows the bottom submit
     * layout and hides both the icon and the top-bar button.
     */
    private fun updateLayoutForOrientation(isLandscape: Boolean) {
        // Re-applied here because rotation can reset the window size set in onStart.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (isLandscape) {
            (binding!!.scrollView.layoutParams as? ConstraintLayout.LayoutParams)?.also { layoutParams ->
                layoutParams.width = resources.getDimension(R.dimen.width_0).toInt()
                layoutParams.topMargin = resources.getDimension(R.dimen.margin_22).toInt()

                layoutParams.topToBottom = binding!!.rateText.id

                layoutParams.bottomToTop = binding!!.submitButtonLayout.id

                // goneBottomMargin applies when the bottom target is GONE, which
                // submitButtonLayout is in landscape.
                layoutParams.goneBottomMargin = resources.getDimension(R.dimen.margin_28).toInt()

                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

                layoutParams.endToStart = binding!!.rateIcon.id

                // Assigning the params back requests a new layout pass, so the changed constraints
                // take effect.
                binding!!.scrollView.layoutParams = layoutParams
            }
            binding!!.submitButtonLayout.visibility = View.GONE
            binding!!.rateIcon.visibility = View.VISIBLE
            binding!!.submitButtonTopBar.visibility = View.VISIBLE
            (binding!!.rateIcon.layoutParams as? ConstraintLayout.LayoutParams)?.also { layoutParams ->

                layoutParams.topMargin = resources.getDimension(R.dimen.margin_0).toInt()

                layoutParams.marginEnd = resources.getDimension(R.dimen.margin_35).toInt()

                layoutParams.topToBottom = binding!!.rateText.id

                layoutParams.bottomToTop = binding!!.submitButton.id

                // UNSET removes the start constraint, leaving the icon pinned only to its parent's
                // end.
                layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET

                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                binding!!.rateIcon.layoutParams = layoutParams
            }
        } else {
            (binding!!.scrollView.layoutParams as? ConstraintLayout.LayoutParams)?.also { layoutParams ->
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.topMargin =
                    resources.getDimension(R.dimen.margin_28).toInt()

                layoutParams.topToBottom = binding!!.rateIcon.id

                layoutParams.bottomToTop = binding!!.submitButtonLayout.id

                layoutParams.goneBottomMargin = resources.getDimension(R.dimen.margin_28).toInt()

                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                binding!!.scrollView.layoutParams = layoutParams
            }
            binding!!.submitButtonLayout.visibility = View.VISIBLE
            binding!!.rateIcon.visibility = View.GONE
            binding!!.submitButtonTopBar.visibility = View.GONE
            (binding!!.rateIcon.layoutParams as? ConstraintLayout.LayoutParams)?.also { layoutParams ->

                layoutParams.topMargin = resources.getDimension(R.dimen.margin_50).toInt()

                layoutParams.marginEnd = resources.getDimension(R.dimen.margin_0).toInt()

                layoutParams.topToBottom = binding!!.rateText.id

                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

                layoutParams.bottomToTop = binding!!.scrollView.id

                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                binding!!.rateIcon.layoutParams = layoutParams
            }
        }
    }

    // Builds the view model from the fragment's store, with a custom factory when a creator is given.
    private class ViewModelLazyFactory(
        private val fragment: Fragment,
        private val function: (() -> ChatStatusViewModel)?
    ) : () -> ChatStatusViewModel {

        /**
         * ViewModelProvider returns the instance already held in the fragment's store for this
         * class, so the creator runs only when none is stored. In this file a creator is always
         * passed, so the factory branch is the one taken.
         */
        override fun invoke(): ChatStatusViewModel = if (function == null) {
            ViewModelProvider(
                fragment.viewModelStore,
                fragment.defaultViewModelProviderFactory,
                fragment.defaultViewModelCreationExtras
            )[ChatStatusViewModel::class.java]
        } else {
            ViewModelProvider(
                fragment.viewModelStore,
                ViewModelFactory(function),
                fragment.defaultViewModelCreationExtras
            )[ChatStatusViewModel::class.java]
        }
    }

}
