/*
 * Shows a dialog listing report issues from a string array, lets the user pick one and sends a
 * report through the view model. onCreate takes the repository from the application's component,
 * and the lazily built view model needs it, so the view model must not be touched before onCreate.
 * The issue list lives in the shared AnalyticsConstants.q, which the selection callback marks and
 * resubmits. The OK button logs a report event, builds a ReportRequest and switches the view
 * flipper. The view model's lockState result then either dismisses the dialog or flips back.
 */
package app.ui2

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ReportIssueBaseBinding
import chat.repository.ChatRepository
import chat.polls.RotationLockViewModel
import app.chat.ui.ViewModelFactory
import app.resources.StyleResources
import app.resources.LayoutResources
import app.resources.R_bool
import app.resources.ArrayResources
import app.chat.listeners.ReportAdapter
import app.metadata.Issue
import app.chat.ui.AnalyticsConstants
import android.widget.Toast
import app.chat.ui.EventReporter
import app.chat.ui.isNetworkAvailable
import app.report.ReportRequest
import app.resources.StringIds
import com.cynerix.ivs.di.provider.IVSPlayerComponentProvider

class ReportDialogFragment : DialogFragment() {
    /**
     * Set in onCreate; RepositoryProviderLambda reads it, so creating the view model earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var repository: ChatRepository

    /**
     * Assigned in onCreateView; the !! uses below assume the view has been created.
     */
    var binding: ReportIssueBaseBinding? = null

    /**
     * Built on first access through ViewModelLazyInitializer, with a factory wrapping
     * RepositoryProviderLambda.
     */
    val viewModel: RotationLockViewModel by lazy(
        ViewModelLazyInitializer(this, RepositoryProviderLambda(this))
    )

    val adapter: ReportAdapter by lazy { ReportAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        repository =
            (application as IVSPlayerComponentProvider).getComponent().repositoryProvider.get()
        // Style 1 is DialogFragment.STYLE_NO_TITLE.
        setStyle(1, StyleResources.DialogTheme_transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            LayoutResources.fragment_report, container, false
        )
        return binding!!.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The window size depends on orientation, so it is recomputed here and again in onStart.
        updateDialogSize(isLandscape)
    }

    override fun onStart() {
        super.onStart()
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        updateDialogSize(isLandscape)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.let {
            it.issuesList.layoutManager = LinearLayoutManager(activity)

            val reportsList =
                requireActivity().resources.getStringArray(ArrayResources.ivs_reporting_dialog_list)
            // Each string in the array becomes an Issue, and the new list replaces the shared
            // AnalyticsConstants.q that IssueSelectedLambda iterates and resubmits.
            AnalyticsConstants.q = reportsList.map { Issue(it) }
            adapter.submitList(AnalyticsConstants.q)
            it.issuesList.adapter = adapter

            it.closeButton.setOnClickListener { dismiss() }
            it.cancelButton.setOnClickListener { dismiss() }

            it.okButton.setOnClickListener {
                // Checks run in order, first network and then an empty text meaning no issue was
                // chosen; each failure only shows a toast and leaves the dialog as it is.
                if (!requireActivity().isNetworkAvailable()) {
                    Toast.makeText(requireContext(), StringIds.internet_is_not_connected_ivs, Toast.LENGTH_SHORT).show()
                } else if (viewModel.text.length == 0) {
                    Toast.makeText(requireContext(), StringIds.please_select_one_issue, Toast.LENGTH_SHORT).show()
                } else {
                    // Switches to the second child before submitting; ReportResultCallback and the
                    // catch below switch back to child 0.
                    binding!!.viewFlipper.displayedChild = 1
                    // The reason is set only for this logged event and cleared right after, so
                    // later events logged with classMetaData carry none.
                    AnalyticsConstants.classMetaData.reportReason = viewModel.text
                    (requireActivity().application as EventReporter).logEvent("report", AnalyticsConstants.classMetaData, null)
                    AnalyticsConstants.classMetaData.reportReason = null
                    val userId = requireActivity().intent.getStringExtra("USER_ID")
                    try {
                        // An empty USER_ID becomes 0. A missing USER_ID turns into "null", which
                        // fails toInt and ends in the catch, so no report is sent. The class is
                        // named by its channel id, as the player's other calls name it.
                        val request = ReportRequest(
                            if (userId.toString().length > 0) userId.toString().toInt() else 0,
                            AnalyticsConstants.classMetaData.classId,
                            viewModel.text
                        )
                        viewModel.submitReport(request)
                    } catch (e: Exception) {
                        // A user id that cannot be parsed skips sending the report.
                        binding!!.viewFlipper.displayedChild = 0
                    }
                }
            }

            // Selection clicks go to IssueSelectedLambda, which sets the viewModel.text that the
            // OK button checks.
            adapter.onReportSelected = IssueSelectedLambda(this)

            val resultCallback = ReportResultCallback(this)
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed; true
            // dismisses with a success toast, false flips back with an error toast.
            viewModel.lockState.observe(viewLifecycleOwner, Observer { isSuccess ->
                resultCallback.invoke(isSuccess)
            })
        }
    }

    /**
     * Scales dp by densityDpi / 160; at 480 dpi, 360 dp gives 360 × 3 = 1080 px.
     */
    fun dpToPx(dp: Float): Float {
        return dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Tablets get a fixed 550 × 460 dp window; phones are 360 dp wide with a height taken from the
     * screen height in pixels.
     */
    fun updateDialogSize(isLandscape: Boolean) {
        val isTablet = resources.getBoolean(R_bool.isTablet)
        if (isTablet) {
            dialog?.window?.setLayout(
                dpToPx(550f).toInt(),
                dpToPx(460f).toInt()
            )
        } else {
            // A 2000 px tall screen gives 1800 px in landscape and 1200 px in portrait.
            val heightMultiplier = if (isLandscape) 0.9 else 0.6
            val width = dpToPx(360f).toInt()
            val height = (resources.displayMetrics.heightPixels * heightMultiplier).toInt()
            dialog?.window?.setLayout(width, height)
        }
    }

    /**
     * Creates the view model for the outer by lazy, using a ViewModelFactory around function when
     * one is given and the fragment's default factory otherwise; the ViewModelStore behind
     * viewModels keeps the instance across configuration changes.
     */
    class ViewModelLazyInitializer(
        val fragment: Fragment,
        val function: Function0<RotationLockViewModel>?
    ) : Function0<RotationLockViewModel> {
        override fun invoke(): RotationLockViewModel {
            return fragment.viewModels<RotationLockViewModel> {
                function?.let { ViewModelFactory(it) } ?: fragment.defaultViewModelProviderFactory
            }.value
        }
    }

    /**
     * Builds the view model from the fragment's repository, so it may only run after onCreate.
     */
    class RepositoryProviderLambda(
        val dialog: ReportDialogFragment
    ) : Function0<RotationLockViewModel> {
        override fun invoke(): RotationLockViewModel {
            return RotationLockViewModel(dialog.repository)
        }
    }
}
