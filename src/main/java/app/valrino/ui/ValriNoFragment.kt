/*
 * Shows the assessments of one course lesson as a list, fetched from the server each time the page
 * resumes. The course id, language id and lesson Content arrive as arguments through newInstance
 * and are read in onCreate. onCreateView inflates the layout and wires the adapter into the list.
 * onResume checks connectivity and the lesson, shows loading, and enqueues a request whose
 * ValriNoCallback fills the adapter or shows the message panel. The binding lives from
 * onCreateView to onDestroyView, and the callback checks it before use.
 */
package app.valrino.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.ApiClient
import app.api2.ApiService
import app.assessment.list.AssessmentAdapter
import app.utils.AppUtils
import app.course.CourseViewModel
import app.databinding2.LoadingListBinding
import com.caldanix.android.R
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.activities.videoModule.answer_writing.model.request.AnsWritingRequestData
import com.caldanix.android.core.ui.customview.LoadingDialogView
import com.caldanix.android.models.course_data.Content

class ValriNoFragment : Fragment() {

    /**
     * Public so ValriNoCallback can reach the list and message panel. It is null outside the view
     * lifecycle.
     */
    var binding: LoadingListBinding? = null
    /**
     * Created once per view in onCreateView. The callback clears and refills its items.
     */
    var adapter: AssessmentAdapter? = null
    /**
     * Missing arguments leave both ids at 0, and they are still sent in the request.
     */
    private var courseId = 0
    private var languageId = 0
    /**
     * If null, onResume shows the generic error instead of requesting.
     */
    private var content: Content? = null
    private var loadingView: LoadingDialogView? = null

    /**
     * Does nothing before onCreateView sets loadingView, so early calls are silently ignored.
     */
    fun setLoading(loading: Boolean) {
        loadingView?.apply {
            if (loading) show() else hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            courseId = requireArguments().getInt("course_id", 0)
            languageId = requireArguments().getInt("language_id", 0)
            content = requireArguments().getParcelable("content_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.answer_writing_fragment,
            container,
            false
        )

        // Kept separately so setLoading does not depend on binding.
        loadingView = binding!!.loadingView

        // Shared with the host activity
        val viewModel = ViewModelProvider(requireActivity())[CourseViewModel::class.java]

        // The adapter gets the activity-scoped view model, so items can share course state with
        // the host and other fragments.
        adapter = AssessmentAdapter(requireActivity(), viewModel)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        binding!!.rvBaseList.layoutManager = linearLayoutManager
        // Row changes do not resize the RecyclerView itself, so notifyItemInserted does not
        // trigger a full relayout.
        binding!!.rvBaseList.setHasFixedSize(true)
        binding!!.rvBaseList.adapter = adapter

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cleared so the view tree can be released and a late callback sees null and does nothing.
        binding = null
        super.onDestroyView()
    }

    /**
     * This runs on every resume, including return from another screen, so the list is refetched
     * each time. The callback's clear step keeps repeats from duplicating rows.
     */
    override fun onResume() {
        super.onResume()
        setLoading(true)

        val activity = activity as? CourseVideoActivity
        // Hides the host's own loading overlay, so only this fragment's indicator shows.
        activity?.loadingView?.hide()

        val service: ApiService

        if (AppUtils.isNetworkAvailable(requireActivity())) {
            binding!!.messageStatePanelLayout.rootLayout.visibility = View.GONE

            if (content != null) {
                val contentId = content!!.id
                service = ApiClient.getService()

                // The request carries course, language and lesson ids in that order.
                val writingRequestData = AnsWritingRequestData(
                    courseId,
                    languageId,
                    content!!.id
                )
                val call = service.getValriNoAssessments(
                    "9A3BDDEEBD4DFB213D3C15D29126151206E47E4F",
                    writingRequestData
                )

                // The reply is handled off the main flow. Only the callback hides the loading
                // indicator on this path.
                call.enqueue(
                    ValriNoCallback(this@ValriNoFragment)
                )
            } else {
                binding!!.rvBaseList.visibility = View.GONE
                setLoading(false)
                binding!!.messageStatePanelLayout.rootLayout.visibility = View.VISIBLE
                binding!!.messageStatePanelLayout.messageText.text = resources.getString(
                    R.string.some_error_occurred
                )
            }
        } else {
            // Offline: the request is skipped and the network error text is shown.
            binding!!.rvBaseList.visibility = View.GONE
            setLoading(false)
            binding!!.messageStatePanelLayout.rootLayout.visibility = View.VISIBLE
            binding!!.messageStatePanelLayout.messageText.text = resources.getString(R.string.network_error)
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0

        /** The assessments of a lesson; the free-course flags are not read by this page. */
        @JvmStatic
        fun newInstance(courseId: Int, languageId: Int, isFreeCourse: Int, userEnrolledFreeCourse: Int, content: Content?): ValriNoFragment? =
            ValriNoFragment().apply {
                // The keys must match those read in onCreate. The two free-course flags are not
                // stored.
                arguments = Bundle().apply {
                    putInt("course_id", courseId)
                    putInt("language_id", languageId)
                    putParcelable("content_data", content)
                }
            }
    }
}
