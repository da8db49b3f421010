/*
 * Shows one course's dashboard: course extras from the launching intent fill the activity's
 * fields, a ViewPager2 with a TabLayout gets its tab list from an enqueued network request or,
 * offline, a locally filtered set, and taps on course content are routed to video, PDF, quiz and
 * test screens. Course and language data come through CourseRepository LiveData, and enqueued API
 * calls report back through callback objects that call into this activity. A note-editing bottom
 * sheet, download actions and payment results share the same course fields. On the non-deeplink
 * path onCreate calls setupTabs, which creates the test series launcher that test taps later use.
 */
package com.caldanix.android.activities.myLibrary

import usecase.DashboardUseCase
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.exoplayer2.MediaItem
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.caldanix.android.R
import com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmation
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.activities.videoModule.QuizActivity
import com.caldanix.android.activities.videoModule.course_notification.CourseNotificationActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.core.ui.customview.LoadingDialogView
import com.caldanix.android.database.AppDatabase
import com.caldanix.android.flutter.MainFlutterActivity
import com.caldanix.android.flutter.QuizFlutterActivity
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.models.course_data.CourseLanguageResponse
import com.caldanix.android.models.course_data.QuizTempModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.myNotesList.MyNoteData
import com.caldanix.android.models.pdfTap.SavePdfReq
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelTab
import com.caldanix.android.payment.PaymentUtilityClass
import com.caldanix.android.pdfviewer.ui.PDFViewerActivity
import com.caldanix.android.utils.LockableBottomSheetBehavior

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.ceil

import kotlinx.coroutines.rx2.rxSingle

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.analytics.AnalyticsTracker
import app.api2.ApiClient
import app.cache.pair.PairCache
import app.utils.AppUtils
import app.contentui.ExtendNotificationCallback
import app.contentui.FeatureFlags
import common.NoteShareHelper
import app.contentui.PdfDownloader
import app.contentui.PdfViewerDialog
import app.contentui.TestSeriesQuizLauncher as TestSeriesLauncher
import app.course.actions.CourseActions
import app.course.content.VideoCourseFragment
import callbacks.PdfViewerHost
import contentlist.CourseNotificationHost
import app.downloads.model.CourseLastTrack
import logging.CrashLogger
import app.dashboard.DownloadConfirmListener
import app.dashboard.ConfirmDeleteListener
import app.repository.CourseLanguageCallback
import app.contentui.CourseLevelTabCallback
import app.contentui.MentorFeedbackCallback
import app.dashboard.UserNoteCallback
import app.dashboard.CoursePagerAdapter
import app.dashboard.DashboardTab
import app.dashboard.DashboardViewModelFactory
import app.dashboard.DismissClickListener
import app.dashboard.DismissDialogListener
import app.dashboard.DrmContentCallback
import app.dashboard.DrmLicenseSaver
import app.dashboard.InjectableDashboardActivity
import app.dashboard.LanguageMenuObserver
import app.dashboard.MyDashboardViewModel
import app.dashboard.NoteActionObserver
import app.dashboard.NoteObserver
import app.dashboard.PackageDialogClickListener
import app.dashboard.TabSelectedListener
import app.dashboard.FreeCourseCallback
import player.CourseStatusHolder
import player.RenderersFactoryProvider
import fragments.AssessmentListFragment as FlutterTabHolder
import fentetix.LanguageDialogFragment
import logging.AppLogger
import app.navigation.NavigationState
import io.flutter.plugin.common.MethodChannel
import app.dashboard.CourseDetailsCallback
import app.repository.CourseRepository
import app.dashboard.ShowResultListener
import app.dashboard.DashboardTabsCallback
import app.content.util.ToastUtil

/**
 * Several callback interfaces are implemented here so that fragments, the payment utility, the
 * language dialog and the note share helper report straight to this activity; those callbacks read
 * the course fields that onCreate fills from the intent extras.
 */
open class MyDashboardActivity : InjectableDashboardActivity(), CourseNotificationHost,
    VideoCourseFragment.VideoCourseCallbacks, PaymentUtilityClass.OnPaymentCallback, LanguageDialogFragment.OnLanguageClickListener,
    PaymentUtilityClass.EmiActionListener, NoteShareHelper.Callback, PdfViewerHost, callbacks.CourseNotificationHost {

    lateinit var bottomSheetLayout: LinearLayout
    lateinit var noteEditText: TextInputEditText
    lateinit var videoNameView: TextView
    lateinit var videoDateView: TextView
    /**
     * Destination for exported note PDFs, built from caldaNixDocsPath in onCreate; onNoteExported
     * creates it with mkdirs when it does not exist yet.
     */
    lateinit var downloadDir: File
    /**
     * Cache folder named MyNotesPdf under the external cache directory; onCreate deletes the
     * entries directly inside it every time the activity is created.
     */
    lateinit var notesPdfCacheDir: File
    /**
     * The note being edited in the bottom sheet; saveEditedNote does nothing while it is null, and
     * onNoteExported passes it to the download notification.
     */
    @JvmField var selectedNote: MyNoteData? = null
    lateinit var dashboardViewModel: MyDashboardViewModel
    @JvmField var optionsMenu: Menu? = null

    /**
     * Uptime in milliseconds of the last tap on a coming-soon test, used by the 500 ms debounce in
     * onContentClick.
     */
    var lastClickTime: Long = 0L

    @JvmField var courseName: String? = null
    @JvmField var courseId = 0
    @JvmField var languageId = 0
    var courseTypeId = 0
    var orderCourseType = 0
    /**
     * Free-course flags are compared against 1 throughout: isFreeCourse == 1 means a free course,
     * userEnrolledFreeCourse == 1 means it is in the user's library, and any other value,
     * including the 0 default, counts as not set.
     */
    @JvmField var isFreeCourse = 0
    @JvmField var userEnrolledFreeCourse = 0
    var mentorSupportEnabled = 0
    var courseCategory: String? = ""
    @JvmField var courseFolder: String? = ""
    /**
     * Read from the OFFLINE_ID extra with a default of -1; every request built here sends -1 as
     * null, so a launch without that extra asks for course data without an offline id.
     */
    var offlineId: Int = 0

    /**
     * Analytics label of the current tab; it starts as my_course, updateCourseTab can switch it to
     * live_class or answer_writing, and it is sent with the tab engaged, delete-video, click and
     * course-exit events.
     */
    @JvmField var courseTab = "my_course"

    lateinit var paymentUtility: PaymentUtilityClass
    /**
     * Defaults to -1 when the extra is missing; -1 means unknown, so the expiry dialog is skipped
     * and the new quiz launch passes null instead of a near-expiry flag.
     */
    var courseDayLeft = 0
    /**
     * A value of 1 makes updateCourseTab label the tab live_class whatever id it gets; the value
     * also goes to the pager adapter.
     */
    var liveClassTab = 0
    var sourceScreen: String? = ""
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var freeCourseButton: Button
    var loadingView: LoadingDialogView? = null
    @JvmField var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Computed once per instance as the external storage root followed by /Download/CaldaNixDocs,
     * e.g. a root of /storage/emulated/0 gives /storage/emulated/0/Download/CaldaNixDocs.
     */
    val caldaNixDocsPath: String =
        Environment.getExternalStorageDirectory().toString() + "/Download/CaldaNixDocs"

    /**
     * Created once in setupTabs with a loading listener that forwards to showLoading;
     * onContentClick needs it on the old quiz flow, and onDestroy drops the reference.
     */
    var testSeriesLauncher: TestSeriesLauncher? = null
    lateinit var courseRepository: CourseRepository

    /** Set by the activity component; the course details are fetched through its repository. */
    lateinit var paymentRepository: DashboardUseCase
    lateinit var pdfDownloader: PdfViewerDialog
    lateinit var noteShareHelper: NoteShareHelper
    lateinit var downloadTracker: CourseStatusHolder

    /**
     * onPrepareOptionsMenu hides the language item while this is null; the language menu handler
     * and showLanguageDialog dereference it with !!, so they require it to be set by the time they
     * run.
     */
    @JvmField var courseLanguageResponse: CourseLanguageResponse? = null

    /**
     * The assessment tab holder created in setupTabs and handed to the pager adapter;
     * onBackPressed gives its Flutter fragment first claim on back presses, and onDestroy clears
     * it.
     */
    var selectedTab: FlutterTabHolder? = null
    @JvmField var assessmentChannel: MethodChannel? = null
    var pendingChannel: MethodChannel? = null

    /**
     * Registered in onCreate before the activity starts, as the activity result API requires;
     * video screens are launched through it so their results go to ShowResultListener rather than
     * onActivityResult.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * One instance kept in a field so that onDestroy can remove exactly the callback onCreate
     * added.
     */
    val bottomSheetCallback: SheetStateCallback = SheetStateCallback()

    companion object {

        // Shared by every instance for the life of the process and keyed by content id; a cached
        // entry decides whether a completed test shows the result-pending dialog, and each
        // onDestroy empties it.
        @JvmField
        val quizResultCache = HashMap<Int, QuizTempModel>()

        // Builds the full launch intent; the extra keys must match the ones onCreate reads.
        // courseTypeIdOrOrderType is stored as order_course_type, courseTypeId as course_type_id,
        // and isAccessibleFreeCourse becomes user_enrolled_free_course.
        @JvmStatic
        fun createIntent(
            context: Context,
            courseId: Int,
            courseName: String?, languageId: Int,
            courseDayLeft: Int, isAllEmisPaid: Boolean,
            courseTypeIdOrOrderType: Int,
            isAccessibleFreeCourse: Int, isFreeCourse: Int,
            courseCategory: String?, courseFolder: String?,
            courseValidity: String?,
            sourceScreen: String?,
            courseTypeId: Int,
            liveClassTabPosition: Int,
            mentorSupportEnabled: Int,
            offlineId: Int
        ): Intent {
            return Intent(
                context,
                MyDashboardActivity::class.java
            ).putExtra("course_id", courseId)
                .putExtra("course_name", courseName)
                .putExtra("language_id", languageId)
                .putExtra("course_day_left", courseDayLeft)
                .putExtra("is_all_emis_paid", isAllEmisPaid)
                .putExtra("order_course_type", courseTypeIdOrOrderType)
                .putExtra("course_type_id", courseTypeId)
                .putExtra(
                    "user_enrolled_free_course",
                    isAccessibleFreeCourse
                )
                .putExtra("is_free_course", isFreeCourse)
                .putExtra("course_cat", courseCategory)
                .putExtra("course_folder", courseFolder)
                .putExtra("course_validity", courseValidity)
                .putExtra("live_class_tab", liveClassTabPosition)
                .putExtra("mentor_support_enabled", mentorSupportEnabled)
                .putExtra("source_screen", sourceScreen)
                .putExtra("OFFLINE_ID", offlineId)
        }

        // Carries only language, course, tab and the deeplink flag, so onCreate falls back to its
        // defaults for the rest: course_day_left -1, order_course_type 0, OFFLINE_ID -1. The
        // deeplink flag makes onCreate fetch course details instead of building the tabs itself.
        @JvmStatic
        fun createDeeplinkIntent(
            courseId: Int,
            languageId: Int,
            activity: Activity,
            tabSelected: String?
        ): Intent {
            return Intent(activity, MyDashboardActivity::class.java)
                .putExtra("language_id", languageId)
                .putExtra("course_id", courseId)
                .putExtra("tab_selected", tabSelected)
                .putExtra("deeplink", true)
        }

        // Fixes course_day_left at -1, is_all_emis_paid at false and order_course_type at 0, so
        // onCreate shows no expiry dialog and setupTabs sends no course offer request. OFFLINE_ID,
        // course_cat and course_folder are not put, leaving offlineId at -1 and the category and
        // folder null.
        @JvmStatic
        fun createCourseIntent(
            courseId: Int,
            languageId: Int,
            isFreeCourse: Int,
            accessibleFreeCourse: Int,
            courseTypeId: Int,
            liveClassTabPosition: Int,
            mentorSupportEnabled: Int,
            activity: Activity, courseName: String?,
            sourceScreen: String?
        ): Intent {
            return Intent(activity, MyDashboardActivity::class.java)
                .putExtra("course_id", courseId)
                .putExtra("course_name", courseName)
                .putExtra("language_id", languageId)
                .putExtra("course_day_left", -1)
                .putExtra("is_all_emis_paid", false)
                .putExtra("order_course_type", 0)
                .putExtra("course_type_id", courseTypeId)
                .putExtra("is_free_course", isFreeCourse)
                .putExtra(
                    "user_enrolled_free_course", accessibleFreeCourse
                )
                .putExtra("live_class_tab", liveClassTabPosition)
                .putExtra("mentor_support_enabled", mentorSupportEnabled)
                .putExtra("source_screen", sourceScreen)
        }

    }

    /**
     * Setup order matters: the logged-out check runs before any view exists, the result launcher
     * is registered before the activity starts, views and helpers are bound before the intent
     * extras are read, and tab setup comes after the pager's touch slop is changed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.init(applicationContext)
        // When the user is logged out the activity finishes and returns before setContentView, so
        // none of the lateinit views or helpers are assigned in that case.
        if (AppUtils.isUserLoggedOut(applicationContext)) {
            finish()
            return
        }
        setContentView(R.layout.activity_my_dashboard)

        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ShowResultListener(this))

        paymentUtility = PaymentUtilityClass(this)

        val factory = DashboardViewModelFactory()
        // ViewModelProvider returns the same MyDashboardViewModel instance across configuration
        // changes of this activity, so note state survives a rotation.
        dashboardViewModel = ViewModelProvider(this, factory)[MyDashboardViewModel::class.java]

        // Both note lists are observed with this activity as lifecycle owner, so updates reach the
        // observers only while it is at least started.
        dashboardViewModel.savedNotes.observe(this, NoteObserver(this, 0))
        dashboardViewModel.archivedNotes.observe(this, NoteActionObserver(this, 0))
        notesPdfCacheDir = File(externalCacheDir, "MyNotesPdf")
        downloadDir = File(caldaNixDocsPath)

        // Clear cache on fresh creation
        val cacheDir = notesPdfCacheDir
        // Empties the notes PDF cache on every creation; any failure is printed and ignored so the
        // screen still opens.
        try {
            if (cacheDir.exists() && cacheDir.isDirectory) {
                val children = cacheDir.list()
                for (child in children) {
                    File(cacheDir, child).delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        loadingView = findViewById(R.id.loadingScreen)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_action_back_arrow)
        // The toolbar back arrow goes through handleBackNavigation, the same path a native back
        // press takes when no Flutter tab handles it.
        toolbar.setNavigationOnClickListener { v: View? -> handleBackNavigation() }
        tabLayout = findViewById(R.id.tabs_dashboard_property)
        viewPager = findViewById(R.id.vp_dashboard_property)
        freeCourseButton = findViewById(R.id.btn_check_free_course)
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)

        // Created before the intent is read because fetchCourseData, fetchDashboardData and the
        // language menu observer all use this repository.
        courseRepository = CourseRepository(application)
        pdfDownloader = PdfViewerDialog(this)
        // The share helper gets this activity both as its host and as its callback, so export
        // results come back to onNoteExported.
        val shareHelper = NoteShareHelper()
        shareHelper.activity = this
        shareHelper.callback = this
        noteShareHelper = shareHelper

        // Init note bottom sheet related view
        bottomSheetLayout = findViewById(R.id.design_bottom_sheet)
        noteEditText = findViewById(R.id.et_my_note)
        videoNameView = findViewById(R.id.txt_video_name)
        videoDateView = findViewById(R.id.video_date)
        // The note sheet starts collapsed; SheetStateCallback is attached so that an expanded
        // sheet unlocks a lockable behavior.
        val behavior = BottomSheetBehavior.from(bottomSheetLayout)
        bottomSheetBehavior = behavior
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        behavior.addBottomSheetCallback(bottomSheetCallback)
        val btnCancel = findViewById<View>(R.id.btn_cancel)
        // Cancel acts only on an expanded sheet: it collapses it and hides the layout, as the back
        // path in handleBackNavigation does.
        btnCancel.setOnClickListener { v: View? ->
            val sheetBehavior = bottomSheetBehavior
            if (sheetBehavior != null && sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                bottomSheetLayout.visibility = View.GONE
            }
        }
        val btnAdd = findViewById<View>(R.id.btn_submit)
        btnAdd.setOnClickListener { saveEditedNote() }

        // Tracker used to start and remove video downloads in onDownloadAction and
        // showVideoActionDialog.
        downloadTracker = RenderersFactoryProvider.getDownloadTracker(this)

        val intent = intent
        courseId = intent.getIntExtra("course_id", 0)
        languageId = intent.getIntExtra("language_id", 0)
        // Missing extras fall back to 0 for ids and flags and to -1 for OFFLINE_ID and
        // course_day_left.
        offlineId = intent.getIntExtra("OFFLINE_ID", -1)
        courseDayLeft = intent.getIntExtra("course_day_left", -1)
        courseName = intent.getStringExtra("course_name")
        orderCourseType = intent.getIntExtra("order_course_type", 0)
        liveClassTab = intent.getIntExtra("live_class_tab", 0)
        courseTypeId =
            intent.getIntExtra("course_type_id", 0)
        mentorSupportEnabled =
            intent.getIntExtra("mentor_support_enabled", 0)
        sourceScreen = intent.getStringExtra("source_screen")
        courseCategory = intent.getStringExtra("course_cat")
        courseFolder = intent.getStringExtra("course_folder")
        val courseValidity = intent.getStringExtra("course_validity")
        val tabSelected = intent.getStringExtra("tab_selected")
        isFreeCourse = intent.getIntExtra("is_free_course", 0)
        userEnrolledFreeCourse =
            intent.getIntExtra("user_enrolled_free_course", 0)
        // Publishes the enrolment flag to AppUtils.userEnrolled, which onResume reads back for
        // free courses.
        AppUtils.userEnrolled = userEnrolledFreeCourse
        val isAllEmisPaid = intent.getBooleanExtra("is_all_emis_paid", false)
        // Both values are written with commit, which writes synchronously before the next line
        // runs.
        AppController.getInstance().getPreferences().editor.putInt("last_course_id", courseId).commit()
        AppController.getInstance().getPreferences().editor.putString("last_course_name", courseName).commit()
        // Saving the free course goes through AppUtils, with FreeCourseCallback wrapping this
        // activity to receive the result.
        freeCourseButton.setOnClickListener { AppUtils.saveFreeCourse(courseId, languageId, FreeCourseCallback(this)) }

        // Multiply the touch slop of the pager's inner RecyclerView by 4
        val recyclerView =
            ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerView.isAccessible = true
        val rv = recyclerView[viewPager] as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField[rv] as Int
        touchSlopField[rv] = touchSlop * 4

        // Deeplink launches carry only ids and a tab name, so course details are fetched first and
        // CourseDetailsCallback receives them; every other launch already has its details in the
        // extras and builds the tabs at once.
        if (intent != null && intent.getBooleanExtra(
                "deeplink",
                false
            )
        ) {
            val deeplinkCourseId = courseId
            val deeplinkLanguageId = languageId
            // rxSingle runs the suspend fetch as an RxJava Single, observed on the main thread so
            // the callback may touch views; a null tabSelected is passed on as an empty string.
            rxSingle(EmptyCoroutineContext) {
                paymentRepository.value.fetchCourseDetail(deeplinkCourseId, deeplinkLanguageId)
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CourseDetailsCallback(this, deeplinkCourseId, deeplinkLanguageId, tabSelected ?: ""))
        } else {
            // isAllEmisPaid is passed as setupTabs' isSubscribed argument, which goes into the
            // pager adapter.
            setupTabs(courseValidity, tabSelected, isAllEmisPaid)
            fetchCourseData(courseId, languageId)
        }
        // Sent once per creation, with courseTab as it stands at this point.
        sendTabEngagedEvent()
        // The expiry dialog shows only for orderCourseType 1 with 0 to 4 days left; types 0 and 3
        // skip it. For example 0 days gives Course will expire Today, 3 days gives Course will
        // expire in 3 days, and 5 days or the -1 default shows nothing.
        if (orderCourseType != 0 && orderCourseType != 3) {
            if (orderCourseType == 1 && courseDayLeft >= 0 && courseDayLeft < 5) {
                var dayLeftStr: String
                if (courseDayLeft == 0) {
                    dayLeftStr = "Course will expire Today"
                } else {
                    dayLeftStr = "Course will expire in $courseDayLeft days"
                }
                val alertDialog = AlertDialog.Builder(this)
                    .setTitle("Please do payment,\n$dayLeftStr")
                    .setMessage("Note that the validity will be extended from the date of expiry of your current package.")
                    .setPositiveButton("Continue", PackageDialogClickListener(this))
                    .setNegativeButton("Cancel", DismissClickListener(0))
                    .create()
                alertDialog.show()
            }
        }

        // LanguageMenuObserver is bound to this lifecycle and receives the repository's language
        // updates.
        courseRepository.languageLiveData.observe(this, LanguageMenuObserver(this))

        // With mentor support 1, a feedback schedule rule is requested only when the network is
        // available and nothing is asked otherwise; any other value goes to
        // AppUtils.checkCourseSupport.
        if (mentorSupportEnabled == 1) {
            val fm = supportFragmentManager
            val supportCourseId = courseId
            if (AppUtils.isNetworkAvailable(this)) {
                val sessionId = AppController.getInstance().getPreferences().userId
                ApiClient.getApi(this, "CaldaNixMentorService").getFeedbackScheduleRule(supportCourseId, 2)
                    .enqueue(MentorFeedbackCallback(supportCourseId, sessionId, this, fm))
            }
        } else {
            val fm = supportFragmentManager
            AppUtils.checkCourseSupport(courseId, this, fm)
        }
    }

    /**
     * Shared by the toolbar arrow and onBackPressed. A languageId that differs from
     * NavigationState.selectedLanguageId is recorded as changedLanguageId before anything else.
     */
    fun handleBackNavigation() {
        if (NavigationState.selectedLanguageId != languageId) {
            NavigationState.changedLanguageId = languageId
        }

        val behavior = bottomSheetBehavior
        if (behavior != null) {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden first, using the sheet's window token, whether or not the
            // sheet is expanded.
            if (imm.isAcceptingText) {
                imm.hideSoftInputFromWindow(bottomSheetLayout.windowToken, 0)
            }
            // An expanded note sheet consumes the back action: it collapses and hides, and the
            // activity stays open.
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                // clear focus from edittext for next use
                noteEditText.clearFocus()
                // Collapse the bottom sheet
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                bottomSheetLayout.visibility = View.GONE
            } else {
                // When this is the task's root there is no screen under it, so MainFlutterActivity
                // is opened on My Library before finishing.
                if (isTaskRoot) {
                    val intent =
                        MainFlutterActivity.newIntent(this, "My Library")
                    startActivity(intent)
                }
                finish()
            }
        } else {
            if (isTaskRoot) {
                val intent: Intent =
                    MainFlutterActivity.newIntent(this, "My Library")
                startActivity(intent)
            }
            finish()
        }
    }

    /**
     * Does nothing offline. Online it starts the course fetch with offlineId -1 sent as null,
     * requests the course languages into the same repository, and observes resultLiveData so
     * onCourseDataResult hides the loader.
     */
    fun fetchCourseData(courseId: Int, languageId: Int) {
        if (AppUtils.isNetworkAvailable(applicationContext)) {
            courseRepository.fetchCourseData(
                courseId, languageId, true, if (offlineId == -1) null else offlineId, false
            )

            // The local named date holds the stored API token and UUID holds the stored user id;
            // both go to getCourseLanguages.
            val date = AppController.getInstance().getPreferences().apiToken
            val UUID = AppController.getInstance().getPreferences().userId

            ApiClient.get().getCourseLanguages(
                courseId, languageId, date, UUID
            ).enqueue(CourseLanguageCallback(courseRepository))

            // A new observer is added on each call, with this activity as owner.
            courseRepository.resultLiveData.observe(this) { onCourseDataResult(it) }
        }
    }

    /**
     * Issues the same requests as fetchCourseData, without its network check.
     */
    fun fetchDashboardData() {
        courseRepository.fetchCourseData(
            courseId, languageId, true, if (offlineId == -1) null else offlineId, false
        )
        val date = AppController.getInstance().getPreferences().apiToken
        val UUID = AppController.getInstance().getPreferences().userId

        ApiClient.get().getCourseLanguages(
            courseId, languageId, date, UUID
        ).enqueue(CourseLanguageCallback(courseRepository))

        courseRepository.resultLiveData.observe(this) { onCourseDataResult(it) }
    }

    /**
     * Returns true if one of the storage permissions is not granted yet
     */
    fun hasStoragePermission(): Boolean {
        val readPermission = AppUtils.getStoragePermission()
        val hasWriteStoragePermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Each check is against one permission name; either one being denied makes the result
        // true.
        return ContextCompat.checkSelfPermission(
            this,
            readPermission
        ) != PackageManager.PERMISSION_GRANTED || hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        val id = item.itemId

        // Opening notifications first collapses an expanded note sheet, without hiding it, then
        // forwards the course fields to CourseNotificationActivity.
        if (id == R.id.menu_notification_dashboard) {
            val behavior = bottomSheetBehavior
            if (behavior != null) {
                if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            startActivity(
                Intent(this, CourseNotificationActivity::class.java)
                    .putExtra("course_id", courseId)
                    .putExtra("language_id", languageId)
                    .putExtra("course_name", courseName)
                    .putExtra("order_course_type", orderCourseType)
                    .putExtra("course_type_id", courseTypeId)
                    .putExtra("is_free_course", isFreeCourse)
                    .putExtra("course_cat", courseCategory)
                    .putExtra("course_day_left", courseDayLeft)
                    .putExtra(
                        "user_enrolled_free_course",
                        userEnrolledFreeCourse
                    )
            )
            return true
        } else if (id == R.id.action_language_change_library) {
            // Free courses allow a language change only once enrolled, while paid courses always
            // do; in both cases the dialog opens only when the response has both data and
            // operationalData.
            if (isFreeCourse == 1) {
                //free course case
                if (userEnrolledFreeCourse == 1) {

                    if (courseLanguageResponse!!.data != null && courseLanguageResponse!!.operationalData != null) {
                        showLanguageDialog()
                    }
                } else {
                    AppUtils.showToast(
                        this,
                        "To update your course language, Please add it your library!\n\n",
                        0
                    )
                }
            } else {
                //paid course case
                if (courseLanguageResponse!!.data != null && courseLanguageResponse!!.operationalData != null) {
                    showLanguageDialog()
                }
            }
        }
        // The notification branch returns true; the language branch and any other item fall
        // through to the superclass.
        return super.onOptionsItemSelected(item)
    }

    fun showLanguageDialog() {
        // When the response gives no selected language for languageId, the dialog starts with
        // languageId itself as text, e.g. 2 becomes the string 2.
        val response = courseLanguageResponse!!
        var selectedCourseLangId = response.getSelectedLanguage(languageId)
        if (TextUtils.isEmpty(selectedCourseLangId)) {
            selectedCourseLangId = languageId.toString()
        }
        LanguageDialogFragment(
            selectedCourseLangId, response.operationalData!!, this
        ).show(supportFragmentManager, "language_top_dialog")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is kept in optionsMenu before it is inflated.
        optionsMenu = menu
        menuInflater.inflate(R.menu.dashboard_notification_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.menu_notification_dashboard)
        item.isVisible = true

        val item1 = menu.findItem(R.id.action_language_change_library)
        val response = courseLanguageResponse
        // The language item shows only when more than one language exists: a response with 1 entry
        // hides it, 2 or more show it, and a null response or null data hides it too.
        item1.isVisible =
            response != null && response.data != null && response.data!!.size > 1
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // While setupTabs' tab holder has a Flutter fragment, that fragment handles back and the
        // activity does nothing more; when setupTabs never ran, selectedTab is null and back goes
        // to handleBackNavigation.
        val currentTab = selectedTab
        if (currentTab != null) {
            val flutterFragment = currentTab.flutterFragment
            if (flutterFragment != null) {
                flutterFragment.onBackPressed()
                return
            }
        }

        //For Native Screen
        handleBackNavigation()
    }

    override fun onDestroy() {
        if (testSeriesLauncher != null) {
            testSeriesLauncher = null
        }

        // The exit event uses the current courseTab, so a tab switched through updateCourseTab is
        // reported as that tab.
        AppUtils.logCourseExit(
            courseId, languageId, "dashboard",
            courseTab, courseName, courseFolder
        )

        val behavior = bottomSheetBehavior
        if (behavior != null) {
            behavior.removeBottomSheetCallback(bottomSheetCallback)
        }
        super.onDestroy()
        // Stores the last content positions read with keys 5, 6 and 0, the same keys setupTabs
        // fills from this course's stored row on the next visit.
        val courseLastTrack = CourseLastTrack(
            courseId,
            AppUtils.getLastContentValue(5),
            AppUtils.getLastContentValue(6),
            AppUtils.getLastContentValue(0)
        )

        val appContext = applicationContext
        // The insert runs on the database executor with the application context and the already
        // built row, so it does not touch the destroyed activity.
        AppDatabase.executor.execute { AppDatabase.getInstance(appContext).subjectDao().insertContentItem(courseLastTrack) }
        // Clears shared caches: download models, PairCache and the quiz result cache, so the next
        // dashboard starts without this course's entries.
        AppUtils.downloadModels.clear()
        PairCache.cache.clear()
        selectedTab = null
        quizResultCache.clear()
    }

    override fun onError(e: Exception) {
        // Hides the loader and shows the exception's localized message as a long toast.
        showLoading(false)
        e.printStackTrace()
        AppUtils.showToast(applicationContext, e.localizedMessage, Toast.LENGTH_LONG)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(courseTab: RenleRelTab) {
        viewPager.currentItem = 1
        AppController.getInstance().getSessionManager()
            .publish(courseTab, "live_classes_previous_tab")
    }

    fun showVideoActionDialog(content: Content, message: String) {
        // Yes removes the download by content id through the tracker; No hands the content to
        // ConfirmDeleteListener.
        AlertDialog.Builder(this).setTitle(content.name).setMessage(message)
            .setPositiveButton("Yes") { _, _ ->
                downloadTracker.removeDownload(content.id)
            }
            .setNegativeButton("No", ConfirmDeleteListener(this, content, 0)).show()
    }

    fun logDownloadError(content: Content) {
        // The same JSON text serves as the log message and as the message of the exception passed
        // to CrashLogger.
        val json = JsonObject()
        json.addProperty("error_screen", "dashboard")
        json.addProperty("course_id", courseId)
        json.addProperty("course_name", courseName)
        json.addProperty("course_type_id", courseTypeId)
        json.addProperty("video", content.toString())
        CrashLogger.getInstance()
        val jsonString = json.toString()
        CrashLogger.logError("content", jsonString, Exception(jsonString))
    }

    override fun onDownloadAction(item: Content?, action: CourseActions.ActionType) {
        // REFRESH (ordinal 4) comes without an item; every other action carries one.
        if (item == null) {
            if (action.ordinal == 4) Handler().postDelayed({ viewPager.requestLayout() }, 500L)
            return
        }
        val content: Content = item
        // Ordinal 0 shows the delete dialog, 1 starts a download, 3 shows the remove dialog and 4
        // relayouts the pager after 500 ms; ordinal 2 and any other do nothing.
        when (action.ordinal) {
            0 -> {
                showVideoActionDialog(content, getString(R.string.msg_delete_exo_video))
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.DeleteVideoTapped(
                        "utils", "dashboard", courseTab, courseId, courseName, languageId,
                        content.name, AppUtils.getVideoTypeName(content.videoTypeId)
                    )
                )
            }

            1 -> {
                // Offline, the download request returns without any message from this method.
                if (!AppUtils.isInternetAvailable(applicationContext)) {
                    return
                }
                // A free course not yet in the library must be added first;
                // DownloadConfirmListener receives the content and the action for that.
                if (isFreeCourse == 1 && userEnrolledFreeCourse == 0) {
                    AlertDialog.Builder(this).setTitle("Download")
                        .setMessage("Add this course to library for downloading video.")
                        .setPositiveButton("Add to Library", DownloadConfirmListener(this, content, action))
                        .setNegativeButton("cancel", DismissDialogListener()).show()
                } else if (content.videoTypeId != 1) {
                    // The renderers factory is built for every downloadable video but used only on
                    // the non-DRM path.
                    val renderersFactory = RenderersFactoryProvider.buildRenderersFactory(this)
                    // DRM videos need a provider name; an empty or null one stops with a toast
                    // before any license work.
                    if (AppUtils.isEnabled(content.is_drm_enabled)) {
                        if (content.drmProvider.isNullOrEmpty()) {
                            AppUtils.showToast(this, getString(R.string.drm_provider_not_found), Toast.LENGTH_LONG)
                            return
                        }
                        // The license step runs on the io scheduler and DrmContentCallback gets
                        // its result on the main thread.
                        Single.create(DrmLicenseSaver(this, content))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(DrmContentCallback(this, content))
                    } else {
                        // A failing start is logged with the content and swallowed, and the toast
                        // and event below still run.
                        try {
                            downloadTracker.startDownload(
                                supportFragmentManager, renderersFactory, content,
                                MediaItem.fromUri(Uri.parse(content.s3Url))
                            )
                        } catch (e: Exception) {
                            CrashLogger.getInstance()
                            CrashLogger.logError("model_key", content.toString(), e)
                        }
                    }
                    AppUtils.showToast(applicationContext, getString(R.string.fetching_track_info), Toast.LENGTH_SHORT)
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.DownloadVideoTapped(
                            "utils", "dashboard", courseId, courseName, languageId,
                            content.name, AppUtils.getVideoTypeName(content.videoTypeId)
                        )
                    )
                } else {
                    // videoTypeId 1 is not downloaded: the user is told to contact support and the
                    // content is logged through logDownloadError.
                    AppUtils.showToast(
                        this,
                        getString(R.string.cannot_download_video_contact_support_team),
                        Toast.LENGTH_LONG
                    )
                    logDownloadError(content)
                }
            }

            3 -> {
                // Ordinal 3 reuses the same confirm dialog with the remove message, so Yes removes
                // the download just as for delete.
                showVideoActionDialog(content, getString(R.string.msg_remove_exo_video))
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.DownloadVideoAborted(
                        "utils", "dashboard", courseId, courseName, languageId,
                        content.name, AppUtils.getVideoTypeName(content.videoTypeId)
                    )
                )
            }

            // The same delayed relayout as an item-less REFRESH.
            4 -> Handler().postDelayed({ viewPager.requestLayout() }, 500L)
        }
    }

    override fun onContentClick(
        content: Content,
        contentType: CourseActions.ContentAction,
        assignedLessons: ArrayList<Content>?
    ) {
        // Every click is tracked first, with the current courseTab.
        AppUtils.trackContentClick(content, "dashboard", courseTab)

        // The element content type picks the screen: 1 opens or downloads a PDF, 3 a video, 4 a
        // quiz and 9 a test; other types do nothing here.
        when (content.getElementContentType()) {
            1 -> {
                when (contentType.ordinal) {
                    // Content action ordinal 1 opens the PDF and ordinal 0 downloads it.
                    1 -> {
                        if (AppUtils.isInternetAvailable(applicationContext)) {
                            // Online, the view is recorded with savePdf; offline only a toast
                            // shows, and the PDF opens either way.
                            CourseRepository.savePdf(
                                SavePdfReq(
                                    content.assignedLessonId,
                                    courseId,
                                    languageId, 3
                                )
                            )
                        } else {
                            AppUtils.showToast(
                                applicationContext,
                                "Please connect to internet",
                                Toast.LENGTH_LONG
                            )
                        }
                        // The feature flag selects the older in-app dialog; otherwise
                        // PDFViewerActivity gets the content with arg_is_local_db_load false plus
                        // the course and language ids.
                        if (FeatureFlags.isShowOldPdfFlowEnabled()) {
                            pdfDownloader.showPdf(content.textUploadUrl, content.name)
                        } else startActivity(
                            Intent(
                                this,
                                PDFViewerActivity::class.java
                            ).putExtra("arg_content", content).putExtra(
                                "arg_is_local_db_load",
                                false
                            ).putExtra("course_id", courseId)
                                .putExtra("language_id", languageId)
                        )
                    }

                    0 -> {
                        // Below Android Q a storage permission check comes first; from Q on the
                        // download goes straight ahead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // hasStoragePermission returns true while a permission is missing, so
                            // this tap requests both with request code 99 and does not download.
                            if (hasStoragePermission()) {
                                ActivityCompat.requestPermissions(
                                    this, arrayOf<String>(
                                        AppUtils.getStoragePermission(),
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ), 99
                                )
                            } else {
                                // A null URL stops with a toast; an offline device gets no
                                // download and no message from this method.
                                if (content.textUploadUrl == null) {
                                    AppUtils.showToast(
                                        this,
                                        "PDF Url is empty, please try again.",
                                        Toast.LENGTH_LONG
                                    )
                                    return
                                }
                                if (AppUtils.isInternetAvailable(this)) {
                                    PdfDownloader.downloadPdf(
                                        this,
                                        content.textUploadUrl,
                                        content.name
                                    )
                                }
                            }
                        } else {
                            if (content.textUploadUrl == null) {
                                AppUtils.showToast(
                                    this,
                                    "PDF Url is empty, please try again.",
                                    Toast.LENGTH_LONG
                                )
                                return
                            }
                            if (AppUtils.isInternetAvailable(this)) {
                                PdfDownloader.downloadPdf(
                                    this,
                                    content.textUploadUrl,
                                    content.name
                                )
                            }
                        }
                    }
                }
            }

            3 -> {
                // The video engaged event is sent only for free courses.
                if (isFreeCourse == 1) {
                    val videoCourse = MoEngageEvent.VideoEngaged(
                        "my_dashboard",
                        userEnrolledFreeCourse == 1,
                        courseId,
                        courseName,
                        content.videoId,
                        content.embed_code,
                        content.s3Url,
                        content.name,
                        content.getElementContentType()
                    )
                    AnalyticsTracker.trackMoEngageEvent(videoCourse)
                }

                Log.d("AnsWritingFragment", "MyDashboardActivity =>  " + content.assessmentIdList)
                // Set to 1 when the content lists at least one assessment id, else 0; a null list
                // and an empty list both give 0.
                var tabListAvail: Int = 0
                if (content.assessmentIdList != null) {
                    if (!content.assessmentIdList!!.isEmpty() && content.assessmentIdList!!.size > 0) {
                        tabListAvail = 1
                    }
                }

                // Launched through the result launcher so the video screen's result reaches
                // ShowResultListener.
                activityResultLauncher.launch(
                    CourseVideoActivity.newIntentWithDetails(
                        this, courseId, courseName, languageId, orderCourseType, isFreeCourse,
                        userEnrolledFreeCourse, content, courseFolder, content.uuid, courseTypeId,
                        tabListAvail, courseCategory, courseDayLeft, false
                    )
                )
            }

            // Quiz content opens QuizActivity with the primary quiz type and the content id.
            4 -> startActivity(QuizActivity.createIntent(this, content.id, QuizActivity.QuizType.PRIMARY))

            9 -> {
                // Offline, test taps are ignored.
                if (!AppUtils.isNetworkAvailable(this)) return
                // PAID tests show a purchase dialog whose close icon dismisses it; nothing is
                // launched.
                if ("PAID" == content.testStatus) {
                    val customLayout =
                        layoutInflater.inflate(R.layout.custom_dialog_purchase_test, null, false)
                    val builder =
                        AlertDialog.Builder(this)
                    builder.setView(customLayout)
                    val dialog: Dialog = builder.create()
                    dialog.show()
                    val imgCancel = customLayout.findViewById<View>(R.id.img_close_purchase)
                    imgCancel.setOnClickListener { dialog.dismiss() }
                    return
                }
                if ("COMING_SOON" == content.testStatus) {

                    // Debounce: each tap updates lastClickTime, and the toast shows only when more
                    // than 500 ms passed since the previous tap. Taps at 0, 300 and 600 ms show
                    // one toast, since each later gap is only 300 ms.
                    val SPAM_PROTECTION_DELAY = 500
                    val elapsedRealtime = SystemClock.uptimeMillis()
                    val lastOptionPressDelay = elapsedRealtime - lastClickTime
                    lastClickTime = elapsedRealtime
                    if (lastOptionPressDelay > SPAM_PROTECTION_DELAY) {
                        ToastUtil.show(this, getString(R.string.comming_soon_msg))
                    }
                    return
                }

                // Without the new quiz flag the test goes to testSeriesLauncher, created in
                // setupTabs; the loading view is looked up and shown here only if loadingView is
                // still null.
                if (!FeatureFlags.isShowNewQuizEnabled()) {
                    if (loadingView == null) {
                        val view = findViewById<LoadingDialogView>(R.id.loadingScreen)
                        loadingView = view
                        view.show()
                    }
                    // Completed status is passed as a boolean, duration is truncated to Int, and
                    // the plan is free for isFreeCourse 1 and paid otherwise.
                    testSeriesLauncher!!.configure(
                        content.testId.toString(),
                        content.name,
                        content.v2Json,
                        content.zipUpdatedAt,
                        "COMPLETED" == content.testStatus,
                        content.isFixedMock,
                        content.fixedMockTestStartTime,
                        content.fixedMockSubmitTime,
                        content.fixedMockResultTime,
                        content.duration.toInt(),
                        if (isFreeCourse == 1) "free" else "paid"
                    )
                } else {
                    // Defaults when no cached result exists: the result counts as available, with
                    // time 0.
                    var resultTime = 0L
                    var isResultAvailable: Boolean = true

                    val quizTempModel = quizResultCache[content.id]
                    if (quizTempModel != null) {
                        // A completed test whose cached result is not yet available shows the
                        // pending dialog with its formatted time instead of opening the quiz.
                        if (!quizTempModel.isResultAvailable && "COMPLETED" == content.testStatus) {
                            val formattedDate = AppUtils.formatResultTime(quizTempModel.resultTime)
                            AppUtils.showResultPendingDialog(this, quizTempModel.resultTime, formattedDate)
                            return
                        } else {
                            resultTime = quizTempModel.resultTime
                            isResultAvailable = quizTempModel.isResultAvailable
                        }
                    }
                    // An empty courseCategory is sent as null in both category slots. The
                    // near-expiry flag is null for courseDayLeft -1, true below 15 and false
                    // otherwise, e.g. 10 gives true and 20 gives false.
                    QuizFlutterActivity.launchQuiz(
                        "COMPLETED" == content.testStatus,
                        "INCOMPLETE" == content.testStatus,
                        courseId,
                        content.testId,
                        content.name,
                        0,
                        "my_dashboard",
                        true,
                        true,
                        this,
                        if (TextUtils.isEmpty(courseCategory)) null else courseCategory,
                        if (TextUtils.isEmpty(courseCategory)) null else courseCategory,
                        courseName,
                        if (courseDayLeft == -1) null else courseDayLeft < 15,
                        if (isFreeCourse == 1) true else false, "NA",
                        false, false,
                        isResultAvailable, resultTime.toDouble()
                    )
                }
            }
        }
    }

    /**
     * Unlocks the sheet once it is fully expanded, when the behavior is a
     * LockableBottomSheetBehavior; other states and slides are ignored.
     */
    inner class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                val behavior = bottomSheetBehavior
                if (behavior is LockableBottomSheetBehavior<*>) {
                    behavior.locked = false
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Copies the exported note file into downloadDir under the same name, then shows a toast and a
     * download notification that points at the copy through a FileProvider URI.
     */
    override fun onNoteExported(file: File) {
        showLoading(false)
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        try {
            val outputLocation = File(downloadDir, file.name)
            // The URI is built for the destination before copying; FileProvider throws
            // IllegalArgumentException for a path outside its configured roots, and that case
            // lands in the catch below.
            val fileUri = FileProvider.getUriForFile(
                this,
                "com.caldanix.android.fileprovider",
                outputLocation
            )
            val `in`: InputStream = DataInputStream(FileInputStream(file))
            val out: OutputStream = FileOutputStream(outputLocation)

            // Transfer bytes from in to out
            val buf = ByteArray(1024)
            var len: Int
            // Copies in 1024-byte chunks until read returns no bytes: a 2500-byte file typically
            // takes reads of 1024, 1024 and 452 bytes, then stops at -1.
            while ((`in`.read(buf).also { len = it }) > 0) {
                out.write(buf, 0, len)
            }
            out.close()
            `in`.close()

            AppUtils.showToast(
                applicationContext,
                getString(R.string.pdf_download_success),
                Toast.LENGTH_LONG
            )
            NoteShareHelper.showDownloadSuccessNotification(
                applicationContext,
                selectedNote,
                outputLocation,
                fileUri
            )
        } catch (e: Exception) {
            // Errors are only logged, so the user sees no toast; the loader was already hidden
            // above.
            AppLogger.tree.log("fileerror %s", e.localizedMessage)
            AppLogger.tree.log("fileerror %s", e.message)
        }
    }

    override fun onClose() {
    }

    /*
     * Show or hide loading indicator
     * */
    fun showLoading(isLoading: Boolean) {
        // Does nothing while loadingView is null.
        val view = loadingView
        if (view != null) {
            if (isLoading) {
                view.show()
            } else {
                view.hide()
            }
        }
    }

    /**
     * Builds the pager from the current course fields; onCreate calls it on the non-deeplink path.
     * The free-course button shows only for a free course not yet in the library.
     */
    fun setupTabs(courseValidity: String?, tabSelected: String?, isSubscribed: Boolean) {
        //set free course button visible if course is free and not yet enrolled
        if (isFreeCourse == 1) {
            if (userEnrolledFreeCourse == 1) {
                setFreeButtonVisible(false)
            } else {
                setFreeButtonVisible(true)
            }
        } else {
            setFreeButtonVisible(false)
        }

        if (courseName != null) {
            // The action bar is present because onCreate set the toolbar as the support action
            // bar.
            supportActionBar!!.title = courseName
        }

        // The same holder is kept in selectedTab and given to the adapter, which links back
        // handling to the adapter's assessment tab.
        val tabHolder = FlutterTabHolder()
        selectedTab = tabHolder
        val adapter = CoursePagerAdapter(
            supportFragmentManager, lifecycle,
            courseId, languageId,
            isSubscribed, orderCourseType, isFreeCourse, userEnrolledFreeCourse,
            courseName, courseTypeId, liveClassTab,
            courseCategory, courseDayLeft, this,
            tabHolder
        )
        viewPager.adapter = adapter
        var nextTab: DashboardTab? = null
        // Online, the loader is shown and the tab list is requested from getCourseLevelTabs with
        // offlineId -1 sent as null; DashboardTabsCallback receives it through
        // CourseLevelTabCallback together with the adapter.
        if (AppUtils.isNetworkAvailable(this)) {
            showLoading(true)
            val languageCallback =
                DashboardTabsCallback(this, adapter)
            val offline = offlineId
            if (AppUtils.isNetworkAvailable(this)) {
                val sessionId = AppController.getInstance().getPreferences().userId
                ApiClient.getV2().getCourseLevelTabs(courseId, languageId, if (offline == -1) null else offline)
                    .enqueue(CourseLevelTabCallback(languageCallback, sessionId))
            } else {
                AppUtils.showToast(this, "Please connect to internet", Toast.LENGTH_LONG)
            }
        } else {
            // Offline: courseTab is set through updateCourseTab(0), the loader hides, and the
            // adapter filters its tabs with 0.
            updateCourseTab(0)
            showLoading(false)
            adapter.filterTabs(0)
            // The offscreen limit is half the tab count rounded up: 5 tabs give ceil(2.5) = 3, and
            // 4 tabs give 2.
            viewPager.offscreenPageLimit = ceil((adapter.tabItems.size / 2f).toDouble())
                .toInt()
        }

        // align with tablayout
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout, viewPager, { tab, position ->
                val item = adapter.tabItems[position]
                // Each pager position takes its label and icon from adapter.tabItems at the same
                // index, so tabItems must cover every position the adapter reports.
                tab.text = item.label
                tab.setIcon(item.iconRes)
            }
        )
        tabLayoutMediator.attach()

        // tabSelected is matched ignoring case: live-class gives LIVE_CLASSES, schedule gives
        // LIVE_CLASSES_SCHEDULE and course-overview gives COURSE; anything else, empty or null
        // leaves nextTab null.
        if (!TextUtils.isEmpty(tabSelected) && tabSelected!!.equals("live-class", ignoreCase = true)) {
            nextTab = DashboardTab.LIVE_CLASSES
        } else if (!TextUtils.isEmpty(tabSelected) && tabSelected!!.equals("schedule", ignoreCase = true)) {
            nextTab = DashboardTab.LIVE_CLASSES_SCHEDULE
        } else if (!TextUtils.isEmpty(tabSelected) && tabSelected!!.equals(
                "course-overview",
                ignoreCase = true
            )
        ) {
            nextTab = DashboardTab.COURSE
        }
        tabLayout.addOnTabSelectedListener(TabSelectedListener(this, adapter))
        val deepnder = orderCourseType
        if (deepnder != 0) {
            // The plan id follows orderCourseType except that 3 is sent as 4: type 1 sends 1, type
            // 2 sends 2, type 3 sends 4, and type 0 sends no offer request.
            val planId = if (deepnder == 3) 4 else deepnder
            ApiClient.get()
                .getCourseOffer(
                    AppController.getInstance().getPreferences().apiToken,
                    AppController.getInstance().getPreferences().userId, courseId, languageId, planId
                ).enqueue(
                    ExtendNotificationCallback(
                        courseId, languageId, deepnder,
                        this
                    )
                )
        }
        // Created only when absent, so repeated setupTabs calls keep the first launcher.
        if (testSeriesLauncher == null) {
            testSeriesLauncher = TestSeriesLauncher(
                this, courseId.toString(), courseName ?: "",
                TestSeriesLauncher.LoadingListener { showLoading(it) }
            )
        }
        val courseDashboard = MoEngageEvent.CourseDashboard(
            "my_dashboard", sourceScreen, AppUtils.getCpUserId(), courseId,
            courseName,
            if (isFreeCourse == 1) "free" else "paid",
            languageId, courseValidity ?: "",
            orderCourseType, courseCategory ?: "", courseFolder ?: ""
        )
        AnalyticsTracker.trackMoEngageEvent(courseDashboard)

        // show result content
        val tabToShow = nextTab
        // After 200 ms the chosen tab is looked up in tabItems as they are then; a null choice or
        // a tab missing from the list gives -1 and the pager stays where it is.
        viewPager.postDelayed({
            val index = if (tabToShow == null) -1 else adapter.tabItems.indexOf(tabToShow)
            if (index >= 0) viewPager.currentItem = index
        }, 200)
        AppLogger.tree.log("getLastContentLocation %s", "called")
        val appContext = applicationContext
        val trackedCourseId = courseId
        // The stored last-content row for this course is read on the database executor; its
        // folder, sub and content positions are saved under keys 5, 6 and 0, the keys onDestroy
        // writes back.
        AppDatabase.executor.execute {
            val track = AppDatabase.getInstance(appContext).subjectDao().getContentItem(trackedCourseId)
            if (track != null) {
                AppUtils.saveSavedPosition(5, track.folderPosition)
                AppUtils.saveSavedPosition(6, track.subPosition)
                AppUtils.saveSavedPosition(0, track.contentPosition)
            }
        }
        AppLogger.tree.log("course id -> %s", courseId)
        AppLogger.tree.log("language id-> %s", languageId)
    }

    /**
     * Sets the tracked course tab from the live class flag or the given tab id
     */
    fun updateCourseTab(id: Int) {
        // liveClassTab 1 wins over id; with id 1 the tab becomes answer_writing; any other id
        // leaves courseTab as it was, e.g. the my_course default.
        if (liveClassTab == 1) {
            courseTab = "live_class"
        } else if (id == 1) {
            courseTab = "answer_writing"
        }
    }

    override fun onPaymentFailed(
        payment_mode: String,
        status_message: String,
        docket_number: String,
        paymentAmount: Float
    ) {
        // The status message is shown, then a PaymentStatus event is built; a message equal to
        // Payment Aborted!, ignoring case, is reported as Aborted and any other as Failure.
        showToast(status_message)
        val paymentFailure = MoEngageEvent.PaymentStatus(
            "my_dashboard",
            docket_number,
            languageId.toString(),
            courseId.toString(),
            courseName,
            "",
            if (isFreeCourse == 1) "free" else "paid",
            "",
            "",
            "",
            "paytm",
            if (status_message.equals("Payment Aborted!", ignoreCase = true)) "Aborted" else "Failure",
            payment_mode,
            false,
            sourceScreen,
            null,
            null,
            ArrayList(),
            paymentAmount
        )
        AnalyticsTracker.trackMoEngageEvent(paymentFailure)
    }

    override fun onPaymentResult(
        status: Int,
        orderId: String,
        paymentAmount: Float
    ) {

        // Status 1 maps to Success, 810 to Aborted and any other, e.g. 2, to Failure before
        // PaymentConfirmation opens.
        startActivity(
            PaymentConfirmation.createIntent(
                applicationContext,
                if (status == 1) "Success" else if (status == 810) "Aborted" else "Failure",
                orderId,
                courseId,
                3,
                languageId,
                "paytm",
                sourceScreen,
                null,
                null,
                0,
                paymentAmount, ArrayList<android.os.Parcelable>(), null
            )
        )
    }

    fun sendTabEngagedEvent() {
        // The user paid status is read from preferences, with -1 when it was never stored.
        val courseTabEngaged = MoEngageEvent.CourseTabEngaged(
            "my_dashboard",
            "dashboard",
            courseTab,
            courseId, courseName,
            languageId, orderCourseType,
            if (isFreeCourse == 1) "free" else "paid",
            AppController.getInstance().getPreferences().prefs.getInt("key_user_paid_status", -1),
            courseCategory
        )
        AnalyticsTracker.trackMoEngageEvent(courseTabEngaged)
    }

    fun showToast(message: String?) {
        // Always a long toast on the application context.
        AppUtils.showToast(applicationContext, message, Toast.LENGTH_LONG)
    }

    /** The note sheet's submit: the edited text of the selected note is saved; a blank note is refused. */
    fun saveEditedNote() {
        val note = selectedNote ?: return
        // The text is trimmed first, so a note of only spaces counts as blank and gets the field
        // error and a toast.
        val noteBody = noteEditText.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(noteBody)) {
            noteEditText.error = "Note cannot be blank!"
            showToast("Note cannot be blank!")
            return
        }
        showLoading(true)
        val prefs = AppController.getInstance().getPreferences()
        // A missing lessonId is sent as 0; UserNoteCallback receives the trimmed text for the
        // result.
        ApiClient.get().saveUserNote(prefs.userId, prefs.apiToken, note.videoId, courseId, note.lessonId ?: 0, noteBody)
            .enqueue(UserNoteCallback(this, noteBody))
    }

    /** A video of a saved list (My list tab) is played in the course video screen. */
    override fun onCourseNotificationPlayVideo(item: com.caldanix.android.models.UserVideoListSubModel) {
        // A Content is built from the list item with its lesson id in two slots; the video type
        // string is compared ignoring case with one value, where a match gives 0 in the type slot
        // and anything else gives 1.
        val content = Content(
            3, item.lessionId, item.lessionId, item.videoName,
            if (item.videoType.equals("vimeo", ignoreCase = true)) 0 else 1,
            item.videoId, item.embedCode, item.snippet_status, item.crux_status, item.ppt_status,
            item.quiz_status, item.resource_status, item.s3Enabled, item.s3Url
        )
        content.uuid = item.uuid
        content.is_drm_enabled = item.is_drm_enabled
        content.drmProvider = item.drmProvider
        content.mediaId = item.mediaId
        // An assessment status that is null or empty gives 0 and any other value 1, passed in the
        // same argument slot as onContentClick's tabListAvail.
        val hasAssessment = if (item.assessmentStatus.isNullOrEmpty()) 0 else 1
        activityResultLauncher.launch(
            CourseVideoActivity.newIntentWithDetails(
                this, courseId, courseName, languageId, orderCourseType, isFreeCourse,
                userEnrolledFreeCourse, content, courseFolder, content.uuid, courseTypeId,
                hasAssessment, courseCategory, courseDayLeft, false
            )
        )
    }

    /** The course content request has ended (saved or failed): the loader goes. */
    fun onCourseDataResult(result: Any?) {
        // Whatever the result, the loader is hidden.
        showLoading(false)
    }

    /**
     * Runs on every return to the foreground: refreshes course status, the free-course button from
     * the shared enrolment flag, and the stored engagement time.
     */
    override fun onResume() {
        super.onResume()
        // assessmentChannel is only checked here for logging.
        if (assessmentChannel != null) {
            Log.d("assessment_list", "native native MyDashboard onResume called 111111")
        }
        // set course status
        AppUtils.updateCourseStatus(this)

        if (isFreeCourse == 1) {
            // This is re-read on every resume. onCreate publishes the value to
            // AppUtils.userEnrolled, and other screens may change it there.
            userEnrolledFreeCourse = AppUtils.userEnrolled
            AppLogger.tree.log("userEnrolled ->%s", userEnrolledFreeCourse)
            if (userEnrolledFreeCourse == 1) {
                AppLogger.tree.log("enrolled  show data ")
                setFreeButtonVisible(false)
            } else {
                setFreeButtonVisible(true)
                AppLogger.tree.log("not enrolled  show msg ")
            }
        } else {
            setFreeButtonVisible(false)
        }
        // Stores the resume time as 12-hour text without a date, e.g. 03:07:45 PM, committed
        // synchronously.
        val dateFormat: DateFormat = SimpleDateFormat("hh:mm:ss aa")
        val date = Calendar.getInstance().time
        val prefs = AppController.getInstance().getPreferences()
        val formattedDate = dateFormat.format(date)
        val editor: SharedPreferences.Editor = prefs.editor
        editor.putString("user_engagement_time", formattedDate)
        editor.commit()
    }

    fun setFreeButtonVisible(visible: Boolean?) {
        // Only true shows the button; false and null both hide it.
        if (visible == true) {
            freeCourseButton.visibility = View.VISIBLE
        } else {
            freeCourseButton.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus register throws if this subscriber is already registered, hence the check.
        // Registration lasts only from onStart to onStop, so RenleRelTab events posted while
        // the screen is stopped are not delivered here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1 with result 1: the status and orderId extras, empty strings when absent, go to
        // PaymentConfirmation with the amount, 0 when absent.
        if (requestCode == 1 && resultCode == 1) {
            AppLogger.tree.log("CcVenue passing params to Confirmation activity")
            val params = PaymentConfirmation.createIntent(
                applicationContext,
                data!!.getStringExtra("status") ?: "",
                data.getStringExtra("orderId") ?: "",
                courseId,
                3, languageId, "ccavenue", sourceScreen,
                null, null, 0,
                data.getFloatExtra("payment_amount", 0f), ArrayList<android.os.Parcelable>(), null
            )
            startActivity(params)
        } else if (requestCode == 1 && resultCode == 0) {
            // Request 1 with result 0 is treated as an abort: a toast and an Aborted PaymentStatus
            // event, with amount 0 when data is null.
            AppUtils.showToast(applicationContext, "Payment Aborted!", Toast.LENGTH_LONG)
            val paymentFailure = MoEngageEvent.PaymentStatus(
                "my_dashboard",
                "paytm",
                languageId.toString(),
                courseId.toString(), courseName, "", if (isFreeCourse == 1) "free" else "paid",
                "", "", "", "ccavenue", "Aborted", "", false, sourceScreen, null, null,
                ArrayList(), data?.getFloatExtra("payment_amount", 0f) ?: 0f
            )
            AnalyticsTracker.trackMoEngageEvent(paymentFailure)
        } else if (requestCode == 9999) {
            AppLogger.tree.log("*************************[onActivityResult] paytm callback from PAYTM app**************************")
            // Request 9999 does nothing without data. A message of onBackPressedCancelTransaction
            // counts as an abort; any other message, null included, asks paymentUtility to check
            // the payment status.
            if (data != null) {
                val str = data.getStringExtra("nativeSdkForMerchantMessage")
                if (str == "onBackPressedCancelTransaction") {
                    showToast("Payment Aborted!")
                    val paymentFailure = MoEngageEvent.PaymentStatus(
                        "my_dashboard",
                        "paytm",
                        languageId.toString(),
                        courseId.toString(), courseName, "", if (isFreeCourse == 1) "free" else "paid",
                        "", "", "", "paytm", "Aborted", "", false, sourceScreen, null, null,
                        ArrayList(), data.getFloatExtra("payment_amount", 0f)
                    )
                    AnalyticsTracker.trackMoEngageEvent(paymentFailure)
                } else {
                    paymentUtility.checkPaytmStatus()
                }
            }
        }
    }

    override fun onEmiSelected(amount: Int, coupon_id: Int) {
        // Forwards the amount and coupon id to paymentUtility's EMI dialog.
        paymentUtility.showEmiDialog(amount, coupon_id)
    }
}
