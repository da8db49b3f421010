/*
 * Turns user actions into named analytics events with attribute maps and hands them to several
 * analytics backends. Callers either pass a MoEngageEvent subtype to trackMoEngageEvent, which
 * picks a branch, copies that subtype's fields into a fresh AttributeStore under fixed keys and
 * names the event, or call trackLiveClassEvent and trackContentOpened directly; every sending path
 * ends in sendEvent. sendEvent adds device, time, UTM, network and logged-in user keys, queues a
 * TrackEventTask on the MoEngage SDK instance when one exists, and posts a snapshot of the same
 * attributes through sendJsonEvent on an IO coroutine. The payment branches also log Firebase
 * events and track Solsavik events in a fixed order, and onLoginStatusChanged keeps the user
 * identity in MoEngage, Firebase and UserIdUpdater in step with login and logout. Everything reads
 * the shared lateinit mApplication, so init has to run first.
 */
package app.analytics

import android.content.pm.ApplicationInfo
import androidx.core.content.pm.PackageInfoCompat
import app.core.hostUrl
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import app.attributes.AttributeStore
import app.utils.AppUtils
import app.contentui.FirebaseEventTracker
import com.moengage.core.internal.executor.Job
import logging.AppLogger
import app.metadata.ClassMetaData
import app.sdk.LogoutErrorMessage
import app.sdk.LogoutTask
import com.moengage.core.internal.SdkInstanceHelper
import com.moengage.core.internal.SdkInstanceManager
import app.tracking.AnalyticsHelper
import app.tracking.TrackEventTask
import app.solsavik.SolsavikHelper
import app.util.math.UserIdUpdater
import com.google.firebase.analytics.FirebaseAnalytics
import com.moengage.core.internal.model.SdkInstance
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UTMModel
import com.caldanix.android.models.UserDataModel
import com.caldanix.android.models.leadsquareModels.LeadCourse
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.solsavik.sdk.SolsavikSDK
import eventlog.sendJsonEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A Kotlin object, so there is one process-wide instance; mApplication is the only mutable state
 * it holds, and every tracking method reads it either directly or through sendEvent.
 */
object AnalyticsTracker {

    /**
     * Lateinit, so any read before init has run throws UninitializedPropertyAccessException;
     * getApplication, isDebug, getVersionCode, trackLiveClassEvent, sendEvent and
     * onLoginStatusChanged all read it.
     */
    lateinit var mApplication: Application

    /** Set at start by MoEngageInitializer. */
    @JvmStatic
    fun init(application: Application) {
        // Nothing guards against a second call; a later call simply replaces the stored
        // Application, and every method reads whichever value was stored last.
        mApplication = application
    }

    /**
     * Java-facing accessor for the same lateinit value, so it throws in the same way when called
     * before init.
     */
    @JvmStatic
    fun getApplication(): Application = mApplication

    /** Test-series content root: the t.json config and content/ files sit under it. */
    @JvmStatic
    val contentRoot: String
        get() = hostUrl("https://content.testseries.example/")

    /** Test-series API root, without a trailing slash. */
    @JvmField
    val apiRoot: String = hostUrl("https://api.testseries.example")

    /** Image CDN base for resized test-series images; empty, so image URLs are used as given. */
    const val imageBaseUrl = ""

    /** Points per scored mark in test results. */
    const val scoreMultiplier = 1f

    /** True for a debuggable build of the app. */
    @JvmStatic
    fun isDebug(): Boolean = mApplication.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The installed app's version code. */
    @JvmStatic
    fun getVersionCode(): Long =
        PackageInfoCompat.getLongVersionCode(mApplication.packageManager.getPackageInfo(mApplication.packageName, 0))


    /**
     * Closed set of states handed to onLoginStatusChanged, where LoggedIn and Registered share one
     * branch and LoggedOut takes the other; being objects, each state carries no data of its own.
     */
    sealed class LoginStatus {
        object LoggedIn : LoginStatus()
        object LoggedOut : LoginStatus()
        object Registered : LoginStatus()
    }

    /**
     * Builds one live-class event from the class metadata, the last course saved in preferences,
     * optional ratings and player metrics, and a connection label resolved on the spot, then sends
     * it through sendEvent. The event name decides two things: exit events (any name containing
     * adda_live_exit) get the data and minute counters and are renamed on send, and only the exact
     * name stages_error carries the error message. Nullable arguments are added only when present.
     */
    fun trackLiveClassEvent(
        eventName: String,
        classMetaData: ClassMetaData,
        backSource: String?,
        sourceScreen: String?
    ) {
        // A fresh store per call, so nothing leaks between events; putAttribute takes the value
        // first and the attribute name second, as everywhere in this file.
        val builder = AttributeStore()
        builder.putAttribute(classMetaData.classId, "external_schedule_id")
        // Course name and id come from the last course saved in shared preferences, not from
        // classMetaData; with nothing saved the name is put as null and the id as 0.
        builder.putAttribute(
            AppController.getInstance().preferences.prefs.getString("last_course_name", null),
            "course_name"
        )
        // getInt returns an Int, which is widened to Long here before it is stored, so course_id
        // has the same numeric type as the other long counters on this event.
        builder.putAttribute(
            AppController.getInstance().preferences.prefs.getInt("last_course_id", 0).toLong(),
            "course_id"
        )
        // Unlike the optional fields below, topic, teacher name and start time are put without a
        // null check, so these three keys are present on every live-class event.
        builder.putAttribute(classMetaData.topic, "topic")
        builder.putAttribute(classMetaData.teacherName, "teacher_name")
        builder.putAttribute(classMetaData.classStartTime, "start_schedule_time")
        // Quality, reason and the three ratings are optional: each key is put only when its value
        // is non-null, so a missing field leaves no key at all rather than a null one.
        classMetaData.playerQuality?.let { builder.putAttribute(it, "quality") }
        classMetaData.reportReason?.let { builder.putAttribute(it, "reason") }
        classMetaData.interfaceRating?.let { builder.putAttribute(it, "interface") }
        classMetaData.teacherRating?.let { builder.putAttribute(it, "teacher") }
        classMetaData.contentRating?.let { builder.putAttribute(it, "content") }
        // The data counters go only on exit events and only when non-zero; the match is a
        // substring test, so any name containing adda_live_exit counts. For example mobile 0 and
        // wifi 2048 on an exit event give wifi_data_consumed alone.
        if (classMetaData.mobileDataConsumption != 0L && eventName.contains("adda_live_exit")) {
            builder.putAttribute(classMetaData.mobileDataConsumption, "mobile_data_consumed")
        }
        // Same rule as the mobile counter: a zero WiFi reading, or any non-exit event, leaves
        // wifi_data_consumed out.
        if (classMetaData.wifiDataConsumption != 0L && eventName.contains("adda_live_exit")) {
            builder.putAttribute(classMetaData.wifiDataConsumption, "wifi_data_consumed")
        }
        // minutes_consumed goes on every exit event, even when it is zero, unlike the two data
        // counters above, which skip zero values.
        if (eventName.contains("adda_live_exit")) {
            builder.putAttribute(classMetaData.minutesConsumed, "minutes_consumed")
        }
        // Source and back source are caller-supplied and optional; a null argument simply omits
        // the key.
        sourceScreen?.let { builder.putAttribute(it, "source_screen") }
        backSource?.let { builder.putAttribute(it, "back_source") }

        // The nested moEngageMetaData is dereferenced directly, so it must be non-null here, while
        // each of its fields below is optional and added only when present.
        val metaData = classMetaData.moEngageMetaData
        // The error message is sent only for the exact event name stages_error and goes under that
        // same key; for any other event name a present errorMessage is dropped.
        metaData.errorMessage?.let {
            if (eventName == "stages_error") {
                builder.putAttribute(it, "stages_error")
            }
        }
        // Each remaining metadata field follows the same pattern: put under its fixed key when
        // non-null, otherwise left out entirely.
        metaData.handoutTitle?.let { builder.putAttribute(it, "handout_title") }
        metaData.seekStart?.let { builder.putAttribute(it, "seek_start") }
        metaData.seekEnd?.let { builder.putAttribute(it, "seek_end") }
        metaData.onStageDuration?.let { builder.putAttribute(it, "on_stage_duration") }
        metaData.isCorrectPollOption?.let { builder.putAttribute(it, "is_correct_poll_option") }
        metaData.doubtFileType?.let { builder.putAttribute(it, "doubts_file_type") }
        metaData.doubtFileSource?.let { builder.putAttribute(it, "doubts_file_source") }
        metaData.doubtUploadStatus?.let { builder.putAttribute(it, "doubts_upload_status") }
        metaData.doubtFileUrl?.let { builder.putAttribute(it, "doubt_file_url") }
        metaData.isDoubtPolicyViolated?.let { builder.putAttribute(it, "is_doubt_policy_violated") }
        metaData.pkgLinkFlc?.let { builder.putAttribute(it, "pkg_link_flc") }
        metaData.streamStatus?.let { builder.putAttribute(it, "stream_status") }
        // Keys are sent exactly as written here, so changing any of these strings changes the
        // attribute name the receiving side sees.
        metaData.bufferingLogs?.let { builder.putAttribute(it, "buffring_logs") }
        metaData.bufferingLogsScheduleId?.let { builder.putAttribute(it, "buffring_schedule_id") }
        metaData.bufferingDueToLowDownNetworkCount?.let { builder.putAttribute(it, "buffring_down_network_count") }
        metaData.bufferingDueToLowUpNetworkCount?.let { builder.putAttribute(it, "buffring_up_network_count") }
        metaData.classMinutesConsumed?.let { builder.putAttribute(it, "class_minutes_consumed") }
        metaData.playerLatency?.let { builder.putAttribute(it, "player_latency") }
        metaData.averagePlayerLatency?.let { builder.putAttribute(it, "average_player_latency") }
        // poll_type is the last metadata key; the network label and platform are added after all
        // metadata so that they are present on every live-class event regardless of which fields
        // were set.
        metaData.pollType?.let { builder.putAttribute(it, "poll_type") }

        // Resolve the current connection type (WiFi, cellular generation or none)
        val context: Context = mApplication
        // Stays Unknown when there is no ConnectivityManager, or when the active network has
        // neither WiFi nor cellular transport, such as an ethernet-only connection.
        var networkType = "Unknown"
        val sdkInt = Build.VERSION.SDK_INT
        // Any exception from the system services is swallowed, leaving networkType at whatever it
        // held when the throw happened, and the event is still sent afterwards.
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connectivityManager != null) {
                // getNetworkCapabilities yields null when there is no active network, and that
                // case is reported as No Internet rather than Unknown.
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities == null) {
                    networkType = "No Internet"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    // WiFi is tested before cellular, so a network reporting both transports is
                    // labelled WiFi.
                    networkType = "WiFi"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // The cellular generation needs TelephonyManager; when the service is
                    // unavailable the label falls back to the plain Cellular.
                    val telephonyManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    networkType = if (telephonyManager != null) {
                        // Below SDK 33, without the READ_PHONE_STATE grant the label becomes the
                        // fixed message string instead of a generation; from 33 on the check is
                        // skipped and dataNetworkType is read directly. If that read throws, the
                        // outer catch keeps the previous label, because the assignment never
                        // completes.
                        if (ContextCompat.checkSelfPermission(
                                context,
                                "android.permission.READ_PHONE_STATE"
                            ) != PackageManager.PERMISSION_GRANTED && sdkInt < 33
                        ) {
                            "Permission not granted: READ_CONTACTS is required."
                        } else {
                            // Maps the numeric network type to a generation label; for example 13
                            // gives 4G and 20 gives 5G, while any code not listed, including 0,
                            // gives Cellular.
                            when (telephonyManager.dataNetworkType) {
                                1, 2, 4, 7 -> "2G"
                                3, 5, 6, 8, 9, 10, 12, 14, 15 -> "3G"
                                13 -> "4G"
                                20 -> "5G"
                                else -> "Cellular"
                            }
                        }
                    } else {
                        "Cellular"
                    }
                }
            }
        } catch (e: Exception) {

        }
        // network_type is always put here, even as Unknown; sendEvent may put network_type again
        // afterwards from its own NetworkInfo check when the connection is WiFi or mobile.
        builder.putAttribute(networkType, "network_type")
        // platform here is separate from platform_1, which sendEvent adds to every event it sends,
        // so live-class events carry both keys.
        builder.putAttribute("android", "platform")
        // Every name containing adda_live_exit goes out under the single name siq_live_exit, so
        // the caller's exact exit name is not transmitted; any other name is sent unchanged.
        if (eventName.contains("adda_live_exit")) {
            sendEvent(builder, "siq_live_exit")
        } else {
            sendEvent(builder, eventName)
        }
    }

    /**
     * Reports a test-series item opened from a quiz list: its package type, id, link and title.
     */
    fun trackContentOpened(packageType: Any, contentId: String?, contentLink: String?, title: String?) {
        val builder = AttributeStore()
        // packageType is typed Any and sent as its toString text, so an enum or a number arrives
        // as a string; the other three values are put as given, nulls included.
        builder.putAttribute(packageType.toString(), "package_type")
        builder.putAttribute(contentId, "content_id")
        builder.putAttribute(contentLink, "content_link")
        builder.putAttribute(title, "content_title")
        // Sent under the fixed name content_opened; the common device, UTM and user keys are added
        // by sendEvent.
        sendEvent(builder, "content_opened")
    }

    /**
     * Static for Java callers. The single entry point for typed events: the subtype of
     * MoEngageEvent picks the branch, and the branch alone decides the event name and the keys.
     */
    @JvmStatic
    fun trackMoEngageEvent(event: MoEngageEvent) {
        // Most branches build a new store, copy the subtype's fields under fixed keys and call
        // sendEvent once; payment branches also log Firebase and Solsavik events. Subtypes matched
        // without is are objects with no fields. Branches whose subtype carries properties and
        // eventName pass both through unchanged. Any subtype not listed falls into the empty else
        // at the end and sends nothing.
        when (event) {
            is MoEngageEvent.DefaultPageLanded -> {

                // The simplest branch shape: two keys plus the common keys that sendEvent adds.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.pageName, "page_name")
                sendEvent(builder, "default_page_landed")

            }

            is MoEngageEvent.NoteSaved -> {

                // Keys are lesson, note text and course; the note content itself is sent as an
                // attribute value.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.lessonId, "lesson_id")
                builder.putAttribute(event.note, "note")
                builder.putAttribute(event.courseId, "course_id")
                sendEvent(builder, "note_saved")

            }

            is MoEngageEvent.AddedToList -> {

                // Same shape as NoteSaved, with the list name in place of the note text.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.lessonId, "lesson_id")
                builder.putAttribute(event.listName, "list_name")
                builder.putAttribute(event.courseId, "course_id")
                sendEvent(builder, "added_to_list")

            }

            is MoEngageEvent.TestConsumption -> {

                // Quiz events use the quiz_ prefix for name and id, while the test-series solution
                // events further down use test_ keys for similar fields.
                val builder = AttributeStore()
                builder.putAttribute(event.action, "action")
                // sourceScreen goes under screen_source here but under source in TestStarted, so
                // the same field has a different key depending on the event.
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.isPaid, "is_paid")
                builder.putAttribute(event.testName, "quiz_name")
                builder.putAttribute(event.testId, "quiz_id")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.quizType, "quiz_type")
                builder.putAttribute(event.quizStatus, "quiz_status")
                sendEvent(builder, "test_consumption")
            }

            is MoEngageEvent.TestStarted -> {

                // TestStarted shares most fields with TestConsumption but omits is_paid and
                // course_name.
                val builder = AttributeStore()
                builder.putAttribute(event.action, "action")
                builder.putAttribute(event.testName, "quiz_name")
                builder.putAttribute(event.testId, "quiz_id")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.sourceScreen, "source")
                builder.putAttribute(event.quizType, "quiz_type")
                builder.putAttribute(event.quizStatus, "quiz_status")
                // Sent as quiz_started, not under the subtype name; the later quizStarted subtype
                // passes its own name through instead.
                sendEvent(builder, "quiz_started")

            }

            is MoEngageEvent.FeedEngagementTime -> {

                // Only the time spent is set by the branch; everything else on the event comes
                // from sendEvent.
                val builder = AttributeStore()
                builder.putAttribute(event.feedTimeSpent, "feed_time_spent")
                sendEvent(builder, "feed_engagement")

            }

            is MoEngageEvent.FeedContentTapped -> {

                // A feed tap carries placement, section, counts and the bookmark flag in addition
                // to type, title and source.
                val builder = AttributeStore()
                builder.putAttribute(event.feedType, "feed_type")
                builder.putAttribute(event.feedPlacement, "feed_placement")
                builder.putAttribute(event.title, "title")
                builder.putAttribute(event.source, "source")
                builder.putAttribute(event.feedSectionTapped, "feed_section_tapped")
                builder.putAttribute(event.fenteTix, "feed_language")
                builder.putAttribute(event.reactionsCount, "reactions_count")
                builder.putAttribute(event.commentsCount, "comments_count")
                // is_bookmarked is put as whatever type the event holds; no conversion happens
                // here.
                builder.putAttribute(event.isBookmarked, "is_bookmarked")

                sendEvent(builder, "feed_content_tapped")
            }

            is MoEngageEvent.FeedSectionTapped -> {

                // Only the feed type is put for a section tap.
                val builder = AttributeStore()
                builder.putAttribute(event.feedType, "feed_type")

                sendEvent(builder, "feed_section_tapped")
            }

            is MoEngageEvent.FeedContentBack -> {

                // The back event adds time spent and whether the content was fully consumed, which
                // the tap event does not carry.
                val builder = AttributeStore()
                builder.putAttribute(event.feedType, "feed_type")
                builder.putAttribute(event.title, "title")
                builder.putAttribute(event.source, "source")
                builder.putAttribute(event.timeSpent, "time_spent")
                builder.putAttribute(event.fenteTix, "feed_language")
                // content_fully_consumed is put as given; any threshold for fully consumed is
                // decided by the code that builds the event.
                builder.putAttribute(event.contentFullyConsumed, "content_fully_consumed")
                builder.putAttribute(event.reactionsCount, "reactions_count")
                builder.putAttribute(event.commentsCount, "comments_count")

                sendEvent(builder, "feed_content_back")
            }

            // Object subtype with no fields, so the event holds only what sendEvent adds; the
            // empty store still has to be created because sendEvent fills it.
            MoEngageEvent.FeedScrolled -> {

                val builder = AttributeStore()

                sendEvent(builder, "feed_scrolled")
            }

            // The name sent differs from the subtype: OnboardingLayoutScrolled goes out as
            // login_scroll_interacted.
            MoEngageEvent.OnboardingLayoutScrolled -> {

                val builder = AttributeStore()

                sendEvent(builder, "login_scroll_interacted")
            }

            // Sent as login_tnc_clicked with no fields of its own.
            MoEngageEvent.LoginTncClicked -> {

                val builder = AttributeStore()

                sendEvent(builder, "login_tnc_clicked")
            }

            is MoEngageEvent.ResendOtpClicked -> {

                // resendClicked is sent under resend_count, so the receiving side sees a count key
                // whatever the field holds.
                val builder = AttributeStore()
                builder.putAttribute(event.mobileNumber, "mobile_number")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.resendClicked, "resend_count")

                sendEvent(builder, "resend_otp_clicked")
            }

            is MoEngageEvent.EditMobileNumberClicked -> {

                // The previous number goes under mobile_number, the same key the other login
                // events use for the current number.
                val builder = AttributeStore()
                builder.putAttribute(event.previousMobileNumber, "mobile_number")
                builder.putAttribute(event.screenName, "screen_name")

                sendEvent(builder, "edit_phone_number_clicked")
            }

            is MoEngageEvent.BackButtonClicked -> {

                // user_interacted records the event's userInteraction field alongside the screen
                // name.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.userInteraction, "user_interacted")

                sendEvent(builder, "back_button_clicked")
            }

            is MoEngageEvent.PDFSolutionClicked -> {

                // The PDF and video solution branches put the same six keys and differ only in the
                // event name.
                val builder = AttributeStore()
                builder.putAttribute(event.testSeriesName, "test_series_name")
                builder.putAttribute(event.testFolderName, "test_folder_name")
                builder.putAttribute(event.testName, "test_name")
                builder.putAttribute(event.testID, "test_id")
                builder.putAttribute(event.quizType, "quiz_type")
                builder.putAttribute(event.quizStatus, "quiz_status")


                sendEvent(builder, "ts_solution_pdf_clicked")
            }

            is MoEngageEvent.VideoSolutionClicked -> {

                // Identical keys to PDFSolutionClicked; only the name tsvideosolution_clicked
                // tells the two apart.
                val builder = AttributeStore()
                builder.putAttribute(event.testSeriesName, "test_series_name")
                builder.putAttribute(event.testFolderName, "test_folder_name")
                builder.putAttribute(event.testName, "test_name")
                builder.putAttribute(event.testID, "test_id")
                builder.putAttribute(event.quizType, "quiz_type")
                builder.putAttribute(event.quizStatus, "quiz_status")


                sendEvent(builder, "tsvideosolution_clicked")
            }

            is MoEngageEvent.LoginButtonTapped -> {

                // Login tap: besides the event keys, this branch also sets a user attribute for
                // the install referrer.
                val builder = AttributeStore()
                builder.putAttribute(event.mobileNumber, "mobile_number")
                builder.putAttribute(event.errorMessage, "error_msg")
                builder.putAttribute(event.loginStatus, "login_status")
                builder.putAttribute(event.loginVia, "login_via")

                // The raw install source is put on the event as it is, possibly empty or null.
                val totalContent =
                    AppController.getInstance().preferences.installSource
                builder.putAttribute(
                    totalContent,
                    "first_install_referrer"
                )
                // TextUtils.isEmpty is true for null and for an empty string, so an empty or
                // missing source gives unknown_source for the user attribute; otherwise
                // installSource is read from preferences again.
                val safeTotalContent = if (TextUtils.isEmpty(totalContent)) {
                    "unknown_source"
                } else {
                    AppController.getInstance().preferences.installSource
                }
                // Sets first_install_referrer as a user attribute on each login tap, separately
                // from the event attribute of the same name put above.
                AnalyticsHelper.setUserAttribute(
                    mApplication,
                    safeTotalContent, "first_install_referrer"
                )
                // Sent as login_btn_tapped after the user attribute has been set.
                sendEvent(builder, "login_btn_tapped")

            }

            // Object subtype; sent as call_clicked with only the common keys.
            MoEngageEvent.CallClicked -> {

                val builder = AttributeStore()
                sendEvent(builder, "call_clicked")

            }

            // Shares the name support_clicked with the SupportClicked branch, but carries neither
            // click_source nor screen_name.
            MoEngageEvent.LoginSupport -> {

                val builder = AttributeStore()
                sendEvent(builder, "support_clicked")

            }

            is MoEngageEvent.SignUpNew -> {

                // Sign-up with contact details, error message, channel and status, followed by the
                // same referrer handling as the login tap.
                val builder = AttributeStore()
                builder.putAttribute(event.mobileNumber, "mobile_number")
                builder.putAttribute(event.email, "email")
                builder.putAttribute(event.name, "name")
                builder.putAttribute(event.errorMessage, "error_msg")
                builder.putAttribute(event.signupVia, "signup_via")
                builder.putAttribute(event.status, "status")

                // As in LoginButtonTapped, the raw value goes on the event and the fallback
                // unknown_source is used only for the user attribute.
                val totalContent =
                    AppController.getInstance().preferences.installSource
                builder.putAttribute(
                    totalContent,
                    "first_install_referrer"
                )
                // Empty or null gives unknown_source; any other value is read from preferences a
                // second time.
                val safeTotalContent = if (TextUtils.isEmpty(totalContent)) {
                    "unknown_source"
                } else {
                    AppController.getInstance().preferences.installSource
                }
                AnalyticsHelper.setUserAttribute(
                    mApplication,
                    safeTotalContent, "first_install_referrer"
                )
                // Sent under signup, the same name the SignUp branch uses, so the two are told
                // apart only by their keys.
                sendEvent(builder, "signup")

                // This calls SolsavikSDK.trackEvent directly. The SignUp branch instead goes
                // through SolsavikHelper.track.
                SolsavikSDK.trackEvent(event.solsavikEvent)
            }

            is MoEngageEvent.LoginDismissed -> {

                // drop_point records where the login was dismissed, next to the number.
                val builder = AttributeStore()
                builder.putAttribute(event.mobileNumber, "mobile_number")
                builder.putAttribute(event.dropPoint, "drop_point")

                sendEvent(builder, "login_dismissed")
            }

            is MoEngageEvent.GetOtpNew -> {

                // Shares the name get_otp with the GetOTP branch; this one carries error_msg and
                // processed_via, that one screen_name.
                val builder = AttributeStore()
                builder.putAttribute(event.mobileNumber, "mobile_number")
                builder.putAttribute(event.errorMsg, "error_msg")
                builder.putAttribute(event.processedVia, "processed_via")

                sendEvent(builder, "get_otp")
            }

            is MoEngageEvent.SplashOnboarding -> {

                // SplashOnboarding is sent as onboarding_start.
                val builder = AttributeStore()
                builder.putAttribute(event.onBoardingType, "onboarding_type")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.status, "status")

                sendEvent(builder, "onboarding_start")

            }

            is MoEngageEvent.OnBoardingSuccess -> {
                // type goes under user_type here; sendEvent also puts user_type from
                // AppUtils.getUserType on the same store afterwards.
                val builder = AttributeStore()
                builder.putAttribute(event.onBoardingType, "onboarding_type")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.status, "status")
                builder.putAttribute(event.type, "user_type")

                sendEvent(builder, "onboarding_success")
            }

            is MoEngageEvent.LoginSuccess -> {

                // LoginSuccess is sent as homepage_success.
                val builder = AttributeStore()
                builder.putAttribute(event.onBoardingType, "onboarding_type")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.status, "status")

                sendEvent(builder, "homepage_success")
            }

            is MoEngageEvent.FeedBackRatingNative -> {

                // Native feedback carries category and parent option keys alongside rating and
                // comment.
                val builder = AttributeStore()
                builder.putAttribute(event.feedbackComment, "feedback_comment")
                builder.putAttribute(event.rating, "rating")
                builder.putAttribute(event.feedbackCategory, "feedback_category")
                builder.putAttribute(event.contentId, "content_id")
                builder.putAttribute(event.parentOptionId, "parent_option_id")
                builder.putAttribute(event.parentOptionName, "parent_option_name")
                sendEvent(builder, "user_feedback")
            }

            is MoEngageEvent.FeedBackRating -> {
                // The event brings both a ready-made AttributeStore and a name, so nothing is
                // added before sendEvent, which still writes its common keys into that same store.
                sendEvent(event.properties, event.eventName)
            }

            // Object subtype, sent as mobile_suggestion_reject; the accept case is SuggestAccept
            // further down and carries the number.
            MoEngageEvent.SuggestReject -> {

                val builder = AttributeStore()

                sendEvent(builder, "mobile_suggestion_reject")
            }

            // Shares the name mobile_input_clicked with MobileInputClickedTrueCaller, which adds
            // truecaller_invoked.
            MoEngageEvent.MobileInputClicked -> {
                val builder = AttributeStore()

                sendEvent(builder, "mobile_input_clicked")

            }

            // Sent as skip_login with only the common keys.
            MoEngageEvent.SkipLogin -> {


                val builder = AttributeStore()

                sendEvent(builder, "skip_login")

            }

            is MoEngageEvent.GetOTP -> {


                // Second sender of get_otp; the mobile field goes under mobile_number.
                val builder = AttributeStore()
                builder.putAttribute(event.mobile, "mobile_number")
                builder.putAttribute(event.screenName, "screen_name")

                sendEvent(builder, "get_otp")

            }

            is MoEngageEvent.ResendOTP -> {


                // Sent as resend_otp, a different name from resend_otp_clicked used by
                // ResendOtpClicked.
                val builder = AttributeStore()
                builder.putAttribute(event.mobile, "mobile_number")
                builder.putAttribute(event.screenName, "screen_name")

                sendEvent(builder, "resend_otp")

            }

            is MoEngageEvent.GetOTPEmail -> {


                // The email OTP event adds user_state next to the number and screen.
                val builder = AttributeStore()
                builder.putAttribute(event.mobile, "mobile_number")
                builder.putAttribute(event.userState, "user_state")
                builder.putAttribute(event.screenName, "screen_name")


                sendEvent(builder, "get_otp_email")

            }

            is MoEngageEvent.QuickLoginCancel -> {


                // QuickLoginCancel goes out as login_popup_cancel.
                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")

                sendEvent(builder, "login_popup_cancel")

            }

            is MoEngageEvent.SignUp -> {

                // Older sign-up branch; student_name and screen_source replace the name and status
                // keys of SignUpNew.
                val builder = AttributeStore()
                builder.putAttribute(event.mobile, "mobile_number")
                builder.putAttribute(event.email, "email")
                builder.putAttribute(event.studentName, "student_name")
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")


                sendEvent(builder, "signup")
                // The Solsavik call runs after sendEvent has queued the signup event, through
                // SolsavikHelper rather than the SDK directly.
                SolsavikHelper.track(event.solsavikEvent)


            }

            is MoEngageEvent.SuggestAccept -> {


                // mobile_suggestion_accept carries the accepted number; the reject case carries
                // none.
                val builder = AttributeStore()
                builder.putAttribute(event.mobile, "mobile_number")
                builder.putAttribute(event.screenName, "screen_name")

                sendEvent(builder, "mobile_suggestion_accept")

            }

            is MoEngageEvent.WhatsAppSupport -> {


                // WhatsApp support carries the full course context: id, name, category, type and
                // purchase flag.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.coursePurchased, "course_purchased")
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")


                sendEvent(builder, "whatsapp_support_clicked")

            }

            is MoEngageEvent.SupportClicked -> {


                // Sent under support_clicked, with click_source here where other navigation events
                // use screen_source or button_source.
                val builder = AttributeStore()
                builder.putAttribute(event.source, "click_source")
                builder.putAttribute(event.screenName, "screen_name")

                sendEvent(builder, "support_clicked")

            }

            is MoEngageEvent.HomeClicked -> {


                val builder = AttributeStore()
                builder.putAttribute(event.source, "button_source")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.screenName, "screen_name")


                sendEvent(builder, "home_clicked")

            }

            is MoEngageEvent.MyLibraryClicked -> {


                // Keys paid_Status and expire_status are written exactly as shown, mixed case
                // included.
                val builder = AttributeStore()
                builder.putAttribute(event.source, "button_source")
                builder.putAttribute(event.paidStatus, "paid_Status")
                builder.putAttribute(event.expiryPending, "expire_status")
                builder.putAttribute(event.screenName, "screen_name")

                sendEvent(builder, "my_library_clicked")

            }

            is MoEngageEvent.ExploreClicked -> {


                // Navigation taps use button_source here, as in HomeClicked and BookClicked.
                val builder = AttributeStore()
                builder.putAttribute(event.source, "button_source")
                builder.putAttribute(event.screenName, "screen_name")

                sendEvent(builder, "explore_clicked")

            }

            is MoEngageEvent.TestSeriesEvent -> {

                // user_type is put from the event here, and sendEvent puts user_type again from
                // AppUtils.getUserType.
                val builder = AttributeStore()
                builder.putAttribute(event.userType, "user_type")
                builder.putAttribute(event.source, "button_source")
                builder.putAttribute(event.screenName, "screen_name")
                // Sent as test_series_clicked; the TestSeriesClicked subtype goes out as
                // external_test_series_clicked instead.
                sendEvent(builder, "test_series_clicked")
            }

            is MoEngageEvent.BookClicked -> {


                // book_clicked is also the name sent by SmartCourseNavClicked.
                val builder = AttributeStore()
                builder.putAttribute(event.source, "button_source")
                builder.putAttribute(event.screenName, "screen_name")

                sendEvent(builder, "book_clicked")

            }

            is MoEngageEvent.FeedClicked -> {

                // The feed tab tap records the language under feed_language.
                val builder = AttributeStore()
                builder.putAttribute(event.source, "button_source")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.language, "feed_language")

                sendEvent(builder, "feed_clicked")
            }

            is MoEngageEvent.HamBurgerClicked -> {

                // Drawer-menu events from here down share the pair screen_source and screen_name.
                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                sendEvent(builder, "hamburger_clicked")

            }

            is MoEngageEvent.LoginClicked -> {

                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                sendEvent(builder, "login_clicked")

            }

            is MoEngageEvent.OffersClicked -> {

                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                sendEvent(builder, "offers_clicked")

            }

            is MoEngageEvent.ProfileClicked -> {

                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                sendEvent(builder, "profile_clicked")

            }

            is MoEngageEvent.PurchaseHistoryClicked -> {

                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                sendEvent(builder, "purchase_history_clicked")

            }

            is MoEngageEvent.SmartCourseNavClicked -> {

                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                // Sent under book_clicked, the same name as BookClicked; here the source goes
                // under screen_source, there under button_source.
                sendEvent(builder, "book_clicked")

            }

            is MoEngageEvent.TeachWithUsClicked -> {

                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                sendEvent(builder, "teach_with_us_clicked")

            }

            is MoEngageEvent.TestSeriesClicked -> {

                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                // TestSeriesClicked is sent as external_test_series_clicked.
                sendEvent(builder, "external_test_series_clicked")

            }

            is MoEngageEvent.ExploreIQClicked -> {


                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                sendEvent(builder, "explore_iq_clicked")

            }

            is MoEngageEvent.LogOutClicked -> {


                // LogOutClicked is sent as logout and adds the chosen action; the identity reset
                // itself happens in onLoginStatusChanged.
                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.action, "action")

                sendEvent(builder, "logout")

            }

            is MoEngageEvent.ViewAllClicked -> {

                // View-all taps record the top-nav, section and category context.
                val builder = AttributeStore()
                builder.putAttribute(event.topNav, "top_nav_selected")
                builder.putAttribute(event.sectionType, "section_type")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.cat, "category_selected")
                builder.putAttribute(event.subCat, "sub_category_selected")
                builder.putAttribute(event.source, "screen_source")
                sendEvent(builder, "view_all_clicked")

            }

            is MoEngageEvent.AddToLibraryClicked -> {

                val builder = AttributeStore()
                // user_id is put from the event here; sendEvent also puts user_id from preferences
                // when a real user is logged in.
                builder.putAttribute(event.userId, "user_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseName, "course_name")

                sendEvent(builder, "add_to_library_clicked")

            }

            is MoEngageEvent.SearchClicked -> {

                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                sendEvent(builder, "search_clicked")

            }

            is MoEngageEvent.CartClicked -> {

                val builder = AttributeStore()
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                sendEvent(builder, "cart_clicked")

            }

            is MoEngageEvent.CategoryDialogSelected -> {

                // Dialog and tab category events share category_id, category_name and screen_name;
                // the tab event adds screen_source.
                val builder = AttributeStore()
                builder.putAttribute(event.catId, "category_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.catName, "category_name")
                sendEvent(builder, "category_dialog_selected")

            }

            is MoEngageEvent.CategoryTabClicked -> {

                val builder = AttributeStore()
                builder.putAttribute(event.catId, "category_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.catName, "category_name")
                builder.putAttribute(event.source, "screen_source")
                sendEvent(builder, "category_tab_clicked")

            }

            is MoEngageEvent.SubCategorySelected -> {

                // The SubCatName field name is used as declared on the subtype.
                val builder = AttributeStore()
                builder.putAttribute(event.subCatId, "sub_category_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.SubCatName, "sub_category_name")
                sendEvent(builder, "sub_category_selected")

            }

            is MoEngageEvent.SubCategoryTabClicked -> {

                val builder = AttributeStore()
                builder.putAttribute(event.subCatId, "sub_category_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.SubCatName, "sub_category_name")
                sendEvent(builder, "sub_category_tab_clicked")

            }

            is MoEngageEvent.MicroSectionClicked -> {

                // The micro-section event combines category, sub-category and section name.
                val builder = AttributeStore()
                builder.putAttribute(event.catId, "category_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.catName, "category_name")
                builder.putAttribute(event.subCatId, "sub_category_id")
                builder.putAttribute(event.SubCatName, "sub_category_name")
                builder.putAttribute(event.sectionName, "section_name")
                sendEvent(builder, "micro_section_clicked")

            }

            // Object subtype sent as content_usage_policy_clicked.
            MoEngageEvent.ContentUsagePolicyClicked -> {

                val builder = AttributeStore()
                sendEvent(builder, "content_usage_policy_clicked")

            }

            is MoEngageEvent.CouponApplyClicked -> {

                // couponName goes under coupon_code and couponValueType under coupon_value.
                val builder = AttributeStore()
                builder.putAttribute(event.couponId, "coupon_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.couponName, "coupon_code")
                builder.putAttribute(event.couponType, "coupon_type")
                builder.putAttribute(event.couponValueType, "coupon_value")
                builder.putAttribute(event.couponStatus, "coupon_status")
                builder.putAttribute(event.couponAmount, "coupon_amount")
                sendEvent(builder, "coupon_appy_clicked")

            }

            is MoEngageEvent.CouponSelectedOfferList -> {

                // The offer-list selection sends only id, screen and code.
                val builder = AttributeStore()
                builder.putAttribute(event.couponId, "coupon_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.couponName, "coupon_code")
                sendEvent(builder, "coupon_selected_offer_list")

            }

            is MoEngageEvent.CourseLangChangeClicked -> {

                // Language-change click and selection share keys; the selection adds
                // language_selected.
                val builder = AttributeStore()

                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.coursePurchased, "course_purchased")
                sendEvent(builder, "change_courselanguage_clicked")

            }

            is MoEngageEvent.CourseLangChangeSelected -> {
                val builder = AttributeStore()

                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.coursePurchased, "course_purchased")
                builder.putAttribute(event.langSelected, "language_selected")
                sendEvent(builder, "courselanguage_selected")
            }

            is MoEngageEvent.CourseRemovedClicked -> {

                // courseActualPrice goes under course_price here, whereas PaymentStatus sends the
                // same field as course_base_price.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.courseActualPrice, "course_price")
                builder.putAttribute(event.packageId, "package_id")
                builder.putAttribute(event.packageName, "package_name")
                builder.putAttribute(event.paymentType, "payment_type")
                builder.putAttribute(event.languageSelected, "language_selected")
                sendEvent(builder, "course_remove_clicked")
            }

            is MoEngageEvent.DemoLanguageChanged -> {

                // Same keys as CourseLangChangeSelected, sent under demo_language_changed.
                val builder = AttributeStore()

                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.coursePurchased, "course_purchased")
                builder.putAttribute(event.langSelected, "language_selected")
                sendEvent(builder, "demo_language_changed")
            }

            is MoEngageEvent.HomeTopNavClicked -> {
                // Only the chosen top-nav entry and the screen are sent.
                val builder = AttributeStore()

                builder.putAttribute(event.topNav, "top_nav_selected")
                builder.putAttribute(event.screenName, "screen_name")
                sendEvent(builder, "home_top_navigation_clicked")
            }

            is MoEngageEvent.OurOfferClicked -> {
                // The offer click adds validity and package details to the course keys.
                val builder = AttributeStore()

                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.validity, "validity")
                builder.putAttribute(event.packageId, "package_id")
                builder.putAttribute(event.packageName, "package_name")
                builder.putAttribute(event.paymentType, "payment_type")
                builder.putAttribute(event.languageSelected, "language_selected")
                sendEvent(builder, "our_offer_clicked")
            }

            // Object subtype sent as payment_selection_dialog_cancel.
            MoEngageEvent.PaymentSelectionDialogCanceled -> {

                val builder = AttributeStore()
                sendEvent(builder, "payment_selection_dialog_cancel")
            }

            is MoEngageEvent.PaymentStatus -> {

                // Order of sends: payment_status through sendEvent, add_to_cart to Firebase, the
                // ATC event to Solsavik; then on success purchase_success, the revenue event, an
                // optional first-purchase copy, purchase and a price-band Firebase event;
                // otherwise the plain Solsavik event. AppUtils.onPaymentComplete runs last on both
                // paths.
                val builder = AttributeStore()
                builder.putAttribute(event.paymentStream, "payment_stream")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                // courseActualPrice is sent as course_base_price here and in the Firebase Bundle
                // below.
                builder.putAttribute(event.courseActualPrice, "course_base_price")
                builder.putAttribute(event.packageId, "package_id")
                builder.putAttribute(event.packageName, "package_name")
                builder.putAttribute(event.paymentType, "payment_type")
                builder.putAttribute(event.languageSelected, "language_selected")
                builder.putAttribute(event.status, "status")
                builder.putAttribute(event.orderId, "order_id")
                // screenSource goes only to sendEvent; the Firebase Bundle below has no
                // screen_source key.
                builder.putAttribute(event.screenSource, "screen_source")


                // With more than one add-on, only the included ones get numbered keys; with
                // exactly one, the else branch uses unsuffixed keys and does not look at included;
                // an empty list adds no add-on keys.
                if (event.addOnList.size > 1) {
                    // The counter starts at 0 and is pre-incremented in the id key, so the first
                    // kept add-on gets suffix 1 and numbering has no gaps; for example included
                    // flags 1, 0, 1 give suffixes _1 and _2.
                    var length = 0
                    // The filter runs before numbering, so excluded add-ons never consume a
                    // number.
                    event.addOnList.filter { it.included == 1 }.forEach { addOn ->
                        builder.putAttribute(
                            addOn.let { it.courseId },
                            "addon_course_id_${++length}"
                        )
                        // The title, price, validity and pdp keys reuse the counter already
                        // advanced by the id key, so all five keys of one add-on share a suffix;
                        // the id key has to stay first.
                        builder.putAttribute(
                            addOn.let { it.courseTitle },
                            "addon_course_title_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.sellingPrice },
                            "addon_course_price_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.validity },
                            "addon_validity_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.itemViewed },
                            "pdp_viewed_$length"
                        )
                    }
                } else
                    event.addOnList.firstOrNull()?.let { addOn ->
                        builder.putAttribute(
                            addOn.let { it.courseId },
                            "addon_course_id"
                        )
                        builder.putAttribute(
                            addOn.let { it.courseTitle },
                            "addon_course_title"
                        )
                        builder.putAttribute(
                            addOn.let { it.sellingPrice },
                            "addon_course_price"
                        )
                        builder.putAttribute(
                            addOn.let { it.validity },
                            "addon_validity"
                        )
                        builder.putAttribute(
                            addOn.let { it.itemViewed },
                            "pdp_viewed"
                        )
                    }

                // payment_status is sent before the cross-sell keys are added, so those keys can
                // appear only on purchase_success, which reuses this same store.
                sendEvent(builder, "payment_status")

                // A separate Firebase Bundle holding string values only; the same Bundle is
                // extended with amount keys on success and logged again as purchase.
                val params = Bundle().apply {
                    putString("payment_stream", event.paymentStream)
                    putString("screen_name", event.screenName)
                    putString("course_id", event.courseId)
                    putString("course_name", event.courseName)
                    putString("course_category", event.courseCat)
                    putString("course_type", event.courseType)
                    putString("course_base_price", event.courseActualPrice)
                    putString("package_id", event.packageId)
                    putString("package_name", event.packageName)
                    putString("payment_type", event.paymentType)
                    putString("language_selected", event.languageSelected)
                    putString("status", event.status)
                    putString("order_id", event.orderId)
                }
                // add_to_cart is logged for every payment status, success or not;
                // FinalBuyNowTapped and PaymentCStatus log the same name.
                FirebaseEventTracker.logEvent("add_to_cart", params)

                // solsavikEventATC is tracked for every payment status. The revenue event is
                // tracked separately below.
                SolsavikHelper.track(event.solsavikEventATC)

                // contains is case-sensitive, so only a status holding Success with that exact
                // casing takes this branch; any other text, such as success in lower case, takes
                // the else branch.
                if (event.status.contains("Success")) {


                    // Compared with true, so a null isCrossSell counts as not cross-sell.
                    if (event.isCrossSell == true) {

                        builder.putAttribute(event.crossSellId, "cross_sell_id")
                        builder.putAttribute(event.crossSellName, "cross_sell_name")

                    }
                    // The store now holds everything payment_status had, the common keys sendEvent
                    // wrote during that first call, and any cross-sell keys; sendEvent writes its
                    // common keys again.
                    sendEvent(builder, "purchase_success")

                    // The revenue is written onto the event's own solsavikEvent object before
                    // tracking, so anything that reads that object afterwards sees the price as
                    // revenue. The copy made for the first purchase is taken after this line, so
                    // it is made from the event after its revenue was set.
                    event.solsavikEvent.revenue = event.price.toDouble()

                    Log.e("SolsavikEvent", event.solsavikEvent.revenue.toString())
                    SolsavikHelper.track(event.solsavikEvent)

                    // Read with default false, so the copy is sent only when something else has
                    // stored first_purchase_flag as true; the safe calls also skip the block when
                    // the controller or its preferences are null.
                    if(AppController.getInstance()?.preferences?.prefs?.getBoolean("first_purchase_flag", false) == true){
                        val solsavikCopy = event.solsavikEvent.copy("98DG9frPww")

                        // The copy is sent through SolsavikSDK directly, not through
                        // SolsavikHelper.
                        SolsavikSDK.trackEvent(solsavikCopy)


                        // commit writes synchronously and runs after the copy was handed to
                        // SolsavikSDK, so later successful payments skip the copy.
                        AppController.getInstance()?.preferences?.editor?.putBoolean("first_purchase_flag", false)?.commit()
                    }

                    // order_amount is the price converted with toInt, while value and price carry
                    // the same price as a Double.
                    params.putInt("order_amount", event.price.toInt())
                    // Currency is fixed to INR for every purchase event.
                    params.putString("currency", "INR")
                    params.putDouble("value", event.price.toDouble())
                    params.putDouble("price", event.price.toDouble())
                    FirebaseEventTracker.logEvent("purchase", params)

                    // The first matching band wins and each test is strictly greater-than: 20000
                    // gives paid_amount_greater18k, exactly 25000 also gives greater18k, and 1000
                    // or less gives an empty name.
                    val priceRangeEvent = when {
                        event.price > 25000 -> "paid_amount_greater25k"
                        event.price > 18000 -> "paid_amount_greater18k"
                        event.price > 10000 -> "paid_amount_greater10k"
                        event.price > 1000 -> "paid_amount_greater1k"
                        else -> ""
                    }

                    // An empty name means no band event is logged, so purchases of 1000 or less
                    // produce only purchase.
                    if (priceRangeEvent.isNotEmpty()) {
                        // selectedEnv values 2, 3 and 4 add _test, e.g.
                        // paid_amount_greater1k_test; any other value, including the default,
                        // sends the plain band name.
                        val testSuffix = when (AppController.getInstance().preferences.selectedEnv) {
                            2, 3, 4 -> "_test"
                            else -> ""
                        }
                        // The band event reuses the purchase Bundle, so it carries all payment
                        // keys plus the amounts.
                        FirebaseEventTracker.logEvent("$priceRangeEvent$testSuffix", params)
                    }

                }else{
                    // On a non-success status the same solsavikEvent is tracked without its
                    // revenue being set here. solsavikEventATC was already tracked above, whatever
                    // the outcome.
                    SolsavikHelper.track(event.solsavikEvent)

                }
                // Runs after both the success and the failure path, once every event for this
                // status has been handed off.
                AppUtils.onPaymentComplete()
            }

            is MoEngageEvent.ShareClicked -> {

                // The share event includes the shared URL as share_url alongside the course keys.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.shareUrl, "share_url")
                builder.putAttribute(event.coursePurchased, "course_purchased")
                builder.putAttribute(event.source, "screen_source")
                sendEvent(builder, "share_clicked")
            }

            is MoEngageEvent.VideoEngaged -> {

                // video_engaged carries both the vimeo_url and s3_url fields as separate keys.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.addedToCourse, "added_to_library")
                builder.putAttribute(event.videoId, "video_id")
                builder.putAttribute(event.vimeoUrl, "vimeo_url")
                builder.putAttribute(event.s3Url, "s3_url")
                builder.putAttribute(event.videoName, "video_name")
                builder.putAttribute(event.videoType, "video_type")
                // user_type is read from AppUtils.getUserType here, the same call sendEvent makes
                // for every event.
                builder.putAttribute(AppUtils.getUserType(), "user_type")
                builder.putAttribute(event.screenName, "screen_name")
                sendEvent(builder, "video_engaged")
            }

            is MoEngageEvent.BundleCourseClicked -> {

                // Bundle-course taps add the bundle's id, name and validity to the parent course
                // keys.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.coursePurchased, "course_purchased")
                builder.putAttribute(event.bundleCourseId, "bundle_course_id")
                builder.putAttribute(event.bundleCourseName, "bundle_course_name")
                builder.putAttribute(event.bundleCourseValidity, "bundle_course_validity")
                sendEvent(builder, "bundle_course_clicked")
            }

            is MoEngageEvent.BuyNowClicked -> {

                // coursePrice is sent as course_base_price, alongside two discount prices and the
                // button position.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.coursePurchased, "course_purchased")
                builder.putAttribute(event.coursePrice, "course_base_price")
                builder.putAttribute(event.discountPrice1, "discount_price_1")
                builder.putAttribute(event.discountPrice2, "discount_price_2")
                builder.putAttribute(event.buttonPosition, "button_position")
                builder.putAttribute(event.source, "screen_source")
                builder.putAttribute(event.buyAction, "buy_action")
                sendEvent(builder, "buy_now_clicked")
            }

            is MoEngageEvent.CourseContentViewClicked -> {

                // Course-page events from here share course id, screen, name, category and type;
                // each branch adds its own keys.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.coursePurchased, "course_purchased")
                sendEvent(builder, "course_content_view_clicked")
            }

            is MoEngageEvent.CourseFeatureClicked -> {

                // Feature and FAQ clicks carry price and package keys, not the purchase flag.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.coursePrice, "course_price")
                builder.putAttribute(event.packageId, "package_id")
                builder.putAttribute(event.packageName, "package_name")
                sendEvent(builder, "course_feature_clicked")
            }

            is MoEngageEvent.DemoVideoClicked -> {

                // The demo video event sends the chosen language, URL and thumbnail.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.coursePurchased, "course_purchased")
                builder.putAttribute(event.demoVideoLang, "demo_video_language_selected")
                builder.putAttribute(event.demoVideoUrl, "demo_video_url")
                builder.putAttribute(event.demoVideoThumb, "demo_video_thumb")
                sendEvent(builder, "demo_video_clicked")
            }

            is MoEngageEvent.FaqClicked -> {

                // Same keys as CourseFeatureClicked, sent as faqs_clicked.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.coursePrice, "course_price")
                builder.putAttribute(event.packageId, "package_id")
                builder.putAttribute(event.packageName, "package_name")
                sendEvent(builder, "faqs_clicked")
            }

            is MoEngageEvent.TestiMonialClicked -> {

                // Sent as testimonials_clicked, a plural name unlike the subtype.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.coursePurchased, "course_purchased")
                // testimonialId is sent under testimonial_title and testimonialVideoId under
                // testimonial_video_url; the keys are fixed strings and do not follow the field
                // names.
                builder.putAttribute(event.testimonialId, "testimonial_title")
                builder.putAttribute(event.testimonialName, "testimonial_name")
                builder.putAttribute(event.testimonialVideoId, "testimonial_video_url")
                sendEvent(builder, "testimonials_clicked")
            }

            is MoEngageEvent.CourseClicked -> {

                // The course tap records the browsing context: top nav, section, category and
                // sub-category.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.topNavSelected, "top_nav_selected")
                builder.putAttribute(event.sectionType, "section_type")
                builder.putAttribute(event.cat, "category_selected")
                builder.putAttribute(event.subCat, "sub_category_selected")
                builder.putAttribute(event.screen_source, "screen_source")
                sendEvent(builder, "course_clicked")
            }

            is MoEngageEvent.CourseDashboard -> {
                // Dashboard events carry validity, status and folder next to the course keys.
                val builder = AttributeStore()
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.userType, "user_type")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.validTill, "validity")
                builder.putAttribute(event.courseStatus, "course_status")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseFolder, "course_folder")
                sendEvent(builder, "course_dashboard")
            }

            is MoEngageEvent.StartMyCourse -> {
                // start_my_course adds paid, live and expiry keys to the dashboard set.
                val builder = AttributeStore()
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.courseStatus, "course_status")
                builder.putAttribute(event.validTill, "validity")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseFolder, "course_folder")
                builder.putAttribute(event.isPaidUser, "is_paid_user")
                builder.putAttribute(event.isLive, "is_live")
                builder.putAttribute(event.expiresIn, "expires_in")
                sendEvent(builder, "start_my_course")
            }

            is MoEngageEvent.RenewCourse -> {
                // Renew and EMI taps use source_screen rather than screen_source for the same kind
                // of value.
                val builder = AttributeStore()
                builder.putAttribute(event.sourceScreen, "source_screen")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.validTill, "validity")
                builder.putAttribute(event.courseCat, "course_category")
                sendEvent(builder, "renew_tapped")
            }

            is MoEngageEvent.PayEMI -> {
                // Same five keys as RenewCourse, sent as pay_emi_tapped.
                val builder = AttributeStore()
                builder.putAttribute(event.sourceScreen, "source_screen")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.validTill, "validity")
                builder.putAttribute(event.courseCat, "course_category")
                sendEvent(builder, "pay_emi_tapped")
            }

            is MoEngageEvent.CourseCategorySelected -> {
                // Category taps report free, paid, active, expired and total counts; expired_count
                // goes under expire_count.
                val builder = AttributeStore()
                builder.putAttribute(event.sourceScreen, "source_screen")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.free_courses_count, "free_courses_count")
                builder.putAttribute(event.paid_courses_count, "paid_courses_count")
                builder.putAttribute(event.active_count, "active_count")
                builder.putAttribute(event.expired_count, "expire_count")
                builder.putAttribute(event.total_count, "total_courses_count")
                sendEvent(builder, "course_category_tapped")
            }

            is MoEngageEvent.SearchTapped -> {
                // Only the source screen is put for a search tap.
                val builder = AttributeStore()
                builder.putAttribute(event.sourceScreen, "source_screen")
                sendEvent(builder, "search_tapped")
            }

            is MoEngageEvent.SearchResults -> {
                // Search results carry the term and the course name and category fields.
                val builder = AttributeStore()
                builder.putAttribute(event.term, "term")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseCategory, "course_category")
                sendEvent(builder, "search_results")
            }

            is MoEngageEvent.LibraryClicked -> {
                // LibraryClicked sends my_library_clicked, the same name as MyLibraryClicked, with
                // different keys.
                val builder = AttributeStore()
                builder.putAttribute(event.sourceScreen, "source_screen")
                builder.putAttribute(event.courseCategory, "course_category")
                builder.putAttribute(event.active_count, "active_count")
                builder.putAttribute(event.expired_count, "expire_count")
                sendEvent(builder, "my_library_clicked")
            }

            is MoEngageEvent.NotificationTapped -> {
                // Only the source screen is put for a notification tap.
                val builder = AttributeStore()
                builder.putAttribute(event.sourceScreen, "source_screen")
                sendEvent(builder, "notification_tapped")
            }

            is MoEngageEvent.RecentCourseClicked -> {
                // Recent-course taps carry the same course status and validity keys as the
                // dashboard.
                val builder = AttributeStore()
                builder.putAttribute(event.userType, "user_type")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.courseStatus, "course_status")
                builder.putAttribute(event.validTill, "validity")
                builder.putAttribute(event.courseCat, "course_category")
                sendEvent(builder, "recent_courses_clicked")
            }

            is MoEngageEvent.CourseTabEngaged -> {
                // The tab engagement event records which tab was chosen, plus course and paid-user
                // keys.
                val builder = AttributeStore()
                builder.putAttribute(event.tabSelected, "tab_selected")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.courseStatus, "course_status")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.course_category, "course_category")
                builder.putAttribute(event.isPaidUser, "is_paid_user")
                sendEvent(builder, "course_tab_engaged")
            }

            is MoEngageEvent.AssessmentClicked -> {
                // Assessment events share the tab-engagement keys; clicked adds action and
                // submitted adds submit_status.
                val builder = AttributeStore()
                builder.putAttribute(event.tabSelected, "tab_selected")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.courseStatus, "course_status")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.course_category, "course_category")
                builder.putAttribute(event.isPaidUser, "is_paid_user")
                builder.putAttribute(event.action, "action")
                // AssessmentClicked goes out as ans_writing_clicked.
                sendEvent(builder, "ans_writing_clicked")
            }

            is MoEngageEvent.AssessmentStarted -> {
                val builder = AttributeStore()
                builder.putAttribute(event.tabSelected, "tab_selected")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.courseStatus, "course_status")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.course_category, "course_category")
                builder.putAttribute(event.isPaidUser, "is_paid_user")
                sendEvent(builder, "ans_writing_started")
            }

            is MoEngageEvent.SubmitAssessment -> {
                // Sent as ans_writing_submitted with the submit status.
                val builder = AttributeStore()
                builder.putAttribute(event.tabSelected, "tab_selected")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.courseStatus, "course_status")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.course_category, "course_category")
                builder.putAttribute(event.isPaidUser, "is_paid_user")
                builder.putAttribute(event.submitStatus, "submit_status")
                sendEvent(builder, "ans_writing_submitted")
            }

            is MoEngageEvent.JoinLiveClass -> {

                // JoinLiveClass is sent as join_now_live with the topic title and scheduled time.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.course_category, "course_category")
                builder.putAttribute(event.isPaidUser, "is_paid_user")
                builder.putAttribute(event.topic_title, "topic_title")
                builder.putAttribute(event.scheduled_date_time, "scheduled_date_time")
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.courseStatus, "course_status")
                builder.putAttribute(event.courseType, "course_type")

                sendEvent(builder, "join_now_live")

            }

            is MoEngageEvent.MyCourseInteracted -> {
                // folder_name_tapped records which course folder was opened.
                val builder = AttributeStore()
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.folderNameTapped, "folder_name_tapped")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                sendEvent(builder, "my_course_interacted")
            }

            is MoEngageEvent.UpcomingOrPreLiveClass -> {

                // The event name is not fixed here but read from the event's eventN field.
                val builder = AttributeStore()
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.course_category, "course_category")
                builder.putAttribute(event.isPaidUser, "is_paid_user")
                builder.putAttribute(event.courseStatus, "course_status")
                builder.putAttribute(event.courseType, "course_type")

                sendEvent(builder, event.eventN)

            }

            is MoEngageEvent.CourseAborted -> {
                // The abort event carries engagement_time alongside the tab and folder.
                val builder = AttributeStore()
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.tabSelected, "tab_selected")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.courseFolder, "course_folder")
                builder.putAttribute(event.engagementTime, "engagement_time")
                sendEvent(builder, "course_aborted")
            }

            is MoEngageEvent.DownloadVideoTapped -> {
                // Download events share screen, source, course, language and video keys; proceed
                // adds the chosen resolution.
                val builder = AttributeStore()
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.videoTitle, "video_title")
                builder.putAttribute(event.videoType, "video_type")
                sendEvent(builder, "download_video_tapped")
            }

            is MoEngageEvent.DownloadVideoProceed -> {
                // resolution_selected is the only key the proceed event adds.
                val builder = AttributeStore()
                builder.putAttribute(event.resolutionSelected, "resolution_selected")
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.videoTitle, "video_title")
                builder.putAttribute(event.videoType, "video_type")
                sendEvent(builder, "download_video_proceed")
            }

            is MoEngageEvent.DownloadVideoAborted -> {
                // The aborted download event has no resolution key.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.videoTitle, "video_title")
                builder.putAttribute(event.videoType, "video_type")
                sendEvent(builder, "download_video_aborted")
            }

            is MoEngageEvent.DeleteVideoTapped -> {
                // Delete events add source_tab to the video keys.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.sourceTab, "source_tab")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.videoTitle, "video_title")
                builder.putAttribute(event.videoType, "video_type")
                sendEvent(builder, "delete_video_tapped")
            }

            is MoEngageEvent.DeleteVideoSuccess -> {
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.sourceTab, "source_tab")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.videoTitle, "video_title")
                builder.putAttribute(event.videoType, "video_type")
                sendEvent(builder, "delete_video_success")
            }

            is MoEngageEvent.DeleteVideoAborted -> {
                // The aborted delete uses delete_source in place of screen_source.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.deleteSource, "delete_source")
                builder.putAttribute(event.sourceTab, "source_tab")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.videoTitle, "video_title")
                builder.putAttribute(event.videoType, "video_type")
                sendEvent(builder, "delete_video_aborted")
            }

            is MoEngageEvent.ContentClicked -> {
                // Content taps send name, type and video type, with no course keys.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.sourceScreen, "screen_source")
                builder.putAttribute(event.sourceTab, "source_tab")
                builder.putAttribute(event.contentName, "content_name")
                builder.putAttribute(event.contentType, "content_type")
                builder.putAttribute(event.videoType, "video_type")
                sendEvent(builder, "content_clicked")
            }

            is MoEngageEvent.RemoveCourse -> {

                // Removing a course sends the full dashboard key set as remove_course.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.userType, "user_type")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.courseStatus, "course_status")
                builder.putAttribute(event.validTill, "validity")
                builder.putAttribute(event.courseCat, "course_category")
                builder.putAttribute(event.courseFolder, "course_folder")
                sendEvent(builder, "remove_course")
            }

            is MoEngageEvent.PlayerInteracted -> {
                // Player interactions carry speed, quality, seek, full-screen and engagement time
                // values.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.videoId, "video_id")
                builder.putAttribute(event.videoTitle, "video_title")
                builder.putAttribute(event.videoType, "video_type")
                builder.putAttribute(event.playerAction, "player_action")
                builder.putAttribute(event.selectedSpeed, "selected_speed")
                builder.putAttribute(event.selectedQuality, "selected_quality")
                builder.putAttribute(event.seekValue, "seek_value")
                builder.putAttribute(event.fullScreenValue, "full_screen_value")
                builder.putAttribute(event.videoEngageTime, "video_engage_time")
                sendEvent(builder, "player_interacted")
            }

            is MoEngageEvent.ProductDetails -> {

                // The product detail event records base and two discount prices and the study plan
                // PDF flag.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.languageSelected, "language_selected")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.courseCategory, "course_category")
                builder.putAttribute(event.courseType, "course_type")
                builder.putAttribute(event.userType, "user_type")
                builder.putAttribute(event.courseBasePrice, "course_base_price")
                builder.putAttribute(event.courseDiscountPriceOne, "discount_price_1")
                builder.putAttribute(event.courseDiscountPriceTwo, "discount_price_2")
                builder.putAttribute(event.studyPlanOpenPdf, "study_plan_open_pdf")
                sendEvent(builder, "product_detail")
            }

            is MoEngageEvent.StudyPlanPdfOpen -> {
                // planTitle is sent under study_plan_open_pdf, the key ProductDetails uses for its
                // flag.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.planTitle, "study_plan_open_pdf")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.paidStatus, "paid_status")
                builder.putAttribute(event.userType, "user_type")
                sendEvent(builder, "study_plan_pdf_open")
            }

            is MoEngageEvent.PdpEngagementTime -> {

                // PDP engagement time is sent with the course and paid-status keys.
                val builder = AttributeStore()
                builder.putAttribute(event.pdpTimeSpent, "pdp_time_spent")
                builder.putAttribute(event.userType, "user_type")
                builder.putAttribute(event.courseCategory, "course_category")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.paidStatus, "paid_status")
                builder.putAttribute(event.courseType, "course_type")

                sendEvent(builder, "pdp_engagement")
            }

            is MoEngageEvent.PackageVisited -> {
                // packages_visited carries the package count and course type name.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.languageName, "language_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.packagesCount, "packages_count")
                builder.putAttribute(event.courseTypeName, "course_type_name")

                sendEvent(builder, "packages_visited")
                listOf(
                    LeadCourse(
                        event.courseName,
                        event.courseId.toString(),
                        event.languageName
                    )
                )
            }

            is MoEngageEvent.PdpVisited -> {
                // The prebuilt properties are sent as "pdp_visited", and then the Solsavik event
                // is tracked.
                sendEvent(event.properties, "pdp_visited")

                SolsavikHelper.track(event.solsavikEvent)
            }

            is MoEngageEvent.ViewPackageAborted -> {
                // View-package abort sends only screen and course id.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")

                sendEvent(builder, "view_package_aborted")
                listOf(LeadCourse(event.courseId.toString(), "N/A"))
            }

            is MoEngageEvent.ScrollPackage -> {

                // Package scroll adds the offers count and whether EMI is available.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.scrollView, "scroll_view")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.languageName, "language_name")
                builder.putAttribute(event.courseName, "course_name")
                builder.putAttribute(event.packagesCount, "packages_count")
                builder.putAttribute(event.packageName, "package_name")
                builder.putAttribute(event.offersCount, "offers_count")
                builder.putAttribute(event.emiAvailable, "emi_available")

                sendEvent(builder, "scroll_package")

            }

            is MoEngageEvent.OfferTapped -> {

                // offerCount is sent as offers_count, matching ScrollPackage.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.packageName, "package_name")
                builder.putAttribute(event.offerCount, "offers_count")
                builder.putAttribute(event.isEmiApplied, "is_emi_applied")

                sendEvent(builder, "offers_tapped")

            }

            is MoEngageEvent.CouponApplied -> {

                // status goes under coupon_status and msg under error_msg; is_manual records
                // whether the code was typed.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.status, "coupon_status")
                builder.putAttribute(event.msg, "error_msg")
                builder.putAttribute(event.offerType, "offer_type")
                builder.putAttribute(event.packageName, "package_name")
                builder.putAttribute(event.couponCode, "coupon_code")
                builder.putAttribute(event.isManual, "is_manual")
                builder.putAttribute(event.courseId, "course_id")

                sendEvent(builder, "coupon_applied")

            }

            is MoEngageEvent.CouponRemoved -> {

                // Only the code and screen go with a coupon removal.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.couponCode, "coupon_code")

                sendEvent(builder, "coupon_removed")


            }

            is MoEngageEvent.OfferDismissed -> {

                // offer_tried records whether the user tried an offer before dismissing.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.offerTried, "offer_tried")

                sendEvent(builder, "offers_dismissed")
            }

            is MoEngageEvent.EmiChecked -> {

                // installmentAmount is sent as first_installment_amount.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.packageId, "package_id")
                builder.putAttribute(event.packageName, "package_name")
                builder.putAttribute(event.installmentAmount, "first_installment_amount")

                sendEvent(builder, "emi_checked")

            }

            is MoEngageEvent.FinalBuyNowTapped -> {

                // The final buy-now tap sends the price and discount before the Firebase and
                // Solsavik calls.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.packageName, "package_name")
                builder.putAttribute(event.paymentType, "payment_type")
                builder.putAttribute(event.couponCode, "coupon_code")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseTitle, "course_name")
                builder.putAttribute(event.finalPrice, "final_price")
                builder.putAttribute(event.discountAmount, "discount_amount")

                sendEvent(builder, "final_buy_now_tapped")

                // course_id and pay_type_id are converted with toInt and put only when non-null.
                val params = Bundle().apply {
                    // An Int here, whereas PaymentStatus puts course_id into its Bundle as a
                    // String.
                    event.courseId?.let { putInt("course_id", it.toInt()) }
                    putString("package_type", event.packageName)
                    event.paymentType?.let { putInt("pay_type_id", it.toInt()) }
                }
                // Logged as add_to_cart, the same Firebase name the payment status branches log
                // later in the flow.
                FirebaseEventTracker.logEvent("add_to_cart", params)
                SolsavikHelper.track(event.solsavikEvent)

                // This list is built after add_to_cart and the Solsavik call, and is not passed to
                // any of the sends above.
                listOf(
                    LeadCourse(
                        event.courseTitle,
                        event.courseId.toString(),
                        "N/A"
                    )
                )


            }

            is MoEngageEvent.PaymentPageVisited -> {

                // The payment page event reports add-on counts and keys followed by the primary
                // course and totals.
                val builder = AttributeStore()

                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseTitle, "course_name")
                // addon_count counts every add-on on the event, included or not.
                builder.putAttribute(event.addOns.size, "addon_count")
                // addon_selected_count counts only included == 1; for example flags 1, 0, 1 give a
                // count of 3 and a selected count of 2.
                builder.putAttribute(event.addOns.filter { it.included == 1 }.size, "addon_selected_count")

                // Same numbering as PaymentStatus: numbered keys only with two or more add-ons,
                // unsuffixed keys for a single one.
                if (event.addOns.size > 1) {
                    var length = 0
                    event.addOns.filter { it.included == 1 }.forEach { addOn ->
                        builder.putAttribute(
                            addOn.let { it.courseId },
                            "addon_course_id_${++length}"
                        )
                        builder.putAttribute(
                            addOn.let { it.courseTitle },
                            "addon_course_title_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.sellingPrice },
                            "addon_course_price_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.validity },
                            "addon_validity_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.itemViewed },
                            "pdp_viewed_$length"
                        )
                    }
                } else
                    event.addOns.firstOrNull()?.let { addOn ->
                        builder.putAttribute(
                            addOn.let { it.courseId },
                            "addon_course_id"
                        )
                        builder.putAttribute(
                            addOn.let { it.courseTitle },
                            "addon_course_title"
                        )
                        builder.putAttribute(
                            addOn.let { it.sellingPrice },
                            "addon_course_price"
                        )
                        builder.putAttribute(
                            addOn.let { it.validity },
                            "addon_validity"
                        )
                        builder.putAttribute(
                            addOn.let { it.itemViewed },
                            "pdp_viewed"
                        )
                    }

                // Primary course keys follow the add-on keys; the key primary_coupon_aplied is
                // sent as written.
                builder.putAttribute(event.primaryCourseTitle, "primary_course_title")
                builder.putAttribute(event.primaryCoursePrice, "primary_course_price")
                builder.putAttribute(event.primaryValidity, "primary_validity")
                builder.putAttribute(event.primaryCouponApplied, "primary_coupon_aplied")
                builder.putAttribute(event.totalPrice, "total_price")
                builder.putAttribute(event.totalDiscount, "total_discount")

                // Sent as payment_page_visited after all add-on and total keys are in.
                sendEvent(builder, "payment_page_visited")

            }

            is MoEngageEvent.ViewDetails -> {
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.sourceScreen, "screen_source")

                sendEvent(builder, "view_detail")
            }

            is MoEngageEvent.PaymentInstrument -> {

                // The instrument choice records option, gateway and coupon along with the add-on
                // keys.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.selectedOption, "selected_option")
                builder.putAttribute(event.selectedGateway, "selected_gateway")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.courseTitle, "course_name")
                builder.putAttribute(event.couponCode, "coupon_code")
                // Counts are put before the add-on keys here, as in PaymentPageVisited.
                builder.putAttribute(event.addOns.size, "addon_count")
                builder.putAttribute(event.addOns.filter { it.included == 1 }.size, "addon_selected_count")

                // Add-on keys use the same numbering rule: suffixes only for included add-ons when
                // there are two or more.
                if (event.addOns.size > 1) {
                    var length = 0
                    event.addOns.filter { it.included == 1 }.forEach { addOn ->
                        builder.putAttribute(
                            addOn.let { it.courseId },
                            "addon_course_id_${++length}"
                        )
                        builder.putAttribute(
                            addOn.let { it.courseTitle },
                            "addon_course_title_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.sellingPrice },
                            "addon_course_price_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.validity },
                            "addon_validity_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.itemViewed },
                            "pdp_viewed_$length"
                        )
                    }
                } else
                    event.addOns.firstOrNull()?.let { addOn ->
                        builder.putAttribute(
                            addOn.let { it.courseId },
                            "addon_course_id"
                        )
                        builder.putAttribute(
                            addOn.let { it.courseTitle },
                            "addon_course_title"
                        )
                        builder.putAttribute(
                            addOn.let { it.sellingPrice },
                            "addon_course_price"
                        )
                        builder.putAttribute(
                            addOn.let { it.validity },
                            "addon_validity"
                        )
                        builder.putAttribute(
                            addOn.let { it.itemViewed },
                            "pdp_viewed"
                        )
                    }

                // The primary and total keys are identical to PaymentPageVisited.
                builder.putAttribute(event.primaryCourseTitle, "primary_course_title")
                builder.putAttribute(event.primaryCoursePrice, "primary_course_price")
                builder.putAttribute(event.primaryValidity, "primary_validity")
                builder.putAttribute(event.primaryCouponApplied, "primary_coupon_aplied")
                builder.putAttribute(event.totalPrice, "total_price")
                builder.putAttribute(event.totalDiscount, "total_discount")

                sendEvent(builder, "payment_instrument")

                // Firebase gets only the gateway, under paymentStream in camel case, unlike
                // payment_stream in the status branches.
                val params = Bundle().apply {
                    putString("paymentStream", event.selectedGateway)
                }
                // Logged as add_payment_info, separate from the MoEngage payment_instrument event.
                FirebaseEventTracker.logEvent("add_payment_info", params)
            }

            is MoEngageEvent.PaymentCStatus -> {

                // Same overall order as PaymentStatus, but this branch also sums add-on prices,
                // puts its counts after the add-on keys and takes its ATC event from a method.
                val builder = AttributeStore()
                builder.putAttribute(event.screenName, "screen_name")
                builder.putAttribute(event.courseId, "course_id")
                builder.putAttribute(event.status, "status")
                builder.putAttribute(event.orderId, "order_id")
                builder.putAttribute(event.languageId, "language_id")
                builder.putAttribute(event.paymentStream, "payment_stream")
                builder.putAttribute(event.selectedOption, "selected_option")
                // screenSource goes to sendEvent only; the Bundle below has no screen_source.
                builder.putAttribute(event.screenSource, "screen_source")

                // Running total of add-on prices for addon_total_price; it starts at 0, so an
                // empty list reports 0.
                var addOnTotalPrice : Long = 0

                // Two or more add-ons use numbered keys for the included ones; one add-on uses
                // unsuffixed keys.
                if (event.addOnList.size > 1) {
                    var length = 0
                    event.addOnList.filter { it.included == 1 }.forEach { addOn ->
                        builder.putAttribute(
                            addOn.let { it.courseId },
                            "addon_course_id_${++length}"
                        )
                        builder.putAttribute(
                            addOn.let { it.courseTitle },
                            "addon_course_title_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.sellingPrice },
                            "addon_course_price_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.validity },
                            "addon_validity_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.itemViewed },
                            "pdp_viewed_$length"
                        )

                        // Only included add-ons are summed when there are two or more; for example
                        // included prices 499 and 299 give 798.
                        addOnTotalPrice += addOn.sellingPrice
                    }
                } else
                    event.addOnList.firstOrNull()?.let { addOn ->
                        builder.putAttribute(
                            addOn.let { it.courseId },
                            "addon_course_id"
                        )
                        builder.putAttribute(
                            addOn.let { it.courseTitle },
                            "addon_course_title"
                        )
                        builder.putAttribute(
                            addOn.let { it.sellingPrice },
                            "addon_course_price"
                        )
                        builder.putAttribute(
                            addOn.let { it.validity },
                            "addon_validity"
                        )
                        builder.putAttribute(
                            addOn.let { it.itemViewed },
                            "pdp_viewed"
                        )

                        // With a single add-on its price is assigned rather than added, and its
                        // included flag is not checked, so a lone add-on always counts towards the
                        // total.
                        addOnTotalPrice = addOn.sellingPrice
                    }

                builder.putAttribute(event.totalDiscount, "total_discount")
                // Put after the add-on loop, so it holds the final total.
                builder.putAttribute(addOnTotalPrice, "addon_total_price")

                Log.e("Total Price", addOnTotalPrice.toString())
                // addon_count counts all add-ons and addon_selected_count only those with included
                // == 1; here they come after the add-on keys.
                builder.putAttribute(event.addOnList.size, "addon_count")
                builder.putAttribute(event.addOnList.filter { it.included == 1 }.size, "addon_selected_count")

                // Sent as payment_status, the same name the PaymentStatus branch uses.
                sendEvent(builder, "payment_status")

                // Unlike PaymentStatus, course_id and language_id go in as Ints and only when
                // non-null.
                val params = Bundle().apply {
                    putString("screen_name", event.screenName)
                    event.courseId?.let { putInt("course_id", it.toInt()) }
                    putString("status", event.status)
                    putString("order_id", event.orderId)
                    event.languageId?.let { putInt("language_id", it.toInt()) }
                    putString("payment_stream", event.paymentStream)
                    putString("selected_option", event.selectedOption)
                }
                // add_to_cart is logged before the outcome is checked, for every status.
                FirebaseEventTracker.logEvent("add_to_cart", params)
                // The ATC event comes from the getTrackkierEventATC method here, not from a
                // property.
                SolsavikHelper.track(event.getTrackkierEventATC())


                // status is nullable here; == true sends a null status to the else branch.
                if (event.status?.contains("Success") == true) {

                    // The cross-sell keys go into the store after payment_status was sent, so only
                    // purchase_success carries them. The id comes from crossSellId, as in PaymentStatus.
                    if (event.isCrossSell == true) {

                        builder.putAttribute(event.crossSellId, "cross_sell_id")
                        // cross_sell_name is taken from courseName in this branch.
                        builder.putAttribute(event.courseName, "cross_sell_name")

                    }

                    // bookLanguage is converted with toString; book_language appears only on
                    // purchase_success, since payment_status was already sent.
                    builder.putAttribute(event.bookLanguage.toString(), "book_language")
                    // Reuses the store, so purchase_success also carries every key payment_status
                    // had, including addon_total_price.
                    sendEvent(builder, "purchase_success")

                    // The revenue is set on the event's solsavikEvent before it is tracked and
                    // before the first-purchase copy is taken. On the failure branch the event is
                    // tracked without this assignment.
                    event.solsavikEvent.revenue = event.price.toDouble()

                    Log.e("SolsavikEvent", event.solsavikEvent.revenue.toString())
                    SolsavikHelper.track(event.solsavikEvent)

                    // Same first-purchase gate as PaymentStatus: default false, cleared with
                    // commit after the copy is tracked.
                    if(AppController.getInstance()?.preferences?.prefs?.getBoolean(
                            "first_purchase_flag",
                            false
                        ) == true){
                        val solsavikCopy = event.solsavikEvent.copy("98DG9frPww")

                        // As in PaymentStatus, the copy bypasses SolsavikHelper and goes straight
                        // to SolsavikSDK.
                        SolsavikSDK.trackEvent(solsavikCopy)


                       AppController.getInstance()?.preferences?.editor?.putBoolean("first_purchase_flag", false)?.commit()
                    }

                    // Amount keys are added to the Bundle already logged as add_to_cart, so
                    // purchase carries its payment keys too.
                    params.putInt("order_amount", event.price.toInt())
                    params.putString("currency", "INR")
                    params.putDouble("value", event.price.toDouble())
                    params.putDouble("price", event.price.toDouble())
                    FirebaseEventTracker.logEvent("purchase", params)

                    // Same bands as PaymentStatus; for example exactly 10000 is not above 10000
                    // and gives paid_amount_greater1k.
                    val priceRangeEvent = when {
                        event.price > 25000 -> "paid_amount_greater25k"
                        event.price > 18000 -> "paid_amount_greater18k"
                        event.price > 10000 -> "paid_amount_greater10k"
                        event.price > 1000 -> "paid_amount_greater1k"
                        else -> ""
                    }

                    if (priceRangeEvent.isNotEmpty()) {
                        // selectedEnv 2, 3 or 4 adds _test to the band name; any other value sends
                        // it plain.
                        val testSuffix = when (AppController.getInstance().preferences.selectedEnv) {
                            2, 3, 4 -> "_test"
                            else -> ""
                        }
                        FirebaseEventTracker.logEvent("$priceRangeEvent$testSuffix", params)
                    }

                }else{
                    // A null status also reaches this call.
                    SolsavikHelper.track(event.solsavikEvent)

                }

                // This runs for every PaymentCStatus outcome, after add_to_cart, the Solsavik
                // calls and any purchase events.
                AppUtils.onPaymentComplete()
            }

            is MoEngageEvent.CheckoutBack -> {

                // Only whether an add-on was applied is sent on checkout back.
                val builder = AttributeStore()
                builder.putAttribute(event.addOnApplied, "addon_applied")

                sendEvent(builder, "checkout_back")
            }

            is MoEngageEvent.AddOnPageTriggered -> {

                // The whole event is logged at error level with its toString before sending.
                Log.e("AddOnPageTriggered", event.toString())
                val builder = AttributeStore()
                builder.putAttribute(event.addonTriggered, "addon_triggered")
                builder.putAttribute(event.primaryCouponApplied, "primary_coupon_aplied")
                builder.putAttribute(event.primaryCourseTitle, "primary_course_title")
                builder.putAttribute(event.primaryCoursePrice, "primary_course_price")
                builder.putAttribute(event.primaryValidity, "primary_validity")
                // Count and price range of the add-ons offered, alongside the primary course keys.
                builder.putAttribute(event.addOnsCount, "addons_count")
                builder.putAttribute(event.addOnMaxPrice, "addon_max_price")
                builder.putAttribute(event.addOnMinPrice, "addon_min_price")

                sendEvent(builder, "addon_page_triggered")
            }

            is MoEngageEvent.AddOnSelected -> {

                // Logged at error level before the event is built.
                Log.e("AddOnSelected", event.toString())

                val builder = AttributeStore()
                builder.putAttribute(event.addOnCourseId, "addon_course_id")
                builder.putAttribute(event.addOnCourseTitle, "addon_course_title")
                builder.putAttribute(event.addOnCoursePrice, "addon_course_price")
                builder.putAttribute(event.addOnValidity, "addon_validity")
                builder.putAttribute(event.primaryCourseTitle, "primary_course_title")
                builder.putAttribute(event.primaryCoursePrice, "primary_course_price")
                builder.putAttribute(event.primaryValidity, "primary_validity")
                builder.putAttribute(event.primaryCouponApplied, "primary_coupon_aplied")
                builder.putAttribute(event.pdpViewed, "pdp_viewed")

                sendEvent(builder, "addon_selected")
            }

            is MoEngageEvent.AddOnRemoved -> {

                // Removal carries the same keys as selection plus the source of the removal.
                val builder = AttributeStore()
                builder.putAttribute(event.addOnCourseId, "addon_course_id")
                builder.putAttribute(event.addOnCourseTitle, "addon_course_title")
                builder.putAttribute(event.addOnCoursePrice, "addon_course_price")
                builder.putAttribute(event.addOnValidity, "addon_validity")
                builder.putAttribute(event.primaryCourseTitle, "primary_course_title")
                builder.putAttribute(event.primaryCoursePrice, "primary_course_price")
                builder.putAttribute(event.primaryValidity, "primary_validity")
                builder.putAttribute(event.primaryCouponApplied, "primary_coupon_aplied")
                builder.putAttribute(event.pdpViewed, "pdp_viewed")
                // source is the only key AddOnSelected does not have.
                builder.putAttribute(event.source, "source")

                sendEvent(builder, "addon_removed")
            }

            is MoEngageEvent.ProceedToPay -> {

                // Proceed-to-pay repeats the payment page keys: counts, numbered add-on keys,
                // primary course and totals.
                val builder = AttributeStore()

                // addon_count includes excluded add-ons; addon_selected_count does not.
                builder.putAttribute(event.addOns.size, "addon_count")
                builder.putAttribute(event.addOns.filter { it.included == 1 }.size, "addon_selected_count")

                // Numbered keys only when there are two or more add-ons; a single add-on uses
                // unsuffixed keys regardless of included.
                if (event.addOns.size > 1) {
                    var length = 0
                    event.addOns.filter { it.included == 1 }.forEach { addOn ->
                        builder.putAttribute(
                            addOn.let { it.courseId },
                            "addon_course_id_${++length}"
                        )
                        builder.putAttribute(
                            addOn.let { it.courseTitle },
                            "addon_course_title_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.sellingPrice },
                            "addon_course_price_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.validity },
                            "addon_validity_$length"
                        )
                        builder.putAttribute(
                            addOn.let { it.itemViewed },
                            "pdp_viewed_$length"
                        )
                    }
                } else
                    event.addOns.firstOrNull()?.let { addOn ->
                        builder.putAttribute(
                            addOn.let { it.courseId },
                            "addon_course_id"
                        )
                        builder.putAttribute(
                            addOn.let { it.courseTitle },
                            "addon_course_title"
                        )
                        builder.putAttribute(
                            addOn.let { it.sellingPrice },
                            "addon_course_price"
                        )
                        builder.putAttribute(
                            addOn.let { it.validity },
                            "addon_validity"
                        )
                        builder.putAttribute(
                            addOn.let { it.itemViewed },
                            "pdp_viewed"
                        )
                    }

                builder.putAttribute(event.primaryCourseTitle, "primary_course_title")
                builder.putAttribute(event.primaryCoursePrice, "primary_course_price")
                builder.putAttribute(event.primaryValidity, "primary_validity")
                builder.putAttribute(event.primaryCouponApplied, "primary_coupon_aplied")
                builder.putAttribute(event.totalPrice, "total_price")
                builder.putAttribute(event.totalDiscount, "total_discount")

                // Sent as proceed_to_pay once all keys are in.
                sendEvent(builder, "proceed_to_pay")


            }

            is MoEngageEvent.FeedReaction -> {

                // Feed reactions carry the reaction type and counts; the undo event sends the same
                // keys.
                val builder = AttributeStore()
                builder.putAttribute(event.title, "title")
                builder.putAttribute(event.source, "source")
                builder.putAttribute(event.contentFullyConsumed, "content_fully_consumed")
                builder.putAttribute(event.feedType, "feed_type")
                builder.putAttribute(event.feedPlacement, "feed_placement")
                builder.putAttribute(event.reactionType, "reaction_type")
                builder.putAttribute(event.reactionsCount, "reactions_count")
                builder.putAttribute(event.commentsCount, "comments_count")
                // REACTION_LCS_TYPE is the only upper-case key; it is sent exactly as written.
                builder.putAttribute(event.reactionLcsType, "REACTION_LCS_TYPE")

                sendEvent(builder, "feed_reaction")


            }

            is MoEngageEvent.FeedReactionUndo -> {

                // Same nine keys as FeedReaction, sent as feed_reaction_undo.
                val builder = AttributeStore()
                builder.putAttribute(event.title, "title")
                builder.putAttribute(event.source, "source")
                builder.putAttribute(event.contentFullyConsumed, "content_fully_consumed")
                builder.putAttribute(event.feedType, "feed_type")
                builder.putAttribute(event.feedPlacement, "feed_placement")
                builder.putAttribute(event.reactionType, "reaction_type")
                builder.putAttribute(event.reactionsCount, "reactions_count")
                builder.putAttribute(event.commentsCount, "comments_count")
                builder.putAttribute(event.reactionLcsType, "REACTION_LCS_TYPE")

                sendEvent(builder, "feed_reaction_undo")
            }

            is MoEngageEvent.FeedCommentPosted -> {

                // Comment posting sends the feed keys plus the comment, attachment flag and edit
                // flag.
                val builder = AttributeStore()
                builder.putAttribute(event.title, "title")
                builder.putAttribute(event.source, "source")
                builder.putAttribute(event.contentFullyConsumed, "content_fully_consumed")
                builder.putAttribute(event.feedType, "feed_type")
                builder.putAttribute(event.feedPlacement, "feed_placement")

                builder.putAttribute(event.reactionsCount, "reactions_count")
                builder.putAttribute(event.commentsCount, "comments_count")
                // The comment text itself goes out under my_comment.
                builder.putAttribute(event.myComment, "my_comment")
                builder.putAttribute(event.hasAttachment, "has_attachment")
                builder.putAttribute(event.commentEdited, "comment_edited")

                sendEvent(builder, "feed_comment_posted")
            }

            is MoEngageEvent.FeedCommentsScrolled -> {

                // Only the common keys are sent when comments are scrolled.
                val builder = AttributeStore()

                sendEvent(builder, "feed_comments_scrolled")
            }

            is MoEngageEvent.ShareTapped -> {
                // From here on most branches pass the event's own store and name through; the name
                // sent is whatever the event carries.
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.ReportComment -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.DeleteCommentPosted -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.FeedCommentTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.DownloadClicked -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.CoachMarkTapped -> {
                // Pass-through like its neighbours: nothing is added before sendEvent.
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.DownloadsLanded -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.BackDownloadsTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.FilterDownloads -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.DownloadFilterApplied -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.DownloadedCourseTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.DownloadedCourseDashboard -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.DownloadedChapterTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.DownloadedLessonTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.DownloadsCourseBack -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.DownloadsChapterBack -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.TopicTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.EditDownloads -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.PreviousTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.UpNextTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.DeleteTopic -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.TopicInteracted -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.TopicEngagement -> {
                // Topic engagement is pass-through; any timing keys come from the event's own
                // store.
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.PlayerInteraction -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.TopicDeleteConfirmed -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.BookmarkEnabled -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.BookmarkRemoved -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.BookMarksTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.SettingsTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.MeTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.ViewProfile -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.TransactionsTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.PrivacyPolicy -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.TermsAndConditions -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.StatsInfo -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.LeaderboardInfo -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.ViewFullLeaderboard -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.ChatWithUsMe -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.ReAttemptClicked -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.FeedbackClicked -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.FeedbackSubmitted -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.quizStarted -> {
                // The lower-case quizStarted subtype is matched as declared and sends its own
                // name.
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.FreeLiveClassTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.ScheduledLiveClass -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.RescheduledLiveCLass -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.CancelledLiveCLass -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.RecordingAvailable -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.CourseExpired -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.UpcomingLiveCLass -> {
                // Last of the live-class pass-through branches; the object subtypes below build an
                // empty store instead.
                sendEvent(event.properties, event.eventName)
            }

            // Object subtype sent as help_and_support_clicked.
            MoEngageEvent.HelpAndSupport -> {
                val builder = AttributeStore()

                sendEvent(builder, "help_and_support_clicked")
            }

            // Object subtype sent as truecaller_dismissed.
            MoEngageEvent.TrueCallerDismissed -> {
                val builder = AttributeStore()

                sendEvent(builder, "truecaller_dismissed")
            }

            is MoEngageEvent.SelectedGoal -> {
                // The goal selection is sent as user_exam_selected.
                val builder = AttributeStore()
                builder.putAttribute(event.goalType, "goal_type")
                builder.putAttribute(event.examSelected, "exam_selected")
                sendEvent(builder, "user_exam_selected")
            }

            is MoEngageEvent.MobileInputClickedTrueCaller -> {

                // Second sender of mobile_input_clicked, adding truecaller_invoked.
                val builder = AttributeStore()
                builder.putAttribute(event.trueCallerInvoked, "truecaller_invoked")

                sendEvent(builder, "mobile_input_clicked")
            }

            is MoEngageEvent.GoalSearched -> {

                // keyword goes under goal_searched, the same string as the event name.
                val builder = AttributeStore()
                builder.putAttribute(event.keyword, "goal_searched")
                sendEvent(builder, "goal_searched")
            }

            // AI Tool

            is MoEngageEvent.NcertChapterSelected -> {
                // The AI tool branches are all pass-through.
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.NcertClassSelected -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.NcertSubjectClicked -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.StartMyAi -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.BackButtonClickedAi -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.AiFeedbackSubmitted -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.SummaryCopied -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.SummaryDisLiked -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.SummaryDownloadClicked -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.SummaryDownloaded -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.SummaryLiked -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.NcertSummaryTapped -> {
                sendEvent(event.properties, event.eventName)
            }

            is MoEngageEvent.OfflineTapped -> {
                // OfflineTapped is the last handled subtype; any subtype not matched above falls
                // to the empty else and is not sent.
                sendEvent(event.properties, event.eventName)
            }

            else -> {}
        }
    }


    /**
     * Writes the common keys into the caller's store, records the name in preferences, then hands
     * the event to two sinks: the MoEngage task queue and sendJsonEvent. It changes the store it
     * is given, so a store reused after this call already holds these keys.
     */
    fun sendEvent(builder: AttributeStore, eventName: String) {


        // UTM values are parsed from the JSON string pref utm_Values; when the result is null none
        // of the UTM keys are added.
        val model: UTMModel? = AppUtils.fromJson(
            UTMModel::class.java, AppController.getInstance()
                .getStringPref("utm_Values", null)
        )

        // platform_1 is added to every event sent here.
        builder.putAttribute("android", "platform_1")
        // A new date on each call, so time_stamp is the moment sendEvent runs, not when the user
        // acted.
        val date: Date = Date();
        // The pattern is year, month, day, an underscore, then hours, minutes, seconds, with no
        // separators; the default locale and time zone apply.
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss");
        builder.putAttribute(sdf.format(date).toString(), "time_stamp");
        // user_type from AppUtils.getUserType is put for every event.
        builder.putAttribute(
            AppUtils.getUserType(), "user_type"
        )


        // Manufacturer goes under device_name and model under model_no.
        if (Build.MANUFACTURER != null) {
            builder.putAttribute(Build.MANUFACTURER, "device_name")
        }
        if (Build.MODEL != null) {
            builder.putAttribute(Build.MODEL, "model_no")
        }

        // All eight UTM keys are put together from the parsed model.
        if (model != null) {
            builder.putAttribute(model.UTM_Campaign, "utm_campaign")
            builder.putAttribute(model.UTM_MEDIUM, "utm_medium")
            builder.putAttribute(model.UTM_SOURCE, "utm_source")
            builder.putAttribute(model.UTM_TERM, "utm_term")
            builder.putAttribute(model.UTM_CONTENT, "utm_content")
            builder.putAttribute(model.UTM_GCLID, "gclid")
            // The branch id and referrer go under the trackeir_ keys as written.
            builder.putAttribute(model.UTM_BRANCH_ID, "trackeir_id")
            builder.putAttribute(model.UTM_BRANCH_REFERRER, "trackeir_referrer")


        }

        // android_version is the platform release string.
        builder.putAttribute(Build.VERSION.RELEASE, "android_version")

        // Uses NetworkInfo, unlike trackLiveClassEvent; the cast throws when the service is
        // missing, and the catch then skips the network key.
        try {
            val connectivityManager: ConnectivityManager =
                mApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null with no active network, and then no network_type is put.
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            // Only a connected WiFi or mobile network puts a value; any other connected type puts
            // nothing.
            if (activeNetworkInfo != null &&
                activeNetworkInfo.isConnected() &&
                activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI
            ) {
                builder.putAttribute("wifi", "network_type")
            } else if (activeNetworkInfo != null &&
                activeNetworkInfo.isConnected() &&
                activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE
            ) {
                builder.putAttribute("cellular", "network_type")
            }
        } catch (e: Exception) {

        }

        // User keys are added only when AppUtils.isRealUserLoggedIn says so; other events carry
        // none of them.
        if (AppUtils.isRealUserLoggedIn()) {
            builder.putAttribute(
                AppController.getInstance().preferences.userId,
                "user_id"
            )
            builder.putAttribute(
                AppController.getInstance().preferences.userEmail,
                "user_email"
            )
            builder.putAttribute(
                AppController.getInstance().preferences.userMobile,
                "user_mobile"
            )

            builder.putAttribute(
                AppController.getInstance().preferences.userFirstName,
                "user_name"
            )
            // State and city come from their own pref keys and may be null.
            builder.putAttribute(AppController.getInstance().preferences.prefs.getString("key_user_state",
                    null),
                "user_state"
            )
            builder.putAttribute(AppController.getInstance().preferences.prefs.getString("key_user_city",
                    null),
                "user_city"
            )
        }

        // Records the name before either sink runs, so it is written even when no SDK instance
        // exists.
        AppController.getInstance().putStringPref("moEnageLastEventFire", eventName)

        // Queue the event on the SDK task handler when an SDK instance is available
        val context: Application = mApplication
        // With no SDK instance the MoEngage queue is skipped, but the JSON path below still runs.
        val instanceMeta: SdkInstance? = SdkInstanceManager.sdkInstance
        if (instanceMeta != null) {
            // TrackEventTask receives builder.attributes itself, not a snapshot.
            val task =
                Job("TRACK_EVENT", false, TrackEventTask(context, builder.attributes, instanceMeta, eventName))
            // execute only queues the Job; the event may be sent after this method returns.
            instanceMeta.taskHandler.execute(task)
        }

        // Read here on the calling thread, before the coroutine starts.
        val applicationContext = AppController.getInstance().applicationContext
        // Snapshot of the attributes now; keys put on the store later, such as cross-sell keys
        // before purchase_success, do not reach this copy.
        val attributes = HashMap<String, Any?>(builder.attributes)
        // A new scope per event; launch returns immediately and sendJsonEvent runs on the IO
        // dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            sendJsonEvent(attributes, applicationContext, eventName)
        }

    }

    /**
     * Pushes the login state to the analytics backends: on login or registration it sets the
     * MoEngage unique id, the UserIdUpdater id, Firebase user properties and user attributes from
     * the saved model; on logout it clears the ids and queues a MoEngage logout task.
     */
    fun onLoginStatusChanged(loginStatus: LoginStatus) {
        // FirebaseAnalytics is fetched with the AppController instance as context, once for either
        // branch.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance())

        when (loginStatus) {
            // Registered is handled exactly like LoggedIn.
            LoginStatus.LoggedIn, LoginStatus.Registered -> {
                AppLogger.logger.log("QuickLogin Event Triggered :: Guest is now logged in")

                // userId is read from preferences, so it must already be saved before this is
                // called.
                val userId =
                    AppController.getInstance().preferences.userId

                val context: Application = mApplication
                // setUniqueId runs only with an SDK instance and gets the full decimal text, even
                // for ids of 1 or less; for example userId 1 sends 1 here but an empty string to
                // UserIdUpdater.
                SdkInstanceManager.sdkInstance?.let {
                    AnalyticsHelper.setUniqueId(
                        context,
                        userId.toString(),
                        it
                    )
                }

                // A userId of 1 or less is passed to UserIdUpdater as an empty string. Any larger id is passed as its decimal text.
                val str = if (userId <= 1) {
                    ""
                } else userId.toString()
                UserIdUpdater.updateUserId(
                    mApplication,
                    str
                )
                // ct_uid always gets the decimal id text, whatever its value.
                firebaseAnalytics.setUserProperty("ct_uid", userId.toString())
                firebaseAnalytics.setUserProperty(
                    "ct_mail",
                    AppController.getInstance().preferences.userEmail
                )
                // When getUserModel returns null, none of the model attributes and not paid_Status
                // are set.
                val model: UserDataModel? =
                    AppController.getInstance().preferences.getUserModel()
                if (model != null) {
                    // First name and email are set whenever non-null, even when empty.
                    model.firstName?.let {
                        AnalyticsHelper.setUserAttribute(
                            mApplication,
                            it, "USER_ATTRIBUTE_USER_FIRST_NAME"
                        )
                    }
                    model.email?.let {
                        AnalyticsHelper.setUserAttribute(
                            mApplication, it,
                            "USER_ATTRIBUTE_USER_EMAIL"
                        )
                    }
                    // The mobile number is set only when non-blank.
                    model.mobileNumber?.let {
                        if (it.isNotBlank()) {
                            AnalyticsHelper.setUserAttribute(
                                mApplication, it,
                                "USER_ATTRIBUTE_USER_MOBILE"
                            )
                        }
                    }
                    // userType is passed without a null check.
                    AnalyticsHelper.setUserAttribute(
                        mApplication,
                        model.userType, "userType"
                    )
                    // Paid status comes from the key_user_paid_status pref with default 0, not
                    // from the model.
                    AnalyticsHelper.setUserAttribute(
                        mApplication, AppController.getInstance().preferences.prefs
                            .getInt("key_user_paid_status", 0), "paid_Status"
                    )
                }


            }

            // Logout clears the ids first, then queues the MoEngage logout.
            LoginStatus.LoggedOut -> {

                AppLogger.logger.log("User is now Logout")

                // The empty user id mirrors what the logged-in path does for ids of 1
                // or less.
                UserIdUpdater.updateUserId(mApplication, "")
                // Passing null clears both Firebase user properties.
                firebaseAnalytics.setUserProperty("ct_uid", null)
                firebaseAnalytics.setUserProperty("ct_mail", null)

                val context: Application = mApplication
                // The MoEngage logout runs only when an SDK instance exists.
                SdkInstanceManager.sdkInstance?.let {
                    // Inside apply, this and sdkInstance refer to the object returned by
                    // instanceContextFor, which is also passed to LogoutTask and
                    // LogoutErrorMessage.
                    SdkInstanceHelper.instanceContextFor(it)
                        .apply {
                            // Any Throwable from queueing is logged through the instance logger
                            // and not rethrown, so the caller never sees it.
                            try {
                                sdkInstance.taskHandler
                                    .execute(
                                        Job(
                                            "LOGOUT_USER",
                                            false,
                                            LogoutTask(this, context)
                                        )
                                    )
                            } catch (e: Throwable) {
                                sdkInstance.logger.log(
                                    1,
                                    e,
                                    message = LogoutErrorMessage(this)
                                )
                            }
                        }
                }
            }
        }
    }
}
