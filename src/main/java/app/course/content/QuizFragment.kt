/*
 * Shows the lesson screen's Quiz page: either the layout holding the start button or a no-data
 * message. onCreate reads the course flags from the arguments, onCreateView binds the views, and
 * onResume calls refresh. refresh must not run before onCreateView, since it writes to the
 * lateinit views set there. For a free course, the enrolment check reads AppUtils.userEnrolled on
 * every resume.
 */
package app.course.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.course.CourseViewModel
import app.ui.adapter.ViewClickListener
import app.utils.AppUtils
import com.caldanix.android.R
import logging.AppLogger
import org.greenrobot.eventbus.EventBus

/**
 * The lesson screen's Quiz page: a button that starts the current lesson's quiz (ViewClickListener
 * does the start). A free course shows the enrolment message instead until the user is enrolled.
 */
class QuizFragment : Fragment() {
    /**
     * Only 1 marks a free course; any other value shows the button. getInt gives 0 when the
     * argument is missing.
     */
    var isFreeCourse = 0
    @JvmField var enrolled = 0
    lateinit var dataLayout: ConstraintLayout
    lateinit var noDataLayout: ConstraintLayout
    lateinit var noDataText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isFreeCourse = it.getInt("is_free_course")
            // This is only a starting value: refresh overwrites it with AppUtils.userEnrolled for
            // a free course.
            enrolled = it.getInt("user_enrolled_free_course")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_lesson_quiz, container, false)
        val viewModel = ViewModelProvider(requireActivity())[CourseViewModel::class.java]
        viewModel.isLoading.observe(viewLifecycleOwner, QuizFragmentStateObserver(this))
        dataLayout = root.findViewById(R.id.const_data)
        noDataLayout = root.findViewById(R.id.const_no_data)
        noDataText = root.findViewById(R.id.txt_no_data)
        root.findViewById<View>(R.id.btn_start_quiz).setOnClickListener(ViewClickListener(2, this, root))
        return root
    }

    override fun onResume() {
        super.onResume()
        // refresh runs on every resume, so a user who enrolled elsewhere sees the button on
        // return.
        EventBus.getDefault().post("open")
        refresh()
    }

    /**
     * Shows the quiz button, or for a free course the user has not enrolled in the enrolment
     * message.
     */
    fun refresh() {
        if (isFreeCourse == 1) {
            enrolled = AppUtils.userEnrolled
            AppLogger.tree.log("userEnrolled ->%s", enrolled)
            // Only 1 counts as enrolled; any other value keeps the message showing.
            if (enrolled == 1) {
                setContentVisible(true)
            } else {
                setContentVisible(false)
                noDataText.setText(R.string.enroll_to_access)
            }
        } else {
            setContentVisible(true)
        }
    }

    /**
     * The two layouts always take opposite visibility, so exactly one of them shows.
     */
    fun setContentVisible(visible: Boolean) {
        dataLayout.visibility = if (visible) View.VISIBLE else View.GONE
        noDataLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
