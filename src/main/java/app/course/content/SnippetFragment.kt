/*
 * Shows a course's snippets section, or a no-data message when snippets are turned off, the user
 * is not enrolled in a free course, the device is offline, or no content is stored in preferences.
 * onResume posts "open" on EventBus and calls loadContent, which applies the show_snippets
 * preference and the enrollment check before loadSnippets requests the course video detail for the
 * stored content id. The response is handed to SnippetsCallback with this fragment, and changes to
 * the activity-scoped loading flag go to ReloadOnChangeObserver. The host activity becomes
 * listener when it implements OnSnippetSelectedListener.
 */
package app.course.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.api2.ApiClient
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import app.utils.AppUtils
import app.contentui.ViewLoadingOverlay
import app.course.CourseViewModel
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.models.SnippetModel

class SnippetFragment : Fragment() {
    @JvmField var courseId = 0
    @JvmField var languageId: Int = 0
    var isFreeCourse: Int = 0
    @JvmField var userEnrolledFreeCourse = 0
    @JvmField var dataLayout: ConstraintLayout? = null
    @JvmField var noDataLayout: ConstraintLayout? = null
    var noDataText: TextView? = null
    @JvmField var rootView: View? = null
    @JvmField
    var snippets: MutableList<SnippetModel>? = null
    lateinit var loader: ViewLoadingOverlay

    /**
     * Lets the host activity receive the id of a selected snippet.
     */
    interface OnSnippetSelectedListener {
        fun onSnippetSelected(snippetId: Long)
    }

    @JvmField var listener: OnSnippetSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is taken as listener only when it implements the interface; otherwise
        // listener stays null.
        if (requireActivity() is OnSnippetSelectedListener) {
            listener = requireActivity() as OnSnippetSelectedListener
        }
        arguments?.let {
            courseId = it.getInt("course_id")
            languageId = it.getInt("language_id")
            isFreeCourse = it.getInt("is_free_course")
            userEnrolledFreeCourse = it.getInt("user_enrolled_free_course")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_snippet, container, false)
        val viewModel =
            androidx.lifecycle.ViewModelProvider(requireActivity())[CourseViewModel::class.java]
        viewModel.isLoading.observe(viewLifecycleOwner, ReloadOnChangeObserver(this))
        rootView = view;
        // loader is lateinit and created here, so loadSnippets must not run before onCreateView.
        loader = ViewLoadingOverlay(view)
        dataLayout = view.findViewById(R.id.const_data)
        noDataLayout = view.findViewById(R.id.const_no_data)
        noDataText = view.findViewById(R.id.txt_no_data)
        AppLogger.tree.log("SnippetFramentR %s", "onCreateView")

        return view
    }


    override fun onResume() {
        super.onResume()

        EventBus.getDefault().post("open")

        loadContent()
    }

    /**
     * Shows the snippets section or the matching empty/enrollment message
     */
    fun loadContent() {
        // show_snippets defaults to true. When it is false, the no-data layout is shown, no
        // request is made and noDataText is left as it was.
        if (!AppController.getInstance().getPreferences().prefs
                .getBoolean("show_snippets", true)
        ) {
            noDataLayout!!.setVisibility(View.VISIBLE)
            dataLayout!!.setVisibility(View.GONE)
            return
        }

        if (isFreeCourse == 1) {
            // Enrollment is re-read from AppUtils.userEnrolled on every resume, replacing the
            // value taken from the arguments.
            userEnrolledFreeCourse = AppUtils.userEnrolled
            AppLogger.tree.log("userEnrolled ->%s", userEnrolledFreeCourse)
            if (userEnrolledFreeCourse == 1) {
                setContentVisible(true)
                loadSnippets()
                AppLogger.tree.log("enrolled  show data ")
                // The text is set after the asynchronous request has been queued, so it is already
                // in place whenever the no-data layout appears.
                noDataText!!.text = "No snippets data available"
            } else {
                setContentVisible(false)
                AppLogger.tree.log("not enrolled  show msg ")
                noDataText!!.setText(R.string.enroll_to_access)
            }
        } else {
            setContentVisible(true)
            loadSnippets();
            noDataText!!.text = "No snippets data available";
        }
    }

    fun setContentVisible(isVisible: Boolean) {
        dataLayout!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        noDataLayout!!.visibility = if (isVisible) View.GONE else View.VISIBLE
    }


    /**
     * Make API call to load available snippets
     */
    fun loadSnippets() {
        AppLogger.tree.log(
            "onResume %s",
            AppController.getInstance().getPreferences().content?.id
        )

        // Both a missing content and a content id of -1 lead to the no-data layout instead of a
        // request.
        if (AppController.getInstance().getPreferences().content != null
            && AppController.getInstance().getPreferences().content.id != -1
        ) {
            // Offline, only the no-data layout is shown: no toast appears and the loader is never
            // shown.
            if (!AppUtils.isNetworkAvailable(requireContext())) {
                noDataLayout!!.visibility = View.VISIBLE
                dataLayout!!.visibility = View.GONE
                return
            }

            loader.show()
            ApiClient.service()
                .getCourseVideoDetail(
                    AppController.getInstance().getPreferences().userId,
                    AppController.getInstance().getPreferences().apiToken,
                    AppController.getInstance().getPreferences().content.id
                )
                .enqueue(SnippetsCallback(this))
        } else {
            noDataLayout!!.visibility = View.VISIBLE
            dataLayout!!.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }


}
