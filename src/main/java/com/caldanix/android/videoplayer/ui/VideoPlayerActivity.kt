/*
 * Hosts the ExoPlayer screen for a course video: it configures the window, wires the player
 * controller views to handler objects, and switches between a 16:9 portrait frame and full-screen
 * landscape. onCreate runs the setup only when the view model already holds a video argument;
 * otherwise it cancels a notification and finishes at once. Outside code then calls setupPlayer,
 * which must build the player before startPlayback or fetchLicenseAndPlay can load anything,
 * because both reach the player through a null-safe call. PlaybackControls turns player events
 * into state flows that collectors started in onCreate consume. When a feature flag allows it, the
 * player is also handed to a bound PlayerService for background audio and its notification.
 */
package com.caldanix.android.videoplayer.ui

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.caldanix.android.R
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.videoplayer.service.PlayerService

import dagger.hilt.android.AndroidEntryPoint

import app.analytics.AnalyticsTracker
import app.databinding2.VideoPlayerBinding
import app.content.util.DownloadDrmUtils
import app.extensions.onClick
import logging.AppLogger
import player.action.PlayerAction
import app.videoplayer.BackClickHandler
import app.videoplayer.PlaybackControlsCollector
import app.videoplayer.PlaybackPauseCollector
import app.videoplayer.PlaybackStateCollector
import app.videoplayer.PlayerReleaseCollector
import app.videoplayer.DismissDialogClickListener
import app.videoplayer.FullscreenEnterHandler
import app.videoplayer.FullscreenExitHandler
import app.videoplayer.ForwardClickHandler
import app.videoplayer.PauseClickHandler
import app.videoplayer.PlayClickHandler
import app.videoplayer.PlayContentAction
import app.videoplayer.PlayContentClickListener
import app.videoplayer.PlayerComposable
import playerui.QualityClickHandler
import app.videoplayer.RewindClickHandler
import app.videoplayer.SeekPositionCollector
import playerui.SpeedClickHandler
import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.extensions.show

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import java.io.IOException

import javax.inject.Inject

@AndroidEntryPoint
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {
    /**
     * Set from the binder in onServiceConnected. It stays null until the bind completes, and it is
     * never set when the background audio flag is off, so the notification calls below are then
     * skipped.
     */
    var playerService: PlayerService? = null

    @Inject
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    /**
     * Inflated only on the success path of onCreate. When the activity finishes early the field is
     * never initialised, so setupPlayer and applyOrientation must run only after a successful
     * onCreate.
     */
    lateinit var binding: VideoPlayerBinding
    /**
     * Created by setupPlayer, then paused, released and set back to null in onDestroy. Most
     * callers use safe calls, so a null player turns them into no-ops.
     */
    var player: ExoPlayer? = null

    /**
     * Replaced with a fresh selector each time setupPlayer builds a new player.
     */
    var trackSelector: DefaultTrackSelector? = null
    /**
     * Captured when the activity is constructed. The back handler subtracts it to report session
     * length in whole seconds; for example, 95 400 ms later gives 95.
     */
    private val startTimeMillis = System.currentTimeMillis()
    val viewModel: VideoPlayerViewModel by viewModels()
    /**
     * Starts true and is cleared only on the early-finish path. This lets onDestroy skip
     * unbindService when bindService was never reached.
     */
    var isServiceBound = true

    /**
     * One listener instance whose flows live in lifecycleScope. setupPlayer registers it on each
     * newly built player. On a source error the retry callback replays the current video through
     * PlayContentAction on the main dispatcher, and does nothing if no video is current.
     */
    val controlsState = PlaybackControls(
        scope = lifecycleScope,
        onErrorRetry = {
            viewModel.currentVideo.value?.let {
                lifecycleScope.launch(Dispatchers.Main) { PlayContentAction(it, this@VideoPlayerActivity)() }
            }
        },
    )

    /**
     * Only the end of a scrub is reported. Moves and starts are ignored, so one drag yields a
     * single Seek analytics event, and a cancelled drag is reported as well.
     */
    private val timeBarListener = object : TimeBar.OnScrubListener {
        override fun onScrubMove(timeBar: TimeBar, position: Long) {}
        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            viewModel.currentVideo.value?.let { trackPlayerInteraction(it, PlayerAction.Seek.INSTANCE) }
        }

        override fun onScrubStart(timeBar: TimeBar, position: Long) {}
    }

    /**
     * Lazy, so the sensor listener is built on the first onStart. onStart and onStop then share
     * the same instance.
     */
    private val orientationDetector: Lazy<VideoOrientationListener> = lazy {
        VideoOrientationListener(this)
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // A binder of any other type is ignored, and playerService then stays null.
            val binder = service as? PlayerService.PlayerBinder ?: return
            // The binder receives whatever player holds at connection time. That is null if
            // setupPlayer has not run yet.
            binder.player = player
            playerService = binder.getService()

            // Skips the notification while finishing. The title falls back to the course name when
            // no video is current.
            if (!isFinishing) {
                playerService?.startNotification(
                    viewModel.courseName.orEmpty(),
                    viewModel.currentVideo.value?.name ?: viewModel.courseName.orEmpty(),
                    VideoPlayerActivity::class.java
                )
            }
        }

        // Left empty, so playerService keeps its last reference after a disconnect.
        override fun onServiceDisconnected(name: ComponentName) {
        }
    }
    /**
     * Any broadcast matching the filter registered in onCreate closes the activity.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the layout for the new orientation. Each call also sends a ScreenOrientation
        // event through applyOrientation.
        applyOrientation(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val filter =  IntentFilter().apply {
            addAction("com.caldanix.android.videoplayer.ui.DownloadsCourseActivity.notify")
        }

        // From API 33 a receiver for broadcasts that are not system broadcasts must be registered
        // with an explicit export flag; older versions use the two-argument overload. Registration
        // happens before the argument check, so it matches the unconditional unregisterReceiver in
        // onDestroy.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, filter, RECEIVER_EXPORTED)
        }else{
            registerReceiver(finishReceiver, filter)
        }

        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and off
        // non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // The whole screen setup depends on the view model having a video argument. When it does
        // not, the run block logs, shows a toast, cancels the notification and finishes.
        viewModel.argVideo.value?.let {
            binding = VideoPlayerBinding.inflate(layoutInflater, null, false)
            binding.lifecycleOwner = this
            setContentView(binding.root)
            // A saved instance state value wins over the intent extra. onSaveInstanceState does
            // not write "source_tab", so a restored instance falls through to the intent's value.
            val sourceTab =
                savedInstanceState?.getString("source_tab") ?: intent.getStringExtra(
                    "source_tab"
                )
            // In landscape, back acts as the full-screen exit button and keeps this callback
            // registered. In portrait it pauses playback, stores the watch time, sends an
            // engagement event and then leaves the screen.
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        binding.playerView.findViewById<View>(R.id.iv_exo_out)?.performClick()
                        return
                    }
                    // Pausing first stops the position from advancing while it is read for
                    // updateWatchTime.
                    player?.playWhenReady = false
                    val currentContent = viewModel.currentVideo.value
                    player?.let {
                        currentContent?.let { content ->
                            viewModel.updateWatchTime(
                                content,
                                it.currentPosition,
                                it.duration
                            )
                        }
                    }
                    // The percentage field is (totalTime - watchedTime) * 100 / max(totalTime, 1).
                    // For example, totalTime 600 000 and watchedTime 150 000 give 75. The
                    // completion flag is true only when the two values are equal. The duration
                    // fields divide milliseconds by 1000, so 600 000 becomes 600. With no current
                    // content every number is 0 and the flag is false.
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.TopicEngagement(
                            viewModel.courseId,
                            viewModel.courseType,
                            viewModel.courseCatId,
                            "video",
                            currentContent?.name.orEmpty(),
                            if (currentContent?.playingVideoTypeId == 1) "ralronia" else "exo_player",
                            sourceTab,
                            ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt(),
                            ((currentContent?.totalTime?.minus(currentContent.watchedTime))?.times(
                                100F
                            )
                                ?.div(currentContent.totalTime.coerceAtLeast(1))?.toInt()) ?: 0,
                            currentContent != null && currentContent.totalTime == currentContent.watchedTime,
                            (currentContent?.totalTime?.div(1000))?.toInt() ?: 0,
                            (currentContent?.watchedTime?.div(1000))?.toInt() ?: 0,
                            currentContent?.videoId,
                            "downloads",
                            viewModel.sourceScreen
                        )
                    )

                    // The callback removes itself before dispatching again. Otherwise
                    // onBackPressed would call this same handler again and never reach the default
                    // behaviour.
                    remove()
                    onBackPressedDispatcher.onBackPressed()
                }
            })

            // Starts loading the contents for this course and parent id as soon as the screen is
            // built.
            viewModel.fetchContents(viewModel.courseId, viewModel.parentId)

            binding.composeView.apply {
                // The composition is disposed when the view tree's lifecycle owner, this activity,
                // is destroyed, not when the view is detached.
                setViewCompositionStrategy(
                    ViewCompositionStrategy
                        .DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    PlayerComposable(this@VideoPlayerActivity)
                }
            }

            binding.titleView.text = viewModel.getUserSecurityDetails.userDetails.orEmpty()

            // Each controller view is looked up by id and handed its own handler object. The safe
            // calls skip any view missing from the player layout.
            binding.playerView.run {
                /* === CONTROLLER VIEW === */
                findViewById<View>(R.id.exo_back_arrow)?.onClick(
                    BackClickHandler(
                        this@VideoPlayerActivity
                    )
                )

                findViewById<View>(R.id.exo_play)?.onClick(PauseClickHandler(this@VideoPlayerActivity, this))
                findViewById<View>(R.id.exo_pause)?.onClick(
                    PlayClickHandler(this@VideoPlayerActivity, this)
                )
                findViewById<View>(R.id.exo_rew)?.onClick(RewindClickHandler(this@VideoPlayerActivity))
                findViewById<View>(R.id.exo_ffwd)?.onClick(
                    ForwardClickHandler(
                        this@VideoPlayerActivity
                    )
                )

                /* === FULLSCREEN VIEW === */
                findViewById<View>(R.id.iv_exo_in)?.onClick(
                    FullscreenEnterHandler(
                        this@VideoPlayerActivity,
                        this
                    )
                )
                findViewById<View>(R.id.iv_exo_out)?.onClick(
                    FullscreenExitHandler(
                        this@VideoPlayerActivity,
                        this
                    )
                )

                /* === QUALITY VIEW === */
                findViewById<View>(R.id.iv_exo_quality).onClick(QualityClickHandler(this@VideoPlayerActivity))

                /* === SPEED VIEW === */
                findViewById<TextView>(R.id.exo_speed)?.onClick(
                    SpeedClickHandler(this@VideoPlayerActivity)
                )

                /* === PROGRESSBAR === */
                findViewById<DefaultTimeBar>(R.id.exo_progress)?.addListener(timeBarListener)

                /* === INITIAL VISIBILITY === */
                findViewById<View>(R.id.exo_p_bar)?.run {
                    // Visibility is set from the flows' current values. With the initial values
                    // (playing true, loading false), the progress bar is visible and both exo_play
                    // and exo_pause are gone until the collectors update them.
                    visibility = if (controlsState.playingFlow.value) View.VISIBLE else View.GONE
                }
                findViewById<View>(R.id.exo_play)?.run {
                    visibility = if (!controlsState.playingFlow.value && !controlsState.loadingFlow.value) View.VISIBLE else View.GONE
                }
                findViewById<View>(R.id.exo_pause)?.run {
                    visibility = if (!controlsState.playingFlow.value && controlsState.loadingFlow.value) View.VISIBLE else View.GONE
                }
                findViewById<View>(R.id.iv_exo_in)?.run {
                    // The enter-full-screen button is shown only for portrait and for the other
                    // raw value checked here. applyOrientation sets these two buttons again below.
                    visibility =
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT ||
                            resources.configuration.orientation == 7
                        )
                            View.VISIBLE
                        else
                            View.GONE
                }
                findViewById<View>(R.id.iv_exo_out)?.run {
                    visibility =
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                            resources.configuration.orientation == 6
                        )
                            View.VISIBLE
                        else
                            View.GONE
                }
            }

            // Each collector runs in its own lifecycleScope coroutine and reacts to one flow. All
            // of them are cancelled when the activity is destroyed.
            lifecycleScope.launch { PlayerReleaseCollector(viewModel.currentVideo, this@VideoPlayerActivity).collectRelease() }
            lifecycleScope.launch { PlaybackControlsCollector(controlsState.playingFlow, this@VideoPlayerActivity).collectControls() }
            lifecycleScope.launch { PlaybackStateCollector(controlsState.loadingFlow, this@VideoPlayerActivity).collectState() }
            lifecycleScope.launch { PlaybackPauseCollector(controlsState.bufferingFlow, this@VideoPlayerActivity).collectPause() }
            lifecycleScope.launch { SeekPositionCollector(controlsState.positionFlow, this@VideoPlayerActivity).collectSeek() }

            // onConfigurationChanged covers only later changes, so the starting orientation is
            // applied here once the views exist.
            applyOrientation(resources.configuration.orientation)

            // BIND_AUTO_CREATE creates the service if it is not running. onDestroy checks the same
            // flag before unbinding.
            if (FeatureFlags.isBackgroundAudioEnabled()) {
                val intent = Intent(this, PlayerService::class.java)
                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        } ?: run {
            // Reached when the view model has no video argument. The log line lists the intent's
            // extra keys and whether a saved state existed.
            AppLogger.writeError("VideoPlayerActivity")
            AppLogger.e(
                "No intent data found ${intent.extras?.keySet()?.joinToString(",")}, is first time = $savedInstanceState"
            )
            AppUtils.showToast(
                this,
                "The video playing data is not available!",
                Toast.LENGTH_SHORT
            )
            // Clears the flag so onDestroy does not unbind a service that was never bound here.
            isServiceBound = false
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(
                43690
            )
            // Returns before any view or player setup. The receiver registered above is still
            // removed in onDestroy.
            finish()
            return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is paused, then the player is released, and the field is cleared so later
        // null-safe calls do nothing.
        player?.playWhenReady = false
        player?.release()

        if (FeatureFlags.isBackgroundAudioEnabled() && isServiceBound) {
            unbindService(serviceConnection)
        }
        player = null
        unregisterReceiver(finishReceiver)
    }

    /**
     * The currently playing video is written under the same key the launcher uses for the starting
     * video, together with the course fields, the position and the order type. The "source_tab"
     * and "SOURCE_SCREEN" keys are not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.currentVideo
            .value?.let {
                outState.putParcelable("arg_key_video", it)
            }
        outState.run {
            putInt("course_id", viewModel.courseId)
            putInt("language_id", viewModel.courseLang)
            putInt("arg_key_parent_id", viewModel.parentId)
            putInt("arg_key_position", viewModel.argPosition.value)
            putString("course_title", viewModel.courseName)
            putString("course_type", viewModel.courseType)
            putString("course_category", viewModel.courseCatId)
            putInt("order_course_type", viewModel.orderCourseType)
        }
    }

    /**
     * Shows a dialog that cannot be cancelled. Its positive button replays the content with the
     * given download and start position, and the negative button only dismisses it. Any exception
     * from building or showing the dialog is swallowed.
     */
    fun showRenewLicenseDialog(
        content: Content,
        downloadInfo: Download?,
        position: Long,
    ) {
        try {
            AlertDialog.Builder(this)
                .setTitle(
                    getString(R.string.renew_playing_license)
                )
                .setMessage(getString(R.string.renew_license_description))
                .setCancelable(false)
                .setPositiveButton(
                    getString(R.string.renew_license),
                    PlayContentClickListener(this, content, downloadInfo, position)
                )
                .setNegativeButton(
                    getString(R.string.cancel),
                    DismissDialogClickListener()
                )
                .create()
                .show()
        } catch (e: Exception) {
        }
    }

    /**
     * Makes the player frame visible on every call. If a player already exists it only shows the
     * controller, so repeated calls never build a second player.
     */
    fun setupPlayer() {
        binding.frameLayout.visibility = View.VISIBLE
        if (player != null) {
            binding.playerView.showController()
            return
        }
        val newTrackSelector = DefaultTrackSelector(this)
        // A previous selector, if any, is reset to default parameters before its reference is
        // replaced by the new one.
        trackSelector?.setParameters(
            DefaultTrackSelector.Parameters.Builder(this).build()
        )
        trackSelector = newTrackSelector
        // Media items are loaded through the injected cache data source factory, so downloaded
        // content is read from the cache.
        val mediaSourceFactory = DefaultMediaSourceFactory(cacheDataSourceFactory)
        val builder = ExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(newTrackSelector)
        // Seek forward and back increments of 5 seconds
        builder.setSeekForwardIncrementMs(5000L)
        builder.setSeekBackIncrementMs(5000L)
        player = builder.build()
            .apply {
                // Registering controlsState feeds this player's events into the flows. With
                // playWhenReady true, playback starts as soon as prepare finishes.
                addListener(controlsState)
                playWhenReady = true
            }
        binding.playerView.setPlayer(player)
        binding.playerView.showController()
    }

    /**
     * Landscape fills the window, draws behind the system bars and hides them. Any other value
     * gives a 230 dp tall view inside a 16:9 frame with the bars shown. In both modes a swipe
     * reveals the bars for a short time.
     */
    fun applyOrientation(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyPlayerLayout(binding.frameLayout, true)
            binding.playerView.apply {
                fitsSystemWindows = true
                findViewById<View>(R.id.iv_exo_in)?.let {
                    // Hidden only if it is currently visible. The other button is shown through
                    // the show extension.
                    if (it.visibility == View.VISIBLE) it.visibility = View.GONE
                }
                findViewById<View>(R.id.iv_exo_out)?.let {
                    it.show()
                }
                (layoutParams as FrameLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }.run {
                    layoutParams = this
                }

                window?.let {
                    // Passing false lets the window content extend under the system bars, which
                    // the hide calls below then remove.
                    WindowCompat.setDecorFitsSystemWindows(it, false)
                    WindowInsetsControllerCompat(it, it.decorView).apply {
                        hide(WindowInsetsCompat.Type.systemBars())
                        hide(WindowInsetsCompat.Type.statusBars())
                        hide(WindowInsetsCompat.Type.navigationBars())
                        systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
            }
        } else {
            applyPlayerLayout(binding.frameLayout, false)
            binding.playerView.apply {
                setPadding(0, 0, 0, 0)
                fitsSystemWindows = false
                findViewById<View>(R.id.iv_exo_in)?.let {
                    it.show()
                }
                findViewById<View>(R.id.iv_exo_out)?.let {
                    if (it.visibility == View.VISIBLE) it.visibility = View.GONE
                }
                (layoutParams as FrameLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = AppUtils.dpToPx(
                        applicationContext,
                        230
                    )
                }.run {
                    layoutParams = this
                }
                window?.let {
                    // Passing true restores normal insets, so the portrait layout sits below the
                    // status bar.
                    WindowCompat.setDecorFitsSystemWindows(it, true)
                    WindowInsetsControllerCompat(it, it.decorView).apply {
                        show(WindowInsetsCompat.Type.systemBars())
                        show(WindowInsetsCompat.Type.statusBars())
                        show(WindowInsetsCompat.Type.navigationBars())
                        systemBarsBehavior =
                            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
            }
        }
        // Sends a ScreenOrientation event whenever a video is current. Because onCreate calls this
        // method, the starting orientation is reported too.
        viewModel.currentVideo.value?.let { trackPlayerInteraction(it, PlayerAction.ScreenOrientation.INSTANCE) }
    }

    /**
     * Does nothing while player is null. The first branch is taken when videoId or s3Url is
     * non-empty, or when contentUri is set and isS3Enabled is true, since && binds tighter than
     * ||. For example, contentUri set with isS3Enabled false falls to the plain-URI branch.
     */
    fun startPlayback(
        contentName: String,
        isS3Enabled: Boolean,
        dashUrl: String?,
        licenseKey: String?,
        downloadInfo: Download?,
        videoId: String?,
        s3Url: String?,
        contentUri: Uri?,
        lastWatchedPosition: Long,
    ) {
        player?.run {
            val mediaItem =
                when {
                    videoId.isNullOrEmpty().not() ||
                            s3Url.isNullOrEmpty().not() ||
                            contentUri != null && isS3Enabled -> {
                        MediaItem.Builder()
                            .apply {
                                // The item's URI always comes from videoId here, even when only
                                // s3Url made this branch match.
                                setUri(videoId?.toUri())
                                setMediaMetadata(MediaMetadata.Builder().setTitle(contentName).build())
                                // Without S3 the item is marked as HLS. With S3 it carries a
                                // Widevine block with the decoded license key.
                                if (!isS3Enabled) {
                                    setMimeType("application/x-mpegURL")
                                } else {
                                    setDrmConfiguration(
                                        MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                                            .setLicenseUri(dashUrl?.toUri())
                                            .setLicenseRequestHeaders(ImmutableMap.of())
                                            .setMultiSession(false)
                                            .setPlayClearContentWithoutKey(false)
                                            .setForceDefaultLicenseUri(false)
                                            .setForcedSessionTrackTypes(ImmutableList.of())
                                            .setKeySetId(DownloadDrmUtils.decodeBase64(licenseKey)?.copyOf())
                                            .build()
                                    )
                                }
                            }
                            .apply {
                                // When a download request is present, it overwrites the fields set
                                // above and replaces the DRM block with one without a licence URI.
                                downloadInfo?.request?.let {
                                    setUri(it.uri)
                                    setMediaId(it.id)
                                    setDrmConfiguration(
                                        MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                                            .setLicenseUri(null as Uri?)
                                            .setLicenseRequestHeaders(ImmutableMap.of())
                                            .setMultiSession(false)
                                            .setPlayClearContentWithoutKey(false)
                                            .setForceDefaultLicenseUri(false)
                                            .setForcedSessionTrackTypes(ImmutableList.of())
                                            .setKeySetId(DownloadDrmUtils.decodeBase64(licenseKey)?.copyOf())
                                            .build()
                                    )
                                    setCustomCacheKey(it.customCacheKey)
                                    setStreamKeys(it.streamKeys)
                                }
                            }
                            .build()
                    }
                    // A local content URI with S3 off plays as-is, with no DRM or MIME type set.
                    contentUri != null -> MediaItem.fromUri(contentUri)

                    else -> downloadInfo?.run {
                        request.let {
                            MediaItem.Builder()
                                .apply {
                                    setMediaId(it.id)
                                    setUri(it.uri)
                                    setCustomCacheKey(it.customCacheKey)
                                    setMimeType(it.mimeType)
                                    setStreamKeys(it.streamKeys)
                                }
                                .build()
                        }
                    }
                }
            mediaItem ?: return
            // An item built without a URI has no local configuration. For example,
            // fetchLicenseAndPlay passes a null videoId, so its item gets a URI only from
            // downloadInfo's request; without one, playback stops here after logging.
            if (mediaItem.localConfiguration == null) {
                AppLogger.e("Local configuration not available")
                val currentContent = viewModel.currentVideo.value
                AppLogger.e(
                    "video_id = $videoId, $s3Url, $contentUri, id = ${currentContent?.id}"
                )
                return
            }
            setMediaItem(
                mediaItem
            )
            prepare()

            // Negative positions are clamped, so -1 becomes 0. The same clamped value is stored
            // and used as the seek target.
            viewModel.lastWatchedPosition = lastWatchedPosition.coerceAtLeast(0)

            seekTo(lastWatchedPosition.coerceAtLeast(0))

            // The stored speed has its "x" removed before parsing, so "1.5x" becomes 1.5f at
            // normal pitch. The speed label shows the stored text unchanged.
            if (!AppUtils.playbackSpeed.isNullOrEmpty()) {
                val newPlayBackParams = PlaybackParameters(
                    AppUtils.playbackSpeed!!.replace(
                        "x",
                        ""
                    ).toFloat(),
                    1.0f
                )
                player?.setPlaybackParameters(newPlayBackParams)
                binding.playerView.findViewById<TextView>(
                    R.id.exo_speed
                ).text = AppUtils.playbackSpeed
            }

            playWhenReady = true

            // Refreshes the service notification with this content's name, only while a service is
            // bound and the activity is not finishing.
            if (!isFinishing) {
                playerService?.run {
                    startNotification(
                        viewModel.courseName.orEmpty(),
                        contentName,
                        VideoPlayerActivity::class.java
                    )
                }
            }
        }
    }

    /**
     * Only content whose elementContentType is 3 is tracked; every other type returns at once. Any
     * exception from building or sending the event is printed and does not reach the caller's
     * player action.
     */
    fun trackPlayerInteraction(content: Content, action: PlayerAction) {
        if (content.elementContentType != 3)
            return
        try {
            AnalyticsTracker.trackMoEngageEvent(
                MoEngageEvent.PlayerInteraction(
                    courseId = viewModel.courseId,
                    courseType = viewModel.courseType.orEmpty(),
                    courseCategory = viewModel.courseCatId.orEmpty(),
                    topicTitle = viewModel.courseName.orEmpty(),
                    videoId = content.videoId.orEmpty(),
                    videoPlayer = if (content.playingVideoTypeId == 1) "ralronia" else "exo_player",
                    playerAction =  action.value(),
                    source =  "downloads",
                    sourceScreen = viewModel.sourceScreen
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the license key as a flow and plays with each emitted key. collectLatest cancels an
     * unfinished startPlayback when a newer key arrives, so each emission reloads the item and
     * seeks to lastWatchedPosition again.
     */
    fun fetchLicenseAndPlay(
        content: Content,
        downloadInfo: Download?,
        lastWatchedPosition: Long,
    ) {
        val licenseKeyFlow = viewModel.downLoadS3LicenseKey(
            viewModel.courseId,
            content.uuid,
            content.drmProvider,
            content.s3Url,
        )
        // The coroutine runs in lifecycleScope's own context, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch(lifecycleScope.coroutineContext) {
            licenseKeyFlow.collectLatest { licenseKey ->
                startPlayback(
                    contentName = content.name,
                    isS3Enabled = content.s3Enabled == 1,
                    dashUrl = null,
                    licenseKey = licenseKey,
                    downloadInfo = downloadInfo,
                    videoId = null,
                    s3Url = content.s3Url,
                    contentUri = null,
                    lastWatchedPosition = lastWatchedPosition
                )
            }
        }
    }

    /**
     * Full-screen mode gives the frame match-parent size and clears its ratio. Otherwise the frame
     * is 0×0 (match constraints), pinned to the parent's top, start and end with a 16:9 ratio, so
     * a frame 1080 px wide gets a height of about 1080 × 9 / 16 = 607.5 px.
     */
    fun applyPlayerLayout(layout: FrameLayout, isPlayer: Boolean) {
        if (isPlayer) {
            layout.run {
                // New layout params are set before clone, because the ConstraintSet copies each
                // child's current params. Applying it afterwards keeps this size and does not
                // restore the old one.
                layoutParams =
                    ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )

                val set = ConstraintSet()
                set.clone(binding.rootLayout)
                set.apply {
                    setDimensionRatio(id, null)
                }
                set.applyTo(binding.rootLayout)

                fitsSystemWindows = true
            }
        } else {
            layout.run {
                layoutParams =
                    ConstraintLayout.LayoutParams(
                        0, 0
                    )
                fitsSystemWindows = false

                val set = ConstraintSet()
                set.clone(binding.rootLayout)
                set.apply {
                    setDimensionRatio(id, "16:9")
                    connect(
                        id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    connect(
                        id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    connect(
                        id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                }
                set.applyTo(binding.rootLayout)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is enabled only when the device can report orientation. onStop disables it
        // unconditionally.
        if (orientationDetector.value.canDetectOrientation()) {
            orientationDetector.value.enable()
        }
    }

    override fun onStop() {
        super.onStop()
        orientationDetector.value.disable()
    }

    /**
     * Mirrors player events into four MutableStateFlows. Each is exposed through stateIn with
     * WhileSubscribed(5000), which keeps sharing for five seconds after the last collector leaves.
     * The initial values match those of the backing flows.
     */
    class PlaybackControls(
        scope: LifecycleCoroutineScope,
        val onErrorRetry: () -> Unit,
    ) : Player.Listener {
        /**
         * playingState is true only while the player state is STATE_BUFFERING; see
         * onPlaybackStateChanged.
         */
        val playingState = MutableStateFlow(true)
        val playingFlow =
            playingState.stateIn(scope, SharingStarted.WhileSubscribed(5000), true)

        /**
         * loadingState follows playWhenReady; see onPlayWhenReadyChanged.
         */
        val loadingState = MutableStateFlow(false)
        val loadingFlow =
            loadingState.stateIn(scope, SharingStarted.WhileSubscribed(5000), false)

        /**
         * bufferingState is true only in STATE_ENDED.
         */
        val bufferingState = MutableStateFlow(false)
        val bufferingFlow =
            bufferingState.stateIn(scope, SharingStarted.WhileSubscribed(5000), false)

        /**
         * Holds the (old, new) positions in milliseconds of the latest seek.
         */
        val positionState = MutableStateFlow(0L to 0L)
        val positionFlow =
            positionState.stateIn(scope, SharingStarted.WhileSubscribed(5000), 0L to 0L)

        /**
         * Every error is printed. Only source errors are logged to the app logger and trigger the
         * retry callback; other errors stop here.
         */
        override fun onPlayerError(error: PlaybackException) {
            error.printStackTrace()
            // 0 is the source error type
            if (error is com.google.android.exoplayer2.ExoPlaybackException && error.type == com.google.android.exoplayer2.ExoPlaybackException.TYPE_SOURCE) {
                AppLogger.writeError(javaClass.simpleName)
                AppLogger.e("TYPE_SOURCE: ${(error.cause as IOException).message}")
                onErrorRetry()
            }
        }

        override fun onPlayWhenReadyChanged(value: Boolean, reason: Int) {
            loadingState.value = value
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Both flags are derived from the same state value, so at most one of them is true at
            // a time.
            playingState.value = playbackState == Player.STATE_BUFFERING
            bufferingState.value = playbackState == Player.STATE_ENDED
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // Only seeks are recorded, and automatic transitions are ignored. A seek from 10 000
            // to 15 000 emits the pair (10000, 15000). Because StateFlow drops equal values, a
            // repeat of the identical pair emits nothing.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                positionState.value = oldPosition.positionMs to newPosition.positionMs
            }
        }
    }

    /**
     * Starts this activity with the content and course fields as extras. The source tab is always
     * "downloads", and the keys match the ones onSaveInstanceState writes, plus the source tab and
     * source screen.
     */
    object VideoPlayerLauncher {
        fun launch(
            context: Context,
            content: Content,
            courseId: Int,
            languageId: Int,
            parentId: Int,
            courseTitle: String?,
            courseCategory: String?,
            courseType: String?,
            orderCourseType: Int,
            source_screen:String?
        ): Unit =
            context.run {
                startActivity(
                    Intent(context, VideoPlayerActivity::class.java)
                        .putExtra("arg_key_video", content)
                        .putExtra("course_id", courseId)
                        .putExtra("language_id", languageId)
                        .putExtra("arg_key_parent_id", parentId)
                        .putExtra("source_tab", "downloads")
                        .putExtra("course_title", courseTitle)
                        .putExtra("course_type", courseType)
                        .putExtra("course_category", courseCategory)
                        .putExtra("order_course_type", orderCourseType)
                        .putExtra("SOURCE_SCREEN",source_screen)
                )
            }
    }
}
