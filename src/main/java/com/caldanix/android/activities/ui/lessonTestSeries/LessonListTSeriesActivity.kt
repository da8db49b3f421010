/*
 * Shows a course's lesson hierarchy and opens its quizzes. onCreate copies the intent extras into
 * the view model and pushes a root entry onto the view model's lesson stack. onResume and back
 * navigation then read the top of that stack to choose between the full list, the "first_call"
 * list or a lesson loaded by reference, resetting paging first in most branches.
 * LessonListObserver consumes the results while the activity is started, and
 * LessonListPaginationListener requests further pages through the shared paging fields. Opening a
 * quiz goes from getDownloadStatus to the version check, and then either to an update dialog or
 * straight to openQuiz.
 */
package com.caldanix.android.activities.ui.lessonTestSeries

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.lessonlist.ui.ConnectivityClickListener
import app.lessonlist.ui.DownloadStatusPoller
import app.lessonlist.ui.LessonListViewModel
import app.lessonlist.ui.LessonViewModelFactory
import app.lessonlist.ui.ReloadClickListener

import lessonlist.LessonListAdapter
import app.analytics.AnalyticsTracker
import app.network3.PackageApiClient
import logging.CrashLogger
import app.databinding2.LessonListBinding
import app.download4.TestSeriesDownloadManager
import logging.AppLogger
import app.api2.ApiClient
import testseries.db.ContentDatabase
import app.core.NetworkChecker
import app.content.util.ToastUtil

import com.caldanix.android.R
import com.caldanix.android.models.lessonListTSeries.LessonListModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import com.caldanix.android.testseries.StorefrontQuizActivity
import com.caldanix.android.testseries.helpers.QuizHelper

class LessonListTSeriesActivity : AppCompatActivity() {
    lateinit var binding : LessonListBinding
    /**
     * Must be assigned before getDownloadStatus, dexQuizDownload, openQuiz or the version check
     * run, because reading an unassigned lateinit throws.
     */
    lateinit var quizData: LessonListModel
    var adapter : LessonListAdapter ?= null

    /**
     * Shared with the pagination listener, which sets it to true before each page request;
     * resetPaging sets it back to false.
     */
    var isLoading : Boolean = false

    var isLastPage : Boolean = false

    /**
     * Page numbers start at 1; the pagination listener increments this and resetPaging restores
     * it.
     */
    var pageNumber = 1

    /**
     * Filled from the "source_screen" extra and sent only with analytics events.
     */
    private var sourceScreen: String = ""

    /**
     * A value of 1 makes both quiz screens receive QUIZ_TYPE "free"; any other value gives "paid".
     */
    var isFreeCourse = 0
    var courseCat: String = ""
    var courseDayLeft: Int = -1

    var totalPage = 1

    var bindingIndex: Int = 0

    /**
     * Stops with a toast when QuizHelper reports the quiz's data missing. The isResumeRequired
     * flag is passed on to openQuiz, where true opens the result screen.
     */
    fun getDownloadStatus(isResumeRequired: Boolean){

        quizData.let {
            if(QuizHelper.isQuizDataMissing(it.id.toString())){
                ToastUtil.show(this, getString(R.string.something_went_wrong_please_reset_data))
                return
            }
        }
        checkVersionUpdateAndDownloadContent(isResumeRequired)
    }

    /**
     * Compares the server's zip timestamp with the one stored locally for this quiz and course.
     */
    private fun checkVersionUpdateAndDownloadContent(openQuiz:Boolean) {
        quizData.let { quizData ->
            val newDate = quizData.zipUpdatedAt
            val oldDate = ContentDatabase.instance.getLocalZipUpdatedAt(
                quizData.id.toString(),
                viewModel.courseId.toString()
            )

            AppLogger.log("newDate : $newDate and oldDate : $oldDate")

            // Prompts only when both timestamps are non-zero and the server's is newer. For
            // example, new 1700 and old 1600 shows the dialog, while old 0 or equal values open
            // the quiz directly.
            if(newDate != 0L && oldDate != 0L && newDate > oldDate)
            {
                // Each button gets a listener that is handed this activity and the same openQuiz
                // flag.
                val alertDialog = AlertDialog.Builder(this)
                    .setMessage(resources.getString(R.string.update_available_title))
                    .setNegativeButton(
                        resources.getString(R.string.skip_resume),
                        ReloadClickListener(
                            this,
                            openQuiz
                        )
                    )
                    .setPositiveButton(
                        resources.getString(R.string.update),
                        ConnectivityClickListener( this, openQuiz)
                    )
                alertDialog.show()
            }
            else
                openQuiz(openQuiz)
        }
    }

    /**
     * Returns silently when offline. An empty content link produces a toast and a logged error
     * instead of a download.
     */
    fun dexQuizDownload(isResumeRequired: Boolean) {
        if (!NetworkChecker(this).isConnected()) {
            return
        }
        if (TextUtils.isEmpty(quizData.contentLink)) {
            ToastUtil.show(this, getString(R.string.store_quiz_not_present_error_msg))
            CrashLogger.getInstance().logError(
                "Store : content Link not present",
                "Mapping Id :${quizData.id}, Child Id : ${quizData.id}, Title : ${quizData.title}",
                null
            )
            return
        }
        // The loading dialog is shown before the download starts.
        showDownloadState(true)
        TestSeriesDownloadManager.getInstance().startDownload(
            quizData.id.toString(),
            quizData.contentLink,
            quizData.title
        )
        // Records the quiz as a child row of this course, using the same values the download was
        // started with.
        ContentDatabase.instance.insertChildPaidRow(
            viewModel.courseId.toString(),
            quizData.title,
            quizData.contentLink,
            quizData.id.toString()
        )
        // The first status check runs on the main thread 2000 ms later, and the poller receives
        // the same resume flag.
        Handler(Looper.getMainLooper()).postDelayed(DownloadStatusPoller(this, isResumeRequired), 2000L)
    }

    /**
     * A true value opens DetailTestAnalysisActivity in result mode under the course title. False
     * opens StorefrontQuizActivity under the quiz title, with source screen "test_series".
     */
    fun openQuiz(isForResult: Boolean) {
        if(isForResult) {
            val intent = Intent(this, DetailTestAnalysisActivity::class.java)
            intent.putExtra(
                "INTENT_PACKAGE_NAME",
                viewModel.lastTitle
            )

            intent.putExtra(
                "INTENT_PACKAGE_ID",
                viewModel.courseId.toString()
            )
            // The mapping id and the child id are both filled from quizData.id in both branches.
            intent.putExtra(
               "INTENT_QUIZ_MAPPING_ID",
                quizData.id.toString()
            )
            intent.putExtra(
                "INTENT_QUIZ_TITLE",
                quizData.title
            )
            intent.putExtra(
                "INTENT_QUIZ_CHILD_ID",
                quizData.id.toString()
            )
            intent.putExtra(
                "INTENT_QUIZ_RESULT_MODE",
                true
            )
            intent.putExtra(
                "INTENT_IS_CALCULATOR",
                quizData.isCalculator
            )
            intent.putExtra(
                "QUIZ_TYPE",
                if (isFreeCourse == 1) "free" else "paid"
            )
            startActivity(intent)
        }else{
            val intent= Intent(this, StorefrontQuizActivity::class.java)

            intent.putExtra("INTENT_PARENT_PACKAGE_CAT", "7")

            intent.putExtra(
                "INTENT_PACKAGE_NAME",
               quizData.title
            )

            intent.putExtra(
                "INTENT_QUIZ_CHILD_ID",
                quizData.id.toString()
            )
            intent.putExtra(
               "INTENT_QUIZ_MAPPING_ID",
                quizData.id.toString()
            )

            intent.putExtra(
                "INTENT_PACKAGE_ID",
                viewModel.courseId.toString()
            )

            intent.putExtra(
                "INTENT_IS_CALCULATOR",
                quizData.isCalculator
            )

            intent.putExtra(
                "INTENT_SOURSE_SCREEN",
                "test_series"
            )

            intent.putExtra(
                "QUIZ_TYPE",
                if (isFreeCourse == 1) "free" else "paid"
            )

            startActivity(intent)
        }
    }

    /**
     * Returns paging to page 1 with both flags cleared and empties the adapter, so the next load
     * fills the list from scratch. The adapter is notified only when it held items.
     */
    fun resetPaging(){
        pageNumber=1
        isLoading=false
        isLastPage=false
        adapter?.let {
            if(it.items.isNotEmpty()) {
                it.items.clear()
                it.notifyDataSetChanged()
            }
        }
    }

    fun showDownloadState(showLoading: Boolean){
        if(showLoading)
            binding.loadingDialog.show()
        else
            binding.loadingDialog.hide()
    }

    /**
     * A testStatus of exactly "PAID" maps to "yes" and "paid"; any other value, including null,
     * maps to "no" and "free". The event name fills two positions of the event.
     */
    fun trackTestEvent(itemModel: LessonListModel, eventName: String) {
        val testConsumeEvent = MoEngageEvent.TestConsumption(
            eventName,
            sourceScreen,
            if (itemModel.testStatus == "PAID") "yes" else "no",
            itemModel.title,
            itemModel.id,
            viewModel.courseId,
            viewModel.lastTitle,
            eventName,
            if (itemModel.testStatus == "PAID") "paid" else "free",
        )
        AnalyticsTracker.trackMoEngageEvent(testConsumeEvent)
    }

    /**
     * Created on first access and held in this activity's ViewModelStore, so it outlives
     * configuration changes. The factory builds it over a PackageApiClient that wraps the default
     * ApiClient.
     */
    val viewModel by lazy {
            ViewModelProvider(
                viewModelStore,
                LessonViewModelFactory(
                    PackageApiClient(
                        ApiClient.getDefaultClient()
                    )
                ),
                defaultViewModelCreationExtras
            )[LessonListViewModel::class]

    }

    /**
     * Pops the current level and reloads the level now on top. With two entries, back removes the
     * upper one and reloads the lower one from its reference. With one entry, the pop empties the
     * stack and the activity is left.
     */
    override fun onBackPressed() {
        if(viewModel.lessonListStack.size==0){
            super.onBackPressed()
        }
        AppLogger.log("LessonListTSVModel before pooping checking the stack %s ",viewModel.lessonListStack)
        if(viewModel.lessonListStack.size!=0)
            viewModel.lessonListStack.pop()

        // Go back up one level of the lesson hierarchy, or leave once the stack is exhausted
        if(viewModel.lessonListStack.size==0){
            super.onBackPressed()
        }else {
            // The stack is non-empty in this branch, so peek returns the new top entry.
            val backItem=viewModel.lessonListStack.let {
                if (it.size == 0) null else it.peek()
            }!!
            // An entry with an empty reference leaves the activity instead of reloading.
            if (backItem.reference.isEmpty()) {
                super.onBackPressed()
            } else if (backItem.reference.contains("first_call")) {
                supportActionBar?.setTitle(backItem.title)
                resetPaging()
                viewModel.getFirstCallLessonList(viewModel.courseId, viewModel.languageId, pageNumber)
            } else {
                supportActionBar?.setTitle(backItem.title)
                resetPaging()
                viewModel.loadLesson(
                    viewModel.courseId, viewModel.languageId,
                    pageNumber, backItem.reference
                )
            }
        }
    }

    /**
     * The course_name, source_screen and course_cat extras are required, because a missing one
     * throws at its !!. Missing ints fall back to 0, and course_day_left falls back to -1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            viewModel.courseId=it.getIntExtra("course_id",0)
            viewModel.lastTitle=it.getStringExtra("course_name")!!
            viewModel.languageId=it.getIntExtra("language_id",0)
            sourceScreen = it.getStringExtra("source_screen")!!
            isFreeCourse = intent.getIntExtra("is_free_course", 0)
            courseCat = it.getStringExtra("course_cat")!!
            courseDayLeft = it.getIntExtra("course_day_left", -1)
        }
        // The layout is inflated through data binding and then set as the content, so every
        // binding access depends on this line.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_lesson_list_test_series, null, false)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.listeners as Toolbar)
        (binding.toolbar.listeners as Toolbar).setNavigationIcon(R.drawable.ic_action_back_arrow)
        (binding.toolbar.listeners as Toolbar).setNavigationOnClickListener { onBackPressed() }
        adapter= LessonListAdapter(this,viewModel)
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager=linearLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter=adapter
        // launchWhenStarted suspends the observer while the activity is below STARTED and resumes
        // it once the activity is started again.
        lifecycleScope.launchWhenStarted {
            LessonListObserver(this@LessonListTSeriesActivity).observe()
        }
        // The root entry gives the stack a base, so onResume finds it non-empty from the first
        // resume onward.
        val rootLesson = LessonListModel(0, "","",0, null,0,0.0, null, 0, 0)
        viewModel.pushLessonList(rootLesson)
        supportActionBar?.setTitle(viewModel.lastTitle)
        // Paging is attached only after the adapter and layout manager are set, because the
        // listener reads both through the activity.
        binding.recyclerView.addOnScrollListener(LessonListPaginationListener(linearLayoutManager,this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.lesson_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishes directly, whatever the lesson stack holds.
            R.id.close_lesson-> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads the current level on every resume. An empty stack loads the full list without
     * resetting paging; every other branch resets paging first and picks the request from the top
     * entry's reference, the same way back navigation does.
     */
    override fun onResume() {
        super.onResume()
        if(viewModel.lessonListStack.size==0)
            viewModel.getLessonList(viewModel.courseId, viewModel.languageId, pageNumber)
        else {
            val backItem=viewModel.lessonListStack.let {
                if (it.size == 0) null else it.peek()
            }!!
            if (backItem.reference.isEmpty()) {
                resetPaging()
                viewModel.getLessonList(viewModel.courseId, viewModel.languageId, pageNumber)
            } else if (backItem.reference.contains("first_call")) {
                supportActionBar?.setTitle(backItem.title)
                resetPaging()
                viewModel.getFirstCallLessonList(viewModel.courseId, viewModel.languageId, pageNumber)
            } else {
                supportActionBar?.setTitle(backItem.title)
                resetPaging()
                viewModel.loadLesson(
                    viewModel.courseId, viewModel.languageId,
                    pageNumber, backItem.reference
                )
            }
        }
    }

    companion object{
        const val ZERO = 0

        /**
         * Hides the main container and shows the error container. The message view is filled and
         * shown only when message is non-null.
         */
        fun showError(baseActivity: LessonListTSeriesActivity, message: String?) {
            baseActivity.binding.apply {
                container.setVisibility(View.GONE)
                adView.errorContainer.visibility = View.VISIBLE
                message?.let {
                    val messageView=adView.errorMessage
                    messageView.text=it
                    messageView.setVisibility(View.VISIBLE)
                }
            }
        }
        /**
         * Restores the main container and hides the error container, leaving the message view
         * untouched.
         */
        fun showContent(baseActivity: LessonListTSeriesActivity) {
            baseActivity.binding.apply {
                container.setVisibility(View.VISIBLE)
                adView.errorContainer.visibility=View.GONE
            }

        }
    }
}
