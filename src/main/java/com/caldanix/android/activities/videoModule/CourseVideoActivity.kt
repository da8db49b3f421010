/*
 * Runs the lesson screen of a course: an ExoPlayer view on top and a ViewPager2 of tabs below,
 * both driven by the currently selected Content. onCreate sets window flags, registers the finish
 * receiver and optionally binds PlayerService, then setupContent reads the launch extras, builds
 * the views, the player and the tab pager, and hands the first item to loadContent. Later items
 * arrive through onContentClick and onDownloadAction, and loadContent recomputes the tabs and
 * calls startPlayback, which plays a completed download or a stream, getting a DRM license first
 * where needed. Watch time is kept in CourseViewModel as lastPosition and watchTime, which
 * scrubbing, onPause and video switches update and report. Registrations come in pairs across the
 * lifecycle: EventBus in onStart and onStop, the time-bar listener in onResume and onPause, and
 * the receiver, service binding and player in onCreate and onDestroy.
 */
package com.caldanix.android.activities.videoModule

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.DiffUtil

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.dash.DashUtil
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.gson.JsonObject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import com.caldanix.android.R
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.videoModule.lessonResources.LessonResActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.core.ui.customview.LoadingDialogView
import com.caldanix.android.database.AppDatabase
import com.caldanix.android.database.entity.VideoWatchData
import com.caldanix.android.flutter.QuizFlutterActivity
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.pdfTap.SavePdfReq
import com.caldanix.android.models.totalWatchTime.TotalWatchTimeReq
import com.caldanix.android.pdfviewer.ui.PDFViewerActivity
import com.caldanix.android.receiver.MediaButtonIntentReceiver
import com.caldanix.android.videoplayer.service.PlayerService

import app.analytics.AnalyticsTracker
import app.course.actions.CourseActions
import callbacks.PdfViewerHost
import contentlist.CourseNotificationHost
import app.content.util.DownloadDrmUtils
import app.dashboard.ConfirmDeleteListener
import app.executor.PlayerRunnable
import app.course.DeleteAbortedClickListener
import app.course.DialogDismissListener
import app.course.EnrollCallback
import app.course.EnrollClickListener
import app.course.FeedbackClickHandler
import app.course.LicenseCheckObserver
import app.course.LicenseRenewObserver
import app.course.WindowInsetsDelegate
import app.repository.DeliverResultTask
import app.repository.SubmitLogTask
import app.course.CoursePagerAdapter
import app.course.AssessmentClickLogger
import com.caldanix.android.activities.videoModule.answer_writing.CustomFlutterActivity
import app.course.CourseViewModel
import app.course.InjectableActivity
import app.course.NoDetailException
import app.course.OrientationListener
import app.course.ResultCallback
import app.course.TabSelectedListener
import app.course.TrackSelectionListener
import app.course.NavigationItem as VideoTab
import player.CourseStatusHolder
import player.RenderersFactoryProvider
import errors.CourseNameMissingException
import utils.MessageUtils
import logging.CrashLogger
import app.api2.ApiClient
import app.repository.CourseRepository
import androidx.fragment.app.DialogFragment
import app.course.content.SnippetFragment
import io.reactivex.rxjava3.disposables.Disposable
import app.utils.AppUtils
import app.contentui.DownloadNotificationCallback
import app.contentui.FeatureFlags
import app.contentui.PdfDownloader
import app.contentui.PdfViewerDialog as PdfHelper
import app.contentui.SafeClickListener
import app.contentui.TestSeriesQuizLauncher as TestLauncher


import java.util.Arrays
import java.util.Collections



import org.greenrobot.eventbus.ThreadMode

/**
 * Besides the lifecycle methods, the class takes the host callbacks onDownloadAction,
 * onContentClick and onClose, the time bar's scrub callbacks and snippet selection. Each of these
 * reads or changes the shared fields below, chiefly player, content and viewModel, so they assume
 * setupContent has taken its online branch.
 */
open class CourseVideoActivity : InjectableActivity(), CourseNotificationHost, PdfViewerHost,
    TimeBar.OnScrubListener, SnippetFragment.OnSnippetSelectedListener {

    var disposable: Disposable? = null
    /**
     * Read from the "user_enrolled_free_course" extra. When isFreeCourse is 1 and this is 0, the
     * download action shows an add-to-library dialog instead of downloading, and free-course video
     * clicks report it as a boolean in the VideoEngaged event.
     */
    @JvmField var userEnrolledFreeCourse: Int = 0
    /**
     * Assigned in onBackPressed, after pausePlayer has run, and passed along with each progress
     * record to saveVideoWatchData. It is true when no content is loaded.
     */
    var wasPlaying: Boolean = false
    /**
     * Taken from the "is_free_course" extra, where 1 means free. It picks the "free" or "paid"
     * label in analytics and test setup, and it sets the last VideoWatchData argument to 0 for
     * free and 1 otherwise.
     */
    @JvmField var isFreeCourse: Int = 0

    /**
     * Comes from the "course_day_left" extra and is -1 when the extra is absent. The quiz launch
     * turns -1 into null and any other value into whether it is below 15, so 10 gives true and 20
     * gives false.
     */
    var defaultIndex: Int = -1
    /**
     * trackTabEngaged compares tab names with this one, ignoring case, and sends an event only
     * when they differ. The same value labels the tab in delete analytics, content-click tracking
     * and trackScreenExit.
     */
    @JvmField var lastTab: String = ""
    /** The "answer_writing" channel of the assessment screen this lesson opened last (set by AssessmentClickLogger). */
    @JvmField var methodChannel: io.flutter.plugin.common.MethodChannel? = null
    /**
     * From the "course_folder" extra, which only newIntentWithDetails puts in. It goes to the
     * tab-engagement event and to trackScreenExit only.
     */
    @JvmField var courseFolder: String? = ""
    /**
     * From the "course_cat" extra. The new quiz flow passes an empty value as null for both its
     * category arguments.
     */
    var courseCategory: String? = ""
    /**
     * Start offset in ms for the next playback, cleared once the player reaches STATE_READY.
     */
    @JvmField var resumePosition: Long = 0L
    /**
     * Shown only in the offline state, where a click runs setupContent again.
     */
    var retryButton: Button? = null
    /**
     * TabLayoutMediator ties this to pager, so each tab's custom view comes from the adapter item
     * at that position.
     */
    @JvmField var tabLayout: TabLayout? = null
    var pager: ViewPager2? = null

    /**
     * Its items list is the live list that loadContent clears and refills, so other code that
     * reads items sees the current tab set.
     */
    @JvmField var pagerAdapter: CoursePagerAdapter? = null
    /**
     * When onRestart runs with background play on, these parameters go back onto the player if
     * they are non-null. Otherwise video is simply enabled again.
     */
    @JvmField var trackSelectionParameters: TrackSelectionParameters? = null

    /**
     * Built once, inside setupContent and only while this is null, then stopped, released and set
     * back to null in onDestroy. Every method here checks it or asserts it, because it stays null
     * while offline.
     */
    @JvmField var player: ExoPlayer? = null

    /**
     * Set in onServiceConnected. It remains null when the background-audio flag is off or until
     * binding completes, and notification calls check it first.
     */
    var playerService: PlayerService? = null

    /**
     * lateinit and assigned only on the online branch of setupContent, so saveWatchProgress and
     * the license tasks require that branch to have run.
     */
    lateinit var dataRepository: CourseRepository
    var checkFreeCourseButton: Button? = null
    /**
     * The activity listens for scrubs on it only between onResume and onPause.
     */
    var timeBar: DefaultTimeBar? = null
    var orientationListener: OrientationListener? = null
    var pdfHelper: PdfHelper? = null
    /**
     * Obtained from RenderersFactoryProvider.getDownloadTracker. startPlayback asks it for a
     * download's state by S3 URL, and both download paths start downloads through it.
     */
    var downloadManager: CourseStatusHolder? = null
    @JvmField var languageId: Int = 0
    /**
     * Used by the player's media source factory, so playback reads through the download cache.
     */
    var cacheFactory: CacheDataSource.Factory? = null
    var playerContainer: LinearLayout? = null
    var viewPagerContainer: LinearLayout? = null
    /**
     * Created in setupContent. Its lastPosition and watchTime carry the watch-time count across
     * pauses, scrubs and video switches.
     */
    var viewModel: CourseViewModel? = null
    /**
     * The item the screen shows now. loadContent replaces it before it rebuilds the tabs, so
     * callbacks that run later see the newest item.
     */
    @JvmField var content: Content? = null
    /**
     * loadContent fills it with the user's mobile number from preferences whenever a video item
     * loads.
     */
    var waterMarkView: TextView? = null
    var courseVideoFrame: View? = null
    var playerView: StyledPlayerView? = null

    var loadingView: LoadingDialogView? = null
    /**
     * Created only when the course name is non-empty. Test clicks outside the new quiz flow
     * configure it, and onDestroy drops it.
     */
    var testHelper: TestLauncher? = null
    /**
     * Set on STATE_READY and cleared whenever a new video is loaded from a click.
     */
    var videoReady: Boolean = false
    var noInternetView: View? = null
    var noInternetTitle: TextView? = null
    var noInternetDescription: TextView? = null
    var noInternetImage: ImageView? = null

    @JvmField var progressBar: ProgressBar? = null
    @JvmField var speedText: TextView? = null
    var titleText: TextView? = null
    var zoomInButton: ImageView? = null
    var zoomOutButton: ImageView? = null
    var playButton: ImageButton? = null
    var pauseButton: ImageButton? = null
    var rewindButton: ImageButton? = null
    var fastForwardButton: ImageButton? = null

    @JvmField var courseName: String? = null
    var courseTypeId: Int = 0
    val unsetIndex: Int = -1

    /**
     * In landscape only the zoom-out button is visible and in portrait only zoom-in, so exactly
     * one of the pair shows.
     */
    fun updateOrientationViews() {
        try {
            // Both applyOrientation and setupContent call this, and the buttons are only looked up
            // on the online branch. An offline screen or a destroyed activity leaves it nothing to
            // do.
            if (isDestroyed || zoomOutButton == null || zoomInButton == null) return
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

            zoomOutButton?.visibility = if (isLandscape) View.VISIBLE else View.GONE
            zoomInButton?.visibility = if (isLandscape) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Taken from the "course_id" extra with 0 as default. It goes into every analytics event,
     * watch-time request and license lookup.
     */
    @JvmField var courseId: Int = 0
    /**
     * Taken from the "show_assessment" extra. 0 clears the item's assessment list, and any other
     * value puts in a one-entry list, which is enough for loadContent to enable the ASSESSMENT
     * tab.
     */
    var showAssessment: Int = 0

    /**
     * Reports a player interaction to MoEngage only for items whose element content type is 3, the
     * type that loadContent plays. Empty strings pass through unchanged, and any exception while
     * building or sending the event is printed and swallowed.
     */
    fun sendPlayerEvent(
        action: String?,
        quality: String?,
        qualityType: String?,
        seekPosition: String?,
        orientation: String?,
        currentTime: Long
    ) {
        content ?: return

        // Orientation, play and pause events from a PDF or test item therefore send nothing.
        if (content!!.getElementContentType() != 3) return

        try {

            val event = MoEngageEvent.PlayerInteracted(
                "player_screen",
                if (content!!.getS3Enabled() == 1) {
                    content!!.getS3Url()
                } else {
                    if (content!!.getVideoTypeId() == 1) {
                        content!!.getVideoId()
                    } else {
                        content!!.getEmbed_code()
                    }
                },
                content!!.getName(),
                AppUtils.videoTypeName(content!!.getPlayingVideoTypeId()),
                action,
                quality,
                qualityType,
                seekPosition,
                orientation,
                if (currentTime == 0L) null else currentTime
            )

            AnalyticsTracker.trackMoEngageEvent(event)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setButtonVisible(
        visible: Boolean?
    ) {
        checkFreeCourseButton?.visibility = if (visible!!) View.VISIBLE else View.GONE
    }

    fun setLoading(
        show: Boolean
    ) {
        // The loading view is only looked up in onCreate, and if it is missing then showing and
        // hiding are skipped.
        loadingView ?: return

        if (show) loadingView?.show() else loadingView?.hide()
    }

    /**
     * Does nothing when there is no player. The buffering bar is also hidden, because only STATE_READY
     * hides it otherwise.
     */
    fun pausePlayer() {
        val current = player
        if (current != null) {
            current.playWhenReady = false
            player!!.playbackState
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * The event includes the "order_course_type" extra (0 when absent) and the stored
     * "key_user_paid_status" preference, which defaults to -1.
     */
    fun trackTabEngaged(tabName: String) {

        if (!tabName.equals(lastTab, ignoreCase = true)) {
            val event = MoEngageEvent.CourseTabEngaged(
                "player_screen",
                "video_screen",
                tabName,
                courseId,
                courseName,
                languageId,
                intent.getIntExtra("order_course_type", 0),
                if (isFreeCourse == 1) "free" else "paid",
                AppController.getInstance().getPreferences().prefs.getInt("key_user_paid_status", -1),
                courseFolder
            )
            AnalyticsTracker.trackMoEngageEvent(event)
        }
    }

    /**
     * Stores the current position as a VideoWatchData record for the loaded item. It writes only
     * when the player's position differs from the item's stored watched time and the duration is
     * known.
     */
    fun saveWatchProgress() {
        val current = player
        if (current != null && content!!.getWatchedTime() != current.currentPosition) {

            val watchedTime = player!!.currentPosition
            // ExoPlayer reports an unknown duration as C.TIME_UNSET, which is negative, so a
            // stream that is still loading fails the check below and nothing is saved.
            val duration = player!!.duration

            if (duration > 0L && content != null) {
                try {
                    Log.e("CourseVdoUpdate", "$watchedTime : $duration")

                    val item = content!!
                    // The two records match except for their last argument: 0 for a free course
                    // and 1 otherwise.
                    val videoData = if (isFreeCourse == 1) {
                        VideoWatchData(
                            "VD", courseId, courseTypeId, watchedTime, item.getId(), item.getDefaultVideoId(),
                            duration, false, item.getId(), item.getAssignedLessonId(), item.getName(),
                            item.getVideoTypeId(), languageId, 0
                        )
                    } else {
                        VideoWatchData(
                            "VD", courseId, courseTypeId, watchedTime, item.getId(), item.getDefaultVideoId(),
                            duration, false, item.getId(), item.getAssignedLessonId(), item.getName(),
                            item.getVideoTypeId(), languageId, 1
                        )
                    }

                    // The repository receives wasPlaying along with the record.
                    dataRepository.saveVideoWatchData(videoData, wasPlaying)
                } catch (e: Exception) {
                    // A failure is logged under "model_key" with the item's string form and does
                    // not reach the caller.
                    CrashLogger.logWithKey("model_key", content.toString(), e)
                }
            }
        }
    }

    /**
     * Makes newContent current and brings the tabs, stored preferences and player into line with
     * it. A null item changes nothing, and items whose content type is not 3 stop after the tabs
     * are updated.
     */
    fun loadContent(newContent: Content?, lessonList: ArrayList<Content>?) {

        if (newContent == null) return

        content = newContent

        // Items marked "NO_UPDATE" open LessonResActivity with the lesson list and pause the
        // player, and they return before the tabs or player are touched. Without a non-empty list,
        // nothing opens. In both cases content has already been replaced.
        if (newContent.getUpdateTab().equals("NO_UPDATE", ignoreCase = true)) {
            if (!lessonList.isNullOrEmpty()) {
                val lessonIntent = Intent(this, LessonResActivity::class.java)
                lessonIntent.putExtra("lesson_content", newContent)
                val args = Bundle()
                args.putParcelableArrayList("lesson_content_list", lessonList)
                lessonIntent.putExtras(args)
                lessonIntent.putExtra("course_name", courseName)
                lessonIntent.putExtra("course_id", courseId)
                lessonIntent.putExtra("language_id", languageId)
                lessonIntent.putExtra("course_type_id", courseTypeId)
                lessonIntent.putExtra("is_free_course", isFreeCourse)
                startActivity(lessonIntent)
                pausePlayer()
            }
            return
        }

        Log.d(
            "AnsWritingFragment",
            "CourseVideoActivity =>  ${content!!.getAssessmentIdList()}"
        )

        // Work out which tabs apply to this content and push the change to the pager adapter
        val adapter = pagerAdapter!!
        val current = content!!
        val visibleTabs = ArrayList<VideoTab>()
        val assessmentIdList = current.assessmentIdList
        // enabled is a var on the enum constants, so the values are shared state for everything
        // that reads VideoTab, and each call overwrites all eight of them for the new item.
        VideoTab.ASSESSMENT.enabled = assessmentIdList != null && !assessmentIdList.isEmpty()
        VideoTab.SNIPPETS.enabled = current.getSnippet_status() == 1
        VideoTab.CRUX.enabled = current.getCrux_status() == 1
        VideoTab.PPT.enabled = current.getPpt_status() == 1
        VideoTab.QUIZ.enabled = current.getQuiz_status() == 1
        VideoTab.UPDATES.enabled = current.getResource_status() == 1
        VideoTab.ADDTOLIST.enabled = current.getElementContentType() == 3
        VideoTab.TEST_SERIES.enabled = current.getTestSeriesId() > 0
        // visibleTabs keeps the enum's declaration order, so a tab's position follows that order
        // and not the order of the checks above.
        for (tab in VideoTab.values()) {
            if (tab.enabled) {
                visibleTabs.add(tab)
            }
        }
        val tabs = adapter.items
        // The diff must be computed while tabs still holds the old list, because tabs is the
        // adapter's own list and gets cleared next. The content is assigned before dispatch, so
        // rebound pages see the new item.
        val diffResult = DiffUtil.calculateDiff(
            CoursePagerAdapter.ContentDiffCallback(adapter.content, current, tabs, visibleTabs)
        )
        tabs.clear()
        tabs.addAll(visibleTabs)
        adapter.content = current
        diffResult.dispatchUpdatesTo(adapter)

        // Every tab page is kept alive. Five tabs give a limit of 5, and an empty list falls back
        // to the default, because ViewPager2 only accepts values of at least 1 or that constant.
        pager?.offscreenPageLimit = if (pagerAdapter!!.items.size > 0) {
            pagerAdapter!!.items.size
        } else {
            ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        }

        // The item is stored in preferences here, and onDestroy overwrites it with a placeholder
        // whose ids are -1.
        AppController.getInstance().getPreferences().storeContent(newContent)

        // commit writes synchronously, so "show_snippets" is true before any page reads it.
        AppController.getInstance().getPreferences().editor.putBoolean("show_snippets", true).commit()

        // Items that are not videos stop here and leave the player as it was, still holding the
        // earlier video.
        if (newContent.getElementContentType() != 3) return

        titleText?.text = newContent.getName()
        waterMarkView?.text = AppController.getInstance().getPreferences().getUserMobile()
        // Playing video type 1 cannot be played here: the player stops, a toast shows and the item
        // is logged through reportPlayerError.
        if (newContent.getPlayingVideoTypeId() == 1) {
            player?.stop()
            AppUtils.showToast(
                this@CourseVideoActivity,
                getString(R.string.s3_url_not_available),
                1
            )
            reportPlayerError(newContent)
        } else {
            startPlayback(newContent)
        }
    }

    /**
     * Chooses between local and streamed playback. A completed download plays from the cache, with
     * its stored license looked up first when DRM is on. Any other item streams through
     * PlayerRunnable, directly when DRM is off or after a license lookup when it is on.
     */
    fun startPlayback(content: Content) {
        val cacheResult = downloadManager!!.getDownloadInfo(content.getS3Url())

        // Only Download.STATE_COMPLETED counts as local. A queued or partial download streams like
        // an item that was never downloaded.
        if (cacheResult != null && cacheResult.state == Download.STATE_COMPLETED) {
            if (player != null) {
                if (content.getIs_drm_enabled() == 1) {
                    val licenseData = MutableLiveData<String>()
                    AppDatabase.executor.execute(
                        DeliverResultTask(dataRepository, licenseData, courseId, content.getDrmProvider(), content.getS3Url())
                    )
                    // LicenseRenewObserver gets the completed download and the item and reacts
                    // once licenseData is posted.
                    licenseData.observe(this, LicenseRenewObserver(this, cacheResult, content))
                } else {
                    // Without DRM the media item is built from the download, which carries the
                    // request id, URI, cache key and stream keys, and the item is set through
                    // startPlayerService.
                    startPlayerService(courseName, content.getName(), buildMediaItem(cacheResult, content, content.getDrmLicense()))
                }
                player!!.prepare()
                val position = resumePosition
                // Starts at resumePosition when it is positive. For example, 90000 seeks to 1:30,
                // and 0 or less starts at the beginning.
                player!!.seekTo(if (position <= 0L) 0L else position)
                player!!.playWhenReady = true
            }
        } else {
            // Non-DRM streams go to PlayerRunnable with a null license, posted to the UI thread,
            // and the method returns.
            if (!AppUtils.isEnabled(content.getIs_drm_enabled())) {
                val s3Url = content.getS3Url()
                runOnUiThread(PlayerRunnable(this, s3Url, content, null))
                return
            }
            val drmProvider = content.getDrmProvider()
            // A DRM item needs a provider name to look its license up. Without one a toast shows
            // and nothing plays.
            if (drmProvider == null || drmProvider.isEmpty()) {
                AppUtils.showToast(this@CourseVideoActivity, "Drm provider not found!", 1)
                return
            }
            val licenseData = MutableLiveData<String>()
            // The license lookup runs on AppDatabase.executor and is handed to licenseData,
            // which this activity observes with a callback for this content.
            AppDatabase.executor.execute(
                DeliverResultTask(dataRepository, licenseData, courseId, content.getDrmProvider(), content.getS3Url())
            )
            licenseData.observe(this, LicenseCheckObserver(this, content))
        }
    }

    /**
     * Logs a non-fatal report built from a JSON object with the screen name, course id, name and
     * type, and the item's string form. The report is filed under the "content" key together with
     * a NoDetailException.
     */
    fun reportPlayerError(item: Content) {
        val errorInfo = JsonObject()
        errorInfo.addProperty("error_screen", "online_video_player")
        errorInfo.addProperty("course_id", courseId)
        errorInfo.addProperty("course_name", this@CourseVideoActivity.courseName)
        errorInfo.addProperty("course_type_id", this@CourseVideoActivity.courseTypeId)
        errorInfo.addProperty("video", item.toString())
        CrashLogger.logWithKey("content", errorInfo.toString(), NoDetailException(null, null))
    }

    /**
     * Confirms removal of a download. "Yes" runs ConfirmDeleteListener with the item and 1, and
     * "No" runs DeleteAbortedClickListener. Both delete (action 0) and remove (action 3) use it,
     * each with its own message.
     */
    fun showDeleteConfirm(item: Content, message: String) {
        AlertDialog.Builder(this).setTitle(item.getName())
            .setMessage(message)
            .setPositiveButton("Yes", ConfirmDeleteListener(this, item, 1)).setNegativeButton("No", DeleteAbortedClickListener(this, item)).show()
    }

    /**
     * Gets an offline DRM license for item, then either downloads it (forDownload) or plays it.
     * The network work runs on the io scheduler: it loads the DASH manifest from the S3 URL, takes
     * the DRM-bearing format of period 0, downloads the license, Base64-encodes it, saves it
     * through SubmitLogTask and sets it on the item. The result is delivered on the main thread.
     */
    fun fetchLicense(item: Content, forDownload: Boolean) {
        val source = object : ObservableOnSubscribe<Content> {
            override fun subscribe(emitter: ObservableEmitter<Content>) {
                val licenseHelper = DownloadDrmUtils.createDrmSessionManager(courseId, item)
                try {
                    val manifest = DashUtil.loadManifest(RenderersFactoryProvider.createDataSourceFactory().createDataSource(), Uri.parse(item.getS3Url()))
                    // If period 0 has no format with DRM init data, the assertion throws a
                    // NullPointerException, which the Exception catch below turns into onError.
                    val license = licenseHelper.downloadLicense(
                        DashUtil.loadFormatWithDrmInitData(RenderersFactoryProvider.createDataSourceFactory().createDataSource(), manifest.getPeriod(0))!!
                    )
                    Log.d("CourseVideoActivity", "s3Url : " + item.getS3Url())
                    val saveThis = DownloadDrmUtils.encodeBase64(license)
                    AppDatabase.executor.execute(
                        SubmitLogTask(dataRepository, courseId, item.getDrmProvider(), saveThis, item.getS3Url())
                    )
                    item.setDrmLicense(saveThis)
                    emitter.onNext(item)
                    licenseHelper.release()
                } catch (e: AssertionError) {
                    // AssertionError is an Error, not an Exception, so it needs its own catch.
                    // Both paths report the cause when there is one.
                    emitter.onError(e.cause ?: e)
                } catch (e: Exception) {
                    emitter.onError(e.cause ?: e)
                }

                // In RxJava, onError disposes the emitter, so onComplete follows only the success
                // path.
                if (!emitter.isDisposed()) {
                    emitter.onComplete()
                }
            }
        }
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<Content>() {
            override fun onComplete() {
            }

            override fun onNext(value: Content) {
                // A result that arrives after the activity is destroyed is dropped.
                if (!isDestroyed) {
                    // A download gets a media item built without a Download, so it carries the S3
                    // URI and the new license as its key set id.
                    if (forDownload) {
                        val renderersFactory = RenderersFactoryProvider.buildRenderersFactory(this@CourseVideoActivity)
                        downloadManager!!.startDownload(
                            supportFragmentManager, renderersFactory, value,
                            buildMediaItem(null, value, value.getDrmLicense())
                        )
                    } else {
                        val s3Url = value.getS3Url()
                        val drmLicense = value.getDrmLicense()
                        runOnUiThread(PlayerRunnable(this@CourseVideoActivity, s3Url, value, drmLicense))
                    }
                }
            }

            override fun onError(th: Throwable) {
                th.message
                // Failures only go to CrashLogger, with no message to the user.
                CrashLogger.recordException(th)
            }
        })
    }

    /**
     * Landscape makes the video view fill the screen and hides the system
     * bars through the controller picked for the SDK level. Portrait reverses this and sets the
     * height to 250 dp, which is 750 px at density 3.
     */
    fun applyOrientation(orientation: Int) {
        // R.id.exo_view_course_video is the same view that setupContent keeps in playerView. It
        // has to sit in a FrameLayout, because both branches cast its layout params to
        // FrameLayout.LayoutParams.
        val videoView: View = findViewById<StyledPlayerView>(R.id.exo_view_course_video)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // New MATCH_PARENT params are set first, so the cast just below always finds
            // FrameLayout params.
            findViewById<View>(R.id.exo_view_course_video).setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

            courseVideoFrame?.setFitsSystemWindows(true)

            if (playerView != null) {
                val layoutParams = videoView.getLayoutParams() as FrameLayout.LayoutParams
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
                videoView.setLayoutParams(layoutParams)
                playerView!!.setFitsSystemWindows(true)
            }

            if (getWindow() != null) {
                val controller = WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                // Both branches let the content draw behind the system bars, and this branch hides
                // the bars, which then reappear briefly on a swipe.
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {

            Timber.tag("CourseVideoActivity")
            Timber.i("%s fullscreen", "exit")

            // Leaving landscape by any route locks the screen to sensor portrait, and zoomInButton
            // later switches it to sensor landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)

            val layoutParams = videoView.getLayoutParams() as FrameLayout.LayoutParams
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            // The portrait height is a fixed 250 dp, turned into pixels for the current density.
            layoutParams.height = AppUtils.dpToPx(applicationContext, 250)
            videoView.setLayoutParams(layoutParams)

            if (playerView != null) {
                playerView!!.setFitsSystemWindows(false)
                playerView!!.setPadding(0, 0, 0, 0)
                val current = player
                // Playback in portrait resumes automatically unless the video has ended.
                if (current != null && current.playbackState != Player.STATE_ENDED) {
                    // Returning to portrait leaves the player alone while a dialog (the
                    // feedback sheet) is showing over it.
                    if (supportFragmentManager.fragments.none { it is DialogFragment && it.isVisible }) {
                        player!!.playWhenReady = true
                    }
                }
            }
            courseVideoFrame?.setFitsSystemWindows(false)

            if (getWindow() != null) {
                val controller = WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
                controller.show(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        updateOrientationViews()

        // Every orientation change is reported, but sendPlayerEvent drops it unless the current
        // item is a video.
        sendPlayerEvent(
            "screen_orientation",
            "",
            "",
            "",
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait",
            0L
        )
    }

    /**
     * The order matters: the receiver and window flags are set up before setContentView, and the
     * views the offline screen needs are found before setupContent, which depends on them.
     */
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AppUtils.initialize(applicationContext)
        // On a compromised device finish() is requested, and the rest of onCreate still runs.
        if (AppUtils.isDeviceCompromised(applicationContext)) {
            finish()
        }

        // A broadcast with this action closes the screen through finishReceiver, and onDestroy
        // unregisters it.
        val filter = IntentFilter().apply {
            addAction("com.caldanix.android.videoplayer.ui.DownloadsCourseActivity.notify")
        }

        val receiver = finishReceiver
        // From API 33 the receiver is registered as not exported, so only broadcasts from within
        // the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }

        window.decorView.setOnApplyWindowInsetsListener(WindowInsetsDelegate())
        // The shared speed is cleared for this screen. setupContent later sets it from the speed
        // label when it creates the player.
        AppUtils.playbackSpeed = null

        // FLAG_SECURE keeps the window out of screenshots, recordings and non-secure displays.
        // KEEP_SCREEN_ON stops the display from sleeping while the screen is shown.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(R.layout.custom_course_video_one)

        // onDestroy unbinds under the same flag, so the flag has to give the same answer at both
        // points.
        if (FeatureFlags.isBackgroundAudioEnabled()) {
            bindService(
                Intent(this, PlayerService::class.java),
                connection,
                Context.BIND_AUTO_CREATE
            )
        }

        loadingView = findViewById(R.id.loadingScreen)
        playerContainer = findViewById(R.id.player_container)
        viewPagerContainer = findViewById(R.id.view_pager_con)

        noInternetView = findViewById(R.id.course_video_no_internet_screen)
        noInternetTitle = noInternetView?.findViewById(R.id.no_internet_title)
        noInternetDescription = noInternetView?.findViewById(R.id.no_internet_description)
        noInternetImage = noInternetView?.findViewById(R.id.no_internet_image)
        retryButton = noInternetView?.findViewById(R.id.retry_button)

        setupContent()
    }

    /**
     * Online, it reads the launch extras, wires up views, the tab pager, listeners and the player,
     * and loads the first item. Offline, it shows the no-internet screen, whose retry button calls
     * this method again. Only the online branch assigns dataRepository, viewModel and the views
     * that later methods use.
     */
    fun setupContent() {
        if (AppUtils.isOnline(this)) {
            noInternetView?.visibility = View.GONE
            loadingView?.visibility = View.VISIBLE
            playerContainer?.visibility = View.VISIBLE
            viewPagerContainer?.visibility = View.VISIBLE

            viewModel = ViewModelProvider(this)[CourseViewModel::class.java]
            courseId = intent.getIntExtra("course_id", 0)
            languageId = intent.getIntExtra("language_id", 0)
            courseName = intent.getStringExtra("course_name")
            showAssessment = intent.getIntExtra("show_assessment", 0)
            Log.d("AnsWritingFragment", "CourseVideoActivity onCreate =>  $showAssessment")
            defaultIndex = intent.getIntExtra("course_day_left", -1)
            courseCategory = intent.getStringExtra("course_cat")
            isFreeCourse = intent.getIntExtra("is_free_course", 0)
            userEnrolledFreeCourse = intent.getIntExtra("user_enrolled_free_course", 0)
            courseFolder = intent.getStringExtra("course_folder")
            intent.getIntExtra("order_course_type", 0)
            courseTypeId = intent.getIntExtra("course_type_id", 0)

            // The download notification is requested only until the "click" preference is true,
            // and DownloadNotificationCallback handles the reply for this course.
            if (!AppController.getInstance().getPreferences().prefs.getBoolean("click", false)) {
                val id = courseId
                ApiClient.getApi()
                    .getDownloadNotification(AppController.getInstance().getPreferences().getUserId(), AppController.getInstance().getPreferences().getApiToken())
                    .enqueue(DownloadNotificationCallback(this, id))
            }

            val contentModel: Content?
            if (intent != null) {
                contentModel = intent.getParcelableExtra<Content>("content_model")
                if (contentModel != null) {
                    // Resumes at the stored watched time only when the item asks for it, for
                    // example resuming at 300000 ms. Otherwise playback starts at 0.
                    resumePosition = if (contentModel.shouldResumeVideo()) contentModel.getWatchedTime() else 0L

                    contentModel.assessmentIdList = if (showAssessment == 0) {
                        null
                    } else {
                        Collections.singletonList("assessment_list_id")
                    }
                    // lastPosition starts at the resume point, so the first watch-time delta is
                    // measured from where playback actually begins.
                    viewModel!!.lastPosition = resumePosition
                    Log.d(
                        "AnsWritingFragment",
                        "CourseVideoActivity =>  ${contentModel.getAssessmentIdList()}"
                    )
                }
            } else {
                contentModel = null
            }

            dataRepository = CourseRepository(application)
            downloadManager = RenderersFactoryProvider.getDownloadTracker(this)
            cacheFactory = RenderersFactoryProvider.getCacheDataSourceFactory(this)

            pdfHelper = PdfHelper(this)

            // Installs a VM policy that enables no checks, replacing any earlier one for the whole
            // process.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

            ((getSystemService(
                Context.AUDIO_SERVICE
            )) as AudioManager).registerMediaButtonEventReceiver(
                ComponentName(
                    packageName,
                    MediaButtonIntentReceiver::class.java.name
                )
            )
            checkFreeCourseButton = findViewById(R.id.btn_check_free_course)

            tabLayout = findViewById(R.id.tabs_video_property)
            pager = findViewById(R.id.vp_video_property)

            playerView = findViewById(R.id.exo_view_course_video)

            courseVideoFrame = findViewById(R.id.fl_course_video)
            waterMarkView = findViewById(R.id.tv_water_mark)

            // RESIZE_MODE_FILL stretches the video to the view's bounds and ignores its aspect
            // ratio.
            playerView!!.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
            progressBar = findViewById(R.id.exo_p_bar)
            speedText = findViewById(R.id.exo_speed)
            titleText = findViewById(R.id.exo_video_title)
            zoomInButton = findViewById(R.id.iv_exo_in)
            zoomOutButton = findViewById(R.id.iv_exo_out)
            playButton = findViewById(R.id.exo_play)
            pauseButton = findViewById(R.id.exo_pause)
            rewindButton = findViewById(R.id.exo_rew)
            fastForwardButton = findViewById(R.id.exo_ffwd)
            timeBar = findViewById(R.id.exo_progress)

            pagerAdapter = CoursePagerAdapter(
                supportFragmentManager,
                lifecycle,
                courseId,
                languageId,
                isFreeCourse,
                userEnrolledFreeCourse,
                intent.getBooleanExtra("fromContinueLearning", false)
            )

            pager?.adapter = pagerAdapter

            TabLayoutMediator(tabLayout!!, pager!!) { tab, position ->
                // A custom view is built only for positions inside the adapter's items.
                val navigationItem = pagerAdapter!!.items.getOrNull(position)
                if (navigationItem != null) {
                    val inflate = layoutInflater.inflate(R.layout.custom_tab, null)
                    inflate.findViewById<TextView>(R.id.tab).text = navigationItem.title
                    inflate.findViewById<ImageView>(R.id.imgView).setImageResource(navigationItem.iconRes)
                    tab.customView = inflate
                }
            }.attach()

            // Triple the touch slop of the pager's inner RecyclerView so vertical scrolling does not switch tabs
            val viewPager = pager
            try {
                // These are private field names inside ViewPager2 and RecyclerView. If they are
                // not found, the exceptions are printed and the default slop stays. A slop of 24
                // px becomes 72 px.
                val recyclerField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                recyclerField.isAccessible = true
                val recyclerView = recyclerField.get(viewPager) as RecyclerView
                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                touchSlopField.set(recyclerView, (touchSlopField.get(recyclerView) as Int) * 3)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

            // The screen opens on the "my course" tab, so that engagement is reported at once.
            trackTabEngaged("my course")

            tabLayout?.addOnTabSelectedListener(TabSelectedListener(this))

            // The layout starts matching the orientation the device is in, and later changes come
            // through onConfigurationChanged.
            applyOrientation(resources.configuration.orientation)

            findViewById<ImageView>(R.id.exo_back_arrow).setOnClickListener { onBackPressed() }

            // These buttons only request an orientation. The layout changes when the new
            // configuration reaches onConfigurationChanged.
            zoomInButton?.setOnClickListener { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE }
            zoomOutButton?.setOnClickListener { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT }

            // The play button starts out visible. Later, onPlayerStateChanged keeps exactly one of
            // play and pause visible.
            playButton?.visibility = View.VISIBLE
            pauseButton?.visibility = View.GONE

            // Report
            val reportButton = findViewById<View>(R.id.btn_report)
            if (reportButton != null) {
                reportButton.visibility = View.VISIBLE
                reportButton.setOnClickListener(SafeClickListener(1000, FeedbackClickHandler(this)))
            }

            // Play and pause do nothing to an ended player, but the analytics event is sent either
            // way.
            playButton?.setOnClickListener {
                if (player != null && player!!.playbackState != Player.STATE_ENDED) player!!.playWhenReady = true
                sendPlayerEvent("play", "", "", "", "", 0)
            }
            pauseButton?.setOnClickListener {
                if (player != null && player!!.playbackState != Player.STATE_ENDED) player!!.playWhenReady = false
                sendPlayerEvent("pause", "", "", "", "", 0)
            }
            rewindButton?.setOnClickListener {
                // Rewinds only after at least 5 s has played.
                if (player != null && player!!.currentPosition - 5000 >= 0) {
                    // For example, a position of 12000 seeks to 7000, while 3000 does not seek or
                    // report at all.
                    player!!.seekTo(Math.max(0L, player!!.currentPosition - 5000))
                    sendPlayerEvent("backward", "", "", (5000).toString(), "", 0)
                }
            }
            fastForwardButton?.setOnClickListener {
                // Skips only when 5 s fit before the duration.
                if (player != null && player!!.currentPosition + 5000 <= player!!.duration) {
                    // For example, with a duration of 60000, a position of 50000 seeks to 55000,
                    // while 57000 stays put.
                    player!!.seekTo(Math.min(player!!.duration, player!!.currentPosition + 5000))
                    sendPlayerEvent("forward", "", "", (5000).toString(), "", 0)
                }
            }

            findViewById<View>(R.id.iv_exo_quality).setOnClickListener {
                val current = player
                val videoGroups = current?.currentTracks?.groups?.filter { it.type == C.TRACK_TYPE_VIDEO && it.isSupported }
                // The quality choice opens only while a stream is loaded, for S3 videos with a
                // video track to choose from; the choice is kept for onRestart.
                if (current != null && current.playbackState != Player.STATE_IDLE && current.playbackState != Player.STATE_ENDED
                    && AppUtils.isEnabled(content?.getS3Enabled() ?: 0) && !videoGroups.isNullOrEmpty()
                ) {
                    // The dialog's result rebuilds the video part of the player's parameters:
                    // video is disabled if the user chose that, old video overrides are cleared
                    // and the new ones added. TrackSelectionListener receives the result.
                    TrackSelectionDialogBuilder(this, "Quality", videoGroups) { isDisabled, overrides ->
                        val parameters = current.trackSelectionParameters.buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, isDisabled)
                            .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                        overrides.values.forEach { parameters.addOverride(it) }
                        TrackSelectionListener(this).onTracksChanged(parameters.build())
                    }.build().show()
                }
            }
            speedText?.setOnClickListener {
                // The speed picker opens only when the playback state is neither idle nor ended.
                if (player!!.playbackState != Player.STATE_IDLE && player!!.playbackState != Player.STATE_ENDED) {
                    // getSpeedOptions returns the labels as second and the index to check as
                    // first, based on the current speed.
                    val speedOptions = AppUtils.getSpeedOptions(AppUtils.playbackSpeed)
                    AlertDialog.Builder(this)
                        .setTitle("Play speed")
                        .setSingleChoiceItems(
                            speedOptions.second as Array<CharSequence>,
                            speedOptions.first as Int
                        ) { dialog, which ->
                            // which indexes the speed array; a null entry leaves the player unchanged,
                            // but the dialog still closes.
                            AppUtils.playbackSpeed = (speedOptions.second as Array<String?>)[which]
                            AppUtils.playbackSpeed?.let { speed ->
                                player!!.playbackParameters = PlaybackParameters(speed.replace("x", "").toFloat(), 1.0f)
                                speedText!!.text = speed
                                sendPlayerEvent("speed", speed, "", "", "", 0L)
                            }
                            dialog.dismiss()
                        }
                        .show()
                }
            }

            // Checking for null means a second setupContent call, such as a retry, reuses the
            // existing player.
            if (player == null) {
                val parameters = DefaultTrackSelector.Parameters.Builder(this).build()

                val playerBuilder = ExoPlayer.Builder(this)

                val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(this))
                // Reads through the download cache, so downloaded segments are served from it.
                mediaSourceFactory.setDataSourceFactory(cacheFactory!!)

                playerBuilder.setMediaSourceFactory(mediaSourceFactory)
                // Both seek increments are 5 s, the same step the rewind and fast-forward buttons
                // use.
                playerBuilder.setSeekForwardIncrementMs(5000L)
                playerBuilder.setSeekBackIncrementMs(5000L)

                player = playerBuilder.build()
                // The player is prepared before any media item is set. startPlayerService or
                // PlayerRunnable supply the item later, and playWhenReady starts it once it is
                // ready.
                player!!.prepare()
                player!!.trackSelectionParameters = parameters
                player!!.playWhenReady = true
                val listener = PlayerEventListener()
                player!!.addListener(listener)
                playerView!!.setPlayer(player)

                // The shared speed starts as whatever the speed label shows.
                AppUtils.playbackSpeed = speedText!!.text.toString()
            }

            checkFreeCourseButton?.setOnClickListener {
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.AddToLibraryClicked(
                        "player_screen",
                        AppController.getInstance().getPreferences().getUserId().toString(),
                        courseId,
                        courseName,
                        ""
                    )
                )
                // EnrollCallback receives the result of adding the course to the user's library.
                AppUtils.addCourseToLibrary(courseId, languageId, EnrollCallback(this))
            }

            updateOrientationViews()
            orientationListener = OrientationListener(this, applicationContext)

            // The orientation listener is enabled only when the device can report orientation.
            if (orientationListener!!.canDetectOrientation()) {
                orientationListener!!.enable()
            }

            // The launcher needs a course name. Without one, the course id and a
            // CourseNameMissingException are logged and old-flow test clicks do nothing.
            if (testHelper == null) {
                if (!TextUtils.isEmpty(courseName)) {
                    testHelper = TestLauncher(
                        this,
                        courseId.toString(),
                        courseName!!,
                        TestLauncher.LoadingListener { setLoading(it) }
                    )
                } else {
                    val keys = HashMap<String, String>()
                    keys["course_id"] = courseId.toString()
                    val error: Throwable = CourseNameMissingException()
                    for (key in keys.keys) {
                        CrashLogger.logNonFatal(key, keys[key])
                    }
                    CrashLogger.log(error.message)
                    CrashLogger.recordException(error)
                }
            }

            // Once the enrol request has answered, the loader goes.
            viewModel!!.isLoading.observe(this) { setLoading(false) }
            // A row of the answer-writing tab (ValriNoFragment) opens its assessment in the Flutter host,
            // whose engine AssessmentClickLogger joins to this screen on the "answer_writing" channel.
            viewModel!!.assessmentData.observe(this, app.contentui.EventObserver { assessment ->
                val params = hashMapOf<String, String?>("course_id" to courseId.toString(), "language_id" to languageId.toString(),
                    "lesson_id" to content?.id?.toString(), "assessment_id" to assessment.assessmentId)
                // The configurator is a shared slot that CustomFlutterActivity reads, so it is set
                // before the activity starts. A missing submission status becomes "ATTEMPT".
                CustomFlutterActivity.engineConfigurator = { engine -> AssessmentClickLogger(this, params, assessment.assessmentSubmissionStatus ?: "ATTEMPT").invoke(engine) }
                startActivity(Intent(this, CustomFlutterActivity::class.java).putExtra("destroy_engine_with_activity", true))
            })
            // A missing "content_model" extra gives null here, and loadContent then returns at
            // once, leaving the screen with no item.
            loadContent(contentModel, null)
        } else {
            // The offline branch hides the loader, player and tabs and shows only the no-internet
            // screen with its retry button.
            loadingView?.visibility = View.GONE
            playerContainer?.visibility = View.GONE
            viewPagerContainer?.visibility = View.GONE
            noInternetTitle?.setText(R.string.no_internet_message)
            noInternetDescription?.setText(R.string.no_internet_description)
            noInternetImage?.setBackgroundResource(R.drawable.ic_no_internet)
            retryButton?.visibility = View.VISIBLE
            retryButton?.setOnClickListener { setupContent() }
            noInternetView?.visibility = View.VISIBLE
        }
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    final override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Every configuration change re-runs the orientation layout, and even a change that keeps
        // the orientation still sends the orientation event.
        applyOrientation(configuration.orientation)
    }

    final override fun onStart() {
        super.onStart()
        // EventBus throws when an object registers twice, so registration is checked first. onStop
        // unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    final override fun onResume() {
        super.onResume()
        AppUtils.onScreenResumed(this)

        val bar = timeBar
        if (bar != null) {
            // The activity listens for scrubs only while it is resumed. onPause removes the
            // listener.
            bar.addListener(this)
        }
    }

    final override fun onPause() {
        super.onPause()

        val bar = timeBar
        if (bar != null) {
            bar.removeListener(this)
        }

        // Reports accumulated watch time when the screen loses focus. It adds the distance from
        // lastPosition to the current position to the stored watchTime. For example, lastPosition
        // 60000, position 95000 and watchTime 5000 give 40000.
        val current = player
        if (current != null && content != null) {
            val cp = current.currentPosition

            // The absolute value makes a backward jump count as time too.
            val diff = Math.abs(viewModel!!.lastPosition - cp)

            val watchTime = viewModel!!.watchTime + diff

            Timber.d("OnPauseCalled $watchTime")

            // Totals of 1000 ms or less are not sent, and they stay in the view model for the next
            // report.
            if (watchTime > 1000L) {
                try {
                    val request = TotalWatchTimeReq(
                        content!!.getAssignedLessonId(),
                        "" + content!!.getElementContentType(),
                        courseId,
                        content!!.getId(),
                        watchTime.toInt(),
                        content!!.getDefaultVideoId()
                    )
                    CourseRepository.saveTotalWatchTime(request, object : ResultCallback {
                        override fun onError(error: String) {
                            Timber.tag("totalWatchTime")
                            Timber.d("error = $error")
                        }

                        // On success the sent amount is subtracted, negatives are clamped to 0 and
                        // lastPosition moves to the reported position. On error nothing changes,
                        // so the same stretch is counted again next time.
                        override fun onSuccess() {
                            val model = viewModel!!
                            model.watchTime -= watchTime
                            val remaining = model.watchTime
                            model.lastPosition = cp
                            if (remaining < 0L) model.watchTime = 0L
                        }
                    })

                } catch (e: Exception) {
                    CrashLogger.logWithKey("model_key", content.toString(), e)
                }
            }
        }
    }

    final override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        val current = player
        if (current != null) {
            val service = playerService
            // With background play on, the video track type is turned off while the screen is
            // hidden, and its overrides are cleared. onRestart turns it back on.
            if (service != null && service.isBackgroundPlayEnabled) {
                current.trackSelectionParameters =
                    current.trackSelectionParameters
                        .buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true)
                        .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                        .build()
            }
        }
    }

    final override fun onRestart() {
        super.onRestart()

        val service = playerService
        if (service != null && service.isBackgroundPlayEnabled) {
            val current = player
            if (current != null) {
                // Saved parameters, when present, take priority. Otherwise video is only
                // re-enabled, and earlier overrides stay cleared.
                val parameters = trackSelectionParameters
                if (parameters != null) {
                    current.trackSelectionParameters = parameters
                } else {
                    current.trackSelectionParameters =
                        current.trackSelectionParameters
                            .buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false)
                            .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                            .build()
                }
            }
        }
    }

    /**
     * The Boolean is ignored, and each event toggles playback. An idle, ended or paused player
     * gets playWhenReady set to true, and a playing one gets it set to false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: Boolean?) {

        Timber.d("onMessageEvent %s", event)
        val current = player
        if (current != null) {
            current.playWhenReady = current.playbackState == Player.STATE_IDLE || player!!.playbackState == Player.STATE_ENDED || !player!!.playWhenReady
        }
    }

    /**
     * "open", in any case, shows the player container and any other message hides it. Nothing
     * changes while offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(message: String?) {

        Timber.d("onMessageEvent %s", message)

        if (AppUtils.isOnline(this))
            playerContainer?.setVisibility(
                if (message.equals(
                        "open",
                        ignoreCase = true
                    )
                ) View.VISIBLE else View.GONE
            )
    }

    /**
     * Sets the media item even when the service is missing. The notification starts only with a
     * bound service, a screen that is not finishing and both titles present, and nothing happens
     * without a player.
     */
    fun startPlayerService(courseTitle: String?, videoTitle: String?, item: MediaItem) {
        val current = player ?: return
        current.setMediaItem(item)

        if (playerService != null && !isFinishing && courseTitle != null && videoTitle != null) {
            playerService!!.startNotification(courseTitle, videoTitle, CourseVideoActivity::class.java)
        }
    }

    /**
     * Resumes playback when the host's onClose callback fires.
     */
    final override fun onClose() {
        val current = player
        if (current != null) {
            current.playWhenReady = true
            player!!.playbackState
        }
    }

    /**
     * Seeks to a snippet's position, clamped between 0 and the duration. With a duration of
     * 300000, a request for 500000 seeks to 300000, and an unknown duration, which is negative,
     * gives 0. Video type 1 is ignored.
     */
    final override fun onSnippetSelected(position: Long) {
        if (content!!.getVideoTypeId() == 1) {
            return
        }
        val current = player
        if (current != null) {
            current.seekTo(Math.max(Math.min(position, current.duration), 0L))
        }
    }

    /**
     * In landscape, back only returns the screen to portrait and FLAG_SECURE is set again. Only a
     * back press in portrait finishes the activity.
     */
    final override fun onBackPressed() {
        pausePlayer()

        // wasPlaying is read after pausePlayer has already run.
        wasPlaying = if (content != null) {
            val current = player
            current != null && current.isPlaying
        } else {
            true
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            finish()
        }
    }

    /**
     * Undoes what onCreate and setupContent set up. It unregisters the receiver, reports the exit,
     * shuts the service down and disables the orientation listener. It also releases the player
     * and unbinds, then stores a placeholder item in preferences, all before super.onDestroy.
     */
    final override fun onDestroy() {
        Log.d("CourseVideoActivity", "onDestroy: ")

        unregisterReceiver(finishReceiver)

        if (testHelper != null) {
            testHelper = null
        }

        AppUtils.trackScreenExit(courseId, languageId, "video_screen", lastTab, courseName, courseFolder)

        if (playerService != null) {
            Log.d("CourseVideoActivity", "onDestroy: playerService.onDestroy()")
            // The bound service's onDestroy is called directly from here.
            playerService!!.onDestroy()
        } else {
            Log.d("CourseVideoActivity", "onDestroy: playerService = null")
        }

        // AppUtils.sessionItems is a shared list, and it is emptied when this screen goes away.
        AppUtils.sessionItems.clear()

        orientationListener?.disable()

        Log.d("CourseVideoActivity", "releasePlayer: ")

        val current = player
        if (current != null) {
            current.stop()
            player!!.release()
            player = null
        }

        if (FeatureFlags.isBackgroundAudioEnabled()) unbindService(connection)

        // A placeholder with ids of -1 replaces the item loadContent stored.
        AppController.getInstance().getPreferences()
            .storeContent(Content(-1, -1, -1, null, 0, null, null, 0, 0, 0, 0, 0, 0, null))

        super.onDestroy()
    }

    /**
     * After a seek, counting restarts from the new position. The event reports the position in
     * whole seconds, so 125400 ms becomes "125".
     */
    final override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        viewModel!!.lastPosition = position
        sendPlayerEvent("seek", "", "", (position / 1000L).toString(), "", 0L)
    }

    /**
     * Before the seek, the stretch played since lastPosition is banked. With lastPosition 10000
     * and position 70000, 60000 is added to watchTime.
     */
    final override fun onScrubStart(timeBar: TimeBar, position: Long) {
        val currentPosition = player!!.currentPosition

        val playedPosition = Math.abs(viewModel!!.lastPosition - currentPosition)
        viewModel!!.watchTime += playedPosition
    }

    final override fun onScrubMove(timeBar: TimeBar, position: Long) {
    }

    val connection: ServiceConnection =
        object : ServiceConnection {
            // The binder gets the player. The service is kept, and a notification starts right
            // away if an item with a name is already loaded.
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                if (iBinder is PlayerService.PlayerBinder) {
                    iBinder.player = player
                    playerService = iBinder.getService()
                    if (!isFinishing && courseName != null) {
                        val current = content
                        if (current != null && current.getName() != null) {
                            playerService!!.startNotification(
                                courseName!!,
                                content!!.getName(),
                                CourseVideoActivity::class.java
                            )
                        }
                    }
                }
            }

            // Disconnection is only logged, and playerService keeps the old reference.
            override fun onServiceDisconnected(
                componentName: ComponentName
            ) {
                Log.d(
                    "CourseVideoActivity",
                    "onServiceDisconnected: name.getClassName -> " + componentName.className
                )
                Log.d(
                    "CourseVideoActivity",
                    "onServiceDisconnected: name.getPackageName -> " + componentName.packageName
                )
            }
        }

    /**
     * Dispatches on the ordinal of ActionType: 0 deletes a download, 1 starts one, 3 removes one
     * and 4 re-lays out the pager. Reordering that enum changes which branch runs.
     */
    final override fun onDownloadAction(item: Content?, clickAction: CourseActions.ActionType) {
        when (clickAction.ordinal) {
            0 -> {
                item!!
                showDeleteConfirm(
                    item,
                    getString(R.string.msg_delete_exo_video)
                )

                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.DeleteVideoTapped(
                        "utils",
                        "video_screen",
                        lastTab,
                        courseId,
                        courseName,
                        languageId,
                        item.getName(),
                        AppUtils.videoTypeName(item.getVideoTypeId())
                    )
                )
            }

            1 -> {
                item!!
                // Without internet the download action stops here, and checkInternet is
                // responsible for any message.
                if (!AppUtils.checkInternet(applicationContext)) return

                // A free course the user has not enrolled in must be added to the library before
                // its videos can be downloaded.
                if (isFreeCourse == 1 && userEnrolledFreeCourse == 0) {

                    AlertDialog.Builder(this).setTitle("Download")
                        .setMessage("Add this course to library for downloading video.")
                        .setPositiveButton(
                            "Add to Libary",
                            EnrollClickListener(this, item)
                        )
                        .setNegativeButton("cancel", DialogDismissListener(0))
                        .show()
                } else if (item.getVideoTypeId() != 1) {
                    // A DRM download needs a provider, and fetchLicense starts the actual download
                    // once the license arrives. A non-DRM download starts at once from the S3 URL.
                    if (AppUtils.isEnabled(item.getIs_drm_enabled())) {
                        if (item.getDrmProvider() == null || item.getDrmProvider().isEmpty()) {
                            AppUtils.showToast(this, getString(R.string.drm_provider_not_found), 1)
                            return
                        }
                        fetchLicense(item, true)
                    } else {
                        val renderersFactory = RenderersFactoryProvider.buildRenderersFactory(this)
                        downloadManager!!.startDownload(
                            supportFragmentManager, renderersFactory, item,
                            MediaItem.fromUri(Uri.parse(item.getS3Url()))
                        )
                    }
                    // The toast and the analytics event follow both download paths, even if the
                    // license fetch fails later.
                    AppUtils.showToast(
                        applicationContext,
                        getString(R.string.fetching_track_info),
                        0
                    )

                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.DownloadVideoTapped(
                            "utils",
                            "video_screen",
                            courseId,
                            courseName,
                            languageId,
                            item.getName(),
                            AppUtils.videoTypeName(item.getVideoTypeId())
                        )
                    )
                } else {
                    // Video type 1 cannot be downloaded. The user is told to contact support and
                    // the item is logged.
                    AppUtils.showToast(
                        this@CourseVideoActivity,
                        getString(R.string.cannot_download_video_contact_support_team),
                        1
                    )
                    reportPlayerError(item)
                }
            }

            3 -> {
                item!!
                showDeleteConfirm(
                    item,
                    getString(R.string.msg_remove_exo_video)
                )
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.DownloadVideoAborted(
                        "utils",
                        "video_screen",
                        courseId,
                        courseName,
                        languageId,
                        item.getName(),
                        AppUtils.videoTypeName(item.getVideoTypeId())
                    )
                )
            }

            // A folder opened in the lesson list: the pager measures its page again once it has grown.
            4 -> Handler().postDelayed({ pager?.requestLayout() }, 500L)

            else -> {}
        }
    }

    /**
     * Handles a click on an item from the tabs. First it reports how far the current video had
     * played, in seconds, so 754000 ms is sent as 754. Then it branches on the clicked item's
     * content type: 1 is a PDF, 9 a test, 3 a video and 4 a quiz.
     */
    final override fun onContentClick(
        item: Content,
        openAction: CourseActions.ContentAction,
        lessonList: ArrayList<Content>?
    ) {
        var resultTime = 0L
        if (content != null && content!!.getElementContentType() == 3) {
            val cp: Long = if (player != null) player!!.currentPosition else 0L
            if (cp != 0L) {
                sendPlayerEvent("video_engagement", null, null, null, null, cp / 1000L)
            }
        }
        AppUtils.trackContentClicked(item, "video_screen", lastTab)
        when (item.getElementContentType()) {
            1 -> when (openAction.ordinal) {
                0 -> {
                    // Below Android 10 the PDF download needs both storage permissions. If either
                    // is missing they are requested with code 99 and nothing downloads on this
                    // click.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
                        // 0 is PackageManager.PERMISSION_GRANTED.
                        if (ContextCompat.checkSelfPermission(this, AppUtils.storagePermission()) == 0 && readPermission == 0) {
                            if (item.getTextUploadUrl() == null) {
                                AppUtils.showToast(this, "PDF Url is empty, please try again.", 1)
                                return
                            }
                            if (AppUtils.checkInternet(this)) {
                                PdfDownloader.downloadPdf(this, item.getTextUploadUrl(), item.getName())
                            }
                        } else {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(AppUtils.storagePermission(), "android.permission.READ_EXTERNAL_STORAGE"),
                                99
                            )
                        }
                    } else {
                        if (item.getTextUploadUrl() == null) {
                            AppUtils.showToast(this, "PDF Url is empty, please try again.", 1)
                            return
                        }
                        if (AppUtils.checkInternet(this)) {
                            PdfDownloader.downloadPdf(this, item.getTextUploadUrl(), item.getName())
                        }
                    }
                }

                // Opening a PDF pauses the video and rejects a URL that is null, empty or the
                // literal text "null". When online, it records the open before showing the file.
                1 -> {
                    pausePlayer()
                    if (item.getTextUploadUrl() == null) {
                        AppUtils.showToast(this, "Data Not Found!!", 1)
                        return
                    }
                    if (item.getTextUploadUrl().isEmpty() || item.getTextUploadUrl()
                            .equals("", ignoreCase = true) || item.getTextUploadUrl()
                            .equals("null", ignoreCase = true)
                    ) {
                        AppUtils.showToast(
                            this@CourseVideoActivity,
                            "Data Not Found!!",
                            1
                        )
                        return
                    }
                    if (AppUtils.checkInternet(applicationContext)) {
                        CourseRepository.savePdf(
                            SavePdfReq(item.getAssignedLessonId(), courseId, languageId, 3)
                        )
                    } else {
                        AppUtils.showToast(
                            applicationContext,
                            getString(R.string.please_connect_to_internet),
                            1
                        )
                    }
                    // The feature flag chooses between the old in-screen PDF helper and
                    // PDFViewerActivity.
                    if (FeatureFlags.isShowOldPdfFlowEnabled()) {
                        pdfHelper!!.showPdf(item.getTextUploadUrl(), item.getName())
                    } else {
                        val k = courseId
                        val l = languageId
                        startActivity(
                            Intent(
                                this,
                                PDFViewerActivity::class.java
                            ).putExtra("arg_content", item)
                                .putExtra("arg_is_local_db_load", false)
                                .putExtra("course_id", k)
                                .putExtra("language_id", l)
                        )
                    }
                }

                else -> {}
            }

            9 -> {
                // Offline, a test click does nothing at all.
                if (!AppUtils.isOnline(this)) {
                    return
                }
                // "PAID" tests show the purchase dialog, and "COMING_SOON" tests show a message.
                // Neither one launches.
                if ("PAID" == item.getTestStatus()) {
                    val builder = AlertDialog.Builder(this)
                    val view = layoutInflater.inflate(R.layout.custom_dialog_purchase_test, null, false)
                    builder.setView(view)
                    val dialog: Dialog = builder.create()
                    dialog.show()
                    view.findViewById<View>(R.id.img_close_purchase).setOnClickListener { dialog.dismiss() }
                    return
                }
                if ("COMING_SOON" == item.getTestStatus()) {
                    MessageUtils.showMessage(this, getString(R.string.comming_soon_msg))
                    return
                }
                // The loader is shown only when the view had to be looked up here.
                if (loadingView == null) {
                    loadingView = findViewById(R.id.loadingScreen)
                    setLoading(true)
                }
                if (FeatureFlags.isShowNewQuizEnabled()) {
                    // A cached result decides whether results are available. A completed test
                    // whose result is not ready shows the pending dialog with its result time. No
                    // cache entry means results count as available with a time of 0.
                    val result = MyDashboardActivity.quizResultCache.get(item.getId())
                    val resultAvailable: Boolean
                    if (result != null) {
                        if (!result.isResultAvailable() && "COMPLETED" == item.getTestStatus()) {
                            val formatted = AppUtils.formatResultTime(result.getResultTime())
                            AppUtils.showResultPendingDialog(this, result.getResultTime(), formatted)
                            return
                        }
                        resultAvailable = result.isResultAvailable()
                        resultTime = result.getResultTime()
                    } else {
                        resultAvailable = true
                    }
                    val completed = "COMPLETED" == item.getTestStatus()
                    val incomplete = "INCOMPLETE" == item.getTestStatus()
                    val category = if (courseCategory!!.equals("", ignoreCase = true)) null else courseCategory
                    val categoryName = if (courseCategory!!.equals("", ignoreCase = true)) null else courseCategory
                    val dayLeft = defaultIndex
                    QuizFlutterActivity.launchQuiz(
                        completed, incomplete, courseId, item.getTestId(), item.getName(), 0, "video_course",
                        true, true, this, category, categoryName, courseName,
                        if (dayLeft == -1) null else dayLeft < 15, isFreeCourse == 1, "NA", false,
                        false, resultAvailable, resultTime.toDouble()
                    )
                } else {
                    // Without the new quiz flow, the test is configured on testHelper. If
                    // testHelper was never created, the click does nothing.
                    val launcher = testHelper
                    if (launcher != null) {
                        launcher.configure(
                            item.getTestId().toString(), item.getName(), item.getV2Json(),
                            item.getZipUpdatedAt(), "COMPLETED" == item.getTestStatus(),
                            item.isFixedMock, item.fixedMockTestStartTime, item.fixedMockSubmitTime,
                            item.fixedMockResultTime, item.getDuration().toInt(),
                            if (isFreeCourse == 1) "free" else "paid"
                        )
                    }
                }
            }

            3 -> {
                // Switching videos pauses the old one and reports the free-course engagement
                // before any state changes.
                pausePlayer()
                if (isFreeCourse == 1) {
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.VideoEngaged(
                            "player_screen", userEnrolledFreeCourse == 1, courseId, courseName,
                            item.getVideoId(), item.getEmbed_code(), item.getS3Url(), item.getName(),
                            item.getElementContentType()
                        )
                    )
                }
                // The stretch played in the outgoing video counts only if it reached STATE_READY. If
                // it never did, its watch time is dropped rather than counting a position that
                // never played.
                if (content != null) {
                    val position = if (player != null) player!!.currentPosition else 0L
                    if (videoReady) {
                        val model = viewModel!!
                        model.watchTime = Math.abs(model.lastPosition - position) + model.watchTime
                    } else {
                        viewModel!!.watchTime = 0L
                    }
                }
                // This save still refers to the outgoing item, because loadContent has not
                // replaced content yet.
                saveWatchProgress()
                // The offset for the incoming item is set before loadContent, since startPlayback
                // seeks to it.
                resumePosition = if (item.shouldResumeVideo()) item.getWatchedTime() else 0L
                loadContent(item, lessonList)
                val loaded = content
                if (loaded != null) {
                    try {
                        // Sent without a callback, so the view model is not adjusted after the
                        // result. Negative totals are sent as 0.
                        CourseRepository.saveTotalWatchTime(
                            TotalWatchTimeReq(
                                loaded.getAssignedLessonId(),
                                "" + content!!.getElementContentType(),
                                courseId,
                                content!!.getId(),
                                Math.max(0L, viewModel!!.watchTime).toInt(),
                                content!!.getDefaultVideoId()
                            ),
                            null
                        )
                    } catch (e: Exception) {
                        CrashLogger.logWithKey("model_key", content.toString(), e)
                    }
                }
                // This starts counting for the incoming item from its resume offset, with no
                // accumulated time. videoReady stays false until the listener sees STATE_READY again.
                val model = viewModel!!
                model.lastPosition = resumePosition
                model.watchTime = 0L
                if (content != null) {
                    videoReady = false
                }
            }

            4 -> {
                // The quiz opens as PRIMARY for this item's id, and the video pauses behind it.
                startActivity(QuizActivity.createIntent(this, item.getId(), QuizActivity.QuizType.PRIMARY))
                pausePlayer()
            }

            else -> {}
        }
    }

    /**
     * Reacts to player callbacks: it shows buffering, marks readiness for watch-time counting,
     * retries on I/O errors, keeps the play and pause buttons in step and starts the notification
     * when playback starts.
     */
    inner class PlayerEventListener : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            // Buffering shows the bar. Ready hides it, hides the view's controller and marks
            // the video ready for watch-time counting.
            if (state == Player.STATE_BUFFERING) {
                progressBar!!.setVisibility(View.VISIBLE)
            } else if (state == Player.STATE_READY) {
                progressBar!!.setVisibility(View.GONE)
                playerView!!.hideController()
                videoReady = true
            }
        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        }

        override fun onPlayerError(error: PlaybackException) {
            // Only ERROR_CODE_IO_UNSPECIFIED triggers a retry. It reloads the current item through
            // PlayerRunnable with its stored license, setting resumePosition to 12000 so the
            // reload starts 12 s in.
            if (error.errorCode == PlaybackException.ERROR_CODE_IO_UNSPECIFIED) {
                resumePosition = 12000L
                val s3Url = content!!.getS3Url()
                val current = content!!
                val drmLicense = current.getDrmLicense()

                runOnUiThread(
                    PlayerRunnable(
                        this@CourseVideoActivity,
                        s3Url,
                        current,
                        drmLicense
                    )
                )
            }
        }

        /**
         * Collects the video groups and prints them. A group is added once for each track it
         * holds, so a group with 4 tracks appears 4 times.
         */
        override fun onTracksChanged(tracks: Tracks) {
            val videoGroups = ArrayList<Tracks.Group>()
            val iterator = tracks.groups.listIterator(0)
            while (iterator.hasNext()) {
                val group = iterator.next()
                for (i in 0 until group.length) {
                    if (group.mediaTrackGroup.type == C.TRACK_TYPE_VIDEO) {
                        videoGroups.add(group)
                    }
                }
            }
            println(videoGroups)
        }

        /**
         * Each time playback is requested, the notification is started again with the course and
         * item names, provided the service is bound and the screen is not finishing.
         */
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady) {
                if (playerService != null && !this@CourseVideoActivity.isFinishing && courseName != null) {
                    val current = content
                    if (current != null && current.getName() != null) {
                        playerService!!.startNotification(
                            courseName!!,
                            content!!.getName(),
                            CourseVideoActivity::class.java
                        )
                    }
                }
            }
        }

        @Deprecated("Player.Listener's own deprecation")
        override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
            // resumePosition applies only to the first time STATE_READY is reached after a load, and
            // is then cleared so later loads start at 0 unless they set it again.
            if (state == Player.STATE_READY && resumePosition > 0L) resumePosition = 0L

            // Progress is saved when the player sits in STATE_READY with playWhenReady false.
            if (!playWhenReady && state == Player.STATE_READY) {
                // A user pause therefore saves progress once the player settles in STATE_READY.
                saveWatchProgress()
            }

            // STATE_ENDED always shows the play button. Otherwise playWhenReady decides which of play
            // and pause is shown, so exactly one of the two is ever visible.
            if (state == Player.STATE_ENDED) {
                playButton!!.visibility = View.VISIBLE
                pauseButton!!.visibility = View.GONE
            } else if (playWhenReady) {
                playButton!!.visibility = View.GONE
                pauseButton!!.visibility = View.VISIBLE
            } else {
                playButton!!.visibility = View.VISIBLE
                pauseButton!!.visibility = View.GONE
            }
        }
    }

    /**
     * Finishes the screen on the notify broadcast that onCreate registers it for.
     */
    val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    companion object {

        /**
         * Builds the launch intent. It has no "course_folder" or "fromContinueLearning" extras, so
         * setupContent reads null and false for them.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            parentCourseId: Int,
            languageId: Int,
            orderCourseType: Int,
            content: Content?,
            isFreeCourse: Int,
            userEnrolledFreeCourse: Int,
            courseName: String?,
            courseType: Int,
            showAssessment: Int,
            courseCategory: String?,
            dayLeft: Int
        ): Intent {

            return Intent(context, CourseVideoActivity::class.java).apply {
                putExtra("course_id", parentCourseId)
                putExtra("language_id", languageId)
                putExtra("order_course_type", orderCourseType)
                putExtra("course_type_id", courseType)
                putExtra("content_model", content) // Parcelable
                putExtra("course_name", courseName)
                putExtra("is_free_course", isFreeCourse)
                putExtra("user_enrolled_free_course", userEnrolledFreeCourse)
                putExtra("show_assessment", showAssessment)
                putExtra("course_day_left", dayLeft)
                putExtra("course_cat", courseCategory)
            }
        }

        /**
         * Like newIntent, but it also sets "course_folder", "fromContinueLearning" and
         * "video_uuid".
         */
        @JvmStatic
        fun newIntentWithDetails(
            context: Context,
            courseId: Int,
            courseName: String?,
            languageId: Int,
            orderCourseType: Int,
            isFreeCourse: Int,
            userEnrolledFreeCourse: Int,
            content: Content?,
            courseFolder: String?,
            defaultVideoId: String?,
            courseTypeId: Int,
            showAssessment: Int,
            courseCats: String?,
            dayLeft: Int,
            fromContinueLearning: Boolean
        ): Intent {
            return Intent(context, CourseVideoActivity::class.java).apply {
                putExtra("course_id", courseId)
                putExtra("course_name", courseName)
                putExtra("language_id", languageId)
                putExtra("order_course_type", orderCourseType)
                putExtra("course_type_id", courseTypeId)
                putExtra("is_free_course", isFreeCourse)
                putExtra("course_folder", courseFolder)
                putExtra(
                    "user_enrolled_free_course",
                    userEnrolledFreeCourse
                )
                putExtra("video_uuid", defaultVideoId)
                putExtra("content_model", content)
                putExtra("show_assessment", showAssessment)
                putExtra("course_day_left", dayLeft)
                putExtra("course_cat", courseCats)
                putExtra("fromContinueLearning", fromContinueLearning)
            }
        }

        /**
         * Builds the player's MediaItem from the S3 URL and the item's name. With DRM enabled it
         * adds a Widevine configuration whose key set id is the Base64-decoded stored license,
         * with no license URI. Without DRM the MIME type is HLS. A given Download then replaces
         * the id, URI, cache key and stream keys, so playback comes from the download cache.
         */
        @JvmStatic
        fun buildMediaItem(download: Download?, content: Content, drmLicense: String?): MediaItem {
            val build = MediaItem.Builder()
            val s3Url = content.getS3Url()
            build.setUri(if (s3Url == null) null else Uri.parse(s3Url))

            build.setMediaMetadata(MediaMetadata.Builder().setTitle(content.getName()).build())

            if (AppUtils.isEnabled(content.getIs_drm_enabled())) {
                // A null or undecodable license leaves the key set id null.
                val decoded = DownloadDrmUtils.decodeBase64(drmLicense)
                val keySetId = if (decoded != null) Arrays.copyOf(decoded, decoded.size) else null
                val drmBuilder = MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseUri(null as Uri?)
                    .setLicenseRequestHeaders(ImmutableMap.of())
                    .setMultiSession(false)
                    .setPlayClearContentWithoutKey(false)
                    .setForceDefaultLicenseUri(false)
                    .setForcedSessionTrackTypes(ImmutableList.of())
                    .setKeySetId(if (keySetId != null) Arrays.copyOf(keySetId, keySetId.size) else null)
                build.setDrmConfiguration(drmBuilder.build())
            } else {
                // Non-DRM items are always treated as HLS streams, whatever their URL.
                build.setMimeType("application/x-mpegURL")
            }

            if (download != null) {
                val request = download.request
                build.setMediaId(request.id)
                build.setUri(request.uri)
                build.setCustomCacheKey(request.customCacheKey)
                build.setStreamKeys(request.streamKeys)
            }
            return build.build()
        }
    }
}
