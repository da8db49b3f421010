/*
 * Shows one feed item picked by the id and type extras of the launching intent. onCreate copies
 * those extras into FeedDetailsViewModel, sets the toolbar title from the type, and observes
 * feedDetailsLiveData to switch between the loader, the content, the error layout, and an image or
 * a video player. For the YouTube type, a YouTubePlayerFragment is initialized with a key read
 * from remote config; this activity receives the callback, keeps the player and cues
 * viewModel.videoId. The share menu item builds a short dynamic link, and a per-second timer kept
 * on the view model is cancelled in onDestroy.
 */
package com.caldanix.android.feed.ui.feed_details

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.caldanix.android.R

import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.contentui.FirebaseEventTracker
import app.contentui.RemoteConfigKey

import constants.FeedConstants.FeedType

import app.core.Resource.Status

import databinding.ActivityFeedDetailsBinding

import feeddetails.FeedTimerTask

import java.util.Timer

import youtube.FeedPlayerStateListener

class FeedDetailsActivity : Hilt_FeedDetailsActivity(), YouTubePlayer.OnInitializedListener {

    companion object {
        const val EXTRA_FEED_ID = "feed_id"
        const val EXTRA_FEED_TYPE = "feed_type"
        /**
         * NONE is also the default for a missing id extra, so an id of 0 is treated as absent.
         */
        const val NONE = 0

        /**
         * onCreate finishes at once unless both extras are set, and the type should equal one of
         * the FeedType type strings to get a real title.
         */
        fun createIntent(feedId: Int, context: Context, feedType: String): Intent {
            return Intent(context, FeedDetailsActivity::class.java)
                .apply {
                    putExtra(EXTRA_FEED_ID, feedId)
                    putExtra(EXTRA_FEED_TYPE, feedType)
                }
        }
    }

    private lateinit var binding: ActivityFeedDetailsBinding
    internal val viewModel: FeedDetailsViewModel by viewModels()
    /**
     * Set by the two initialization callbacks; cueVideo reads it to decide whether to initialize
     * the player again.
     */
    private var playerReady = false
    /**
     * Assigned only in onInitializationSuccess when the player is non-null; any read before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var youTubePlayer: YouTubePlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        intent.apply {
            viewModel.feedId = getIntExtra(EXTRA_FEED_ID, NONE)
            viewModel.feedKey = getStringExtra(EXTRA_FEED_TYPE)
        }

        // Without a feed id and a feed type there is nothing to show
        if (viewModel.feedId == NONE || viewModel.feedKey == null) {
            // binding is never inflated on this path, so the return keeps the rest of onCreate
            // from touching it.
            finish()
            return
        }

        binding = ActivityFeedDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setup toolbar with its navigation icon
        binding.toolbar.apply {
            setSupportActionBar(binding.toolbar.toolbarElem)
            toolbarElem.apply {
                setNavigationIcon(R.drawable.arrow)
                setNavigationOnClickListener {
                    onBackPressed()
                }
            }
        }

        viewModel.feedKey?.let { feedType ->
            supportActionBar?.apply {
                val articles = FeedType.ARTICLES
                val currentAffairs = FeedType.CURRENT_AFFAIRS
                val jobAlerts = FeedType.JOB_ALERTS
                val youtubeVideos = FeedType.YOUTUBE_VIDEOS
                // The raw type string maps to a display title, e.g. a key equal to
                // FeedType.JOB_ALERTS.type shows FeedType.JOB_ALERTS.title; any other string shows
                // "N/A".
                val title = when (feedType) {
                    articles.type -> articles.title
                    currentAffairs.type -> currentAffairs.title
                    jobAlerts.type -> jobAlerts.title
                    youtubeVideos.type -> youtubeVideos.title
                    else -> "N/A"
                }
                setTitle(title)
            }
        }

        // SUCCESS with null data changes nothing, so the loader stays up; ERROR hides the scroll
        // view through showErrorMessage; every other status turns the loader on.
        viewModel.feedDetailsLiveData.observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> resource.data?.let { feed ->
                    binding.feed = feed
                    viewModel.showLoader.set(false)
                    viewModel.showDataView.set(true)
                    // A null or empty videoUrl keeps the image; any other value hides the image
                    // and shows the player container.
                    if (feed.videoUrl.isNullOrEmpty()) {
                        viewModel.showPlayerView.set(false)
                        binding.feedImage.visibility = View.VISIBLE
                    } else {
                        viewModel.showPlayerView.set(true)
                        binding.feedImage.visibility = View.GONE
                        binding.feedYoutube.visibility = View.VISIBLE
                    }
                }
                Status.ERROR -> showErrorMessage(resource.message)
                else -> {
                    viewModel.showLoader.set(true)
                }
            }
        }

        binding.backToTop.setOnClickListener {
            // Scrolls back to the top over 1000 ms.
            binding.nestedScrollVw.smoothScrollTo(0, 0, 1000)
        }

        val deviceHeight = resources.displayMetrics.heightPixels
        Log.d("backToTop", "getDeviceHeight height :: $deviceHeight")

        binding.nestedScrollVw.apply {
            isSmoothScrollingEnabled = true
            setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
                val backToTopSize = this@FeedDetailsActivity.resources.displayMetrics.heightPixels * 0.67
                binding.backToTop.visibility = if (scrollY > backToTopSize) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        // The player is initialized before the details load, so the success callback cues a video
        // only if videoId is already set by then.
        if (viewModel.feedKey.equals(FeedType.YOUTUBE_VIDEOS.type)) {
            loadYouTubePlayer()
        }

        // Starts the fetch whose result arrives through the observer above.
        viewModel.loadFeedDetails()

        try {
            // The task runs once at once and then every 1000 ms at a fixed rate until onDestroy
            // cancels the timer.
            viewModel.refreshTimer = Timer()
            if (viewModel.refreshTimer != null) {
                viewModel.refreshTimer!!.scheduleAtFixedRate(FeedTimerTask(this), 0L, 1000L)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.feed_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share_feed -> {
                // Repeats the check from onCreate, so share does nothing without both an id and a
                // type.
                if (viewModel.feedId != NONE && viewModel.feedKey != null) {
                    val feedType = viewModel.feedKey!!
                    val feedId = viewModel.feedId
                    // The link path carries the type and id; the listeners are passed the
                    // activity, so they are scoped to its lifecycle.
                    FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLink(Uri.parse("https://www.learnhub.example/feed/$feedType/$feedId"))
                        .setDomainUriPrefix("https://dl.learnhub.example")
                        .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                        .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT).apply {
                        addOnSuccessListener(this@FeedDetailsActivity) { shortDynamicLink ->
                            // Short link created
                            val shortLink = shortDynamicLink.shortLink

                            // The shared text is the localized share title, a space, then the
                            // short link, sent through a chooser.
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.apply {
                                type = FeedConfigHelper.SHARE_TYPE
                                val title = getString(R.string.feed_share_title)
                                putExtra(Intent.EXTRA_TEXT, "$title $shortLink")
                                startActivity(
                                    Intent(
                                        Intent.createChooser(
                                            intent,
                                            FeedConfigHelper.SHARE
                                        )
                                    )
                                )
                            }
                        }
                        // On failure the exception message is shown as a long toast.
                        addOnFailureListener(this@FeedDetailsActivity) {
                            AppUtils.showMessage(
                                Toast.LENGTH_LONG,
                                this@FeedDetailsActivity,
                                it.message
                            )
                        }
                    }
                }
                // The share item is always reported as handled, even when the guard fails or the
                // link is still pending.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {
        playerReady = true
        player?.let { youTubePlayer = it }
        // The state listener and the hidden fullscreen button are applied only to a fresh player,
        // not when wasRestored is true.
        if (!wasRestored) {
            youTubePlayer.apply {
                setShowFullscreenButton(false)
                setPlayerStateChangeListener(FeedPlayerStateListener(this@FeedDetailsActivity))
            }
        }

        // With no videoId yet, nothing is cued here.
        if (!viewModel.videoId.isNullOrEmpty()) {
            cueVideo()
        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
        playerReady = false
    }

    /**
     * When the player is not ready, this initializes it again; the success callback then calls
     * back here if videoId is non-empty.
     */
    private fun cueVideo() {
        if (!playerReady) {
            loadYouTubePlayer()
        } else {
            try {
                // Raises the player view above its siblings before cueing.
                binding.feedYoutube.bringToFront()
                youTubePlayer.cueVideo(viewModel.videoId)
            } catch (e: Exception) {
                // Any failure while cueing falls back to a fresh initialization.
                loadYouTubePlayer()
            }
        }
    }

    private fun loadYouTubePlayer() {
        try {
            // The player lives in a platform fragment, so it is looked up through the framework
            // fragmentManager; a failed cast or initialize call is caught below and shown as a
            // toast.
            val youTubePlayerFragment =
                fragmentManager.findFragmentById(R.id.feed_youtube) as YouTubePlayerFragment

            youTubePlayerFragment.initialize(FeatureFlags.remoteConfig.getString(RemoteConfigKey.YOUTUBE_KEY.key), this)
        } catch (e: Exception) {
            AppUtils.showMessage(
                Toast.LENGTH_LONG,
                this@FeedDetailsActivity,
                e.message
            )
        }
    }

    override fun onBackPressed() {
        // While isFullScreen is set, back only leaves fullscreen and the activity stays open.
        if (viewModel.isFullScreen) {
            youTubePlayer.setFullscreen(false)
        } else {
            // Logs the back event with the feed type from analyticsFeedType before closing.
            FirebaseEventTracker.logEvent("feed_details_back_event",
                Bundle().apply { putString("feed_type", viewModel.analyticsFeedType.toString()) })
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (viewModel.refreshTimer != null) {
            // Cancelling and clearing the reference stops further runs of the timer task once the
            // activity is destroyed.
            viewModel.refreshTimer?.cancel()
            viewModel.refreshTimer = null
        }
        super.onDestroy()
    }

    private fun showErrorMessage(message: String?) {
        binding.errorLayout.apply {
            root.visibility = View.VISIBLE
            // The text in the error layout is replaced only when a message is given; a null
            // message keeps the existing text.
            message?.let {
                errorTxt.text = it
            }
        }
        binding.nestedScrollVw.visibility = View.GONE
    }
}
