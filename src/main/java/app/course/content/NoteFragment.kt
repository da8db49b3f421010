/*
 * Shows the note tab for the stored content item, gating it on enrollment for free courses. On
 * each resume updateEnrollmentView picks the note layout or the no-data layout and, when allowed,
 * loadVideoNote sends saveUserNote for the stored item, with NoteFetchCallback taking the reply.
 * Tapping the title switches it between "UP" and "DOWN" and posts the matching EventBus string,
 * and resume resets it to "UP" with an "open" post.
 */
package app.course.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import org.greenrobot.eventbus.EventBus
import app.api2.ApiClient
import app.chat.listeners.ChatActionClickListener
import app.utils.AppUtils
import app.contentui.ViewLoadingOverlay
import app.course.CourseViewModel
import logging.AppLogger

class NoteFragment : Fragment() {
    lateinit var loader: ViewLoadingOverlay
    lateinit var titleView: TextView
    lateinit var noteInput: TextInputEditText
    @JvmField var courseId = 0
    var shouldReload = true
    lateinit var mainLayout: ConstraintLayout
    lateinit var noDataLayout: ConstraintLayout
    var isFreeCourse = 0
    var userEnrolledFreeCourse = 0
    lateinit var noDataText: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {



            // getInt returns 0 for missing keys, so a missing free flag shows content without an
            // enrollment check.
            courseId = requireArguments().getInt("course_id")
            requireArguments().getInt("language_id")
            isFreeCourse = requireArguments().getInt("is_free_course")
            userEnrolledFreeCourse = requireArguments().getInt("user_enrolled_free_course")
        }
    }

    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.fragment_make_note, container, false)
        val viewModel = ViewModelProvider(requireActivity()).get(
            CourseViewModel::class.java
        )
        // The observer reads loader, which is assigned just below; LiveData only dispatches once
        // the view lifecycle is started, after this method returns.
        viewModel.isLoading.observe(getViewLifecycleOwner()) { isLoading ->
            if (isLoading) loader.show() else loader.hide()
        }
        loader = ViewLoadingOverlay(root)
        titleView = root.findViewById(R.id.textView)
        noteInput = root.findViewById(R.id.et_note)
        mainLayout = root.findViewById(R.id.cl_main_notes)
        noDataLayout = root.findViewById(R.id.const_no_data)
        noDataText = root.findViewById(R.id.txt_no_data)
        root.findViewById<View>(R.id.btnSubmitNote).setOnClickListener(ChatActionClickListener(1, this, root))

        titleView.setOnClickListener {
            // The title toggles the player above: "UP" shows it, "DOWN" hides it.
            if (titleView.text == "UP") {
                titleView.text = "DOWN"
                EventBus.getDefault().post("close")
            } else {
                titleView.text = "UP"
                EventBus.getDefault().post("open")
            }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        updateEnrollmentView()
        shouldReload = true
        EventBus.getDefault().post("open")
        // Reset to "UP" to match the "open" event posted just above, so the next title tap posts
        // "close".
        titleView.text = "UP"
    }

    fun loadVideoNote() {

        // Without stored content a toast asks for a video (1 is Toast.LENGTH_LONG) and no request
        // is made.
        if (AppController.getInstance().getPreferences().content != null) {
            val selectedContent = AppController.getInstance().getPreferences().content
            val contentId = selectedContent.id
            // Content id -1 returns before the loader is shown, so no spinner is left up.
            if (contentId == -1) {
                return
            }
            loader.show()
            val videoId: String? =
                if (AppController.getInstance().getPreferences().content == null) null else AppController.getInstance().getPreferences().content.videoId


            val selectedId: Int =
                if (AppController.getInstance().getPreferences().content == null) -1 else AppController.getInstance().getPreferences().content.id
            // The content id and videoId sent here are also handed to NoteFetchCallback for the
            // reply.
            ApiClient.getService()
                .saveUserNote(
                    AppController.getInstance().getPreferences().getUserId(),
                    AppController.getInstance().getPreferences().getApiToken(),
                    videoId,
                    courseId,
                    selectedId,
                    ""
                )
                .enqueue(NoteFetchCallback(this, selectedId, videoId))
        } else {
            AppUtils.showToast(requireActivity(), "please select a Video", 1)
        }
    }

    fun setContentVisible(visible: Boolean) {
        mainLayout.visibility = if (visible) View.VISIBLE else View.GONE
        noDataLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun updateEnrollmentView() {

        if (isFreeCourse == 1) {
            // The enrollment flag is reread from AppUtils on every resume, so a change elsewhere
            // shows up on the next resume.
            userEnrolledFreeCourse = AppUtils.userEnrolled
            AppLogger.tree.log("userEnrolled ->%s", userEnrolledFreeCourse)

            if (userEnrolledFreeCourse == 1) {
                AppLogger.tree.log("enrolled  show data ")
                setContentVisible(true)
                // Emptied so no leftover enroll message remains while notes are shown.
                noDataText.text = ""
                loadVideoNote()
            } else {
                setContentVisible(false)
                noDataText.setText(R.string.enroll_to_access)
                AppLogger.tree.log("not enrolled  show msg ")
            }
        } else {
            setContentVisible(true)
            loadVideoNote()
            noDataText.text = ""
        }

    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
