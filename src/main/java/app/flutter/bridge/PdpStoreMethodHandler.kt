/*
 * Routes method calls from the Flutter store screen by name to native actions: opening a course
 * dashboard, the video player or downloads, following deep links, logging out, finishing the
 * activity, saving login data and storing the purchased course list. Arguments arrive as string
 * maps, or as a JSON string for purchasedList. Each branch casts and parses them itself, so a
 * wrong shape throws inside that branch. Navigation state, preferences and analytics are shared
 * singletons written from here.
 */
package app.flutter.bridge

import android.content.Intent
import app.analytics.AnalyticsTracker
import app.core.getEnvIdByName
import com.caldanix.android.models.UserDataModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import app.utils.AppUtils
import app.contentui.IvsPlayerLauncher
import com.google.gson.Gson
import com.caldanix.android.activities.main.FullScreenExoActivity
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.downloads.ui.DownloadsCourseActivity
import com.caldanix.android.flutter.PdpStoreActivity
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.testseries.models.TestSolutionDetails
import app.chat.ui.launchInBackground
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import io.flutter.plugin.common.MethodChannel
import app.navigation.NavigationState

class PdpStoreMethodHandler(private val activity: PdpStoreActivity) :
    MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: FlutterMethodCall, result: MethodChannel.Result) {
        // The branch is chosen by exact method name. A name with no branch, and onTrackEvent, is
        // accepted and does nothing.
        when (call.method) {
            "openPackage" -> {
                call.arguments.let {
                    it as Map<String, String>
                    // Numeric keys parse with toInt. A missing key becomes 0, or -1 for
                    // offlineCentreId, but a non-numeric string throws NumberFormatException.
                    val courseId = it["courseId"]?.toInt() ?: 0
                    val languageId = it["languageId"]?.toInt() ?: 0
                    val courseTitle = it["courseTitle"]
                    val validityDaysLeft = it["validityDaysLeft"]?.toInt() ?: 0
                    val totalEMiAmount = it["totalEmi"]?.toInt() ?: 0
                    val totalNumberofEMIPaid = it["totalPaidEmi"]?.toInt() ?: 0
                    val orderCourseType = it["orderCourseType"]?.toInt() ?: 0
                    val freeCourse = it["freeCourse"]?.toInt() ?: 0
                    val folderName = it["folderName"]
                    val courseTypeId = it["courseTypeId"]?.toInt() ?: 0
                    val liveClassTabControl = it["liveClassTabControl"]?.toInt() ?: 0
                    val mentorSupportEnabled = it["mentorSupportEnabled"]?.toInt() ?: 0
                    val offlineCentreId = it["offlineCentreId"]?.toInt() ?: -1
                    // prepareNavigation runs before the blocked check. When navigation is blocked,
                    // the branch ends without starting anything.
                    AppUtils.prepareNavigation(activity)
                    if (!AppUtils.isNavigationBlocked(activity)) {
                        activity.apply {
                            val courseCatType = it["courseCat"]
                            // The dashboard gets the result of isAllEmisPaid on the two EMI
                            // counts, not either raw count.
                            val totalNumberofEMIAmount =
                                AppUtils.isAllEmisPaid(totalEMiAmount, totalNumberofEMIPaid)
                            // Both shared language ids are set before the dashboard starts, so
                            // they match the languageId in its intent.
                            NavigationState.selectedLanguageId = languageId
                            NavigationState.languageId = languageId
                            val validityDate = it["validityDate"]
                            // Besides the parsed values, the intent carries a fixed 1 and the
                            // source label my_library.
                            startActivity(
                                MyDashboardActivity.createIntent(
                                    this,
                                    courseId,
                                    courseTitle,
                                    languageId,
                                    validityDaysLeft,
                                    totalNumberofEMIAmount,
                                    orderCourseType,
                                    1,
                                    freeCourse,
                                    courseCatType,
                                    folderName,
                                    validityDate,
                                    "my_library",
                                    courseTypeId,
                                    liveClassTabControl,
                                    mentorSupportEnabled,
                                    offlineCentreId
                                )
                            )
                        }

                    }
                }
            }

            "openVideo" -> {
                call.arguments.let {
                    it as Map<String, String>
                    // Missing url, uuid, title or id keys are passed on as null, and the other
                    // TestSolutionDetails fields are fixed literals.
                    activity.startActivity(
                        FullScreenExoActivity.createIntent(
                            activity,
                            TestSolutionDetails(it["url"], "keyos", "", false, it["uuid"]),
                            true,
                            it["title"],
                            it["id"]
                        )
                    )
                }
            }

            "openDownloads" -> {
                // The downloads screen learns where it was opened from through the SOURCE_SCREEN
                // extra.
                activity?.apply {
                    startActivity(
                        Intent(this, DownloadsCourseActivity::class.java).putExtra(
                            "SOURCE_SCREEN",
                            "My Library"
                        )
                    )
                }
            }

            "deepLinkData" -> {
                (call.arguments as? Map<*, *>)?.apply {
                    (this["data"] as Map<*, *>?)?.apply {
                        // The argument map uses a safe cast, so a non-map argument skips the
                        // branch; data must be a map or absent. Ids parse with toIntOrNull, so a
                        // non-numeric id becomes null.
                        val courseId = (this["courseId"] as String?)?.toIntOrNull()
                        val languageId = (this["languageId"] as String?)?.toIntOrNull()
                        val tabName = this["tabName"] as String? ?: ""
                        // For courseId "12" and languageId "x", languageId is null and no screen
                        // opens.
                        if (courseId != null && languageId != null) {
                            activity.startActivity(
                                MyDashboardActivity.createDeeplinkIntent(
                                    courseId,
                                    languageId,
                                    activity,
                                    tabName
                                )
                            )
                        }
                    }

                }
            }

            "openPackageById" -> {
                call.arguments.let {
                    it as Map<String, String>
                    // data must hold the JSON of a Content object. The setters below override
                    // whatever it gave for the tab, name, level and video status.
                    val courseContentDetail = Gson().fromJson(it["data"], Content::class.java)
                    val courseId = it["courseId"]?.toInt() ?: 0
                    val courseTitle = it["courseTitle"]
                    val languageId = it["languageId"]?.toInt() ?: 0
                    val orderCourseType = it["orderCourseType"]?.toInt() ?: 0
                    val freeCourse = it["freeCourse"]?.toInt() ?: 0
                    val courseCatType = it["courseTypeName"]
                    val courseTypeId = it["courseTypeId"]?.toInt() ?: 0
                    val uuid = it["uuid"]
                    val assessmentStatus = it["assessmentStatus"]?.toInt() ?: 0
                    courseContentDetail.setUpdateTab("UPDATE")
                    courseContentDetail.name = courseTitle
                    courseContentDetail.setLevel(1)
                    courseContentDetail.setVdoStatus(1)
                    // The launch passes the overridden courseContentDetail plus fixed values: 1,
                    // an empty string, -1 and true.
                    activity.startActivity(
                        CourseVideoActivity.newIntentWithDetails(
                            activity,
                            courseId,
                            courseTitle,
                            languageId,
                            orderCourseType,
                            freeCourse,
                            1,
                            courseContentDetail,
                            courseCatType,
                            uuid,
                            courseTypeId,
                            assessmentStatus,
                            "",
                            -1,
                            true
                        )
                    )
                }
            }

            "logout" -> {
                activity.run {
                    // The stored session is cleared before AppUtils.logout gets the application
                    // context.
                    AppController.getInstance().getPreferences().clearSession()
                    AppUtils.logout(applicationContext)
                }
            }

            "onTrackEvent" -> {
            }

            "launchRenleRelScreen" -> {
                // The argument map is handed on unchanged, so the launcher reads its own keys.
                IvsPlayerLauncher.launchIvsPlayer(
                    activity,
                    call.arguments as Map<String, String>
                )
            }

            "finishActivity" -> {
                // Closes the store activity that hosts this channel.
                activity.finish()
            }

            "onLoginSuccess" -> {
                // The work is posted to run 1000 ms later on the activity's main handler, and it
                // reads the captured call's arguments at that time.
                activity.mainHandler.postDelayed({
                    // paidStatus, emulator, environmentType and userOnboardingType must be present
                    // and the numbers numeric, or this throws before anything is saved.
                    val body = call.arguments as Map<String, String>
                    val preferences = AppController.getInstance().getPreferences()
                    // Paid status is committed before the other writes. If emulator or
                    // environmentType is missing, this value is already stored when the later !!
                    // throws.
                    preferences.editor.putInt("key_user_paid_status", body["paidStatus"]!!.toInt()).commit()
                    // A missing userId or userType becomes -1 and a missing examPreference "0".
                    preferences.saveUserData(UserDataModel(
                        body["userId"]?.toInt() ?: -1, body["userType"]?.toInt() ?: -1, body["firstName"],
                        body["mobileNumber"], body["email"], body["apiToken"], body["emulator"]!!.toInt(),
                        body["profileImageUrl"], body["goal"], body["goalId"], body["subCategoryId"],
                        body["subCategory"], body["examCategoryId"], body["examCategory"],
                        (body["examPreference"] ?: "0").toInt()
                    ))
                    // The environment name is turned into an id by getEnvIdByName before it is
                    // saved.
                    preferences.saveSelectedEnv(getEnvIdByName(body["environmentType"]!!))
                    // Any value containing "signup" counts as signup, every other as login.
                    val onboardingType = if (body["userOnboardingType"]!!.contains("signup")) "signup" else "login"
                    // The onboarding event is sent last, only after every preference write above
                    // has succeeded.
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.OnBoardingSuccess("Onboarding", "flutter", "success", onboardingType)
                    )
                }, 1000)
            }

            "purchasedList" -> {
                // save is a suspend function, so it runs inside launchInBackground. The handler
                // returns before the list is stored.
                launchInBackground {
                    PurchasedCourseSaver(call, activity).save()
                }
            }
        }
    }
}
