/*
 * Shows a paged list of course update notifications for one course and language, and opens the
 * quiz behind a tapped entry. onCreate reads the course settings from the arguments. onViewCreated
 * binds the views, builds the adapter and scroll listener, resets paging state and requests page 1
 * through FirstPageCallback. Later pages are requested by CourseUpdateScrollListener and handled
 * by NextPageCallback, and all of these share this fragment's paging fields and adapter. A tapped
 * item is kept in the activity-scoped view model so onResume can rebind it.
 */
package app.feed2

import app.course.notification2.CourseNotificationAdapter
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.ApiClient
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.core.ui.customview.LoadingDialogView
import com.caldanix.android.flutter.QuizFlutterActivity
import com.caldanix.android.models.courseNotifications.results.CourseNotificationData
import callbacks.CourseNotificationListener
import app.repository.CourseRepository
import app.content.util.ToastUtil
import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.contentui.TestSeriesQuizLauncher
import app.course.notification.CourseNotificationViewModel

open class CourseUpdateFragment : Fragment(), CourseNotificationListener {
    companion object {
        /**
         * Zero is the default for isFreeCourse. One less than it, -1, marks courseDaysLeft as
         * unknown, and onTestClicked turns -1 into a null days-left flag.
         */
        @JvmField
        val DEFAULT_VALUE=0
        /**
         * Switches between the list and the no-data layout, and sets the message only when showing
         * no data. The fragment's views must be bound by onViewCreated first, otherwise reading a
         * lateinit view throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun showState(
            fragment: CourseUpdateFragment, showNoData: Boolean,
            msg: String?
        ) {
            if (showNoData) {
                fragment.recyclerView.setVisibility(View.GONE)
                fragment.noDataLayout.setVisibility(View.VISIBLE)
                fragment.sorryText.setText(msg)
            } else {
                fragment.recyclerView.setVisibility(View.VISIBLE)
                fragment.noDataLayout.setVisibility(View.GONE)
            }
        }
    }

    var courseRepository: CourseRepository? = null
    var courseName: String? = null
     var courseId: Int = 0
     var languageId: Int =0
    var updateTypeId: String? = null
    lateinit var recyclerView: RecyclerView
    lateinit var viewModel: CourseNotificationViewModel
    lateinit var noDataLayout: ConstraintLayout
    lateinit var sorryText: TextView
    lateinit var progressBar: ProgressBar
    var loadingView: LoadingDialogView? = null
    var adapter: CourseNotificationAdapter? = null
    /**
     * CourseUpdateScrollListener and both page callbacks read and write this paging state.
     * currentPage is the last page requested and totalPages comes from the last successful reply.
     * lastPage stops further loads, and loadingMore blocks a second load while one is pending.
     */
    var currentPage: Int=1
    var lastPage: Boolean = false
    var totalPages=0
    var loadingMore=false
    lateinit var quizLauncher: TestSeriesQuizLauncher
    var courseCategory:String?=""
    var isFreeCourse= DEFAULT_VALUE
    var courseDaysLeft: Int= DEFAULT_VALUE-1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //get the bundle
        courseRepository = CourseRepository(requireActivity().application)
        // Missing int keys read as 0, and a missing course_name reads as empty, so the !! there
        // does not throw. course_cat and key_update_type_id stay null if absent. Without
        // arguments, every field keeps its initial value.
        val bundle: Bundle? = this.getArguments()
        if (bundle != null) {
            this.courseId= bundle.getInt("course_id")
            this.languageId= bundle.getInt("language_id")
            this.updateTypeId=bundle.getString("key_update_type_id")
            this.courseName= bundle.getString("course_name","")!!
            this.courseCategory= bundle.getString("course_cat")
            this.isFreeCourse= bundle.getInt("is_free_course",DEFAULT_VALUE)
            this.courseDaysLeft= bundle.getInt("course_day_left",DEFAULT_VALUE-1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view: View  = inflater.inflate(R.layout.fragment_quiz_course_update, container, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()

        try {
            // 500 ms after each resume the last clicked test is rebound with its status unchecked,
            // so the adapter asks for its quiz status again; any exception while posting is
            // ignored.
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.courseData?.let { data ->
                    data.statusChecked = false
                    adapter?.updateItem(data)
                }
            }, 500)
        } catch (ignored: Exception) {
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so courseData set in onTestClicked outlives
        // this view and is shared with other fragments that ask the same activity for this view
        // model.
        viewModel = ViewModelProvider(requireActivity()).get(
            CourseNotificationViewModel::class.java)
        loadingView=view.findViewById(com.caldanix.android.R.id.loadingScreen) as LoadingDialogView
        recyclerView = view.findViewById(R.id.rv_quiz_updates)
        noDataLayout = view.findViewById(R.id.no_data_tc)
        sorryText = view.findViewById(R.id.quiz_sorry)
        progressBar = view.findViewById(R.id.pb_quiz_updates)
        // The adapter gets this fragment as its CourseNotificationListener, so taps on a row reach
        // onTestClicked.
        adapter = CourseNotificationAdapter(requireActivity(),this,courseId)

        val layoutManager =
            LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        recyclerView.addOnScrollListener(
            CourseUpdateScrollListener(
                this@CourseUpdateFragment,
                layoutManager
            )
        )
        // Paging restarts at page 1 each time the view is created, so a recreated view reloads
        // from the start instead of continuing from the scroll listener's last page.
        this.currentPage=1
        this.lastPage=false
        this.loadingMore=false

        if (adapter != null && !(adapter!!.items.isEmpty()||adapter!!.items.size == 0)) {
            adapter!!.items.clear()
            adapter!!.notifyDataSetChanged()
        }
        // The progress bar stays visible until FirstPageCallback hides it, on either a response or
        // a failure.
        progressBar.setVisibility(View.VISIBLE)
        ApiClient.getService().getCourseUpdateNotifications(
            AppController.getInstance().preferences.getUserId(), AppController.getInstance().preferences.getApiToken(),
            courseId, languageId, updateTypeId, currentPage
        )
            .enqueue(FirstPageCallback(this@CourseUpdateFragment))

        Log.d("CourseNUpdateFrag", "onViewCreated: got course id ${courseId}and language id ${languageId}")

        //quiz launcher
        if (!this::quizLauncher.isInitialized) {
            // The launcher is built once per fragment instance and reused when the view is
            // recreated. The lambda reads loadingView only when it is called, so it always shows
            // and hides the current view's loading screen.
            quizLauncher = TestSeriesQuizLauncher(
                requireActivity(),
                courseId.toString(),
                courseName.orEmpty()
            ) { loading -> if (loading) loadingView?.show() else loadingView?.hide() }
        }
    }

    override fun onTestClicked(data: CourseNotificationData) {
        // The item is stored before the readiness check, so onResume can rebind it even when the
        // tap launches nothing because the activity is not ready.
        viewModel.courseData = (data)

        if (!AppUtils.isReady(requireActivity()))
            return

        // PAID shows a purchase dialog and launches nothing; its close icon gets a
        // click that dismisses that dialog.
        if("PAID"==data.testStatus){
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            val inflater: LayoutInflater = layoutInflater
            val dialogLayout: View =
                inflater.inflate(R.layout.custom_dialog_purchase_test, null, false)
            builder.setView(dialogLayout)

            val alertDialog = builder.create()
            alertDialog.show()

            val closeIv = dialogLayout.findViewById<View>(R.id.img_close_purchase)
            closeIv.setOnClickListener { alertDialog.dismiss() }
            return
        } else if ("COMING_SOON" == data.testStatus) {
            ToastUtil.show(requireActivity(), this.getString(R.string.comming_soon_msg))
        } else {
            // With the flag on, the Flutter quiz opens and the older launcher is skipped. The
            // days-left argument is null when courseDaysLeft is -1, otherwise true below 15: 10
            // gives true and 20 gives false. isFreeCourse 1 gives true, and any other value gives
            // false.
            if(FeatureFlags.isShowNewQuizEnabled()){
                QuizFlutterActivity.launchQuiz(
                    "COMPLETED" == data.testStatus,
                    "INCOMPLETE" == data.testStatus,
                    courseId,
                    data.test_id,
                    data.title.toString(),
                    data.position,
                    "course_update",
                    true,
                    true,
                    requireActivity(),
                    courseCategory,
                    courseCategory,
                    courseName,
                    if (courseDaysLeft == -1) null else courseDaysLeft < 15,
                    (isFreeCourse == 1),
                    "NA",
                    false,
                    false,
                    true,
                    0.0
                )
                return
            }

            // requireNotNull throws IllegalArgumentException when the title or v2Json is null, so
            // such an item opens nothing.
            quizLauncher.configure(
                data.test_id.toString(),
                requireNotNull(data.title),
                requireNotNull(data.v2Json),
                data.zipUpdatedAt,
                "COMPLETED" == data.testStatus,
                data.isFixedMock,
                data.fixedMockTestStartTime,
                data.fixedMockSubmitTime,
                data.fixedMockResultTime,
                data.duration,
                data.testStatus

                )
        }
    }
}
