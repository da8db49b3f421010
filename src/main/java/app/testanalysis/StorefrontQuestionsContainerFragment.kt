/*
 * Drives a storefront test screen, both while a test is being taken and in result mode, where a
 * finished attempt is reviewed. Arguments read in onCreate decide the mode and ids, and setupViews
 * starts LoadQuizTask, whose onPostExecute builds the pager, drawer, question chooser and toolbar
 * around the loaded StoreQuizModel and then calls setSection to position the pager and start the
 * countdown. Page changes, option clicks and section switches write into the model's
 * UserChoiceData: time left, last question and section, time taken, visited and review flags.
 * pauseTest and openAnalysis persist that data through QuizSyncTask, the content database and
 * result submission. Most methods dereference quizModel, pager and timer with !!, so they may only
 * run after the load has finished.
 */
package app.testanalysis

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.util.SparseArray
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Scroller
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsTracker
import app.ui.callbacks.SelectionClickListener
import app.dialogs.CoachMarkDialogFragment
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import com.caldanix.android.testseries.StorefrontQuizActivity
import com.caldanix.android.testseries.fragments.VideoSolActivity
import com.caldanix.android.testseries.helpers.QuizHelper
import com.caldanix.android.testseries.models.PostURLRoot
import com.caldanix.android.testseries.models.QuestionList
import com.caldanix.android.testseries.models.StoreQuizModel
import com.caldanix.android.testseries.models.StorefrontQuestionChooser
import com.caldanix.android.testseries.models.StorefrontTestVideoSol
import com.caldanix.android.testseries.models.UserChoiceData
import com.caldanix.android.testseries.widgets.CPTextView
import com.caldanix.android.testseries.widgets.TestSeriesViewPager
import app.content.util.AnimatorHolder
import app.content.util.AppConfig
import app.content.util.BackgroundTask
import app.content.util.ResendTimerController
import app.content.util.ToastUtil
import app.content.util.TooltipLauncher
import testseries.db.ContentDatabase
import event.bus.EventBus
import app.flutter.bridge.DialogClickHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import lists.ListUtils
import logging.CrashLogger
import network.FileUpload
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import quiz.QuizPrefs
import app.utils.AppUtils
import app.contentui.BackgroundHandler

/**
 * One fragment serves as the listener for the countdown timer, button clicks, question fragments,
 * the question chooser's question and section taps, and event-bus events. That lets every path
 * update the same shared quiz state directly.
 */
open class StorefrontQuestionsContainerFragment : BaseTestFragment(),
    ResendTimerController.TimerListener,
    View.OnClickListener,
    QuestionFragment.QuestionListener,
    StorefrontQuestionChooser.QuestionClickListener,
    StorefrontQuestionChooser.OnSectionClickListener,
    EventBus.Subscriber {
    /**
     * Drawer child that holds the question chooser; isDrawerOpen is checked against it to choose
     * the back or pause icon.
     */
    @JvmField
    var questionChooserView: View? = null
    /**
     * Created in LoadQuizTask.onPostExecute with its drawer indicator disabled, and re-synced in
     * each onResume.
     */
    @JvmField
    var drawerToggle: DrawerToggleListener? = null
    /**
     * Null until LoadQuizTask.onPostExecute assigns it. Methods that use pager!! throw if they run
     * before the quiz has loaded.
     */
    @JvmField
    var pager: TestSeriesViewPager? = null
    /**
     * Replaced in setSection and in onResume for open fixed mocks. Its secondsLeft is copied into
     * UserChoiceData.timeleft before any save or section change.
     */
    @JvmField
    var timer: ResendTimerController? = null
    /**
     * Holds weak references to the live QuestionFragment pages, so updateQuestionLanguage and
     * sharing can reach the visible page.
     */
    @JvmField
    var pagerAdapter: QuestionPagerAdapter? = null
    /**
     * Question grid in the drawer. markDataSetChanged is called after every choice or review
     * change so the grid shows current states.
     */
    @JvmField
    var questionChooser: StorefrontQuestionChooser? = null
    /**
     * Set only when the host activity implements QuizHostCallbacks; otherwise load and
     * language-change notifications are skipped.
     */
    @JvmField
    var hostCallbacks: QuizHostCallbacks? = null
    @JvmField
    var sectionTitleView: CPTextView? = null
    @JvmField
    var timeView: CPTextView? = null
    /**
     * Built in onPrepareOptionsMenu. Its animating flag records whether the language icon
     * currently shows the back (non-English) face.
     */
    @JvmField
    var flipAnimator: AnimatorHolder? = null
    /**
     * Observer of the newest bookmark lookup. The next lookup disposes it in its onStart, so a
     * slow result for an earlier question cannot overwrite the icon.
     */
    @JvmField
    var bookmarkDisposable: DisposableSingleObserver<Any>? = null
    @JvmField
    var showCalculator = false
    /**
     * Read from the "type" argument. "1" makes openAnalysis finish the test without submitting,
     * and null versus non-null picks pause versus quit wording in confirmPauseOrQuit and
     * pauseTest.
     */
    @JvmField
    var testType: String? = null
    /**
     * Compared with System.currentTimeMillis(). A fixed mock counts as still open while submitTime
     * lies in the future, and that case switches timing to the stored deadline.
     */
    @JvmField
    var submitTime: Long = 0
    @JvmField
    var expireTime: Long = 0
    @JvmField
    var resultTime: Long = 0
    @JvmField
    var uploadRoot: PostURLRoot? = null
    @JvmField
    var currentLanguage: String? = null
    @JvmField
    var mappingId: String? = null
    @JvmField
    var selectedLanguage: String? = null
    @JvmField
    var packageId: String? = null
    @JvmField
    var parentPackageId: String? = null
    /**
     * Captured in onPrepareOptionsMenu. While it is null, refreshLanguageIndicator and
     * updateLanguageMenu do nothing.
     */
    @JvmField
    var languageMenuItem: MenuItem? = null
    /**
     * Non-null once the section list has been opened; hideQuestionChooser returns early until
     * then.
     */
    @JvmField
    var sectionDetailFragment: SubjectListFragment? = null
    /**
     * Overlay faded in behind the section list. Tapping it hides the list again.
     */
    @JvmField
    var bottomLayout: View? = null
    @JvmField
    var parentPackageCat: String? = null
    @JvmField
    var packageName: String? = null
    /**
     * Guards openAnalysis and finishQuiz against a second run. onResume clears it, so every onStop
     * after a resume pauses again.
     */
    @JvmField
    var isSubmitted = false
    /**
     * One-shot skip flag. When it is set, the next time-taken save is skipped and the flag is
     * cleared instead.
     */
    @JvmField
    var ignorePageChange = false
    @JvmField
    var videoSolution: StorefrontTestVideoSol? = null
    @JvmField
    var quizModel: StoreQuizModel? = null
    @JvmField
    var swipeTutorialShown = false
    @JvmField
    var saveNextButton: TextView? = null
    /**
     * Index of the page being left. onPageSelected saves time for this index before overwriting it
     * with the new position.
     */
    @JvmField
    var currentQuestionIndex = 0
    @JvmField
    var submitButton: TextView? = null
    @JvmField
    var startQuestion = 0
    @JvmField
    var bookmarkView: View? = null
    /**
     * Set from the "in_q_is_res" argument. In this mode choices are locked, the next/prev bar is
     * hidden, and the bookmark, report, share and video-solution actions are wired.
     */
    @JvmField
    var isResultMode = false
    @JvmField
    var videoSolButton: View? = null
    @JvmField
    var quizChildId: String? = null
    @JvmField
    var drawerLayout: DrawerLayout? = null
    /**
     * The same array is passed to subscribe in onCreate and to unsubscribe in onDestroy, so both
     * calls cover identical keys.
     */
    @JvmField
    val observedEvents = arrayOf("test_video_sol_feteched", "quiz_user_choice_updated")
    /**
     * onPageSelected clears this flag and the first onPageScrolled after it sets it again. The
     * sync work in onPageScrolled therefore runs once per selected page, not on every scroll
     * frame.
     */
    @JvmField
    var pageSettled = true
    /**
     * Marks a fixed-schedule mock. Together with a future submitTime it switches timing to the
     * database deadline and forces "fmt" as the quiz type in analytics and intents.
     */
    @JvmField
    var isFixedMock = false
    @JvmField
    var quizType: String? = ""
    @JvmField
    var sourceScreen: String? = ""

    /**
     * ViewPager reports onPageSelected before the settling scroll frames, so the per-page save
     * happens in onPageScrolled after the position is final.
     */
    @JvmField
    val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Runs only on the first scroll frame after a selection, and only for an untimed-out
            // fixed mock in test mode. It records the time left, the current page and the section,
            // saves time taken unless the skip flag is set, and posts QuizSyncTask in mode 1
            // without finishing the activity.
            if (!pageSettled) {
                pageSettled = true
                if (!isResultMode && isFixedMock) {
                    val timerController = timer
                    if (timerController != null) {
                        val secondsLeft = timerController.secondsLeft
                        if (getUserChoiceData() != null) {
                            getUserChoiceData()!!.timeleft = secondsLeft
                        }
                    }
                    val viewPager: ViewPager? = pager
                    if (viewPager != null) {
                        val currentItem = viewPager.currentItem
                        if (getUserChoiceData() != null) {
                            getUserChoiceData()!!.lastq = currentItem
                            getUserChoiceData()!!.lastSection = quizModel!!.currentSection
                        }
                        if (!ignorePageChange) {
                            saveTimeTaken(currentItem, false)
                        } else {
                            ignorePageChange = false
                        }
                        BackgroundHandler.instance.post(
                            QuizSyncTask(1, this@StorefrontQuestionsContainerFragment, false)
                        )
                    }
                }
            }
            // Every scroll frame hides the keyboard. If the calculator web view had replaced the
            // bottom controls, they come back and the calculator is hidden.
            AppUtils.hideKeyboard(activity)
            if ((findView(R.id.next_prev_view) as View).visibility == View.GONE && !quizModel!!.isResultMode) {
                (findView(R.id.next_prev_view) as View).visibility = View.VISIBLE
                (findView(R.id.web_view_calc) as View).visibility = View.GONE
                // The calculator button reappears only for tests opened with INTENT_IS_CALCULATOR.
                if (showCalculator) {
                    (findView(R.id.fab_calculator) as View).visibility = View.VISIBLE
                }
            }
            // In result mode the results bar is restored in the same way. The show-answer button
            // returns unless the user already pressed it on this question.
            if ((findView(R.id.resView) as View).visibility == View.GONE && quizModel!!.isResultMode) {
                (findView(R.id.resView) as View).visibility = View.VISIBLE
                (findView(R.id.web_view_calc) as View).visibility = View.GONE
                // The two caught exceptions are only printed, and the rest of the callback still
                // runs.
                try {
                    // Null question data makes the comparison with true fail, so the button is
                    // shown for it as well.
                    if (quizModel!!.getCurrentSectionQuestionData(pager!!.currentItem)?.isShowAnsBtnClicked != true) {
                        (findView(R.id.btn_show_correct_ans) as View).visibility = View.VISIBLE
                        if (showCalculator) {
                            (findView(R.id.fab_calculator) as View).visibility = View.VISIBLE
                        }
                    }
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}

        // The order matters. saveTimeTaken still uses the old currentQuestionIndex, so moving from
        // page 3 to 4 books the time on question 3 before the index becomes 4 and question 4 is
        // marked visited.
        override fun onPageSelected(position: Int) {
            pageSettled = false
            if (isResultMode) {
                // Bookmark state exists only for reviewed questions, so it is loaded only in
                // result mode.
                loadBookmarkState(position)
            }
            // Gives the newly shown question a default choice entry so the chooser can track it.
            initChoiceForQuestion(position)
            saveTimeTaken(currentQuestionIndex, false)
            quizModel!!.updateUserChoiceVisited(position)
            updateSubmitButton(position)
            currentQuestionIndex = position
            refreshLanguageIndicator()
            refreshVideoSolButton()
        }
    }

    /**
     * Handed to the question chooser, which shows the blocked-section message through it instead
     * of switching.
     */
    @JvmField
    val chooserListener = StorefrontQuestionChooser.OnSectionClickListenerToMsg { showSectionSwitchBlockedDialog() }

    /**
     * Taps on the section title are ignored when the quiz has no sections.
     */
    @JvmField
    val sectionClickListener = View.OnClickListener {
        if (!quizModel!!.isSectionAvailable) return@OnClickListener
        openSectionDialog()
    }

    /**
     * SubjectListFragment receives only a WeakReference to this listener; this field is what keeps
     * the object reachable while the list is open.
     */
    @JvmField
    val sectionSwitchListener: SectionSelectListener = object : SectionSelectListener {
        override fun onSectionSelected(section: Int) {
            val testMetadata = quizModel!!.testMetadata
            if (testMetadata != null) {
                // A switch is allowed only when QuizHelper.hasNoSectionTime reports true for the
                // metadata; otherwise the blocked dialog appears. With null metadata neither
                // happens, and in every case the list is then hidden.
                if (!QuizHelper.hasNoSectionTime(testMetadata)) {
                    showSectionSwitchBlockedDialog()
                } else {
                    onSectionClick(section)
                }
            }
            hideQuestionChooser()
        }

        override fun onSectionDialogDismissed() {
            hideQuestionChooser()
        }
    }

    /**
     * Switches the display language of the visible question, either through a chooser dialog or by
     * stepping to the next language.
     */
    fun showLanguageDialog() {
        var languageList: List<String>? = ArrayList()
        val model = quizModel
        if (model != null) {
            languageList = model.availableLanguages
        }
        // The dialog is used only for more than two languages. With a null, empty, single or
        // two-entry list the else branch calls changeNextLanguage, which with two languages
        // toggles between them.
        if (languageList != null && languageList.isNotEmpty() && languageList.size > 2) {
            val position = pager!!.currentItem
            // Fallback chain for the preselected entry: the question's own language, then the
            // language stored in UserChoiceData, then the app default.
            currentLanguage = quizModel!!.getQuestionLanguageOrDefault(position)
            if (TextUtils.isEmpty(currentLanguage)) {
                currentLanguage = quizModel!!.userChoiceData.language
                if (TextUtils.isEmpty(currentLanguage)) {
                    currentLanguage = AppUtils.getDefaultLanguage()
                }
            }
            selectedLanguage = currentLanguage
            if (!ListUtils.isEmpty(languageList) && languageList.size != 1) {
                val builder = AlertDialog.Builder(activity, R.style.AlertDialog)
                builder.setCancelable(false)
                builder.setTitle(getString(R.string.language_prompt))
                val size = languageList.size
                val languageArray = arrayOfNulls<String>(size)
                // A value of -1 leaves no entry checked when nothing matches. Matching ignores
                // case and stops at the first hit.
                var currentLanguageIndex = -1
                for (i in 0 until size) {
                    languageArray[i] = languageList[i]
                    if (currentLanguageIndex == -1) {
                        val language = currentLanguage
                        if (language != null && language.equals(languageList[i], ignoreCase = true)) {
                            currentLanguageIndex = i
                        }
                    }
                }
                builder.setSingleChoiceItems(
                    languageArray, currentLanguageIndex,
                    SelectionClickListener(1, this, languageList)
                )
                builder.setNegativeButton(getString(R.string.cancel_dialog_button), DismissClickListener())
                builder.setPositiveButton(getString(R.string.save_dialog_button), LanguageChangeListener(this))
                // This later call replaces the earlier setCancelable(false), so the language
                // dialog can be dismissed with back.
                builder.setCancelable(true)
                builder.show()
            }
        } else {
            try {
                // switch to the next language without asking
                quizModel!!.changeNextLanguage(pager!!.currentItem)
                refreshLanguageIndicator()
                updateQuestionLanguage(quizModel!!.getQuestionLanguageOrDefault(pager!!.currentItem))
            } catch (t: Throwable) {
                // Any failure while stepping the language is logged with the mapping id and
                // otherwise ignored.
                CrashLogger.logError("mappingId :$mappingId", null, t)
            }
        }
    }

    /**
     * Only the review flag is copied into the stored choice; a missing entry is created with
     * review 0 first. questionId is parsed with Long.valueOf, so a non-numeric id throws
     * NumberFormatException.
     */
    final override fun updateReview(questionId: String, userChoice: UserChoiceData.StorefrontChoice) {
        if (!isResultMode && getUserChoiceData() != null) {
            var choice = getUserChoiceData()!!.storefrontChoiceMap[java.lang.Long.valueOf(questionId)]
            if (choice == null) {
                choice = UserChoiceData.StorefrontChoice()
                choice.review = 0
            }
            choice.review = userChoice.review
            getUserChoiceData()!!.storefrontChoiceMap[java.lang.Long.valueOf(questionId)] = choice
            val chooser = questionChooser
            if (chooser != null) {
                chooser.markDataSetChanged()
            }
            if (!isResultMode) {
                questionChooser!!.markDataSetChanged()
            }
        }
    }

    /**
     * Without network it only shows a toast. Otherwise it hides the keyboard and, while paging is
     * enabled, shows the finish dialog.
     */
    fun submitTest() {
        if (!AppUtils.isNetworkAvailable(context)) {
            AppUtils.showToast(context, AppUtils.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT)
        } else {
            val hostActivity: Activity? = activity
            try {
                // The decor view is the fallback so a window token exists even when nothing has
                // focus. Failures are printed only in debug builds.
                var currentFocus = hostActivity!!.currentFocus
                if (currentFocus == null) {
                    currentFocus = hostActivity.window.decorView
                }
                if (currentFocus != null) {
                    (hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(currentFocus.windowToken, 0, null)
                }
            } catch (ex: Throwable) {
                if (AppConfig.getInstance().isDebugMode()) {
                    ex.printStackTrace()
                }
            }
            // While paging is disabled the user cannot submit and only gets a toast.
            if (!pager!!.pagingEnabled) {
                Toast.makeText(appContext(), resources.getString(R.string.submit_test_), Toast.LENGTH_SHORT).show()
            } else {
                val builder = AlertDialog.Builder(activity, R.style.AlertDialog)
                builder.setCancelable(false)
                builder.setTitle(getString(R.string.finish_test))
                builder.setMessage(getString(R.string.quiz_finish_dialog_message))
                builder.setNegativeButton(getString(R.string.resume), MarkVisitedListener(this))
                builder.setPositiveButton(getString(R.string.quiz_finish), SubmitClickListener(this))
                showDialog(builder)
                // Turning shouldUpdateTimeTaken off before pauseTest makes pauseTest skip its
                // pause or quit toasts and the deadline write. The final time is saved as a
                // submit, and the timer stops while the dialog is open.
                val model = quizModel
                if (model != null) {
                    model.setShouldUpdateTimeTaken(false)
                }
                saveTimeTaken(pager!!.currentItem, true)
                pauseTest(false)
            }
        }
    }

    /**
     * Rebinds the visible QuestionFragment in place instead of recreating the page, then notifies
     * the host and recomputes the video-solution button for the new language.
     */
    fun updateQuestionLanguage(languageId: String?) {
        val currentItem = pager!!.currentItem
        val questionFragment = pagerAdapter!!.fragmentRefs.get(currentItem).get() as QuestionFragment?
        if (questionFragment != null) {
            val questionData = quizModel!!.getQuestionDataInCurrentSection(currentItem)
            if (questionData != null) {
                val questionMapId = questionData.questionMapId
                val level = if (isResultMode) quizModel!!.getQuestionLevel(questionMapId, questionData) else null
                // The language is set on the model's question first, and the fragment gets a copy
                // carrying the same id. Model and page then agree, while later edits on the page
                // do not reach the model.
                questionData.languageId = languageId
                questionFragment.questionLevel = level
                questionFragment.questionData = QuestionList.QuestionData.copy(questionData)
                questionFragment.questionData.languageId = questionData.languageId
                questionFragment.optionsAdapter.notifyDataSetChanged()
                val contentView = questionFragment.contentView
                val copy = questionFragment.questionData
                questionFragment.bindQuestion(contentView, copy, copy.pre)
                // rebuild the question header for the new language
                questionFragment.listView.removeHeaderView(questionFragment.questionHeader)
                questionFragment.questionHeader = questionFragment.createHeaderView(
                    questionFragment.listView, questionFragment.questionData.question.ty
                )
                questionFragment.bindDisplayData(
                    questionFragment.questionHeader, questionFragment.questionData.question,
                    questionFragment.questionData.pre, false
                )
                // The header text is recolored and the option index is hidden, because the header
                // view is shared with option rows.
                val text = questionFragment.questionHeader.findViewById<TextView>(com.razorpay.R.id.text)
                if (text != null) {
                    text.setTextColor(AppUtils.getColor(questionFragment.activity, R.color.quizQuestionTextColor))
                }
                questionFragment.questionHeader.setPadding(0, 0, 0, 20)
                (questionFragment.questionHeader.findViewById<View>(R.id.option_index) as TextView).visibility = View.GONE
                questionFragment.listView.addHeaderView(questionFragment.questionHeader, null, false)
                val solution = questionFragment.questionData.solution
                // A solution counts only if it exists and has a non-empty i or t part.
                val hasSolution = solution != null &&
                        (!AppUtils.isEmpty(solution.i) || !AppUtils.isEmpty(solution.t))
                // A solution header is rebuilt only when the page is showing solutions.
                if (questionFragment.showSolution && hasSolution) {
                    questionFragment.solutionHeader = questionFragment.createHeaderView(
                        questionFragment.listView, questionFragment.questionData.solution.ty
                    )
                    questionFragment.bindDisplayData(
                        questionFragment.solutionHeader, questionFragment.questionData.solution, null, false
                    )
                }
            }
        }
        val callbacks = hostCallbacks
        if (callbacks != null) {
            callbacks.onLanguageChanged()
        }
        updateVideoSolVisibility(languageId)
    }

    /**
     * Called when a section's time runs out. It records the section as finished. If a later
     * section exists and sections cannot be moved between, it saves time and offers pause or next;
     * otherwise it goes to analysis. Example: with 3 sections, index 1 gets the dialog (2 < 3),
     * and index 2 goes to openAnalysis.
     */
    fun onSectionTimeEnded() {
        if (activity != null && !isInvalid()) {
            getUserChoiceData()!!.lastFinishedSection = quizModel!!.currentSection
            if (quizModel!!.isSectionAvailable && quizModel!!.currentSection + 1 < quizModel!!.totalSectionCount
                && !quizModel!!.isSectionMovable
            ) {
                saveTimeTaken(currentQuestionIndex, false)
                val builder = AlertDialog.Builder(activity, R.style.AlertDialog)
                builder.setCancelable(false)
                builder.setTitle(getString(R.string.section_time_ended))
                builder.setMessage(getString(R.string.section_time_ended_dialog_message))
                builder.setNegativeButton(getString(R.string.pause_test), FinishActivityListener(this))
                builder.setPositiveButton(getString(R.string.next), NextSectionListener(this))
                showDialog(builder)
                return
            }
            openAnalysis()
        }
    }

    final override fun onEvent(data: Any?, eventKey: String?) {
        // A choice update from elsewhere reloads the submitted states, and the screen is refreshed
        // on the UI thread because events may arrive off it.
        if ("quiz_user_choice_updated" == eventKey) {
            val model = quizModel
            if (model != null) {
                model.reloadQuestionsDataSubmittedState()
                activity.runOnUiThread(RefreshRunnable(this))
            }
        } else if ("package_quiz_list_inserted" == eventKey) {
        }
        // The payload must be a Pair whose second item is a StorefrontTestVideoSol; any other
        // shape throws ClassCastException. The solution is always stored, but the button is
        // refreshed only when the first item is 1.
        if ("test_video_sol_feteched" == eventKey && activity != null && isAdded) {
            val pair = data as Pair<*, *>
            videoSolution = pair.second as StorefrontTestVideoSol
            if ((pair.first as Int) == 1) {
                activity.runOnUiThread { refreshVideoSolButton() }
            }
        }
    }

    /**
     * Ends the test and opens DetailTestAnalysisActivity. Tests of type "1" are only marked
     * finished and paused. Any other type is marked finished once (guarded by isSubmitted), gets
     * its attempt counted, is paused and is submitted.
     */
    fun openAnalysis() {
        val type = testType
        if (type != null && type == "1") {
            if (getUserChoiceData() != null) {
                getUserChoiceData()!!.setIsFinished(true)
            }
            pauseTest(true)
        } else {
            if (isSubmitted) {
                return
            }
            isSubmitted = true
            // The attempt count is raised on an io thread, and the result is ignored. The free or
            // paid table is picked by comparing the package id with QuizPrefs.freePackageId,
            // ignoring case.
            Single.fromCallable {
                // The stored quiz row counts one more attempt (free or paid table by its package).
                val quizData = quizModel?.quizData
                val stored = quizData?.let { ContentDatabase.instance.findQuizData(it.childId, it.mappingId, it.packageId) }
                if (quizData != null && stored != null) {
                    val table = if (QuizPrefs.freePackageId.equals(quizData.packageId, ignoreCase = true)) "t_p_child_free" else "t_p_child_paid"
                    val values = ContentValues()
                    values.put("attemptCount", stored.attemptCount + 1)
                    ContentDatabase.instance.bulkUpsertRows(table, "c_id=?", arrayListOf(values), arrayOf(quizData.childId))
                }
                true
            }.subscribeOn(Schedulers.io()).subscribe()
            if (getUserChoiceData() != null) {
                getUserChoiceData()!!.setIsFinished(true)
            }
            pauseTest(true)
            // Submission is posted after pauseTest(true) has posted its QuizSyncTask, and it sends
            // the choices as the storefront array form.
            BackgroundHandler.instance.post { QuizHelper.submitQuizResultNew(mappingId, packageId, QuizHelper.toStorefrontArray(getUserChoiceData())) }
        }
        val hostActivity = activity
        if (hostActivity != null && isAdded) {
            // For an open fixed mock, submitTime is rebased on the timer. Example: metadata time
            // 3600, submitTime 5,000,000 and 600 s left: 3600 is not above 5000, so elapsed is
            // 5,000,000 − 3,600,000 = 1,400,000, and submitTime becomes 600,000 + 1,400,000 =
            // 2,000,000.
            if (isFixedMock && submitTime > System.currentTimeMillis()) {
                val testTime = quizModel!!.testMetadata.time
                val submit = submitTime
                if (testTime > submit / 1000L) {
                    submitTime = timer!!.secondsLeft * 1000L
                } else {
                    val elapsed = submit - quizModel!!.testMetadata.time * 1000L
                    submitTime = timer!!.secondsLeft * 1000L + elapsed
                }
            }
            // The extras reuse the argument keys read in onCreate, so the analysis screen receives
            // the same identity and timing values.
            val intent = Intent(hostActivity, DetailTestAnalysisActivity::class.java)
            intent.putExtra("INTENT_PACKAGE_NAME", packageName)
            intent.putExtra("INTENT_QUIZ_CHILD_ID", quizChildId)
            intent.putExtra("INTENT_PACKAGE_ID", packageId)
            intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId)
            intent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentPackageCat)
            intent.putExtra("INTENT_QUIZ_MAPPING_ID", mappingId)
            intent.putExtra("expire_time", expireTime)
            intent.putExtra("submit_time", submitTime)
            intent.putExtra("result_time", resultTime)
            intent.putExtra("INTENT_QUIZ_TITLE", quizModel!!.quizData.title)
            intent.putExtra("IS_FIXED_MOCK", isFixedMock)
            intent.putExtra("QUIZ_TYPE", if (isFixedMock) "fmt" else quizType)
            AppUtils.startActivity(hostActivity, intent)
            // The quiz activity is finished so back does not return to a submitted test.
            activity.finish()
        }
    }

    /**
     * Called from onStop with false. It acts only in test mode and only while not yet submitted,
     * then sets isSubmitted. The pause runs before shouldUpdateTimeTaken is switched back on, so
     * it uses whatever flag the model had.
     */
    fun finishQuiz(finishActivity: Boolean) {
        if (!isResultMode && !isSubmitted) {
            isSubmitted = true
            pauseTest(false)
            val model = quizModel
            if (model != null) {
                model.setShouldUpdateTimeTaken(true)
            }
            if (finishActivity && activity != null) {
                activity!!.finish()
            }
        }
    }

    /**
     * Stops the countdown and stores the time left, the current page and the section. It saves
     * time taken unless the skip flag is set, and while shouldUpdateTimeTaken holds and the test
     * is not finished, it records the pause. QuizSyncTask in mode 0 is posted last and receives
     * finishActivity.
     */
    fun pauseTest(finishActivity: Boolean) {
        val timerController = timer
        if (timerController != null) {
            val secondsLeft = timerController.secondsLeft
            val countDownTimer = timerController.timer
            if (countDownTimer != null && timerController.running) {
                countDownTimer.cancel()
                timerController.running = false
            }
            if (getUserChoiceData() != null) {
                getUserChoiceData()!!.timeleft = secondsLeft
            }
        }
        // Before the quiz has loaded there is no pager, and the method returns without syncing.
        val viewPager: ViewPager = pager ?: return
        val currentItem = viewPager.currentItem
        if (getUserChoiceData() != null) {
            getUserChoiceData()!!.lastq = currentItem
            getUserChoiceData()!!.lastSection = quizModel!!.currentSection
        }
        if (!ignorePageChange) {
            saveTimeTaken(currentItem, false)
        } else {
            ignorePageChange = false
        }
        if (!getUserChoiceData()!!.getIsFinished() && quizModel!!.isShouldUpdateTimeTaken) {
            // For an open fixed mock the absolute resume deadline is stored in t_p_child_paid.
            // Example: 600 s left gives now + 600,000 ms, which onResume later turns back into
            // seconds.
            if (isFixedMock && submitTime > System.currentTimeMillis()) {
                val remaining = timer!!.secondsLeft * 1000L
                val timeRemain = System.currentTimeMillis() + remaining
                val db = ContentDatabase.instance
                val args = arrayOf(mappingId, packageId)
                val values = ContentValues()
                values.put("user_time_remain", timeRemain)
                db.database.update("t_p_child_paid", values, "m_id=? AND p_id=? ", args)
                AppUtils.showToast(appContext(), getString(R.string.storefront_test_paused), Toast.LENGTH_SHORT)
            } else if (testType == null) {
                try {
                    val started = MoEngageEvent.TestStarted(
                        "pause_test", packageName, mappingId, packageId, sourceScreen, "paused",
                        if (isFixedMock) "fmt" else quizType
                    )
                    AnalyticsTracker.trackMoEngageEvent(started)
                } catch (e: Exception) {
                    val message = ("screenName  StorefrontQuestionsContainerFragmenttestPause pausedpackageName " + packageName
                            + "mappingId " + mappingId + "packageId " + packageId + "sourceScreen " + sourceScreen
                            + "testPause pause_testquizType " + quizType)
                    CrashLogger.logEventError("quiz_started", message, e)
                }
                AppUtils.showToast(appContext(), getString(R.string.storefront_test_paused), Toast.LENGTH_SHORT)
            } else {
                AppUtils.showToast(appContext(), getString(R.string.storefront_test_quit), Toast.LENGTH_SHORT)
            }
        }
        BackgroundHandler.instance.post(QuizSyncTask(0, this, finishActivity))
    }

    /**
     * Does nothing if the section list was never opened. AnimationEndListener runs when
     * the slide-out animation ends.
     */
    fun hideQuestionChooser() {
        if (sectionDetailFragment == null) return
        val slideOut = AnimationUtils.loadAnimation(appContext(), R.anim.slide_out_up_new)
        slideOut.setAnimationListener(AnimationEndListener(this))
        val fadeOut = AnimationUtils.loadAnimation(appContext(), R.anim.fadeout)
        // The overlay fades at the same time as the list slides out. If the list fragment has no
        // view yet, only the fade runs.
        bottomLayout!!.startAnimation(fadeOut)
        if (sectionDetailFragment!!.view != null) {
            sectionDetailFragment!!.view!!.startAnimation(slideOut)
        }
    }

    /**
     * The dialog is created every time but shown only while the fragment is attached and the
     * activity is neither finishing nor destroyed. The positive button is recolored after show
     * because getButton returns null before the dialog is shown.
     */
    fun showDialog(builder: AlertDialog.Builder) {
        val dialog = builder.create()
        if (!isInvalid() && !activity.isFinishing && !activity.isDestroyed && isAdded) {
            dialog.show()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(activity.resources.getColor(R.color.grey_medium4))
        }
    }

    /**
     * Back-press confirmation with three variants in the same order as pauseTest: open fixed mock,
     * typed-null test (pause), and any other type (quit).
     */
    fun confirmPauseOrQuit() {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialog)
        builder.setCancelable(false)
        if (isFixedMock && submitTime > System.currentTimeMillis()) {
            builder.setMessage(getString(R.string.are_you_sure_you_want_to_pause_scholarship))
            builder.setPositiveButton(getString(R.string.yes_pause), ConfirmExitListener(this))
            builder.setNegativeButton(getString(R.string.no), DismissDialogListener())
        } else if (testType == null) {
            builder.setMessage(getString(R.string.are_you_sure_you_want_to_pause))
            builder.setPositiveButton(getString(R.string.yes_pause), TimerStopListener(this))
            builder.setNegativeButton(getString(R.string.no), PauseDialogCancelListener())
        } else {
            builder.setMessage(getString(R.string.free_test_back_press))
            builder.setPositiveButton(getString(R.string.yes_quit), ConfirmClickListener(this))
            builder.setNegativeButton(getString(R.string.no), DialogDismissListener())
        }
        showDialog(builder)
    }

    fun showSectionSwitchBlockedDialog() {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialog)
        builder.setCancelable(false)
        builder.setMessage(getString(R.string.you_can_not_switch_section))
        builder.setPositiveButton(getString(R.string.okay), DialogDismissListener())
        showDialog(builder)
    }

    /**
     * Icon rule: an open drawer shows back, result mode shows close, otherwise pause.
     */
    fun setBackIcon(isDrawerOpen: Boolean) {
        val hostActivity: AppCompatActivity = activity
        if (hostActivity.supportActionBar != null) {
            hostActivity.supportActionBar!!.setHomeAsUpIndicator(
                if (isDrawerOpen) R.drawable.ic_purple_nav_back else if (isResultMode) R.drawable.ic_siq_close else R.drawable.ic_quiz_pause
            )
        }
    }

    /**
     * Reads the bookmark row on an io thread and applies the answer on the main thread. When there
     * is no model or question data for the position, it returns at once.
     */
    fun loadBookmarkState(position: Int) {
        val model = quizModel
        val questionData = if (model == null) null else model.getCurrentSectionQuestionData(position)
        if (questionData == null) {
            return
        }
        val questionId = questionData.id
        val bookmarkTask: Single<Any> = Single.fromCallable<Any> {
            // A question is bookmarked while t_bookmark holds a row under its id.
            ContentDatabase.instance.database.query("t_bookmark", arrayOf("_id"), "_id=?", arrayOf(questionId), null, null, null)
                .use { it.count > 0 }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val bookmarkSubscriber = object : DisposableSingleObserver<Any>() {
            // onStart runs inside subscribe, before bookmarkDisposable is reassigned below, so
            // previous is still the prior lookup's observer.
            override fun onStart() {
                // drop the lookup that is still running for the previous question
                val previous = bookmarkDisposable
                if (previous != null) {
                    previous.dispose()
                }
            }

            override fun onSuccess(value: Any) {
                val status = value as Boolean
                // The Boolean tag set here is what onClick requires. Bookmark taps are ignored
                // until a lookup has succeeded, and failures leave the icon unchanged.
                if (!isInvalid() && isAdded) {
                    bookmarkView!!.isSelected = status
                    bookmarkView!!.tag = status
                }
            }

            override fun onError(e: Throwable) {}
        }
        bookmarkTask.subscribe(bookmarkSubscriber)
        bookmarkDisposable = bookmarkSubscriber
    }

    /**
     * In test mode it seeds a choice with option 0 for an in-range question that has none yet,
     * then refreshes the chooser. Out-of-range positions and result mode do nothing.
     */
    fun initChoiceForQuestion(position: Int) {
        if (!isResultMode && getSectionQuestionIds() != null && getSectionQuestionIds()!!.size > position) {
            val questionId = getSectionQuestionIds()!![position]
            if (getUserChoiceData() != null
                && getUserChoiceData()!!.storefrontChoiceMap[java.lang.Long.valueOf(questionId)] == null
            ) {
                val storefrontChoice = UserChoiceData.StorefrontChoice()
                storefrontChoice.option = 0
                getUserChoiceData()!!.storefrontChoiceMap[java.lang.Long.valueOf(questionId)] = storefrontChoice
                val chooser = questionChooser
                if (chooser != null) {
                    chooser.markDataSetChanged()
                }
            }
        }
    }

    /**
     * Example: in section index 1 of 3 named Maths the title becomes "2/3 Maths". Without
     * sections, or with only one, the subject display name is shown alone.
     */
    fun updateSectionTitle(sectionName: String?) {
        val totalSectionCount = quizModel!!.totalSectionCount
        val currentSection = quizModel!!.currentSection
        if (quizModel!!.isSectionAvailable && totalSectionCount > 1) {
            sectionTitleView!!.text = (currentSection + 1).toString() + "/" + totalSectionCount + " " + sectionName
        } else {
            sectionTitleView!!.text = quizModel!!.currentSectionSubjectDisplayName
        }
    }

    /**
     * Same icon rule as setBackIcon, but it reads the drawer state itself and tolerates a missing
     * activity or action bar.
     */
    fun updateNavIcon() {
        val isDrawerOpen: Boolean
        val chooserView = questionChooserView
        if (drawerLayout != null && chooserView != null) {
            isDrawerOpen = drawerLayout!!.isDrawerOpen(chooserView)
        } else {
            isDrawerOpen = false
        }
        val hostActivity: AppCompatActivity? = activity
        if (hostActivity != null && hostActivity.supportActionBar != null) {
            hostActivity.supportActionBar!!.setHomeAsUpIndicator(
                if (isDrawerOpen) R.drawable.ic_purple_nav_back else if (isResultMode) R.drawable.ic_siq_close else R.drawable.ic_quiz_pause
            )
        }
    }

    /**
     * Returns true when the request was consumed here. Steps in order: close an open drawer, close
     * a visible section list, or ask to pause or quit an unsubmitted test. It returns false only
     * for submitted or result-mode screens with nothing to close.
     */
    final override fun isReady(): Boolean {
        if (drawerLayout != null) {
            val chooserView = questionChooserView
            if (chooserView != null && drawerLayout!!.isDrawerOpen(chooserView)) {
                drawerLayout!!.closeDrawers()
                setBackIcon(false)
                return true
            }
        }
        val fragments = activity!!.supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                if (fragment is SubjectListFragment) {
                    // The overlay is hidden whenever any SubjectListFragment sits in the
                    // activity's manager, even one that is not visible.
                    bottomLayout!!.visibility = View.GONE
                }
                if (fragment != null && fragment.isVisible && fragment is SubjectListFragment) {
                    if (activity is StorefrontQuizActivity) {
                        (activity as StorefrontQuizActivity).appBarLayout.elevation = 0f
                    }
                    bottomLayout!!.visibility = View.GONE
                    hideQuestionChooser()
                    return true
                }
            }
            if (!isSubmitted && !isResultMode) {
                confirmPauseOrQuit()
                return true
            }
        } else if (!isSubmitted && !isResultMode) {
            confirmPauseOrQuit()
            return true
        }
        return false
    }

    /**
     * The language icon shows its flipped face whenever the current question's language is not
     * exactly "ENGLISH". The comparison is case-sensitive.
     */
    fun refreshLanguageIndicator() {
        if (languageMenuItem != null) {
            val viewPager: ViewPager? = pager
            if (viewPager != null) {
                val model = quizModel
                if (model != null) {
                    setFlipped("ENGLISH" != model.getQuestionLanguageOrDefault(viewPager.currentItem))
                }
            }
        }
    }

    /**
     * Positions are indexes within the section, compared with the whole-quiz count. Example with 3
     * sections of 10 and 30 questions in total: position 9 in section 2 is a section end but not
     * 29, so the test ends because 2 + 1 == 3, and Submit is shown. Position 9 in section 0 shows
     * Next.
     */
    fun updateSubmitButton(position: Int) {
        if (getSectionQuestionIds() != null) {
            val isSectionEnd = position == getSectionQuestionIds()!!.size - 1
            val isQuizEnd = position == quizModel!!.totalQuestionCount - 1
            val isTestEnd = if (isSectionEnd && !isQuizEnd) quizModel!!.currentSection + 1 == quizModel!!.totalSectionCount else isQuizEnd
            if (isTestEnd) {
                saveNextButton!!.setText(R.string.submit_test)
                saveNextButton!!.setCompoundDrawables(null, null, null, null)
                saveNextButton!!.background = resources.getDrawable(R.drawable.bg_submit_test_fill)
                submitButton!!.visibility = View.GONE
            } else if (isSectionEnd) {
                // At a section end only the text changes; the background and arrow stay as they
                // were.
                saveNextButton!!.setText(R.string.next)
            } else {
                saveNextButton!!.setText(R.string.save_next)
                saveNextButton!!.background = resources.getDrawable(R.drawable.next_button)
                saveNextButton!!.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_arrow), null)
                if (!isResultMode) {
                    submitButton!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Delegates to the model. isSubmit marks the final save made when the finish dialog opens.
     */
    fun saveTimeTaken(index: Int, isSubmit: Boolean) {
        quizModel!!.updateUserChoiceTimeTaken(index, isSubmit)
    }

    /**
     * Choices are stored through the model, then the chooser is redrawn to show the answered
     * state.
     */
    final override fun onOptionClicked(questionId: String, userChoice: UserChoiceData.StorefrontChoice) {
        // options can not be changed in result mode
        if (isResultMode) return
        quizModel!!.onOptionClicked(questionId, userChoice)
        questionChooser!!.markDataSetChanged()
    }

    fun refreshVideoSolButton() {
        val viewPager: ViewPager? = pager
        if (viewPager != null) {
            val model = quizModel
            if (model != null) {
                updateVideoSolVisibility(model.getQuestionLanguageOrDefault(viewPager.currentItem))
            }
        }
    }

    /**
     * The question number is one-based across sections. Example: 20 questions in earlier sections
     * and page 4 give 20 + 5 = 25. A found URL is kept in the button's tag, which onClick reads;
     * an empty URL hides the button.
     */
    fun updateVideoSolVisibility(languageId: String?) {
        if (isResultMode && videoSolButton != null) {
            val position = pager!!.currentItem + 1
            val questionPosition = quizModel!!.previousSectionsQuestionCount + position
            val solutionUrl = QuizHelper.getSolutionUrl(activity, videoSolution, questionPosition, languageId)
            if (TextUtils.isEmpty(solutionUrl)) {
                videoSolButton!!.visibility = View.GONE
            } else {
                videoSolButton!!.visibility = View.VISIBLE
                videoSolButton!!.tag = solutionUrl
            }
        }
    }

    /**
     * Writes the test state to storage.json in filesDir, overwriting any earlier file, and posts
     * it with the upload fields from uploadRoot. A write failure is only printed, and the upload
     * still sends the file. The calls use execute(), which blocks, so this must run off the main
     * thread.
     */
    fun uploadStorage(testState: com.google.gson.JsonArray) {
        val filesDir = appContext().filesDir
        val file = File(filesDir, "storage.json")
        val testStateJson = testState.toString()
        try {
            FileOutputStream(file).use { outputStream ->
                if (testStateJson != null) {
                    outputStream.write(testStateJson.toByteArray())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (uploadRoot == null) {
            // When no root was set, the one held statically by StorefrontQuizActivity is used.
            // With neither, nothing is uploaded.
            uploadRoot = StorefrontQuizActivity.postUrlRoot
        }
        if (uploadRoot != null) {
            val requestFile = RequestBody.create("".toMediaTypeOrNull(), file)
            val key = RequestBody.create("text/plain".toMediaTypeOrNull(), uploadRoot!!.fields.key)
            val algorithm = RequestBody.create("text/plain".toMediaTypeOrNull(), uploadRoot!!.fields.getxAmzAlgorithm())
            val credential = RequestBody.create("text/plain".toMediaTypeOrNull(), uploadRoot!!.fields.getxAmzCredential())
            val dateKey = RequestBody.create("text/plain".toMediaTypeOrNull(), uploadRoot!!.fields.getxAmzDate())
            val securityToken = RequestBody.create("text/plain".toMediaTypeOrNull(), uploadRoot!!.fields.getxAmzSecurityToken())
            val policy = RequestBody.create("text/plain".toMediaTypeOrNull(), uploadRoot!!.fields.policy)
            val xAmzSignature = RequestBody.create("text/plain".toMediaTypeOrNull(), uploadRoot!!.fields.getxAmzSignature())
            // The target URL is kept in the companion object, so every instance sees the last one
            // used.
            uploadUrl = uploadRoot!!.url
            var count = 0
            var response: Response<*>? = null
            // up to three attempts until the storage answers with 204 No Content
            do {
                try {
                    val retrofit = Retrofit.Builder()
                        .baseUrl("https://amazonaws.com")
                        .client(OkHttpClient.Builder().build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                    val serviceUpload = retrofit.create(FileUpload::class.java)
                    response = serviceUpload.upload(
                        uploadUrl, key, algorithm, credential, dateKey, securityToken, policy,
                        xAmzSignature, requestFile
                    ).execute()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Only a 204 counts as success. It stores the state and the per-question languages
                // as JSON, and count = 4 ends the loop. Any other result, including an
                // IOException, adds one, so at most three attempts are made.
                if (response != null && response.raw().code == 204) {
                    val db = ContentDatabase.instance
                    val userChoiceData = getUserChoiceData()
                    val languagePerQuestion = userChoiceData?.languagePerQuestion
                    val languages = if (userChoiceData != null && languagePerQuestion != null) {
                        AppUtils.toJson(languagePerQuestion)
                    } else {
                        null
                    }
                    db.saveTestStateData(packageId, mappingId, testState.toString(), languages)
                    count = 4
                } else {
                    count++
                }
            } while (count < 3)
        }
    }

    final override fun onClick(view: View) {
        var questionData: QuestionList.QuestionData? = null
        when (view.id) {
            // The icon flips at once and the row is written on an io thread. BookmarkSaveTask gets
            // the old state, while the published refresh_bookmark event carries the new one.
            R.id.action_bookmark -> {
                if (view.tag !is Boolean) return
                val isBookmarked = view.tag as Boolean
                val newState = !isBookmarked
                view.isSelected = newState
                view.tag = newState
                val currentItem = pager!!.currentItem
                val model = quizModel
                if (model != null) {
                    questionData = model.getCurrentSectionQuestionData(currentItem)
                }
                if (questionData == null) return
                val questionId = questionData.id
                val json = AppUtils.toJson(questionData)
                val saveTask = BookmarkSaveTask(this, questionId, json, questionData, isBookmarked)
                Completable.create(saveTask).subscribeOn(Schedulers.io()).subscribe({}, { CrashLogger.logException(it) })
                val bundle = HashMap<String, Any>()
                bundle["questionData"] = questionData
                bundle["isBookmarked"] = newState
                AppController.getInstance().sessionManager.publish(bundle, "refresh_bookmark")
            }
            // Checked reasons are collected in selectedItems, and ReportContentClickListener
            // handles them when Next is pressed.
            R.id.action_report_content -> {
                val hostActivity: AppCompatActivity = activity ?: return
                val builder = AlertDialog.Builder(hostActivity, R.style.AlertDialog)
                builder.setTitle(R.string.report_quiz_dailog_title)
                val selectedItems = HashSet<Any>()
                val options = hostActivity.resources.getStringArray(R.array.quiz_reporting_dialog_list)
                builder.setNegativeButton(R.string.cancel, CancelDialogListener())
                builder.setPositiveButton(R.string.report_dialog_next, ReportContentClickListener(this, options, selectedItems))
                builder.setMultiChoiceItems(options, null, ChoiceSelectionListener(selectedItems))
                builder.show()
            }
            // The visible page is captured as a bitmap and turned into an image Uri. Read
            // permission is granted to every package that can handle the share intent before it
            // starts. The bitmap is recycled after startActivity, and failures are only logged.
            R.id.action_share -> {
                val currentItem = pager!!.currentItem
                val questionFragment = pagerAdapter!!.fragmentRefs.get(currentItem).get() as QuestionFragment?
                if (questionFragment != null) {
                    val bitmap = questionFragment.captureBitmap()
                    val hostActivity = activity
                    try {
                        val uri = AppUtils.getImageUri(hostActivity, bitmap)
                        hostActivity!!.grantUriPermission(hostActivity.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val share = Intent(Intent.ACTION_SEND)
                        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        share.type = "image/png"
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val link = AppUtils.getShareLink(hostActivity)
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "I just attempted this question on the PrepMate mobile app:\n\nI am preparing for my Government job exams using the PrepMate android app.\n\nJoin now by clicking on the below link and also earn"
                                    + AppConfig.getInstance().getRewardPoints() + " Reward Points.\n " + link
                                    + "\n\nStudy faster, Boost your score!"
                        )
                        shareIntent.type = "image/png"
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        for (resolveInfo in hostActivity.packageManager.queryIntentActivities(
                            shareIntent, PackageManager.MATCH_DEFAULT_ONLY
                        )) {
                            hostActivity.grantUriPermission(
                                resolveInfo.activityInfo.packageName, uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }
                        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        hostActivity.startActivity(shareIntent)
                        if (bitmap != null) {
                            bitmap.recycle()
                        }
                    } catch (ex: Exception) {
                        CrashLogger.logError("startShareIntent", null, ex)
                    }
                } else {
                    ToastUtil.show(activity, "Error Occurred")
                }
            }
            // Needs network. The URL comes from the tag set in updateVideoSolVisibility, and the
            // question number follows the same one-based rule.
            R.id.action_video_solution -> {
                if (!AppUtils.isNetworkAvailable(activity)) {
                    AppUtils.showToast(activity, getString(R.string.no_internet_connections), Toast.LENGTH_SHORT)
                    return
                }
                val position = pager!!.currentItem + 1
                val questionPosition = quizModel!!.previousSectionsQuestionCount + position
                val solutionUrl = view.tag as String?
                val languageId = quizModel!!.getQuestionLanguageOrDefault(pager!!.currentItem)
                val intent = Intent(activity, VideoSolActivity::class.java)
                intent.putExtra("INTENT_QUIZ_MAPPING_ID", mappingId)
                intent.putExtra("INTENT_PACKAGE_ID", packageId)
                intent.putExtra("INTENT_VIDEO_SOL_URL", solutionUrl)
                intent.putExtra("INTENT_QUESTION_POSITION", questionPosition)
                intent.putExtra("INTENT_LANGUAGE_ID", languageId)
                AppUtils.startActivity(activity, intent)
            }
            // Same test-end rule as updateSubmitButton. At the test end, result mode finishes and
            // test mode opens the submit dialog just as submitTest does. At a section end the
            // timer stops and NextSectionListener moves on, where movable sections only change the
            // message. Otherwise the pager advances one page.
            R.id.savenext -> {
                AppUtils.hideKeyboard(activity)
                val currentItem = pager!!.currentItem
                val isSectionEnd = currentItem == getSectionQuestionIds()!!.size - 1
                val isQuizEnd = currentItem == quizModel!!.totalQuestionCount - 1
                val isTestEnd = if (isSectionEnd && !isQuizEnd) quizModel!!.currentSection + 1 == quizModel!!.totalSectionCount else isQuizEnd
                if (isTestEnd) {
                    if (isResultMode) {
                        activity!!.finish()
                        return
                    }
                    if (!AppUtils.isNetworkAvailable(context)) {
                        AppUtils.showToast(activity, getString(R.string.no_internet_connections), Toast.LENGTH_SHORT)
                        AppUtils.showToast(context, AppUtils.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT)
                        return
                    }
                    // The countdown is cancelled before the finish dialog appears, so time does
                    // not run out while the user decides.
                    val timerController = timer!!
                    val countDownTimer = timerController.timer
                    if (countDownTimer != null) {
                        countDownTimer.cancel()
                        timerController.running = false
                    }
                    val builder = AlertDialog.Builder(activity, R.style.AlertDialog)
                    builder.setCancelable(false)
                    builder.setTitle(getString(R.string.finish_test))
                    builder.setMessage(getString(R.string.quiz_finish_dialog_message))
                    builder.setNegativeButton(getString(R.string.resume), MarkVisitedListener(this))
                    builder.setPositiveButton(getString(R.string.quiz_finish), SubmitClickListener(this))
                    showDialog(builder)
                    val model = quizModel
                    if (model != null) {
                        model.setShouldUpdateTimeTaken(false)
                    }
                    saveTimeTaken(pager!!.currentItem, true)
                    pauseTest(false)
                    return
                }
                if (isSectionEnd) {
                    if (quizModel!!.isSectionMovable) {
                        val timerController = timer!!
                        val countDownTimer = timerController.timer
                        if (countDownTimer != null) {
                            countDownTimer.cancel()
                            timerController.running = false
                        }
                        val builder = AlertDialog.Builder(activity, R.style.AlertDialog)
                        builder.setCancelable(false)
                        builder.setTitle(getString(R.string.section_ended))
                        builder.setMessage(getString(R.string.quiz_switchable_section_end_message))
                        builder.setPositiveButton(getString(R.string.okay), NextSectionListener(this))
                        showDialog(builder)
                        return
                    }
                    val timerController = timer!!
                    val countDownTimer = timerController.timer
                    if (countDownTimer != null) {
                        countDownTimer.cancel()
                        timerController.running = false
                    }
                    val builder = AlertDialog.Builder(activity, R.style.AlertDialog)
                    builder.setCancelable(false)
                    builder.setTitle(getString(R.string.section_ended))
                    builder.setMessage(getString(R.string.quiz_section_end_message))
                    builder.setPositiveButton(getString(R.string.okay), NextSectionListener(this))
                    showDialog(builder)
                    return
                }
                // With paging disabled the pager cannot advance, and only a toast is shown.
                if (!pager!!.pagingEnabled) {
                    Toast.makeText(appContext(), resources.getString(R.string.q_change), Toast.LENGTH_SHORT).show()
                    return
                }
                val viewPager: ViewPager = pager!!
                viewPager.currentItem = viewPager.currentItem + 1
            }
            R.id.submit_test -> submitTest()
            else -> {}
        }
    }

    /**
     * Reads every argument before any view exists, links the host callbacks, and subscribes to the
     * observed events; onDestroy undoes the subscription.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startQuestion = 0
        val args = arguments
        if (args != null) {
            quizChildId = args.getString("INTENT_QUIZ_CHILD_ID")
            mappingId = args.getString("INTENT_QUIZ_MAPPING_ID")
            packageId = args.getString("INTENT_PACKAGE_ID")
            parentPackageId = args.getString("INTENT_PARENT_PACKAGE_ID")
            parentPackageCat = args.getString("INTENT_PARENT_PACKAGE_CAT")
            packageName = args.getString("INTENT_PACKAGE_NAME")
            sourceScreen = args.getString("INTENT_SOURSE_SCREEN")
            isResultMode = args.getBoolean("in_q_is_res", false)
            showCalculator = args.getBoolean("INTENT_IS_CALCULATOR", false)
            testType = args.getString("type")
            submitTime = args.getLong("submit_time")
            expireTime = args.getLong("expire_time")
            resultTime = args.getLong("result_time")
            isFixedMock = args.getBoolean("IS_FIXED_MOCK", false)
            quizType = args.getString("QUIZ_TYPE")
        }
        val hostActivity = activity
        if (hostActivity is QuizHostCallbacks) {
            hostCallbacks = hostActivity
        }
        setHasOptionsMenu(true)
        // The array is spread into varargs so each key is subscribed on its own.
        AppController.getInstance().sessionManager.subscribe(this, *observedEvents)
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_question_container, menu)
    }

    final override fun onDestroy() {
        AppController.getInstance().sessionManager.unsubscribe(this, *observedEvents)
        super.onDestroy()
    }

    /**
     * Any menu action first removes an open full-screen image. The language item opens the
     * language flow, and the drawer opener toggles the chooser drawer and its icon.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        val fragment = childFragmentManager.findFragmentByTag("full_screen_image")
        if (fragment is FullImageFragment) {
            childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        if (itemId != R.id.action_language_change) {
            if (itemId == R.id.drawerOpener && drawerLayout != null) {
                val chooserView = questionChooserView
                if (chooserView != null) {
                    if (drawerLayout!!.isDrawerOpen(chooserView)) {
                        drawerLayout!!.closeDrawers()
                        setBackIcon(false)
                        return true
                    }
                    drawerLayout!!.openDrawer(chooserView)
                    setBackIcon(true)
                    return true
                }
            }
        } else {
            showLanguageDialog()
        }
        return false
    }

    /**
     * The language action view gets a new flip holder on each prepare. Camera distance scales with
     * screen density, and clicks on the custom action view are routed to onOptionsItemSelected
     * because such views do not trigger it by themselves.
     */
    final override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.action_language_change)
        languageMenuItem = item
        if (item != null && item.actionView != null) {
            val actionView = languageMenuItem!!.actionView!!
            val frontView = actionView.findViewById<View>(R.id.frontView)
            val backView = actionView.findViewById<View>(R.id.backView)
            val flipAnimatorLocal = AnimatorHolder()
            flipAnimatorLocal.animating = false
            flipAnimatorLocal.firstView = frontView
            flipAnimatorLocal.secondView = backView
            flipAnimatorLocal.hideAnimator = AnimatorInflater.loadAnimator(frontView.context, R.animator.out_animation) as AnimatorSet
            flipAnimatorLocal.showAnimator = AnimatorInflater.loadAnimator(frontView.context, R.animator.in_animation) as AnimatorSet
            val distance = frontView.context.resources.displayMetrics.density * 8000
            frontView.cameraDistance = distance
            backView.cameraDistance = distance
            flipAnimator = flipAnimatorLocal
            languageMenuItem!!.actionView!!.setOnClickListener { onOptionsItemSelected(languageMenuItem!!) }
        }
        val model = quizModel
        updateLanguageMenu(if (model != null) model.availableLanguages else null)
    }

    /**
     * Setting currentItem triggers the page listener, which saves time and marks the question
     * visited.
     */
    final override fun onQuestionClicked(position: Int) {
        pager!!.currentItem = position
        drawerLayout!!.closeDrawers()
        setBackIcon(false)
    }

    /**
     * Counterpart of onStop's finishQuiz: it clears the submit and skip flags and refreshes pages
     * in test mode. A stopped timer is restarted. For an open fixed mock the time is rebuilt from
     * the stored deadline, for example now + 600,000 ms gives 600 s.
     */
    final override fun onResume() {
        super.onResume()
        val toggle = drawerToggle
        if (toggle != null) {
            toggle.syncState()
        }
        isSubmitted = false
        ignorePageChange = false
        val adapter = pagerAdapter
        if (adapter != null && !isResultMode) {
            adapter.refresh()
        }
        val timerController = timer
        if (timerController != null && !timerController.running) {
            if (isFixedMock && submitTime > System.currentTimeMillis()) {
                val secondsLeft = ((ContentDatabase.instance.getUserTimeRemain(mappingId, packageId).toLong()
                        - System.currentTimeMillis()) / 1000L).toInt()
                timer = ResendTimerController(timeView, this, secondsLeft)
                timer!!.restartTimer()
            } else {
                timer!!.restartTimer()
            }
        }
        updateNavIcon()
    }

    /**
     * Time is saved for the question being left, the index resets to the section start, and the
     * time left is stored before setSection rebuilds the section from page 0.
     */
    final override fun onSectionClick(section: Int) {
        if (!ignorePageChange) {
            saveTimeTaken(currentQuestionIndex, false)
        } else {
            ignorePageChange = false
        }
        currentQuestionIndex = 0
        val timerController = timer
        if (timerController != null) {
            val secondsLeft = timerController.secondsLeft
            if (getUserChoiceData() != null) {
                getUserChoiceData()!!.timeleft = secondsLeft
            }
        }
        setSection(section, false)
        if (!isResultMode) {
            val sectionName = quizModel!!.currentSectionSubjectDisplayName
            getString(R.string.quiz_header_section_counts, section + 1, quizModel!!.totalSectionCount)
            updateSectionTitle(sectionName)
        }
    }

    final override fun onStart() {
        super.onStart()
        if (isResultMode) {
            appContext()
        }
    }

    /**
     * Leaving the screen pauses an unsubmitted test without finishing the activity.
     */
    final override fun onStop() {
        finishQuiz(false)
        super.onStop()
    }

    final override fun onSubmitClick() {
        submitTest()
    }

    final override fun getLayoutResId(): Int {
        return R.layout.fragment_questions
    }

    /**
     * Finds the bottom controls and starts LoadQuizTask. In result mode it also requests video
     * solutions, which arrive later as the test_video_sol_feteched event, and for an open fixed
     * mock it publishes quiz_user_choice_updated_new.
     */
    final override fun setupViews(view: View, savedInstanceState: Bundle?) {
        System.currentTimeMillis()
        val contentView = getView()
        bottomLayout = (findView(R.id.course_detail_lll) as View)
        bottomLayout!!.setOnClickListener { hideQuestionChooser() }
        questionChooserView = getView()!!.findViewById(R.id.question_chooser)
        contentView!!.findViewById<View>(R.id.next_prev_view).visibility = if (isResultMode) View.GONE else View.VISIBLE
        (findView(R.id.progressBar) as View).visibility = View.VISIBLE
        saveNextButton = (findView(R.id.savenext) as View) as TextView
        submitButton = (findView(R.id.submit_test) as View) as TextView
        LoadQuizTask().execute()
        if (isResultMode) {
            appContext()
            QuizHelper.fetchVideoSolutions(quizChildId, mappingId, packageId)
            if (isFixedMock && submitTime > System.currentTimeMillis()) {
                AppController.getInstance().sessionManager.publish(
                    Pair<Any?, Pair<Boolean, Boolean>>(null, Pair(java.lang.Boolean.FALSE, java.lang.Boolean.TRUE)),
                    "quiz_user_choice_updated_new"
                )
            }
        } else {
            saveNextButton!!.visibility = View.VISIBLE
            saveNextButton!!.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ic_arrow), null)
        }
        if (activity is StorefrontQuizActivity) {
            activity!!.findViewById<View>(R.id.appBarLayout).elevation = 16f
        }
    }

    /**
     * Opens only when there is more than one section. The list fragment is added to the activity's
     * container with a back-stack entry, and the overlay fades in behind it.
     */
    fun openSectionDialog() {
        if (activity is StorefrontQuizActivity) {
            (activity as StorefrontQuizActivity).appBarLayout.elevation = 0f
        }
        val allSectionList = quizModel!!.allSectionList
        if (allSectionList != null && allSectionList.isNotEmpty() && allSectionList.size != 1) {
            val currentSectionSubject = quizModel!!.currentSectionSubjectDisplayName
            val fragment = SubjectListFragment()
            val args = Bundle()
            args.putStringArrayList("dataList", allSectionList)
            args.putString("currentlySelected", currentSectionSubject)
            fragment.arguments = args
            sectionDetailFragment = fragment
            fragment.listener = WeakReference(sectionSwitchListener)
            if (activity != null) {
                activity!!.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up_new, R.anim.slide_out_up_new, 0, 0)
                    .add(R.id.container, sectionDetailFragment!!, "SectionDetailFragment")
                    .addToBackStack("SectionDetailFragment")
                    .commitAllowingStateLoss()
                val fadeIn = AnimationUtils.loadAnimation(appContext(), R.anim.fadein)
                bottomLayout!!.visibility = View.VISIBLE
                bottomLayout!!.startAnimation(fadeIn)
            }
        }
    }

    /**
     * The holder's animating flag stores the current face, so nothing happens when the requested
     * face is already shown. Running animators are cancelled before they are retargeted. Flipping
     * moves the front view out and the back view in, and unflipping does the reverse.
     */
    fun setFlipped(isFlipped: Boolean) {
        val holder = flipAnimator
        if (holder != null && holder.animating != isFlipped) {
            // Stop any animations in progress
            holder.hideAnimator.cancel()
            holder.showAnimator.cancel()
            val backView = holder.secondView
            val frontView = holder.firstView
            if (isFlipped) {
                holder.hideAnimator.setTarget(frontView)
                holder.showAnimator.setTarget(backView)
                holder.hideAnimator.start()
                holder.showAnimator.start()
                holder.animating = true
            } else {
                holder.hideAnimator.setTarget(backView)
                holder.showAnimator.setTarget(frontView)
                holder.hideAnimator.start()
                holder.showAnimator.start()
                holder.animating = false
            }
        }
    }

    /**
     * Null before the model has loaded; the pager adapter then reports zero pages.
     */
    fun getSectionQuestionIds(): List<String>? {
        val model = quizModel
        return if (model == null) null else model.currentSectionQuestionIdList
    }

    /**
     * Null before the model has loaded. Many callers still use !!, so those paths need a loaded
     * quiz.
     */
    fun getUserChoiceData(): UserChoiceData? {
        val model = quizModel
        return if (model == null) null else model.userChoiceData
    }

    /**
     * The language item shows only for more than one language, and its face is synced with the
     * current question.
     */
    fun updateLanguageMenu(languageList: List<String>?) {
        val item = languageMenuItem
        if (item != null && pager != null) {
            item.isVisible = languageList != null && languageList.size > 1
            setFlipped("ENGLISH" != quizModel!!.getQuestionLanguageOrDefault(pager!!.currentItem))
        }
    }

    /**
     * Makes a section current, picks its start time, positions the pager and restarts the timer.
     * isResume true restores the last page; false starts at page 0. A section index at or beyond
     * the count goes to openAnalysis instead.
     */
    fun setSection(section: Int, isResume: Boolean) {
        quizModel!!.currentSection = section
        quizModel!!.recalculatePreviousSectionsQuestionCount()
        var timeLeft: Int
        if (isFixedMock && submitTime > System.currentTimeMillis()) {
            val expire = expireTime
            if (expire > 0L) {
                // An open fixed mock prefers expireTime divided by 1000. Example: 90,000 gives 90.
                // Without it, the submit time or the stored timeleft is used.
                timeLeft = expire.toInt() / 1000
            } else if (submitTime > 0L) {
                val contentStartTime = quizModel!!.testMetadata.time
                val submit = submitTime
                if (contentStartTime > submit / 1000L) {
                    timeLeft = submit.toInt() / 1000
                } else {
                    timeLeft = getUserChoiceData()!!.timeleft
                }
            } else {
                timeLeft = getUserChoiceData()!!.timeleft
            }
        } else {
            timeLeft = getUserChoiceData()!!.timeleft
        }
        val resetTimer: Boolean
        if (quizModel!!.isSectionAvailable) {
            if (section >= quizModel!!.totalSectionCount) {
                openAnalysis()
                return
            }
            quizModel!!.reloadCurrentSectionData()
            if (!isResultMode) {
                val sectionName = quizModel!!.currentSectionSubjectDisplayName
                getString(R.string.quiz_header_section_counts, section + 1, quizModel!!.totalSectionCount)
                updateSectionTitle(sectionName)
            } else {
                val actionBar: ActionBar? = activity.supportActionBar
                if (actionBar != null) {
                    actionBar.setTitle(quizModel!!.currentSectionSubjectDisplayName)
                }
            }
            // Sections that cannot be moved between restart at their own time when entered fresh
            // or when no time is left.
            if (!quizModel!!.isSectionMovable
                && (getUserChoiceData()!!.lastSection != quizModel!!.currentSection || timeLeft == 0)
            ) {
                timeLeft = quizModel!!.currentSectionTime
            }
            // a resumed test keeps the timer stopped if its last section was already finished
            resetTimer = !(isResume && getUserChoiceData()!!.lastFinishedSection == quizModel!!.currentSection)
            val chooser = questionChooser
            if (chooser != null) {
                chooser.updateSection(quizModel!!.currentSection, quizModel!!.previousSectionsQuestionCount)
            }
        } else {
            quizModel!!.reloadCurrentSectionData()
            resetTimer = true
        }
        val startPosition = if (isResume) getUserChoiceData()!!.lastq else 0
        quizModel!!.updateUserChoiceVisited(startPosition)
        currentQuestionIndex = if (isResume) getUserChoiceData()!!.lastq else 0
        // Pages are refreshed before currentItem is set, so the pager shows the new section's
        // questions.
        pagerAdapter!!.refresh()
        pager!!.currentItem = if (isResume) getUserChoiceData()!!.lastq else 0
        if (!isResultMode) {
            if (resetTimer) {
                // Zero time falls back to the whole test time from the metadata.
                if (timeLeft == 0) {
                    timeLeft = quizModel!!.testMetadata.time
                }
                val previousTimer = timer
                if (previousTimer != null) {
                    previousTimer.stopTimer(false)
                }
                timer = ResendTimerController(timeView, this, timeLeft)
                // While the swipe tutorial has not been seen, the coach mark is shown, and
                // restartTimer is not called in this branch.
                if (!swipeTutorialShown && !isResultMode
                    && AppController.getInstance().getIntPref("PREF_QUIZ_SWIPE_TUT_VIEW", 0) < 1
                ) {
                    val hostActivity = activity
                    childFragmentManager
                    if (TextUtils.isEmpty("PREF_QUIZ_SWIPE_TUT_VIEW")) {
                        throw NullPointerException("please enter valid prefCountKey and maxShowCount")
                    }
                    if (hostActivity != null && AppController.getInstance().getIntPref("PREF_QUIZ_SWIPE_TUT_VIEW", 1) <= 1) {
                        val args = Bundle()
                        args.putString("INTENT_PREF_COUNT_KEY", "PREF_QUIZ_SWIPE_TUT_VIEW")
                        args.putInt("_analytic_category", R.string.AC_Quiz)
                        args.putInt("INTENT_MAX_SHOW_COUNT", 1)
                        args.putInt("INTENT_TITLE_RES_ID", R.string.swipe_tut_text_questions)
                        val dialogFragment = CoachMarkDialogFragment()
                        dialogFragment.arguments = args
                        hostActivity.showDialog(dialogFragment, "coachmark")
                    }
                } else if (!isResultMode) {
                    timer!!.restartTimer()
                }
            } else {
                timer = ResendTimerController(timeView, this, 0)
            }
        }
        initChoiceForQuestion(pager!!.currentItem)
        refreshVideoSolButton()
    }

    interface SectionSelectListener {
        fun onSectionSelected(section: Int)

        fun onSectionDialogDismissed()
    }

    /**
     * Builds StoreQuizModel off the main thread and then wires the whole screen on the main
     * thread.
     */
    inner class LoadQuizTask : BackgroundTask<Void, Void, StoreQuizModel>() {
        // runs on a background thread, must not touch views
        final override fun doInBackground(vararg params: Void): StoreQuizModel {
            return StoreQuizModel(quizChildId, mappingId, packageId, isResultMode, testType)
        }

        /**
         * Logs only the ids, so a failed load can be matched to its quiz.
         */
        final override fun logError(t: Throwable) {
            val message = "quizId : " + quizChildId + ", mappingId : " + mappingId + ", packageId : " + packageId
            CrashLogger.log(message)
        }

        final override fun onPostExecute(quiz: StoreQuizModel?) {
            if (!isInvalid() && isAdded) {
                // A null model ends the screen with an error toast.
                if (quiz == null) {
                    AppUtils.showToast(appContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                    activity.finish()
                } else {
                    quizModel = quiz
                    (findView(R.id.progressBar) as View).visibility = View.GONE
                    val root = rootView
                    pager = root.findViewById<View>(R.id.pager) as TestSeriesViewPager
                    if (!isResultMode) {
                        (findView(R.id.next_prev_view) as View).visibility = View.VISIBLE
                    }
                    val adapter = QuestionPagerAdapter(childFragmentManager)
                    pagerAdapter = adapter
                    pager!!.adapter = adapter
                    // Test mode resumes at the last question. Result mode wires the report, share,
                    // bookmark and video-solution actions.
                    if (!isResultMode) {
                        if (getUserChoiceData() != null) {
                            startQuestion = getUserChoiceData()!!.lastq
                        }
                    } else {
                        root.findViewById<View>(R.id.action_report_content)
                            .setOnClickListener(this@StorefrontQuestionsContainerFragment)
                        root.findViewById<View>(R.id.action_share)
                            .setOnClickListener(this@StorefrontQuestionsContainerFragment)
                        bookmarkView = (findView(R.id.action_bookmark) as View)
                        bookmarkView!!.setOnClickListener(this@StorefrontQuestionsContainerFragment)
                        videoSolButton = (findView(R.id.action_video_solution) as View)
                        videoSolButton!!.setOnClickListener(this@StorefrontQuestionsContainerFragment)
                    }
                    if (!isResultMode) {
                        // The saved section is restored. If sections cannot be moved between and
                        // this one was already finished, a dialog offers pausing or moving to the
                        // next section.
                        if (quizModel!!.isSectionAvailable) {
                            // continue from the section the user left
                            if (getUserChoiceData() != null) {
                                val lastSection = getUserChoiceData()!!.lastSection
                                quizModel!!.currentSection = lastSection
                            }
                            if (!quizModel!!.isSectionMovable
                                && getUserChoiceData()!!.lastFinishedSection == quizModel!!.currentSection
                            ) {
                                val resumeDialog = AlertDialog.Builder(activity, R.style.AlertDialog)
                                resumeDialog.setCancelable(false)
                                resumeDialog.setTitle(getString(R.string.resume))
                                resumeDialog.setMessage(getString(R.string.resume_test_dialog_message))
                                resumeDialog.setNegativeButton(
                                    getString(R.string.pause_test),
                                    DialogClickHandler(this@StorefrontQuestionsContainerFragment, 1)
                                )
                                resumeDialog.setPositiveButton(
                                    getString(R.string.next),
                                    NextSectionListener(this@StorefrontQuestionsContainerFragment)
                                )
                                showDialog(resumeDialog)
                            }
                        }
                        val lastq = getUserChoiceData()!!.lastq
                        // This jump happens before the page listener is added below, so it does
                        // not fire onPageSelected.
                        pager!!.currentItem = lastq
                    } else {
                        loadBookmarkState(startQuestion)
                    }
                    // Swaps the pager's internal scroller by reflection for a fixed-duration one.
                    // Any failure is swallowed, and the default scroller stays.
                    try {
                        // swap the pager's scroller for one with a fixed duration
                        val scrollerField = ViewPager::class.java.getDeclaredField("w")
                        scrollerField.isAccessible = true
                        val scroller = FixedDurationScroller(pager!!.context, LinearInterpolator())
                        scrollerField.set(pager, scroller)
                    } catch (e: Exception) {
                    }
                    saveNextButton!!.setOnClickListener(this@StorefrontQuestionsContainerFragment)
                    submitButton!!.setOnClickListener(this@StorefrontQuestionsContainerFragment)
                    drawerLayout = root.findViewById<View>(R.id.drawer_layout) as DrawerLayout
                    // The drawer cannot be swiped open; only the menu's drawer opener opens it.
                    drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    val toggle = DrawerToggleListener(this@StorefrontQuestionsContainerFragment, activity, drawerLayout)
                    drawerToggle = toggle
                    drawerLayout!!.addDrawerListener(toggle)
                    drawerToggle!!.isDrawerIndicatorEnabled = false
                    drawerToggle!!.syncState()
                    questionChooser = StorefrontQuestionChooser(
                        activity, root, quizModel,
                        this@StorefrontQuestionsContainerFragment, this@StorefrontQuestionsContainerFragment,
                        chooserListener
                    )
                    pager!!.addOnPageChangeListener(pageChangeListener)
                    initChoiceForQuestion(if (isResultMode) 0 else getUserChoiceData()!!.lastq)
                    pager!!.currentItem = if (isResultMode) 0 else startQuestion
                    updateNavIcon()
                    updateSubmitButton(if (isResultMode) 0 else startQuestion)
                    val toolBar = activity!!.findViewById<Toolbar>(R.id.toolbar)
                    val customView = layoutInflater.inflate(R.layout.action_bar_question_activity, null)
                    if (!isResultMode) {
                        toolBar.addView(customView)
                        val dropDown = customView.findViewById<View>(R.id.img_dropDown)
                        toolBar.findViewById<View>(R.id.changeExamContainer)
                            .setOnClickListener(sectionClickListener)
                        sectionTitleView = customView.findViewById<View>(R.id.exam_title) as CPTextView
                        timeView = customView.findViewById<View>(R.id.view_time) as CPTextView
                        val allSectionList = quizModel!!.allSectionList
                        if (allSectionList != null && allSectionList.isNotEmpty() && allSectionList.size != 1) {
                            dropDown.setOnClickListener(sectionClickListener)
                        } else {
                            dropDown.visibility = View.GONE
                        }
                    }
                    // Test mode passes isResume true so the saved page and time are restored;
                    // result mode starts fresh.
                    if (isResultMode) {
                        setSection(quizModel!!.currentSection, false)
                    } else {
                        setSection(quizModel!!.currentSection, true)
                    }
                    updateLanguageMenu(quizModel!!.availableLanguages)
                    val callbacks = hostCallbacks
                    if (callbacks != null) {
                        callbacks.onQuizLoaded()
                    }
                    // The language tooltip shows while the storeQuizLanguageChangeFtue preference
                    // is still true and the language action view exists.
                    if (AppController.getInstance().getBooleanPref("storeQuizLanguageChangeFtue", true)) {
                        val item = languageMenuItem
                        if (item != null && item.actionView != null) {
                            val hostActivity = activity
                            TooltipLauncher(
                                hostActivity,
                                hostActivity.layoutInflater.inflate(R.layout.tooltip_basic, null),
                                languageMenuItem!!.actionView,
                                R.string.language_tooltip_msg_in_quiz_screen,
                                Gravity.BOTTOM,
                                FtueDismissListener()
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Implemented by a host activity that wants to hear when the quiz has loaded and when the
     * language changes.
     */
    interface QuizHostCallbacks {
        fun onQuizLoaded()

        fun onLanguageChanged()
    }

    /**
     * Builds one QuestionFragment per question of the current section. fragmentRefs maps positions
     * to the live pages through weak references.
     */
    inner class QuestionPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, 0) {
        @JvmField
        val fragmentRefs = SparseArray<WeakReference<Fragment>>()

        /**
         * The reference is dropped first, so fragmentRefs never points to a destroyed page.
         */
        final override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            fragmentRefs.remove(position)
            super.destroyItem(container, position, `object`)
        }

        /**
         * The page count follows the current section; it is zero before loading.
         */
        final override fun getCount(): Int {
            return if (getSectionQuestionIds() == null) 0 else getSectionQuestionIds()!!.size
        }

        final override fun getItemPosition(`object`: Any): Int {
            // reloads are handled here, so every page gets recreated
            return PagerAdapter.POSITION_NONE
        }

        final override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragmentRefs.put(position, WeakReference(fragment))
            return fragment
        }

        /**
         * Missing question data still yields a page, with null data and null choice. Page numbers
         * add the earlier sections' questions. The question level is passed only in result mode.
         */
        final override fun getItem(position: Int): Fragment {
            val question = quizModel!!.getQuestionDataInCurrentSection(position)
                ?: return QuestionFragment.newInstance(
                    null,
                    null,
                    quizModel!!.previousSectionsQuestionCount + position,
                    mappingId,
                    quizChildId,
                    isResultMode,
                    null,
                    showCalculator
                )
            val questionMapId = question.questionMapId
            val userChoice = quizModel!!.getUserChoice(questionMapId)
            val level = if (isResultMode) quizModel!!.getQuestionLevel(questionMapId, question) else null
            return QuestionFragment.newInstance(
                question,
                userChoice,
                quizModel!!.previousSectionsQuestionCount + position,
                mappingId,
                quizChildId,
                isResultMode,
                level,
                showCalculator
            )
        }

        /**
         * Failures from notifyDataSetChanged are logged instead of crashing.
         */
        fun refresh() {
            try {
                notifyDataSetChanged()
            } catch (e: Exception) {
                CrashLogger.logException(e)
            }
        }
    }

    /**
     * Fixes every page scroll at 300 ms, whatever duration the pager requests, through both
     * startScroll overloads.
     */
    class FixedDurationScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 300)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 300)
        }
    }

    companion object {
        const val TAG = "StorefrontQuestionsContainerFragment"

        /**
         * Static, so the last upload URL is shared across all fragment instances.
         */
        @JvmField
        var uploadUrl: String? = null
    }
}
