/*
 * Turns method-channel calls from the Flutter side into native work on the host activity: opening
 * course, dashboard, video and download screens, restarting or closing the app, saving login,
 * session, environment and UTM data, and sending analytics events. onMethodCall picks a branch by
 * method name. Most branches cast call.arguments to a string map and parse numbers with toInt,
 * which falls back to a default only when a key is absent; a non-numeric value throws
 * NumberFormatException. onTrackEvent and onLoginSuccess run their work one second later on the
 * activity's uiHandler. The purchased-list save is handed to launchInBackground.
 */
package app.flutter.bridge

import android.content.Intent
import app.chat.ui.launchInBackground
import app.utils.AppUtils
import app.contentui.IvsPlayerLauncher
import app.core.getEnvIdByName
import app.navigation.NavigationState
import app.util2.touchSdkController
import com.google.gson.Gson
import app.analytics.AnalyticsTracker
import com.caldanix.android.models.UserDataModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import eventlog.sendJsonEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.caldanix.android.activities.addAnotherAccount.AddAnotherAccount
import com.caldanix.android.activities.main.FullScreenExoActivity
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.downloads.ui.DownloadsCourseActivity
import com.caldanix.android.flutter.MainFlutterActivity
import com.caldanix.android.models.UTMModel
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.testseries.models.TestSolutionDetails
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Dispatches Flutter method-channel calls by the name in call.method. Names not listed here fall
 * through and do nothing.
 */
class FlutterMethodCallHandler(
    val activity: MainFlutterActivity
) : MethodChannel.MethodCallHandler {

    /**
     * Casting to Map<String, String> is unchecked: only an argument that is not a map at all fails
     * at the cast, while a value that is not a String fails later, when it is read as one.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {

            "closeApp" -> {
                // Finishes only this activity, unlike restartApp and setEnvironment, which also
                // finish every activity below it with the same affinity.
                activity.finish()
            }

            "openDownloads" -> {
                // Launched through continueStudyLauncher, so any result of the downloads screen
                // goes to the callback that launcher was registered with.
                activity.continueStudyLauncher.launch(
                    Intent(activity, DownloadsCourseActivity::class.java)
                        .putExtra("SOURCE_SCREEN", "My Library")
                )
            }

            "restartApp" -> {
                // The new MainFlutterActivity is started before finishAffinity removes this
                // activity and the ones below it with the same affinity, so the app relaunches
                // instead of exiting.
                activity.startActivity(MainFlutterActivity.newIntent(activity, null))
                activity.finishAffinity()
            }

            "openPackageById" -> {
                // Every value arrives as a string: data holds the Content as JSON, and numeric
                // fields default to 0 when absent, e.g. languageId "2" gives 2 while a missing
                // courseId gives 0.
                val params = call.arguments as Map<String, String>

                val content = Gson().fromJson(params["data"], Content::class.java)
                val courseId = params["courseId"]?.toInt() ?: 0
                val languageId = params["languageId"]?.toInt() ?: 0
                val courseTitle = params["courseTitle"]
                val orderCourseType = params["orderCourseType"]?.toInt() ?: 0
                val isFreeCourse = params["freeCourse"]?.toInt() ?: 0
                val courseTypeName = params["courseTypeName"]
                val courseTypeId = params["courseTypeId"]?.toInt() ?: 0
                val packageUuid = params["uuid"]
                val assessmentStatus = params["assessmentStatus"]?.toInt() ?: 0

                // The parsed content is overwritten with fixed tab, level and status values and
                // named after courseTitle before it goes to the course screen.
                content.updateTab = "UPDATE"
                content.name = courseTitle
                content.level = 1
                content.vdoStatus = 1

                // Arguments are positional, so their order must match newIntentWithDetails; the 1,
                // "", -1 and true are fixed and not taken from the call.
                activity.startActivity(
                    CourseVideoActivity.newIntentWithDetails(
                        activity, courseId, courseTitle, languageId, orderCourseType,
                        isFreeCourse, 1, content, courseTypeName, packageUuid, courseTypeId,
                        assessmentStatus, "", -1, true
                    )
                )
            }

            "openPackage" -> {
                val params = call.arguments as Map<String, String>

                val courseId = params["courseId"]?.toInt() ?: 0
                val languageId = params["languageId"]?.toInt() ?: 0
                val courseTitle = params["courseTitle"]
                val validityDaysLeft = params["validityDaysLeft"]?.toInt() ?: 0
                // totalEmiValue is what isAllEmisPaid returns for the total and paid EMI counts,
                // each 0 when its key is absent.
                val totalEmiValue =
                    AppUtils.isAllEmisPaid(params["totalEmi"]?.toInt() ?: 0, params["totalPaidEmi"]?.toInt() ?: 0)
                val orderCourseType = params["orderCourseType"]?.toInt() ?: 0
                val isFreeCourse = params["freeCourse"]?.toInt() ?: 0
                val courseCategory = params["courseCat"]
                val folderName = params["folderName"]
                val validityDate = params["validityDate"]
                val courseTypeId = params["courseTypeId"]?.toInt() ?: 0
                val liveClassTabControl = params["liveClassTabControl"]?.toInt() ?: 0
                val mentorSupportEnabled = params["mentorSupportEnabled"]?.toInt() ?: 0
                // offlineCentreId defaults to -1, unlike the other ids, which default to 0.
                val offlineCentreId = params["offlineCentreId"]?.toInt() ?: -1


                // Network state is refreshed before it is checked; when offline the call is
                // dropped with no feedback, and the language ids are left untouched.
                AppUtils.refreshNetworkState(activity)
                if (AppUtils.isNetworkConnected(activity)) {
                    // Both the selected and current language ids are set before the dashboard
                    // opens.
                    NavigationState.selectedLanguageId = languageId
                    NavigationState.currentLanguageId = languageId
                    val intent = MyDashboardActivity.createIntent(
                        activity, courseId, courseTitle, languageId, validityDaysLeft,
                        totalEmiValue, orderCourseType, 1, isFreeCourse, courseCategory,
                        folderName, validityDate, "my_library", courseTypeId, liveClassTabControl, mentorSupportEnabled, offlineCentreId
                    )
                    // Assigning flags replaces whatever the factory set, leaving only SINGLE_TOP
                    // and NEW_TASK, so a dashboard already at the top of the task gets the intent
                    // instead of a second copy.
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                }
            }

            "openVideo" -> {
                val params = call.arguments as Map<String, String>

                // url, uuid, title and id come from the call; the other TestSolutionDetails values
                // are fixed.
                activity.startActivity(
                    FullScreenExoActivity.createIntent(
                        activity,
                        TestSolutionDetails(params["url"], "keyos", "", false, params["uuid"]),
                        true,
                        params["title"],
                        params["id"]
                    )
                )
            }

            "onTrackEvent" -> {
                // call is captured and read only when the block runs a second later, so any parse
                // error surfaces then and is caught below.
                activity.uiHandler.postDelayed({
                    val TAG = "DashboardView"
                    try {
                        val data = call.arguments as Map<String, String>

                        System.out.print("$TAG sendPartnerEvent called. $data")
                        val rawData = HashMap<String, String>()
                        // data["data"] must be a JSON object string; rawData supplies only the
                        // runtime class that Gson fills.
                        val jsonData = Gson().fromJson(data["data"], rawData::class.java) as Map<String, String>
                        val eventName = data["eventName"] as String
                        // launch returns at once in a new scope on Dispatchers.IO, so exceptions
                        // thrown by sendJsonEvent are not caught by this try, which covers only
                        // the parsing.
                        CoroutineScope(Dispatchers.IO).launch {
                            sendJsonEvent(HashMap<String, Any?>(jsonData), activity, eventName)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }, 1000L)
            }

            "onLoginSuccess" -> {
                // Posted one second later like onTrackEvent, but with no try, so the exceptions
                // named below propagate out of the posted runnable.
                activity.uiHandler.postDelayed({
                    // The arguments must be a map of strings. paidStatus, emulator and
                    // environmentType are required: a missing key throws NullPointerException, and
                    // a non-numeric value NumberFormatException. commit() writes the paid status
                    // synchronously.
                    val map = call.arguments as Map<String, String>
                    AppController.getInstance().getPreferences().editor
                        .putInt("key_user_paid_status", Integer.parseInt(map["paidStatus"]!!))
                        .commit()
                    // Optional numeric fields default to -1, and examPreference defaults to 0.
                    val userId = if (map["userId"] != null) Integer.parseInt(map["userId"]) else -1
                    val userType = if (map["userType"] != null) Integer.parseInt(map["userType"]) else -1
                    val examPreference =
                        if (map["examPreference"] != null) Integer.parseInt(map["examPreference"]) else 0
                    // Fields are positional and must follow UserDataModel's constructor order;
                    // string fields pass through as given, null when absent.
                    val userDataModel = UserDataModel(
                        userId, userType, map["firstName"], map["mobileNumber"], map["email"],
                        map["apiToken"], Integer.parseInt(map["emulator"]!!), map["profileImageUrl"],
                        map["goal"], map["goalId"], map["subCategoryId"], map["subCategory"],
                        map["examCategoryId"], map["examCategory"], examPreference
                    )
                    // The paid status is committed before the model is built, so if a later step
                    // throws, the paid status stays saved without the user data or environment.
                    AppController.getInstance().getPreferences().saveUserData(userDataModel)
                    AppController.getInstance().getPreferences()
                        .saveSelectedEnv(getEnvIdByName(map["environmentType"]!!))
                    // equals here is Kotlin's null-safe String extension, so a missing
                    // userOnboardingType gives "login", and "SignUp" gives "signup".
                    val mode = if (map["userOnboardingType"].equals("signup", ignoreCase = true)) "signup" else "login"
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.OnBoardingSuccess("Onboarding", "flutter", "success", mode)
                    )
                }, 1000L)
            }

            "logout" -> {
                // The session is cleared in preferences first, then clearAppData runs on the
                // application context.
                AppController.getInstance().preferences.clearSession()
                AppUtils.clearAppData(activity.applicationContext)
            }

            "anotherAccount" -> {
                // Launched through loginResultLauncher, so the add-account screen's result goes to
                // that launcher's callback.
                activity.loginResultLauncher.launch(Intent(activity, AddAnotherAccount::class.java))
            }

            "sendUtmParamToNative" -> {
                // A missing key leaves the matching UTM field null; the model is serialized and
                // stored under utm_Values before touchSdkController is called.
                val params = call.arguments as Map<String, String>
                val utmModel = UTMModel()
                utmModel.UTM_SOURCE = params["utmSource"]
                utmModel.UTM_Campaign = params["utmCampaign"]
                utmModel.UTM_MEDIUM = params["utmMedium"]
                utmModel.UTM_TERM = params["utmTerm"]
                utmModel.UTM_CONTENT = params["utmContent"]
                utmModel.UTM_GCLID = params["gClid"]
                AppController.getInstance().putStringPref("utm_Values", AppUtils.serializeUtm(utmModel))
                touchSdkController()
            }

            "setEnvironment" -> {
                // The argument here is a bare environment name, not a map; it is saved before the
                // same restart that restartApp does.
                val envName = call.arguments as String
                AppController.getInstance().preferences.saveSelectedEnv(getEnvIdByName(envName))
                activity.startActivity(MainFlutterActivity.newIntent(activity, null))
                activity.finishAffinity()
            }

            "purchasedList" -> {
                // A fresh LibraryCourseSaver is given the call and activity, and its save is
                // passed to launchInBackground.
                launchInBackground { LibraryCourseSaver(call, activity).save() }
            }

            "launchRenleRelScreen" -> {
                val params = call.arguments as Map<String, String>
                // The whole string map goes to IvsPlayerLauncher unchanged.
                IvsPlayerLauncher.launchIvsPlayer(activity, params)
            }

            "deepLinkData" -> {
                // The safe cast returns quietly for a non-map argument, but the next cast is to a
                // nullable type, so a missing data entry returns while a non-map data value
                // throws.
                val outerMap = call.arguments as? Map<String, Any?> ?: return
                val dataMap = outerMap["data"] as Map<String, String>? ?: return
                // toIntOrNull turns malformed ids into null instead of throwing, e.g. "12a" gives
                // null and no screen opens.
                val courseId = dataMap["courseId"]?.toIntOrNull()
                val languageId = dataMap["languageId"]?.toIntOrNull()
                val tabName = dataMap["tabName"] ?: ""
                // environmentType is required, since the !! throws when it is absent, and it is
                // saved even when the ids make no screen open.
                AppController.getInstance().preferences.saveSelectedEnv(getEnvIdByName(dataMap["environmentType"]!!))
                if (courseId != null && languageId != null) {
                    val deepLinkIntent = com.caldanix.android.activities.myLibrary.MyDashboardActivity
                        .createDeeplinkIntent(courseId, languageId, activity, tabName)
                    // As in openPackage, the assigned flags replace any set by the factory.
                    deepLinkIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(deepLinkIntent)
                }
            }
        }
    }
}
