/*
 * Turns method calls sent from the Flutter side over a MethodChannel into native actions on the
 * hosting MainActivity. These actions switch tabs, open native screens, write preferences, record
 * analytics events, hide loaders and the bottom navigation, and enqueue invoice downloads. The
 * method string of each call picks one branch of a single when. Each branch fixes its argument
 * shape by casting to a Map, Boolean or String, and a call whose arguments have another shape
 * throws ClassCastException. The handler keeps no state of its own: it reads and writes the
 * activity's current tab, its tagged fragments, its Flutter channel and its download receiver,
 * plus the AppController preferences singleton.
 */
package app.activities.handlers

import app.analytics.AnalyticsTracker
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.flutter.bridge.FeedQuizLauncher
import app.flutter.bridge.FeedQuizStatusLambda
import app.flutter.bridge.FlutterSectionFragment
import com.caldanix.android.R
import com.caldanix.android.activities.SplashActivity
import com.caldanix.android.activities.addAnotherAccount.AddAnotherAccount
import com.caldanix.android.activities.main.FullScreenExoActivity
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.activities.ui.helpAndSupport.HelpAndSupport
import com.caldanix.android.app.AppController
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.core.ui.components.ComposeWebViewActivity
import com.caldanix.android.downloads.ui.DownloadsCourseActivity
import com.caldanix.android.flutter.FeedFlutterViewModel
import com.caldanix.android.flutter.FeedSectionFragment
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.notification.ui.NotificationListActivity
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.testseries.models.TestSolutionDetails
import com.caldanix.android.utils.PdfViewerNativeActivity
import androidx.core.content.ContextCompat
import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.contentui.IvsPlayerLauncher
import app.contentui.RemoteConfigKey
import logging.CrashLogger
import app.di.PrefManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.feed.FeedQuizStatus
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.valrira.ValriRaFragment
import app.valrira.QuizLaunchRunner
import rating.ui.RatingDialogFragment
import timber.log.Timber

/**
 * Built with the MainActivity whose fragments, tabs and navigation it drives. courseInfo supplies
 * only the userId that the analytics events below send as a string.
 */
class MethodChannelHandler(
    val activity: MainActivity,
    val courseInfo: PrefManager
) : MethodChannel.MethodCallHandler {

    /**
     * Runs once for each incoming Flutter call. The result is passed to result only in the
     * download branch's error paths; every other branch acts for its side effects alone.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A method name that matches no branch falls through the when, and the call does nothing.
        when (call.method) {
            "goToHomePage" -> {
                // Goes back to the Home tab with no arguments and no analytics.
                activity.showTab("Home")
            }

            "openQuiz" -> {
                // The quiz opens only inside a fragment that is both current and attached. The
                // Feed fragment is tried first, and the Me fragment is used only when Feed does
                // not qualify.
                val homeFragment =
                    activity.supportFragmentManager.findFragmentByTag("Feed") as FeedSectionFragment?

                if (activity.currentTab.equals(
                        "Feed",
                        ignoreCase = true
                    ) && homeFragment?.isAdded == true
                ) {
                    // The arguments must be a Map. Anything else throws before any coroutine is
                    // launched.
                    val args = call.arguments as Map<*, *>
                    // feedId arrives as a String and is parsed to Int, so "42" becomes 42. A
                    // missing key throws on the String cast, and a non-numeric value throws
                    // NumberFormatException.
                    val feedId = ((args["feedId"]) as String).toInt()
                    val viewModel: FeedFlutterViewModel = homeFragment.viewModel
                    // callbackFlow is cold, so the FeedQuizStatusLambda producer block runs only
                    // once FeedQuizLauncher collects the flow, and it runs again for each new
                    // collection.
                    val dataFlow = callbackFlow<FeedQuizStatus?> { FeedQuizStatusLambda(this, feedId, viewModel) }
                    val coroutineScope = homeFragment.lifecycleScope
                    // Launching in the fragment's lifecycleScope ties the quiz work to that
                    // fragment, so the work is cancelled when the fragment's lifecycle is
                    // destroyed.
                    coroutineScope.launch(coroutineScope.coroutineContext) {
                        FeedQuizLauncher(dataFlow, homeFragment)
                    }
                } else{
                    // Fallback for the Me tab. If neither the Feed nor the Me fragment is current
                    // and attached, the call is dropped with no reply.
                    val meFragment =
                        activity.supportFragmentManager.findFragmentByTag("Me") as ValriRaFragment?

                    if (activity.currentTab.equals(
                            "Me",
                            ignoreCase = true
                        ) && meFragment?.isAdded == true
                    ) {
                        // Uses the same argument contract as the Feed path: a Map whose feedId
                        // holds a numeric string.
                        val args = call.arguments as Map<*, *>
                        val feedId = (args["feedId"] as String).toInt()
                        val viewModel: FeedFlutterViewModel = meFragment.viewModel
                        val dataFlow = callbackFlow<FeedQuizStatus?> { FeedQuizStatusLambda(this, feedId, viewModel) }
                        val coroutineScope = meFragment.lifecycleScope
                        coroutineScope.launch(coroutineScope.coroutineContext) {
                            // The Me path builds the same flow from the Me fragment's own
                            // viewModel. It hands the flow to QuizLaunchRunner and calls run,
                            // instead of using FeedQuizLauncher.
                            QuizLaunchRunner(dataFlow, meFragment).run()
                        }
                    }
                }

            }

            "launchRenleRelScreen" -> {
                // The whole argument map is passed unchanged to the launcher. The cast is
                // unchecked, so a map holding values that are not strings fails only later, where
                // a value is read.
                val arguments = call.arguments as Map<String, String>
                IvsPlayerLauncher.launchIvsPlayer(activity, arguments)
            }

            "disableDrawer" -> {
                val isDrawerDisabled = call.arguments as Boolean?
            }

            "logout" -> {
                // The argument must be a non-null Boolean. true carries out the logout, and false
                // only records a cancel event.
                val isLogout = call.arguments as Boolean
                if (isLogout) {
                    // The logout event is sent first, while session and user data still exist.
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.LogOutClicked(
                            "me",
                            "me",
                            "logout"
                        )
                    )
                    // Clears the stored session before wiping app data.
                    AppController.getInstance().preferences.clearSession()
                    AppUtils.clearAppData(activity.applicationContext)
                    // Detaching and nulling the channel stops any further Flutter calls from
                    // reaching this handler while the activity is torn down.
                    activity.flutterChannel?.setMethodCallHandler(null)
                    activity.flutterChannel = null

                    // The logged-out status is reported only after all local data has been
                    // cleared.
                    AnalyticsTracker.onLoginStatusChanged(AnalyticsTracker.LoginStatus.LoggedOut)

                    // The isLogout extra tells SplashActivity that it was reached through logout
                    // and not through a normal launch.
                    val intent = Intent(activity.applicationContext, SplashActivity::class.java)
                    intent.putExtra("isLogout", true)
                    // NEW_TASK together with CLEAR_TASK makes SplashActivity the root of a fresh
                    // task. This removes MainActivity and every other activity of the task from
                    // the back stack.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    activity.startActivity(intent)
                } else{
                    // The cancel path sends the same event type with the action cancel and leaves
                    // the session untouched.
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.LogOutClicked(
                            screenName = "me",
                            source = "me",
                            action = "cancel"
                        )
                    )
                }
            }

            "profile" -> {
                // The event is recorded before the profile screen is started.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.ViewProfile("me"))
                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        ProfileRevampActivity::class.java
                    )
                )
            }

            "examPreference" -> {
                //Flutter Bridge for storing Exam Details in Prefs and userDataModel
                val examArgs = call.arguments as Map<String, Any>?
                    ?: return
                // The stored user model is read, changed and written back. Each key missing from
                // the map sets its field to null, which overwrites any earlier value. null
                // arguments return before anything is read.
                val userDataModel = AppController.getInstance().preferences.userModel
                userDataModel.goal = examArgs["goalIdName"] as String?
                userDataModel.goalId = examArgs["goalId"] as String?
                userDataModel.examCategory = examArgs["categoryIdName"] as String?
                userDataModel.examCategoryId = examArgs["categoryId"] as String?
                userDataModel.subCategory = examArgs["subCategoryIdName"] as String?
                userDataModel.subCategoryId = examArgs["subCategoryId"] as String?
                AppController.getInstance().preferences.storeUserModel(userDataModel)
            }

            "leaderBoardInfo" -> {
                // Pure analytics. Values are taken by key, and a missing my_rank or watch_mins is
                // passed on as null.
                val statsArgs = call.arguments as Map<String, String>

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.LeaderboardInfo(
                        source = "me",
                        myRank = statsArgs["my_rank"],
                        watchMins = statsArgs["watch_mins"]
                    )
                )
            }

            "statsInfo" -> {
                // Forwards the four stats values by key. Any key the Flutter side leaves out
                // arrives in the event as null.
                val statsArgs = call.arguments as Map<String, String>

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.StatsInfo(
                        source = "me",
                        watchMins = statsArgs["watch_mins"],
                        quizziesAttempted = statsArgs["quizzes_attempted"],
                        questionsAttempted = statsArgs["questions_attempted"],
                        quizziesCompleted = statsArgs["quizzes_completed"]
                    )
                )
            }

            "viewFullLeaderBoard" -> {
                // Sends the same two fields as leaderBoardInfo, but under the full-leaderboard
                // event.
                val statsArgs = call.arguments as Map<String, String>
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.ViewFullLeaderboard(
                        source = "me",
                        myRank = statsArgs["my_rank"],
                        watchMins = statsArgs["watch_mins"]
                    )
                )
            }

            "openPdf" -> {
                // Missing pdfUrl or pdfTitle keys produce null extras, and the viewer activity
                // must cope with them.
                val args = call.arguments as Map<String, String>
                val pdfUrl = args["pdfUrl"]
                val pdfTitle = args["pdfTitle"]

                val intent = Intent(activity, PdfViewerNativeActivity::class.java).apply {
                    putExtra("pdfUrl", pdfUrl)
                    putExtra("pdfTitle", pdfTitle)
                }
                activity.startActivity(intent)
            }

            "openVideo" -> {
                // url and uuid from the map go into the TestSolutionDetails. title and id are
                // passed to createIntent as separate parameters.
                val videoArgs = call.arguments as Map<String, String>
                activity.startActivity(
                    FullScreenExoActivity.createIntent(
                        activity,
                        TestSolutionDetails(
                            videoArgs["url"],
                            "keyos",
                            "",
                            false,
                            videoArgs["uuid"]
                        ),
                        true,
                        videoArgs["title"],
                        videoArgs["id"]
                    )
                )
            }

            "notifications" -> {
                // Opens the notification list with no arguments and no analytics.
                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        NotificationListActivity::class.java
                    )
                )
            }

            "settingsTapped" -> {
                // Records the event only; no screen is opened.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SettingsTapped("me"))
            }

            "freeRenleRelTapped" -> {
                // Records the event only; no screen is opened.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.FreeLiveClassTapped("me"))
            }

            "downloads" -> {
                // The event is sent before the downloads screen opens. SOURCE_SCREEN tells that
                // screen the request came from Me.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.DownloadClicked("me"))
                activity.startActivity(
                    Intent(activity, DownloadsCourseActivity::class.java)
                        .putExtra("SOURCE_SCREEN", "Me")
                )
            }

            "purchase" -> {
                // Records the event, then passes true to hideShowBottomNav. No new activity is
                // started.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.TransactionsTapped("me"))
                activity.hideShowBottomNav(true)
            }

            "bookmarks" -> {
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.BookMarksTapped("me"))
                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        BookmarkActivity::class.java
                    )
                )
            }

            "library" -> {
                // Switches to the My Library tab. The label must match the tab name that showTab
                // expects.
                activity.showTab("My Library")
            }

            "help_and_support" -> {
                // When the network is unavailable, the call returns silently: no event is sent and
                // no screen opens.
                if (!AppUtils.isNetworkAvailable(activity)) {
                    return
                }
                // Two events wrap the launch: HelpAndSupport before it and SupportClicked with me,
                // me after it.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.HelpAndSupport)
                activity.startActivity(
                    Intent(
                        activity,
                        HelpAndSupport::class.java
                    )
                )
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.SupportClicked(
                        "me",
                        "me"
                    )
                )
            }

            "support" -> {
                // Uses the same network guard as help_and_support. Without a network, none of the
                // three events below is sent.
                if (!AppUtils.isNetworkAvailable(activity)) {
                    return
                }
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.HelpAndSupport)
                activity.startActivity(
                    Intent(
                        activity,
                        HelpAndSupport::class.java
                    )
                )
                // Differs from help_and_support by an extra chat event and by home as the first
                // SupportClicked value.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.ChatWithUsMe("me"))
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.SupportClicked(
                        "home",
                        "me"
                    )
                )
            }

            "termsAndConditions" -> {
                // Records the event only; the Flutter side is left to show the terms itself.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.TermsAndConditions("me"))
            }

            "privacyPolicy" -> {
                // title and url from the map become the HEADER and URL extras of the web view
                // screen. Missing keys pass null.
                val data = call.arguments as Map<String, String>
                val title = data["title"]
                val url = data["url"]

                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.PrivacyPolicy("me"))
                activity.startActivity(
                    Intent(
                        activity,
                        ComposeWebViewActivity::class.java
                    )
                        .putExtra("URL", url)
                        .putExtra("HEADER", title)
                )
            }

            "hideBanner" -> {
                // commit writes synchronously, so a later read of this flag sees false at once.
                // The flag stays false until something sets it again.
                val editor = AppController.getInstance().preferences.editor
                editor.putBoolean("show_free_live_classes_banner", false)
                editor.commit()
            }

            "hideNcertBanner" -> {
                // Same pattern as hideBanner, but for the ncert banner flag.
                val editor = AppController.getInstance().preferences.editor
                editor.putBoolean("show_ncert_banner", false)
                editor.commit()
            }

            "hideloader", "hideNativeLoader" -> {
                // The Me fragment's loader is hidden whenever its binding exists, whatever tab is
                // current. The fragments below are touched only while their tab is current.
                val meFrag = activity.meFragment
                if (meFrag?.binding != null) {
                    meFrag.binding.loadingDialogView.hide()
                }

                val homeFragment =
                    activity.supportFragmentManager.findFragmentByTag("Feed") as FeedSectionFragment?

                if (activity.currentTab.equals(
                        "Feed",
                        ignoreCase = true
                    ) && homeFragment != null
                    && homeFragment.binding != null
                ) {
                    // The binding was checked for null just above. It is read again here, so the
                    // non-null assertion is needed.
                    homeFragment.binding!!.loadingScreenFrame.hide()
                }

                // Looked up by tag, so this finds a fragment only if one was added under exactly
                // Offline Courses.
                val offlineFrag =
                    activity.supportFragmentManager.findFragmentByTag("Offline Courses") as FlutterSectionFragment?
                if (activity.currentTab.equals(
                        "Offline Courses",
                        ignoreCase = true
                    ) && offlineFrag != null
                ) {
                    // The Offline Courses, Home and CaldaNix fragments respond through
                    // clearBinding, each only while its tab is current.
                    offlineFrag.clearBinding()
                }

                val homeFrag =
                    activity.supportFragmentManager.findFragmentByTag("Home") as FlutterSectionFragment?
                if (activity.currentTab.equals(
                        "Home",
                        ignoreCase = true
                    ) && homeFrag != null
                ) {
                    homeFrag.clearBinding()
                }

                val caldaNixFrag =
                    activity.supportFragmentManager.findFragmentByTag("CaldaNix") as FlutterSectionFragment?
                if (activity.currentTab.equals(
                        "CaldaNix",
                        ignoreCase = true
                    ) && caldaNixFrag != null
                ) {
                    caldaNixFrag.clearBinding()
                }
            }

            "anotherAccount" -> {
                // Opening the add-account screen needs two things: a logged-in user and a nonzero
                // user_access_status.
                if (!AppUtils.isUserLoggedIn()
                ) {
                    return
                }
                // user_access_status defaults to 0 when the key is absent, so a user who never
                // stored it is also turned away.
                if (AppController.getInstance()
                        .preferences.prefs.getInt("user_access_status",
                            0
                        ) == 0
                ) {
                    return
                }

                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        AddAnotherAccount::class.java
                    )
                )
            }

            "rateApp" -> {
                // Whether the dialog actually shows is decided inside showIfEligible, so this call
                // may do nothing.
                RatingDialogFragment.showIfEligible(
                    activity,
                    activity.supportFragmentManager,
                    RatingDialogFragment.RatingScreen.RatingScreenManual,
                    AppController.getInstance().preferences
                )
            }

            "back_button_clicked" -> {
                Log.d("MainActivity", "initMethodChannel: back_button_clicked")
                // Only the position key is read. It is null if the Flutter side leaves it out.
                val data = call.arguments as Map<String, String>
                // The paid flag maps only the stored value 1 to yes. 0, -1 and an absent key
                // (default -1) all become no. Every event below uses the same mapping.
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.BackButtonClickedAi(
                        "NCERT",
                        courseInfo.userId.toString(),
                        data["position"],
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "start_my_AI" -> {
                val data = call.arguments as Map<String, String>?

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.StartMyAi(
                        "NCERT",
                        courseInfo.userId.toString(),
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "summary_downloaded" -> {
                // Summary events take class_selected, subject_selected and chapter_selected from
                // the map. Any missing key is sent as null.
                val data = call.arguments as Map<String, String>

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.SummaryDownloaded(
                        "NCERT",
                        courseInfo.userId.toString(),
                        data["class_selected"],
                        data["subject_selected"],
                        data["chapter_selected"],
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "summary_download_clicked" -> {
                // Same fields as summary_downloaded, sent under the click event, which is separate
                // from the finished download.
                val data = call.arguments as Map<String, String>

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.SummaryDownloadClicked(
                        "NCERT",
                        courseInfo.userId.toString(),
                        data["class_selected"],
                        data["subject_selected"],
                        data["chapter_selected"],
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "summary_liked" -> {


                Log.d("MainActivity", "initMethodChannel: summary_liked")
                // Same three selection keys and paid mapping as the other summary events.
                val data = call.arguments as Map<String, String>

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.SummaryLiked(
                        "NCERT",
                        courseInfo.userId.toString(),
                        data["class_selected"],
                        data["subject_selected"],
                        data["chapter_selected"],
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "summary_disliked" -> {
                Log.d("MainActivity", "initMethodChannel: summary_disliked")
                // Mirror of summary_liked, sent as the dislike event.
                val data = call.arguments as Map<String, String>

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.SummaryDisLiked(
                        "NCERT",
                        courseInfo.userId.toString(),
                        data["class_selected"],
                        data["subject_selected"],
                        data["chapter_selected"],
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "summary_copied" -> {
                Log.d("MainActivity", "initMethodChannel: summary_copied")
                // Mirror of the other summary events, sent when a summary is copied.
                val data = call.arguments as Map<String, String>

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.SummaryCopied(
                        "NCERT",
                        courseInfo.userId.toString(),
                        data["class_selected"],
                        data["subject_selected"],
                        data["chapter_selected"],
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "ncert_summary_tapped" -> {
                // Takes no arguments. It sends me as the source and a fixed 0 in place of any
                // value from Flutter.
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.NcertSummaryTapped(
                        "me",
                        courseInfo.userId.toString(),
                        0,
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "feedback_submitted" -> {
                Log.d("MainActivity", "initMethodChannel: feedback_submitted")
                // Adds the free-text feedback key to the usual three selection keys. Any of them
                // may be null.
                val data = call.arguments as Map<String, String>

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.AiFeedbackSubmitted(
                        "NCERT",
                        courseInfo.userId.toString(),
                        data["class_selected"],
                        data["subject_selected"],
                        data["chapter_selected"],
                        data["feedback"],
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "ncert_class_selected" -> {
                Log.d("MainActivity", "initMethodChannel: ncert_class_selected")
                // The class step sends only class_selected. The subject and chapter steps below
                // add their own keys in turn.
                val data = call.arguments as Map<String, String>

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.NcertClassSelected(
                        "NCERT",
                        courseInfo.userId.toString(),
                        data["class_selected"],
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "ncert_subject_clicked" -> {
                Log.d("MainActivity", "initMethodChannel: ncert_subject_clicked")
                // Sends the class and subject selections. The chapter is not yet part of this
                // step.
                val data = call.arguments as Map<String, String>

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.NcertSubjectClicked(
                        "NCERT",
                        courseInfo.userId.toString(),
                        data["class_selected"],
                        data["subject_selected"],
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "ncert_chapter_selected" -> {
                Log.d("MainActivity", "initMethodChannel: ncert_chapter_selected")
                // The last selection step carries all three keys: class, subject and chapter.
                val data = call.arguments as Map<String, String>
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.NcertChapterSelected(
                        "NCERT",
                        courseInfo.userId.toString(),
                        data["class_selected"],
                        data["subject_selected"],
                        data["chapter_selected"],
                        if (AppController.getInstance()
                                .getIntPref("key_user_paid_status", -1) == 1
                        ) "yes" else "no"
                    )
                )
            }

            "hideShowBottomNav" -> {
                // The request is ignored whenever a ValriRaFragment is registered under "Me",
                // even if another tab is showing. Otherwise a null argument is passed on as is.
                if (activity.supportFragmentManager.findFragmentByTag("Me") is ValriRaFragment) {
                    return
                }
                // This line is reached only when no ValriRaFragment is registered under Me. The
                // argument must be a non-null Boolean, because a null reaches the non-null
                // assertion and throws NullPointerException.
                val shouldHide = call.arguments as Boolean?
                activity.hideShowBottomNav(shouldHide!!)
            }

            "storeBackPressed" -> {
                // Unlike hideShowBottomNav, this branch has no Me fragment check. The same
                // non-null Boolean rule applies.
                val shouldHide = call.arguments as Boolean?
                activity.hideShowBottomNav(shouldHide!!)
            }

            "onBackPressedMainStore" -> activity.finish()
            "onBackPressed" -> {
                // onBackPressed and onBackPressedFeed do the same thing: switch to Home and pass
                // false to hideShowBottomNav.
                activity.showTab("Home")
                activity.hideShowBottomNav(false)
            }

            "onBackPressedFeed" -> {
                activity.showTab("Home")
                activity.hideShowBottomNav(false)
            }

            "shareDeepLink" -> {
                // A null argument is ignored without reply. Otherwise the argument must be a
                // String.
                if (call.arguments != null) {
                    val endPart = call.arguments as String

                    val remoteConfigKey = RemoteConfigKey.REMOVE_GUEST_LOGIN
                    val base = FeatureFlags.remoteConfig
                        .getString("share_course_details_url")
                    // Plain concatenation with no separator added, so the remote config base must
                    // already end where the course path begins.
                    val actualCourseUrl = base + endPart

                    // Builds a plain-text share intent with the full URL as its text.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, "Course URL")
                        .putExtra(Intent.EXTRA_TEXT, actualCourseUrl)

                    // The chooser lets the user pick the sharing app each time, instead of using a
                    // remembered default.
                    activity.startActivity(Intent.createChooser(shareIntent, "Share URL"))
                }
            }

            "crashLog" -> {
                // Forwards the message, which may be null, to CrashLogger unchanged.
                CrashLogger.getInstance().log(call.arguments as String?)
            }

            "bookMarkAddedToast" -> {
                // Shows the Flutter-supplied text, which may be null, as a long toast.
                val toastMessage = call.arguments as String?
                AppUtils.showToast(activity, toastMessage, Toast.LENGTH_LONG)
            }

            "androidPdpData" -> {
                val data = call.arguments as Map<String, String>?
            }

            "download_transaction_invoice" -> {
                // null arguments return at once. url and course_title must be strings when
                // present.
                val data = call.arguments as Map<String, Any>?
                    ?: return
                val url = data["url"] as String?
                val fileName = data["course_title"] as String?

                val isDocAvailable = AppUtils.isNetworkAvailable(activity)
                // Returns silently, with no reply, when the network is unavailable or url is null
                // or empty.
                if (!isDocAvailable || url == null || url.isEmpty()) {
                    return
                }
                // The toast appears before any download setup, so it shows even when a later step
                // fails.
                AppUtils.showToast(activity, activity.getString(R.string.download_in_progress), Toast.LENGTH_SHORT)
                try {
                    val downloadManager =
                        activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                    // Spaces are encoded before parsing, so a URL ending in "my invoice.pdf" ends
                    // in "my%20invoice.pdf".
                    val downloadUri = Uri.parse(url.replace(" ", "%20"))
                    val request = DownloadManager.Request(downloadUri)

                    // Set notification title and description
                    request.setTitle(activity.getString(R.string.placeholder_invoice, fileName))
                    // Title and description appear in the system download notification.
                    request.setDescription(activity.getString(R.string.downloading))

                    // Starts as the bare course title. An extension is added only when one can be
                    // found in the URL.
                    var fileNameWithExtension = fileName

                    // Only look for an extension when the URL has a last path segment
                    val lastSegment = downloadUri.lastPathSegment
                    // A URL with no last path segment keeps the bare title as the file name.
                    if (!lastSegment.isNullOrEmpty()) {
                        // Check if the URL has a file extension
                        val fileExtension =
                            MimeTypeMap.getFileExtensionFromUrl(url.replace(" ", ""))
                        // The extension comes from the URL with its spaces removed. A URL ending
                        // in "my invoice.pdf" gives pdf, so the title Course becomes Course.pdf.
                        if (!TextUtils.isEmpty(fileExtension)) {
                            fileNameWithExtension = "$fileName.$fileExtension"
                        }
                    }

                    // Set the destination in Documents
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOCUMENTS,
                        fileNameWithExtension
                    )

                    // Set MIME type based on file extension
                    request.setMimeType(
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            MimeTypeMap.getFileExtensionFromUrl(url.replace(" ", ""))
                        )
                    )

                    // Set notification visibility to show when download is complete
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                    // Register receiver to handle download completion
                    val onDownloadComplete = activity.downloadReceiver

                    // The receiver is registered before enqueue so that a download finishing
                    // quickly cannot broadcast ACTION_DOWNLOAD_COMPLETE before anyone is
                    // listening. API 33 and up go through ContextCompat with RECEIVER_EXPORTED; older versions call
                    // registerReceiver directly.
                    try {
                        // TIRAMISU is API 33.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ContextCompat.registerReceiver(
                                activity,
                                onDownloadComplete,
                                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                                ContextCompat.RECEIVER_EXPORTED
                            )
                        } else {
                            activity.registerReceiver(
                                onDownloadComplete,
                                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                            )
                        }

                        // Enqueue the download request
                        downloadManager.enqueue(request)
                    } catch (e: Exception) {
                        // Log the exception for debugging
                        Timber.tag("MainActivity")
                        Timber.e(e)
                        e.printStackTrace()
                        // Reports the failure to Flutter with the code DOWNLOAD_FAILED and the
                        // exception message.
                        result.error("DOWNLOAD_FAILED", e.message, null)
                    }
                } catch (e: Exception) {
                    // Log the exception for debugging
                    Timber.tag("MainActivity")
                    Timber.e(e)
                    e.printStackTrace()
                    // The outer catch covers failures before registration: getting the download
                    // service, parsing the URI and building the request, including
                    // setDestinationInExternalPublicDir.
                    result.error("DOWNLOAD_FAILED", e.message, null)
                }
            }
        }
    }
}
