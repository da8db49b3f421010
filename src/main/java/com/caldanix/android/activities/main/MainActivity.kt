/*
 * Hosts the signed-in home screen: six bottom-nav containers route taps through onClick to
 * showTab, which swaps one fragment into frame_container and restyles every nav label, with
 * currentTab as the shared state that onBackPressed and onActivityResult later use to pick a
 * target fragment. onCreate must run first: it sends signed-out users to a login screen and stops,
 * otherwise binds the views, picks the opening tab from an intent extra or remote config, and
 * starts the in-app update check. The inbox badge is driven by onPrepareOptionsMenu, which calls
 * updateInboxBadge for the stored state and subscribeBadgeUpdates to recount unread messages on an
 * IO thread. A Flutter MethodChannel set up in setupFlutterEngine carries user info, unread status
 * and feed refreshes to Dart. Payment callbacks turn gateway results into a confirmation screen
 * and an analytics event.
 */
package com.caldanix.android.activities.main

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Environment
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment

import app.analytics.AnalyticsTracker
import app.api2.ApiClient
import app.api2.ApiService
import app.calendar.NotificationDotPrefs
import app.calendar.NotificationDotStore
import badge.RepoHolder
import app.flutter.bridge.FlutterSectionFragment
import analytics.batch.NotificationHelper
import app.util2.touchSdkController
import app.contentui.FacebookEventTracker
import app.contentui.FeatureFlags
import app.contentui.HomeNotificationCallback
import app.utils.AppUtils
import app.core.getApiKey
import app.core.getBaseUrl
import app.core.getCurrentEnv
import app.core.getEnvName
import app.activities.handlers.InjectableActivity
import app.activities.handlers.MethodChannelHandler
import app.activities.handlers.ResultContinuation
import app.activities.handlers.UnreadStatusObserver
import app.valrira.ValriRaFragment
import app.mylibrary.ui.MyLibraryFragment
import app.feed.ui.toggleLoading
import com.google.android.play.core.install.model.AppUpdateType
import update.InAppUpdateManager
import callback.UserResponseCallback

import inbox.InboxHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.coroutines.startCoroutine
import java.io.File
import java.util.Objects
import logging.AppLogger
import logging.CrashLogger
import java.lang.ref.WeakReference

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.caldanix.android.R
import com.caldanix.android.activities.main.search.SearchableActivity
import com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmation
import com.caldanix.android.app.AppController
import com.caldanix.android.core.ui.customview.LoadingDialogView
import com.caldanix.android.downloads.ui.DownloadsCourseActivity
import com.caldanix.android.flutter.FeedSectionFragment
import com.caldanix.android.flutter.MainFlutterActivity
import com.caldanix.android.models.UTMModel
import com.caldanix.android.models.UserResponse
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.notification.ui.NotificationListActivity
import com.caldanix.android.payment.PaymentUtilityClass
import com.caldanix.android.videoplayer.service.KillNotificationsService

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import event.bus.EventBus

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Acts as the click listener for the bottom-nav containers, the receiver of payment results and
 * EMI choices, and a subscriber for the session keys in observedKeys.
 */
class MainActivity : InjectableActivity(), View.OnClickListener, PaymentUtilityClass.OnPaymentCallback,
    EventBus.Subscriber, PaymentUtilityClass.EmiActionListener {
    /**
     * Every lateinit view below is bound in onCreate only after the login check passes; when that
     * check sends the user away these stay unbound, and reading one would throw
     * UninitializedPropertyAccessException, which is why sendUserInfoToFlutter tests bottomNavView
     * first.
     */
    lateinit var toolbar: Toolbar
    lateinit var appBar: AppBarLayout
    lateinit var bottomNavView: ConstraintLayout
    /**
     * Each label carries its tab icon as the top compound drawable, so showTab restyles a tab by
     * swapping that drawable and the text colour.
     */
    lateinit var homeNavLabel: TextView
    lateinit var libraryNavLabel: TextView
    lateinit var feedNavLabel: TextView
    lateinit var testSeriesNavLabel: TextView
    lateinit var bookNavLabel: TextView
    lateinit var offlineNavLabel: TextView
    lateinit var offlineBadgeImage: ImageView
    /**
     * Underline views: showTab hides all six and then shows only the one under the selected tab.
     */
    lateinit var homeDivider: View
    lateinit var libraryDivider: View
    lateinit var feedDivider: View
    lateinit var testSeriesDivider: View
    lateinit var bookDivider: View
    lateinit var offlineDivider: View
    /**
     * Handed to toggleLoading from the user-details callback in onCreate; the weak reference does
     * not by itself keep the view reachable.
     */
    lateinit var loadingScreen: WeakReference<LoadingDialogView>
    /**
     * Built in onCreate with this activity; null before that, which is why onEmiSelected uses a
     * safe call while the status check in onActivityResult uses !!.
     */
    var paymentUtility: PaymentUtilityClass? = null
    /**
     * Filled from the COURSE_ID and LANGUAGE_ID extras, 0 when absent, and passed both to the My
     * Library redirect and to the payment confirmation screen.
     */
    var courseId: Int = 0
    var languageId: Int = 0

    /**
     * Set from the ACTION extra, while isCourseRedirect is set when a COURSE_REDIRECT_ACTION extra
     * is present; showTab tests the action flag first, so with both true the action redirect wins,
     * and a My Library tap clears both.
     */
    var isActionRedirect: Boolean = false
    var isCourseRedirect = false

    /**
     * The volatile marker makes a write from another thread visible to the main-thread read in
     * onCreate; while it is false, the notification fetch there is told to clear from the server.
     */
    @Volatile
    var isDataFetched = false
    /**
     * Set in onCreate from the remote version code; it picks IMMEDIATE over FLEXIBLE updates and
     * makes a cancelled update finish the activity and end the process.
     */
    var isHighPriorityUpdate = false


    /**
     * Tag of the tab on screen, starting empty so the first showTab call never short-circuits;
     * every comparison against it ignores case.
     */
    var currentTab: String = ""

    /**
     * Captured from the launch intent in onCreate and forwarded as the data of the login intent
     * when the user is signed out.
     */
    var appLinkData: Uri? = null

    /**
     * Observer of the newest badge count job; it is disposed before a new one subscribes and in
     * onDestroy, so only the latest job can update the badge.
     */
    var badgeSubscription: DisposableObserver<Boolean>? = null

    /**
     * Count of unclicked inbox messages, plus one while the notification-dot flag is set; opening
     * the inbox resets it to 0, and onResume asks for the bell status only while it is 0 or less.
     */
    @JvmField var unreadCount: Int = 0
    /**
     * Registered with the session manager in onCreate and removed in onDestroy with the same
     * spread, so both calls cover the same keys.
     */
    val observedKeys = arrayOf("notification_count")

    /**
     * Shows a success toast with duration 0, the value of Toast.LENGTH_SHORT, and then unregisters
     * itself, so each registration reports one download at most.
     */
    val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val activity = this@MainActivity
            AppUtils.showToast(activity, activity.getString(R.string.download_successful), 0)
            activity.unregisterReceiver(this)
        }
    }

    /**
     * Set when showTab builds the Me fragment so onBackPressed can hand Back to its Flutter
     * fragment; cleared in onDestroy so the fragment is not held past the activity.
     */
    var meFragment: ValriRaFragment? = null
    /**
     * Looked up in onPrepareOptionsMenu; it stays null until the menu is prepared, and
     * updateInboxBadge does nothing for null.
     */
    @JvmField var inboxMenuItem: MenuItem? = null
    /**
     * Created in setupFlutterEngine and null until then; every call through it either checks for
     * null or uses a safe call.
     */
    @JvmField var flutterChannel: MethodChannel? = null
    /**
     * Read with !! by subscribeBadgeUpdates, updateInboxBadge and sendUserInfoToFlutter, so it has
     * to be assigned before any of them runs.
     */
    @JvmField var notificationStatus: NotificationDotPrefs? = null
    @JvmField var dataRepository: NotificationDotStore? = null
    /**
     * Read with !! inside the bell-status job in onResume, so it must be set before onResume runs
     * while unreadCount is 0 or less.
     */
    var cacheManager: RepoHolder? = null

    /**
     * Only the notification_count key is handled and all others are ignored; the badge refresh is
     * posted to the app controller's handler instead of running on the caller's thread.
     */
    override fun onEvent(`object`: Any, eventName: String) {
        if ("notification_count" == eventName) {
            AppController.getInstance().handler.post { updateInboxBadge(inboxMenuItem) }
        }
    }

    /**
     * Forwards the chosen plan and order to the payment helper; it does nothing before onCreate
     * has created that helper.
     */
    override fun onEmiSelected(plan: Int, orderID: Int) {
        paymentUtility?.showEmiDialog(plan, orderID)
    }

    /**
     * Method to hide and show bottom navigation view
     *
     * @param toHide true to hide / false to show
     */
    fun hideShowBottomNav(toHide: Boolean) {
        Log.d("menu12121212121212", "hideShowBottomNav: $toHide")
        if (toHide) {
            bottomNavView.visibility = View.GONE
        } else {
            bottomNavView.visibility = View.VISIBLE
        }
    }


    /**
     * The initial route is set on the navigation channel before the method channel is built; Dart
     * calls on "native_activity" are answered by MethodChannelHandler with this activity and the
     * stored preferences, and the Dart side has to use the same channel name.
     */
    fun setupFlutterEngine(flutterEngine: FlutterEngine) {
        // Set up Flutter <--> Android communication  channel
        flutterEngine.navigationChannel.setInitialRoute("/me_landing_page")
        val prefManager = AppController.getInstance().preferences
        // Replacing the field sends every later invokeMethod call from this activity to the engine
        // passed most recently.
        this.flutterChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "native_activity")
        this.flutterChannel?.let {
            it.setMethodCallHandler(MethodChannelHandler(this, prefManager))
        }
    }


    /**
     * Tab switch. A tag equal to currentTab, ignoring case, returns at once, so tapping the tab
     * already shown neither rebuilds it nor restyles the bar. The first when matches tags exactly,
     * so showTab("home") falls to its else branch and still builds the Home fragment. The fragment
     * is committed under fragTag, which onBackPressed later uses to find it.
     */
    fun showTab(fragTag: String) {
        val tag = fragTag

        if (currentTab.equals(tag, ignoreCase = true)) {
            return
        }

        // Every branch of the following when assigns a fragment, so the !! at the replace call
        // cannot fail.
        var fragment: Fragment? = null

        appBar.visibility = View.VISIBLE
        toolbar.visibility = View.GONE
        when (tag) {
            "Offline Courses" -> fragment = createTabFragment("Offline Courses")
            "CaldaNix" -> fragment = createTabFragment("CaldaNix")
            "Feed" -> {
                // feedType and feedId live in the companion and are shared with
                // sendUserInfoToFlutter, which clears them after sending, so a feed target must be
                // set before both the tab and the user info read it.
                Log.d("getFeedInstance", "feedType >>> $feedType")
                Log.d("getFeedInstance", "feedId >>> $feedId")
                fragment = FeedSectionFragment()
                val bundle = Bundle()
                bundle.putString("feedType", feedType)
                bundle.putString("feedId", feedId)
                fragment.arguments = bundle
            }

            "Me" -> {
                // No branch of showTab shows the bar again, so leaving Me needs an explicit
                // hideShowBottomNav(false) call.
                hideShowBottomNav(true)
                fragment = ValriRaFragment()
                val bundle = Bundle()
                bundle.putBoolean("isRedirectionActionFromHomeFragment", false)
                bundle.putBoolean("isRedirectionForNcert", false)
                fragment.arguments = bundle
                meFragment = fragment
            }

            "My Library" -> if (isActionRedirect) {
                fragment =
                    MyLibraryFragment.Factory.newInstance("", courseId, languageId, true)
            } else if(isCourseRedirect){
                fragment =
                    MyLibraryFragment.Factory.newInstance(
                        "COURSE_REDIRECT_ACTION",
                        courseId,
                        languageId,
                        false
                    )
            } else {
                fragment = MyLibraryFragment()
            }

           else -> fragment = createTabFragment("Home")
        }

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the swap go through even after the state is saved, where
        // commit would throw IllegalStateException; the price is that the swap can be lost if the
        // activity is later restored.
        fragmentTransaction.replace(R.id.frame_container, fragment!!, fragTag)
        fragmentTransaction.commitAllowingStateLoss()

        // The action bar exists only after setSupportActionBar in onCreate, which runs before
        // onCreate's first showTab; the title is the raw tag.
        val actionBar: ActionBar? = supportActionBar
        actionBar!!.setTitle(fragTag)
        // currentTab changes only after the transaction is committed, so the early-return check
        // above compares against the tab that was really committed.
        currentTab = fragTag
        appBar.visibility = View.VISIBLE
        toolbar.visibility = View.GONE
        // Reset pass: every label gets its default icon and #99000000, black at 0x99 = 153 of 255
        // alpha, about 60%, before the selected tab is highlighted.
        libraryNavLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_library, 0, 0)
        libraryNavLabel.setTextColor(Color.parseColor("#99000000"))
        homeNavLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home, 0, 0)
        homeNavLabel.setTextColor(Color.parseColor("#99000000"))
        feedNavLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_feed_default, 0, 0)
        feedNavLabel.setTextColor(Color.parseColor("#99000000"))
        testSeriesNavLabel.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_more_default_new,
            0,
            0
        )
        testSeriesNavLabel.setTextColor(Color.parseColor("#99000000"))
        bookNavLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_book_default, 0, 0)
        bookNavLabel.setTextColor(Color.parseColor("#99000000"))
        offlineNavLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.offline_icon_default, 0, 0)
        offlineNavLabel.setTextColor(Color.parseColor("#99000000"))
        // The offline "new" mark follows show_offline_new, which defaults to true and is cleared
        // by the first offline tap in onClick.
        offlineBadgeImage.visibility =
            if (AppController.getInstance().preferences.prefs.getBoolean("show_offline_new", true)
            ) View.VISIBLE
            else View.GONE
        // Hiding all six dividers first leaves only the divider of the highlighted tab visible
        // once the when below runs.
        libraryDivider.setVisibility(View.GONE)
        homeDivider.setVisibility(View.GONE)
        feedDivider.setVisibility(View.GONE)
        testSeriesDivider.setVisibility(View.GONE)
        bookDivider.setVisibility(View.GONE)
        offlineDivider.setVisibility(View.GONE)


        // Highlighting runs after every label has been reset to the unselected colour. "Me" and
        // "Home" both fall to the else branch and light the Home label. Tags starting with
        // "CaldaNix" light the book label.
        when (tag) {
            "Feed" -> {
                // Feed hides both the app bar and the toolbar, as does My Library; the other tabs
                // keep the app bar shown by the reset pass.
                feedNavLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_feed_selected_icon,
                    0,
                    0
                )
                feedNavLabel.setTextColor(Color.parseColor("#423DCF"))
                feedDivider.setVisibility(View.VISIBLE)
                appBar.visibility = View.GONE
                toolbar.visibility = View.GONE
            }

            "My Library" -> {
                // My Library hides both bars before highlighting its label.
                appBar.visibility = View.GONE
                toolbar.visibility = View.GONE
                libraryNavLabel.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_library_filled,
                    0,
                    0
                )
                libraryNavLabel.setTextColor(Color.parseColor("#423DCF"))
                libraryDivider.setVisibility(View.VISIBLE)
            }

            "Offline Courses" -> {
                offlineNavLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.offline_icon, 0, 0)
                offlineNavLabel.setTextColor(Color.parseColor("#423DCF"))
                offlineDivider.setVisibility(View.VISIBLE)
            }

            else -> if (fragTag.startsWith("CaldaNix")) {
                // Opening the CaldaNix tab sets test_feed_new_tag, and commit writes it
                // synchronously.
                AppController.getInstance().preferences.editor.putBoolean("test_feed_new_tag", true)
                    .commit()
                bookNavLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_book_filled, 0, 0)
                bookNavLabel.setTextColor(Color.parseColor("#423DCF"))
                bookDivider.setVisibility(View.VISIBLE)
            } else {
                homeNavLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_filled, 0, 0)
                homeNavLabel.setTextColor(Color.parseColor("#423DCF"))
                homeDivider.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Replaces any earlier count job: the old observer is disposed, the work runs on an IO thread,
     * and the result arrives on the main thread, where the badge for the given item is redrawn.
     */
    fun subscribeBadgeUpdates(item: MenuItem?) {
        if (badgeSubscription != null && !badgeSubscription!!.isDisposed) badgeSubscription!!.dispose()

        // The helper, prefs and count work inside this block run on the IO scheduler chosen by
        // subscribeOn below, not on the caller's thread.
        val single = Observable.create<Boolean> { emitter ->
            val activity = this
            // The instance is read again inside the lock, so two threads racing here create
            // only one inbox helper.
            var store: InboxHelper? = InboxHelper.instance
            if (store == null) {
                synchronized(InboxHelper::class.java) {
                    store = InboxHelper.instance
                    if (store == null) {
                        store = InboxHelper()
                    }
                    InboxHelper.instance = store
                }
            }
            // The helper counts unclicked messages with the application context, not the activity,
            // so the work does not hold the activity's context.
            val unreadCount = store!!.getUnClickedMessagesCount(activity.applicationContext)
            // A null count throws here; Observable.create passes that to onError, which the
            // observer ignores, so the badge is then not redrawn.
            Objects.requireNonNull(unreadCount)
            // The count field is narrowed with toInt before the dot flag may add one to it.
            activity.unreadCount = unreadCount!!.count.toInt()
            // A pending unread flag is pushed to Flutter on the main thread, skipped when the
            // channel is null, and adds one to the count.
            if (activity.notificationStatus!!.showNotificationDot()) {
                activity.runOnUiThread { activity.flutterChannel?.invokeMethod("notification_unread_status", activity.notificationStatus!!.showNotificationDot(), null) }
                activity.unreadCount++
            }
            // The opened flag is reset only when the count grew past the stored one.
            if (activity.unreadCount > AppController.getInstance().preferences.sharedPreferences.getInt("NOTIFICATION_COUNT", 0)) {
                // Example: a stored count of 3 and a new count of 5 resets the opened flag to
                // false, so updateInboxBadge shows the badge again; 5 against a stored 5 leaves
                // the flag as it was.
                AppController.getInstance().setNotificationOpened(false)
            }
            // apply writes in the background; the stored count becomes the baseline for the
            // comparison in the next run.
            val editor = AppController.getInstance().preferences.sharedPreferences.edit()
            editor.putInt("NOTIFICATION_COUNT", activity.unreadCount)
            editor.apply()
            // One true is emitted, then the stream completes unless the subscriber has already
            // disposed it.
            emitter.onNext(true)
            if (!emitter.isDisposed) emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // onNext redraws the badge on the main thread only while the activity is not destroyed;
        // errors and completion are ignored.
        val observer: DisposableObserver<Boolean> = object : DisposableObserver<Boolean>() {
            override fun onComplete() {}
            override fun onError(error: Throwable) {}

            override fun onNext(result: Boolean) {
                if (!this@MainActivity.isDestroyed) {
                    updateInboxBadge(item)
                }
            }
        }
        // The observer is stored only after subscribing, and the next call or onDestroy disposes
        // it.
        single.subscribe(observer)
        badgeSubscription = observer
    }

    /**
     * Builds a flat map of profile, environment, exam category, UTM fields, tokens, pending feed
     * target and bar height, and sends it to Dart as "sendUserInfo". The feed target is cleared
     * afterwards whether or not the channel existed.
     */
    fun sendUserInfoToFlutter() {
        val userInfo: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        val prefManager = AppController.getInstance().preferences
        userInfo.put("user_id", prefManager.userId.toString())
        userInfo.put("user_name", prefManager.userFirstName)
        userInfo.put("user_image", prefManager.profilePicUrl)
        userInfo.put("environment", getEnvName())
        // Environment code mapping: 1 gives Production, 2 or 4 gives Dev, 3 gives Staging, and any
        // other value falls back to Production.
        val env: String =
            when (getCurrentEnv()) {
                1 -> "Production"
                2, 4 -> "Dev"
                3 -> "Staging"
                else -> "Production"
            }
        userInfo.put("core_environment", env)
        userInfo.put("subCategoryId", prefManager.userModel.subCategoryId)
        userInfo.put("categoryId", prefManager.userModel.examCategoryId)
        userInfo.put("goalId", prefManager.userModel.goalId)
        userInfo.put("subCategoryIdName", prefManager.userModel.subCategory)
        userInfo.put("categoryIdName", prefManager.userModel.examCategory)
        userInfo.put("goalIdName", prefManager.userModel.goal)
        userInfo.put("examPreferenceSelected", prefManager.userModel.examPreference.toString())
        val utmModel: UTMModel = AppController.utmModel
        userInfo.put("utm_source", utmModel.UTM_SOURCE)
        userInfo.put("utm_campaign", utmModel.UTM_Campaign)
        userInfo.put("utm_content", utmModel.UTM_CONTENT)
        userInfo.put("utm_medium", utmModel.UTM_MEDIUM)
        userInfo.put("utm_term", utmModel.UTM_TERM)
        userInfo.put("gclid", utmModel.UTM_GCLID)
        userInfo.put("trackeir_id", utmModel.UTM_BRANCH_ID)
        userInfo.put("trackeir_referrer", utmModel.UTM_BRANCH_REFERRER)
        userInfo.put("version_name", packageManager.getPackageInfo(packageName, 0).versionName.toString())

        userInfo.put("Authorization", AppController.getInstance().preferences.apiToken)
        // The same API token goes out under two keys, and the version code is the fixed string
        // "179", the same constant onCreate compares against the server version.
        userInfo.put("app-version-code", 179.toString())
        userInfo.put("apiToken", AppController.getInstance().preferences.apiToken)
        userInfo.put("admin_token", getApiKey())
        // The dot flag is sent as the string "true" or "false", not as a boolean.
        userInfo.put("notification_unread_status", if (notificationStatus!!.showNotificationDot()) "true" else "false")
        userInfo.put("feed_type", feedType)
        userInfo.put("feed_id", feedId)
        // The height is sent only once the view is bound; before the first layout pass
        // View.getHeight returns 0, so Dart can receive "0".
        if (::bottomNavView.isInitialized) {
            userInfo.put("bottomNavHeight", bottomNavView.height.toString())
        }


        // With no channel the map is simply not sent.
        if (flutterChannel != null) {
            flutterChannel!!.invokeMethod("sendUserInfo", userInfo, null)
        }
        // Clearing the companion fields makes a pending feed target reach Dart at most once.
        feedType = ""
        feedId = ""
    }

    /**
     * The menu icon must be a LayerDrawable with an ic_badge layer, or the cast throws
     * ClassCastException. The badge is hidden with no unread count and no dot flag, or while
     * is_notification_opened is true, which is the default. Example: unreadCount 2 with the flag
     * false gives alpha 255; unreadCount 0 with the dot set and the flag false also shows it.
     */
    fun updateInboxBadge(item: MenuItem?) {
        item?.let {
            val badgeDrawable: Drawable =
                (it.icon as LayerDrawable).findDrawableByLayerId(R.id.ic_badge)

            if (unreadCount == 0 && !notificationStatus!!.showNotificationDot()) {
                badgeDrawable.alpha = 0
            } else if (AppController.getInstance().preferences.prefs.getBoolean(
                    "is_notification_opened",
                    true
                )
            ) {
                badgeDrawable.alpha = 0
            } else {
                badgeDrawable.alpha = 255
            }
        }
    }

    /**
     * Status mapping: 1 gives Success, 810 gives Aborted, and every other code gives Failure; the
     * confirmation screen also receives the fee, the course and the language.
     */
    override fun onPaymentResult(statusCode: Int, statusMsg: String, paymentFee: Float) {
        val status: String
        if (statusCode == 1) {
            status = "Success"
        } else if (statusCode == 810) {
            status = "Aborted"
        } else {
            status = "Failure"
        }

        startActivity(
            PaymentConfirmation.createIntent(
                applicationContext,
                status,
                statusMsg,
                courseId,
                3,
                languageId,
                "paytm",
                "home",
                null,
                null,
                0,
                paymentFee,
                ArrayList<Parcelable>(),
                null
            )
        )
    }

    /**
     * Results are first forwarded to the Feed or Me fragments when one of those tabs is current,
     * then the in-app update request code, then the payment request codes are handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (currentTab.equals("Feed", ignoreCase = true) || currentTab.equals(
                "Me",
                ignoreCase = true
            )
        ) {
            val fragmentList: List<Fragment?> =
                supportFragmentManager.fragments
            // Every added FeedSectionFragment or ValriRaFragment gets the result, and request 121
            // sends "refreshFeed" once for each such fragment; an exception from one fragment is
            // printed and the loop moves on.
            for (fragment in fragmentList) {
                try {
                    if ((fragment is FeedSectionFragment && fragment.isAdded) || (fragment is ValriRaFragment && fragment.isAdded)) {
                        if (requestCode == 121 && flutterChannel != null) {
                            flutterChannel!!.invokeMethod("refreshFeed", null, null)
                        }
                        // Each tab's fragment hands the result on to its Flutter fragment.
                        fragment!!.onActivityResult(
                            requestCode,
                            resultCode,
                            data
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // In-app update result: a cancel unregisters the listener and, for a high-priority update,
        // finishes the activity and ends the process; result 1, logged as some other error, only
        // unregisters the listener.
        if (requestCode == 781) {
            val logger = AppLogger.tree
            logger.tag("MainActivity")
            logger.d("Result code Update : %s", resultCode)
            if (resultCode == RESULT_CANCELED) {
                logger.tag("MainActivity")
                logger.d("Update flow failed! Result code: %s", resultCode)
                logger.tag("MainActivity")
                logger.d("The user has denied or cancelled the update.")
                // inAppUpdateManager is set in onCreate for each instance, so !! holds once
                // onCreate has reached that point.
                inAppUpdateManager!!.unregisterListener()
                if (isHighPriorityUpdate) {
                    finish()
                    // finish alone would let the user stay in the app; System.exit(0) ends the
                    // whole process right after.
                    System.exit(0)
                }
            } else if (resultCode == 1) {
                logger.tag("MainActivity")
                logger.d("Update flow failed! Result code: %s", resultCode)
                logger.tag("MainActivity")
                logger.d(" Some other error prevented either the user from providing consent or the update to proceed.")
                inAppUpdateManager!!.unregisterListener()
            }
        }




        // Request 1 with result 1 builds the confirmation from the status, orderId and
        // payment_amount extras; a null intent or a missing status or orderId extra throws at !!.
        if (requestCode == 1 && resultCode == 1) {
            AppLogger.tree.d("CcVenue passing params to Confirmation activity")
            startActivity(
                PaymentConfirmation.createIntent(
                    applicationContext,
                    data!!.getStringExtra("status")!!,
                    data.getStringExtra("orderId")!!,
                    courseId,
                    3,
                    languageId,
                    "ccavenue",
                    null,
                    null,
                    null,
                    0,
                    data.getFloatExtra("payment_amount", 0f),
                    ArrayList<Parcelable>(),
                    null
                )
            )
        } else if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            // A cancelled request 1 shows the abort toast and tracks an Aborted event whose amount
            // falls back to 0 when no intent came back.
            AppUtils.showToast(
                applicationContext,
                "Payment Aborted!",
                Toast.LENGTH_LONG
            )
            val paymentStatus = MoEngageEvent.PaymentStatus(
                "home",
                "paytm",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "ccavenue",
                "Aborted",
                "",
                false,
                "home",
                null, null,
                ArrayList(),
                data?.getFloatExtra("payment_amount", 0f) ?: 0f

            )
            AnalyticsTracker.trackMoEngageEvent(paymentStatus)
        } else if (requestCode == 9999) {
            // Request 9999 with a null intent does nothing. A cancel message shows the abort toast
            // and an Aborted event; any other message, including a missing one, since a null
            // string never equals the cancel text, asks the payment helper to check the status.
            AppLogger.tree.d("*************************[onActivityResult] paytm callback from PAYTM app**************************")
            if (data != null) {
                if (data.getStringExtra("nativeSdkForMerchantMessage")
                        .equals("onBackPressedCancelTransaction")
                ) {
                    AppUtils.showToast(
                        applicationContext,
                        "Payment Aborted!",
                        Toast.LENGTH_LONG
                    )
                    val paymentStatus = MoEngageEvent.PaymentStatus(
                        "home",
                        "paytm",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "paytm",
                        "Aborted",
                        "",
                        false,
                        "home",
                        null, null,
                        ArrayList(),
                        data.getFloatExtra("payment_amount", 0f)
                    )
                    AnalyticsTracker.trackMoEngageEvent(paymentStatus)
                } else
                    paymentUtility!!.checkPaytmStatus()
            }
        }
    }

    /**
     * Back routing: on Me, Feed, CaldaNix and Offline Courses, Back is handed to the tab's Flutter
     * fragment when the fragment exists, otherwise the app returns to Home. A tab whose Flutter
     * fragment is null swallows Back. On Home, or when offline, the default Back runs; any other
     * tab, such as My Library while online, goes to Home.
     */
    override fun onBackPressed() {
        when {

            // meFragment is set whenever showTab opens Me, so the fallback to Home is reached only
            // if it was cleared.
            currentTab.equals("Me", ignoreCase = true) -> {
                if (currentTab.equals("Me", ignoreCase = true) && meFragment != null) {
                    val playerFragment = meFragment!!.flutterFragment
                    playerFragment?.onBackPressed()
                    return
                }
                showTab("Home")
            }

            // The fragment is found by the tag showTab committed it under; the cast to a nullable
            // type yields null when no fragment has that tag.
            currentTab.equals("Feed", ignoreCase = true) -> {
                val feedSectionFragment =
                    supportFragmentManager.findFragmentByTag("Feed") as FeedSectionFragment?
                if (currentTab.equals(
                        "Feed",
                        ignoreCase = true
                    ) && feedSectionFragment != null
                ) {
                    val playerFragment = feedSectionFragment.flutterFragment
                    playerFragment?.onBackPressed()
                } else {
                    showTab("Home")
                }
            }


            currentTab.equals("CaldaNix", ignoreCase = true) -> {
                val flutterSectionFragment =
                    supportFragmentManager.findFragmentByTag("CaldaNix") as FlutterSectionFragment?
                if (currentTab.equals(
                        "CaldaNix",
                        ignoreCase = true
                    ) && flutterSectionFragment != null
                ) {
                    val playerFragment = flutterSectionFragment.flutterFragment
                    playerFragment?.onBackPressed()
                } else {
                    showTab("Home")
                }
            }

            currentTab.equals("Offline Courses", ignoreCase = true) -> {
                val flutterSectionFragment =
                    supportFragmentManager.findFragmentByTag("Offline Courses") as FlutterSectionFragment?
                if (currentTab.equals(
                        "Offline Courses",
                        ignoreCase = true
                    ) && flutterSectionFragment != null
                ) {
                    val playerFragment = flutterSectionFragment.flutterFragment
                    playerFragment?.onBackPressed()
                } else {
                    showTab("Home")
                }
            }

            // Example: on My Library while offline, the default Back runs and normally closes the
            // activity; while online, Back switches to Home.
            !AppUtils.isOnline(this) || currentTab.equals("Home", ignoreCase = true) ->
                super.onBackPressed()

            else -> showTab("Home")
        }
    }

    /**
     * Only the five branches below react; each one that needs a network connection returns
     * silently when none is available.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.nav_home_container -> {
                // The Home, Feed, CaldaNix and offline tabs need a network connection and ignore
                // taps without one. My Library opens regardless.
                if (AppUtils.isNetworkAvailable(this)) {
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.HomeClicked(
                            "home",
                            "bottom_nav"
                        )
                    )
                    showTab("Home")
                }
            }

            R.id.nav_library_container -> {
                val pref =
                    AppController.getInstance().preferences.prefs
                // Paid status and pending expiry are read with -1 as the default, so an unset key
                // is reported as -1, not 0.
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.MyLibraryClicked(
                        "home", "bottom_nav",
                        pref.getInt(
                            "key_user_paid_status",
                            -1
                        ),
                        pref.getInt(
                            "key_user_expiry_pending",
                            -1
                        )
                    )
                )
                // Clearing both redirect flags makes a tap open the plain library rather than a
                // redirect left over from the launch intent.
                isActionRedirect = false
                isCourseRedirect = false
                showTab("My Library")
            }

            R.id.nav_feed_container -> {
                if (AppUtils.isNetworkAvailable(this)) {
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.FeedClicked(
                            "feed",
                            "bottom_nav",
                            if ((AppController.getInstance()
                                    .getStringPref(
                                        "feed_language_key",
                                        null
                                    ) != null)
                            )
                                AppController.getInstance()
                                    .getStringPref(
                                        "feed_language_key",
                                        null
                                    )
                            else "english"
                        )
                    )
                    showTab("Feed")
                }
            }

            R.id.nav_book_container -> {
                if (AppUtils.isNetworkAvailable(this)) {
                    showTab("CaldaNix")
                }
            }

            R.id.nav_offline_container -> {
                if (AppUtils.isNetworkAvailable(this)) {
                    // The flag is written synchronously before showTab, because showTab reads
                    // show_offline_new to decide whether the "new" mark stays visible; this way
                    // the first tap already hides it.
                    val editor =
                        AppController.getInstance().preferences.editor
                    editor.putBoolean("show_offline_new", false)
                    editor.commit()
                    showTab("Offline Courses")
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.OfflineTapped("home"))
                }
            }
        }
    }

    /**
     * Order matters: the login check runs before setContentView, views are bound before showTab,
     * the opening tab is shown before the update manager is created, and onResume later relies on
     * that manager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The engagement SDK's in-app module cleared its cache here; that module is left out (README), so there is nothing to clear.
        super.onCreate(savedInstanceState)
        // The deep-link data is kept before the login check so it can be forwarded to the login
        // screen.
        if (intent != null) this.appLinkData = intent.data
        val prefManager = AppController.getInstance().preferences
        // From Android 13 notifications need the POST_NOTIFICATIONS runtime permission; the SDK is
        // touched at once when they are already enabled, while the grant callback ignores the
        // result, so a grant given now does not touch it in this launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) touchSdkController()
            else registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted -> }.launch("android.permission.POST_NOTIFICATIONS")
        } else {
            touchSdkController()
        }
        // The session subscription is made before the login check, so it exists even on the
        // early-return path, and onDestroy removes it.
        AppController.getInstance().sessionManager.subscribe(this, *observedKeys)
        paymentUtility = PaymentUtilityClass(this)
        // A signed-out user is sent to the Flutter login activity with isLogout true, the deep
        // link and the isAutomaticLogout extra, then this activity finishes and returns before
        // binding any views.
        if (!AppController.getInstance().preferences.prefs.getBoolean("loggedIn", false)) {
            AppLogger.tree.d("showing login")

            // Check if we have a deeplink
            val link = appLinkData

            val intentLogin =
                Intent(this, MainFlutterActivity::class.java).putExtra(
                    "isLogout",
                    true
                )
                    .setData(link)
            if (intent != null) {
                intentLogin
                    .putExtra(
                        "isAutomaticLogout",
                        intent.getBooleanExtra("isAutomaticLogout", false)
                    )
            }
            startActivity(intentLogin)
            finish()
            return
        }
        // Binding starts only here; setSupportActionBar must come before any showTab call, which
        // reads supportActionBar with !!.
        setContentView(R.layout.activity_main)
        loadingScreen = WeakReference(findViewById<LoadingDialogView>(R.id.loadingScreen))

        // The app-icon update (AppIconUpdater with MainActivityFlagSetter) is left out: its icon list, aliases and sheet are not in the tree (README).


        appBar = findViewById(R.id.appbar)
        toolbar = findViewById(R.id.toolbar)
        bottomNavView = findViewById(R.id.bottmNavView)
        setSupportActionBar(toolbar)
        homeNavLabel = findViewById(R.id.tv_nav_home)
        libraryNavLabel = findViewById(R.id.tv_nav_library)
        feedNavLabel = findViewById(R.id.tv_nav_feed)
        testSeriesNavLabel = findViewById(R.id.tv_nav_test_series)
        bookNavLabel = findViewById(R.id.tv_nav_book)
        offlineNavLabel = findViewById(R.id.tv_nav_offline)
        offlineBadgeImage = findViewById(R.id.imageNewOffline)
        homeDivider = findViewById(R.id.divider_home)
        libraryDivider = findViewById(R.id.divider_library)
        feedDivider = findViewById(R.id.divider_feed)
        testSeriesDivider = findViewById(R.id.divider_ts)
        bookDivider = findViewById(R.id.divider_book)
        offlineDivider = findViewById(R.id.divider_offline)
        val layout: RelativeLayout = toolbar.findViewById(R.id.layout_profile)
        val imageView: ImageView = toolbar.findViewById(R.id.profile_image)
        val textView: TextView = toolbar.findViewById(R.id.profile_name)
        // The profile image loads only for a non-empty URL, and the greeting always uses the
        // stored first name.
        if (!TextUtils.isEmpty(AppController.getInstance().preferences.profilePicUrl)) {
            Glide.with(this)
                .load(Uri.parse(AppController.getInstance().preferences.profilePicUrl))
                .into(imageView)
        }
        textView.setText("Hi, " + AppController.getInstance().preferences.userFirstName)

        // A tap on the toolbar profile opens the Me tab.
        layout.setOnClickListener { showTab("Me") }

        // mkdir creates only the last directory of the path and returns false when the parent is
        // missing; the result is not checked.
        val folder =
            File(Environment.getExternalStorageDirectory().toString() + "/Download/CaldaNixDocs")

        if (!folder.exists()) folder.mkdir()

        // Notifications are fetched only for a launch without a fragTag extra, and the callback
        // receives this activity and the clear flag.
        if (!intent.hasExtra("fragTag")) {
            val clearFromServer = if (isDataFetched) false else true
            AppLogger.tree.d("Called GetNotificationData")
            ApiClient.getClient(getBaseUrl(), false, false)
                .create(ApiService::class.java)
                .getNotifications(AppController.getInstance().preferences.apiToken)
                .enqueue(HomeNotificationCallback(this, clearFromServer))
        }


        // The test-series container also gets a listener, but onClick has no branch for its id.
        findViewById<View>(R.id.nav_home_container).setOnClickListener(this)
        findViewById<View>(R.id.nav_library_container).setOnClickListener(this)
        findViewById<View>(R.id.nav_feed_container).setOnClickListener(this)
        findViewById<View>(R.id.nav_test_series_container).setOnClickListener(this)
        findViewById<View>(R.id.nav_book_container).setOnClickListener(this)
        findViewById<View>(R.id.nav_offline_container).setOnClickListener(this)

        // Notification channels exist from API 26; registering a channel whose id already exists
        // changes nothing beyond what the system lets a repeat call update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationHelper.createChannel()
            // Four setter wrappers stood here whose arguments were lost; nothing in the tree tells what they set.

            (applicationContext.getSystemService(NotificationManager::class.java)).createNotificationChannel(
                channel
            )
        }

        // Redirect extras are read after the views are bound and before showTab, which consumes
        // courseId, languageId and the two redirect flags.
        if (intent.hasExtra("COURSE_ID")) {
            this.courseId = intent.getIntExtra("COURSE_ID", 0)
            this.languageId = intent.getIntExtra("LANGUAGE_ID", 0)
            this.isActionRedirect = intent.getBooleanExtra("ACTION", false)
        }
        if (intent.hasExtra("COURSE_REDIRECT_ACTION")) {
            this.isCourseRedirect = true
        }

        // A present fragTag extra must be a String; otherwise getStringExtra returns null and the
        // !! throws.
        if (intent.hasExtra("fragTag")) {
            val intentFragTag = intent.getStringExtra("fragTag")
            showTab(intentFragTag!!)
        } else {
            // Online, the opening screen comes from remote config: paid users,
            // key_user_paid_status equal to 1, use paid_user_screen, everyone else
            // free_user_screen. Example: a free user with "more" lands on CaldaNix and the landing
            // event reports "caldanix"; an unknown value lands on Home.
            if (AppUtils.isNetworkAvailable(applicationContext)) {
                val defaultMapping: String = if (AppController.getInstance().preferences.prefs.getInt(
                        "key_user_paid_status",
                        0
                    ) == 1
                )
                    FeatureFlags.remoteConfig.getString("paid_user_screen")
                else
                    FeatureFlags.remoteConfig.getString("free_user_screen")

                when (defaultMapping) {
                    "feed" -> {
                        showTab("Feed")
                        AnalyticsTracker.trackMoEngageEvent(
                            MoEngageEvent.DefaultPageLanded(
                                "home",
                                "Feed".lowercase(Locale.getDefault())
                            )
                        )
                    }

                    "more" -> {
                        showTab("CaldaNix")
                        AnalyticsTracker.trackMoEngageEvent(
                            MoEngageEvent.DefaultPageLanded(
                                "home",
                                "CaldaNix".lowercase(Locale.getDefault())
                            )
                        )
                    }

                    "my_library" -> {
                        showTab("My Library")
                        AnalyticsTracker.trackMoEngageEvent(
                            MoEngageEvent.DefaultPageLanded(
                                "home",
                                "My Library".lowercase(Locale.getDefault())
                            )
                        )
                    }

                    "offline" -> {
                        showTab("Offline Courses")
                        AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.OfflineTapped("home"))
                    }

                    "Me"
                    -> {
                        showTab("Me")
                        AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.MeTapped("home"))
                    }

                    else -> {
                        showTab("Home")
                        AnalyticsTracker.trackMoEngageEvent(
                            MoEngageEvent.DefaultPageLanded(
                                "home",
                                "Home".lowercase(Locale.getDefault())
                            )
                        )
                    }
                }
            } else {
                // Offline, My Library is shown behind the downloads screen, which opens on top
                // with SOURCE_SCREEN set to home.
                showTab("My Library")
                // This local intent shadows the activity's launch intent only inside this branch.
                val intent = Intent(this, DownloadsCourseActivity::class.java)
                intent.putExtra("SOURCE_SCREEN", "home")
                startActivity(intent)
            }
        }

        // The InAppUpdateManager kept in the companion is made anew for each instance of this
        // activity: one made by an earlier, destroyed instance would start the update flow on it.
        InAppUpdateManager.instance = InAppUpdateManager(this)
        Log.d("InAppUpdateManager", "Instance created")
        // The listener registered here is unregistered in onStop and onDestroy, and onResume calls
        // continueUpdate on the same manager.
        val updateManager = InAppUpdateManager.instance!!
        inAppUpdateManager = updateManager
        updateManager.appUpdateManager.registerListener(updateManager.installStateListener)

        // A non-numeric version_code value throws NumberFormatException here, inside onCreate.
        val serverVersionCode = Integer.parseInt(
            FeatureFlags.remoteConfig.getString("version_code")
        )
        val logger = AppLogger.tree
        logger.d("fetchUpdates: current version code=> %s", 179)
        logger.d("fetchUpdates: version code got from server => %s", serverVersionCode)
        // Example: a server version 180 or 179 marks the update high priority and starts an
        // IMMEDIATE flow; 178 starts a FLEXIBLE one.
        this.isHighPriorityUpdate = 179 <= serverVersionCode
        logger.d("is it a HighPriority update : %s", this.isHighPriorityUpdate)
        if (isHighPriorityUpdate) inAppUpdateManager!!.checkUpdate(AppUpdateType.IMMEDIATE)
        else inAppUpdateManager!!.checkUpdate(AppUpdateType.FLEXIBLE)

        // Crash and analytics identity are set only with a non-null token, a userId other than 1
        // and a non-null user model.
        if (prefManager.apiToken != null && prefManager.userId != 1 && prefManager.userModel != null
        ) {
            CrashLogger
                .setUserId(prefManager.userId.toString())
            AnalyticsTracker.onLoginStatusChanged(AnalyticsTracker.LoginStatus.LoggedIn)
        }
        // The last paid-status check time defaults to 0 when it was never stored.
        val lastPaidCheckTime = AppController.getInstance().preferences.prefs.getLong(
            "last_paid_Status_time",
            0
        )

        val shouldCall = AppUtils.checkForStaleData(lastPaidCheckTime)

        // The time is refreshed before the request is made, whatever the request's outcome.
        if (shouldCall) {
            AppUtils.refreshPaidStatusTime()
            AppUtils.fetchUserDetails(object : UserResponseCallback {
                override fun onFailure(err: String) {}

                override fun onSuccess(response: UserResponse) {
                    // Only success hides the loading screen; onFailure does nothing.
                    toggleLoading(false, loadingScreen)
                    // The Me tab's "anotherAccount" call reads this grant.
                    response.data?.let { AppController.getInstance().preferences.editor.putInt("user_access_status", it.userAccessStatus).commit() }

                    // The profile image URL is stored only when the response carries one, and
                    // commit writes it synchronously.
                    if (response.data != null && response.data.profileImageUrl != null) {
                        val userPrefs = AppController.getInstance().preferences
                        val profileImageUrl = response.data.profileImageUrl
                        val editor = userPrefs.editor
                        editor.putString("key_profile_pic", profileImageUrl)
                        editor.commit()
                    }
                }


            })
        }
        // A page-view event is tracked on every signed-in onCreate that gets this far.
        FacebookEventTracker.trackEvent("PageView")

        // With the flag on, BIND_AUTO_CREATE creates the service if needed; the connection
        // callbacks are empty, so the binding itself is the effect.
        if (FeatureFlags.isKillServiceEnabled()) {
            Intent(this, KillNotificationsService::class.java).also { intent ->
                bindService(
                    intent,
                    killServiceConnection,
                    BIND_AUTO_CREATE
                )
            }
        }

    }

    /**
     * The inflated menu holds the search and inbox items; onPrepareOptionsMenu then finds the
     * inbox item and starts its badge updates.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Teardown mirrors onCreate and onPrepareOptionsMenu: the Me fragment reference, the badge
     * job, the update listener and the session subscription are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLogger.tree.d("onDestroy: unregistering... listener")
        meFragment = null
        if (badgeSubscription != null && !badgeSubscription!!.isDisposed) badgeSubscription!!.dispose()
        inAppUpdateManager?.unregisterListener()

        // Unregistering only when registered avoids the exception this EventBus throws for an
        // unknown subscriber.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
        AppController.getInstance().sessionManager.unsubscribe(this, *observedKeys)

        // The engagement SDK's in-app module cleared its cache here; that module is left out (README), so there is nothing to clear.


    }

    /**
     * Search opens the search screen and tracks the current tab as the source.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            this.startActivity(Intent(applicationContext, SearchableActivity::class.java))
            FacebookEventTracker.trackEvent("Search")
            AnalyticsTracker.trackMoEngageEvent(
                MoEngageEvent.SearchClicked(
                    "home",
                    currentTab
                )
            )
            return true
        }

        // Opening the inbox marks notifications opened, zeroes the count and hides the badge at
        // once; the badge comes back only after subscribeBadgeUpdates sees a count above the
        // stored one and clears the opened flag.
        if (item.itemId == R.id.action_inbox) {
            val badgeDrawable: Drawable =
                (item.icon as LayerDrawable).findDrawableByLayerId(R.id.ic_badge)
            AppController.getInstance().setNotificationOpened(true)
            unreadCount = 0
            badgeDrawable.alpha = 0
            this.startActivity(Intent(applicationContext, NotificationListActivity::class.java))
            return true
        }


        return super.onOptionsItemSelected(item)
    }

    /**
     * The failure toast shows the gateway's message, and the event status is Aborted when that
     * message equals "Payment Aborted!", ignoring case, otherwise Failure.
     */
    override fun onPaymentFailed(paymentType: String, message: String, orderId: String, amount: Float) {
        AppUtils.showToast(
            applicationContext,
            message,
            Toast.LENGTH_LONG
        )

        val paymentStatus = MoEngageEvent.PaymentStatus(
            "home",
            paymentType,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "paytm",
            if ((message.equals("Payment Aborted!", ignoreCase = true))) "Aborted" else "Failure",
            orderId,
            false,
            "home",
            null, null,
            ArrayList(),
            amount
        )

        AnalyticsTracker.trackMoEngageEvent(paymentStatus)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
        paymentUtility?.showEmiDialog(courseId, languageId)
    }


    /**
     * This runs each time the menu is prepared: the stored state is drawn first, then a fresh
     * count job starts and replaces the previous one.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        inboxMenuItem = menu.findItem(R.id.action_inbox)
        updateInboxBadge(inboxMenuItem)
        subscribeBadgeUpdates(inboxMenuItem)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        AppUtils.onActivityResume(this)
        // !! relies on onCreate having set the update manager before the activity resumes.
        inAppUpdateManager!!.continueUpdate()

        // Bell status is asked for only while no unread messages are counted; the suspend fetch
        // runs on an IO thread through ResultContinuation, and UnreadStatusObserver receives the
        // result on the main thread.
        if (unreadCount <= 0) {
            Observable.create<Boolean> { emitter ->
                suspend { cacheManager!!.repository.fetchBellStatus() }.startCoroutine(ResultContinuation(this, emitter))
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UnreadStatusObserver(this))
        }
    }


    /**
     * Every stop unregisters the install-state listener, with the same !! reliance on onCreate as
     * onResume.
     */
    override fun onStop() {
        super.onStop()
        AppLogger.tree.d("onStop: unregistering...  listener")
        inAppUpdateManager!!.unregisterListener()
    }

    /**
     * Both callbacks are empty; the connection exists only so bindService in onCreate has
     * something to bind with.
     */
    val killServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {}
        override fun onServiceDisconnected(name: ComponentName) {}
    }

    /**
     * Companion state is shared by every instance: the feed target set for one launch is read by
     * showTab and cleared by sendUserInfoToFlutter.
     */
    companion object {
        var feedType: String = ""
        var feedId: String = ""
        /**
         * Replaced in each onCreate, so code reaching it through the companion gets the manager of
         * the newest instance.
         */
        @JvmField
        var inAppUpdateManager: InAppUpdateManager? = null


        /**
         * Builds a Flutter section fragment whose only argument is "type"; showTab uses it for
         * Offline Courses, CaldaNix and Home.
         */
        fun createTabFragment(type: String?): FlutterSectionFragment {
            val flutterSectionFragment = FlutterSectionFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            flutterSectionFragment.arguments = bundle
            return flutterSectionFragment
        }

    }
}
