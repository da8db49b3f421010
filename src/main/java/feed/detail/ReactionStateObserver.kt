/*
 * Renders a feed item's details from the resource the activity observes. Loading, error and
 * connectivity states only toggle the loader and show the activity's error view. A successful,
 * non-null FeedDetails fills the header and then does one of two things: it sets up the embedded
 * YouTube player with a video id taken from the item's video URL, or it loads the item's content
 * link into a WebView. It then fills the reaction, like and comment counts from the comment list
 * metadata, and finally records the bookmark state and rebuilds the options menu. Player setup
 * hands off to PlayerStateListener and FullscreenCallbacks, which share state with this code
 * through the activity.
 */
package feed.detail

import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import app.core.Resource
import app.core.Resource.Status
import app.feed.FeedDetails
import app.feed.ui.formatRelativeTime
import com.caldanix.android.R
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity
import com.caldanix.android.lcs.domain.model.response.PostMetaData

import common.UiUtils
import compat.ContextDrawables
import options.PlayerOptions

import java.net.URL

class ReactionStateObserver(
    private val activity: FeedDetailsActivity,
) : Observer<Resource<*>?> {

    override fun onChanged(resource: Resource<*>?) {
        val status = resource!!.status
        // Inside apply, unqualified names such as setLoading, binding, feedDetailsViewModel and
        // lifecycle resolve to the activity.
        activity.apply {
            when (status) {
                // Loading only shows the loader; the screen's content is left as it was.
                Status.LOADING -> {
                    setLoading(loading = true)
                }
                Status.SUCCESS -> {
                    setLoading(loading = false)
                    val feedDetails = resource.data as FeedDetails?
                    if (feedDetails == null) {
                        showStatusError(status)
                    } else {
                        // A successful load hides the error view and shows the scroll view and
                        // header before filling them.
                        binding.apply {
                            errorBinding.root.visibility = View.GONE
                            scrollView.visibility = View.VISIBLE
                            headerLayout.visibility = View.VISIBLE
                            feedDetailsViewModel.token = feedDetails.getReferenceId()
                            durationText.text = feedDetails.getFeedTitle()
                            feedDetailsViewModel.feedTitle = feedDetails.getFeedTitle()
                            dateText.text =
                                "Published " + formatRelativeTime(feedDetails.getUpdatedAt())
                            feedDetailsViewModel.isCommentEnabled = feedDetails.getCommentEnabled()
                            // The two groups swap. With comments enabled, the like count and play
                            // icon are shown and the divider and description are hidden; otherwise
                            // it is the reverse.
                            if (feedDetailsViewModel.isCommentEnabled) {
                                divider.visibility = View.GONE
                                descriptionText.visibility = View.GONE
                                likeCountText.visibility = View.VISIBLE
                                playIcon.visibility = View.VISIBLE
                            } else {
                                likeCountText.visibility = View.GONE
                                playIcon.visibility = View.GONE
                                divider.visibility = View.VISIBLE
                                descriptionText.visibility = View.VISIBLE
                            }
                            // Any feed type containing YOUTUBE_VIDEOS takes the player path; every
                            // other type goes to the WebView branch below.
                            if (feedDetails.getFeedType().contains("YOUTUBE_VIDEOS")) {
                                webView.visibility = View.GONE
                                val videoId = feedDetails.getVideoUrl()
                                // When the video URL is missing, a toast is shown and return
                                // leaves onChanged. The comment counts, bookmark state and menu
                                // below are then not updated for this emission.
                                if (videoId.isNullOrEmpty()) {
                                    UiUtils.showToast(
                                        activity,
                                        "Video Id not found!",
                                        Toast.LENGTH_LONG,
                                    )
                                    return
                                } else {
                                    var finalVideoId: String? = null
                                    try {
                                        finalVideoId = if (videoId.startsWith(
                                                "https://youtu.be/",
                                            )
                                        ) {
                                            videoId.substring(17)
                                        } else {
                                            // URL throws for input without a known protocol, and
                                            // the catch below turns that into a null id.
                                            val vars = URL(videoId).query.split("&".toRegex())
                                                .toTypedArray()
                                            for (i in vars.indices) {
                                                val pair =
                                                    vars[i].split("=".toRegex())
                                                        .toTypedArray()
                                                // If v appears more than once, the last value wins;
                                                // if v is absent, finalVideoId stays null.
                                                if (pair[0] == "v") {
                                                    finalVideoId = pair[1]
                                                }
                                            }
                                            finalVideoId
                                        }
                                    } catch (ignored: Exception) {
                                        // A malformed URL, a URL with no query (so query is null),
                                        // or a v without an = all throw and end here with the id
                                        // set to null.
                                        finalVideoId = null
                                    }
                                    // An empty result, for example from a v= with nothing after
                                    // it, is treated like a failed extraction and also returns
                                    // early.
                                    if (finalVideoId.isNullOrEmpty()) {
                                        UiUtils.showToast(
                                            activity,
                                            "Failed to extract video id, please try again !",
                                            Toast.LENGTH_LONG,
                                        )
                                        return
                                    } else {
                                        // searchQuery carries the id to
                                        // PlayerStateListener.onReady, which loads it once the
                                        // player is ready.
                                        feedDetailsViewModel.searchQuery = finalVideoId
                                        // The player view is shown even when the player was
                                        // already initialized on an earlier emission.
                                        youTubePlayer.visibility = View.VISIBLE
                                        youTubePlayerView?.let {
                                            // Registers the player view as a lifecycle observer,
                                            // so the library's view receives the activity's
                                            // lifecycle events.
                                            lifecycle.addObserver(it)
                                            val listener = PlayerStateListener(activity)
                                            val fullscreenListener =
                                                FullscreenCallbacks(activity)
                                            // Each addInt pairs a value with a player parameter
                                            // name. The collected builder.params become the
                                            // PlayerOptions passed to initialize.
                                            val builder = PlayerOptions.Builder()
                                            builder.addInt(1, "fs")
                                            builder.addInt(1, "controls")
                                            builder.addInt(3, "iv_load_policy")
                                            builder.addInt(0, "cc_load_policy")
                                            builder.addInt(0, "rel")
                                            val options = PlayerOptions(builder.params)
                                            // Automatic initialization has to be off, because the
                                            // view is initialized by hand just below.
                                            it.setEnableAutomaticInitialization(
                                                false,
                                            )
                                            // Prevents a second initialize when SUCCESS is
                                            // delivered again. isPlayerInitialized is set right
                                            // after the call, and PlayerStateListener sets
                                            // isPlayerReady once the player reports that it is
                                            // ready.
                                            if (!isPlayerInitialized && !isPlayerReady) {
                                                // The fullscreen listener is registered before
                                                // initialize, so it is already in place for the
                                                // first fullscreen request.
                                                it.addFullscreenListener(fullscreenListener)
                                                it.initialize(listener, true, options)
                                                isPlayerInitialized = true
                                            }
                                        }
                                    }
                                }
                            } else {
                                youTubePlayer.visibility = View.GONE
                                // Without a content link, the WebView is left untouched and
                                // nothing is loaded.
                                feedDetails.getContentLink()?.let {
                                    webView.loadUrl(it)
                                    webView.settings.javaScriptEnabled = true
                                    webView.webViewClient = FeedDetailsActivity.FeedWebViewClient()
                                    webView.visibility = View.VISIBLE
                                }
                            }
                            // The rest only runs when the response carries a comment list. Without
                            // one, the like, comment and content-layout views keep their previous
                            // state.
                            val commentList = feedDetails.getCommentListResponse()
                            val postData: PostMetaData?
                            if (commentList != null) {
                                feedDetailsViewModel.commentList = commentList
                                // updateLikeSummary runs once the list is stored in the view
                                // model, and runs again below when the like types show no
                                // reactions.
                                activity.updateLikeSummary()
                                postData = commentList.postMetaData
                                if (postData != null) {
                                    contentLayout.visibility = View.VISIBLE

                                    run {
                                        // Any exception, such as a likeType that toInt cannot
                                        // parse, is swallowed. It skips the remaining entries but
                                        // does not affect the steps below.
                                        try {
                                            // Reaction icons come from the per-type like list. A
                                            // single entry whose type contains "0", or an empty or
                                            // missing list, only refreshes the like summary.
                                            // Otherwise each type with a positive count is passed
                                            // to setReactionIcon; for example, entries 1 with
                                            // count 4 and 3 with count 0 set only icon 1.
                                            val likeTypes = postData.likeTypeList
                                            if (!likeTypes.isNullOrEmpty()) {
                                                if ((likeTypes.size == 1) && likeTypes[0].likeType.contains(
                                                        "0",
                                                    )
                                                ) {
                                                    activity.updateLikeSummary()
                                                } else {
                                                    for (likeType in likeTypes) {
                                                        if (likeType.likeCount > 0) {
                                                            setReactionIcon(
                                                                likeType.likeType.toInt(),
                                                            )
                                                        }
                                                    }
                                                }
                                            } else {
                                                activity.updateLikeSummary()
                                            }
                                        } catch (ignored: Exception) {
                                        }
                                    }


                                    // fetch my current reaction type and update UI
                                    try {
                                        // postData.likeType holds the user's own reaction at index
                                        // 0. A null or empty list, or a first element that is null
                                        // or the text null or NULL, is only logged. In those cases
                                        // offset, limit and the reaction label stay unchanged.
                                        if (postData.likeType != null) {
                                            if (postData.likeType.isNullOrEmpty()) {
                                                Log.d(
                                                    "fdactivity",
                                                    "error in data of my likeType 2",
                                                )
                                            } else {
                                                if (postData.likeType[0] == null
                                                    || postData.likeType[0].equals(null)
                                                    || postData.likeType[0].equals("null")
                                                    || postData.likeType[0].equals("NULL")
                                                ) {
                                                    Log.d(
                                                        "fdactivity",
                                                        "error in data of my likeType 1",
                                                    )
                                                } else {
                                                    // Both values are parsed from the same first
                                                    // element, so they start out equal. For example, a
                                                    // first element of 2 gives offset 2 and limit 2, and
                                                    // it also selects the Love label below.
                                                    feedDetailsViewModel.offset =
                                                        postData.likeType!!.get(0)!!
                                                            .toInt() // my current reaction
                                                    feedDetailsViewModel.limit =
                                                        postData.likeType?.get(0)!!
                                                            .toInt() // previous reaction, restored when the update fails
                                                    setReactionIcon(feedDetailsViewModel.offset)
                                                    // closeIcon gets the drawable that
                                                    // UiUtils.reactionIconRes maps offset to.
                                                    closeIcon.setImageDrawable(
                                                        ContextDrawables.Impl.load(
                                                            activity,
                                                            UiUtils.reactionIconRes(feedDetailsViewModel.offset),
                                                        ),
                                                    )
                                                    try {
                                                        // Values 1 to 5 each get their own label and colour
                                                        // in the medium font. Any other value falls back to
                                                        // a Like label with the default colour and the
                                                        // normal font.
                                                        when (postData.likeType!!.get(0)) {
                                                            1 -> applyReactionText(
                                                                tvFdLike,
                                                                "Like",
                                                                R.color.lcs_like_tv_color,
                                                                R.style.font_avenir_medium,
                                                            )
                                                            2 -> applyReactionText(
                                                                tvFdLike,
                                                                "Love",
                                                                R.color.lcs_love_tv_color,
                                                                R.style.font_avenir_medium,
                                                            )
                                                            3 -> applyReactionText(
                                                                tvFdLike,
                                                                "Curious",
                                                                R.color.lcs_curious_tv_color,
                                                                R.style.font_avenir_medium,
                                                            )
                                                            4 -> applyReactionText(
                                                                tvFdLike,
                                                                "Celebrate",
                                                                R.color.lcs_celebrate_tv_color,
                                                                R.style.font_avenir_medium,
                                                            )
                                                            5 -> applyReactionText(
                                                                tvFdLike,
                                                                "Insightful",
                                                                R.color.lcs_insightful_tv_color,
                                                                R.style.font_avenir_medium,
                                                            )
                                                            else -> applyReactionText(
                                                                tvFdLike,
                                                                "Like",
                                                                R.color.lcs_like_tv_default_color,
                                                                R.style.font_quicksand_normal,
                                                            )
                                                        }
                                                    } catch (ignored: Exception) {
                                                    }
                                                }
                                            }
                                        } else {
                                            Log.d("fdactivity", "error in data of my likeType 2")
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                    // When the user is among the likers, a count of 1 shows You, 2
                                    // shows You and 1 other, and 5 shows You and 4 others.
                                    // Otherwise the bare count is shown, for example 5.
                                    if (postData.likeCount > 0) {
                                        binding.authorText.visibility = View.VISIBLE
                                        if (postData.isLiked) {
                                            when (postData.likeCount) {
                                                1 -> {
                                                    binding.authorText.text = "You"
                                                }
                                                2 -> {
                                                    binding.authorText.text =
                                                        "You and " + (postData.likeCount - 1) + " other"
                                                }
                                                else -> {
                                                    binding.authorText.text =
                                                        "You and " + (postData.likeCount - 1) + " others"
                                                }
                                            }
                                        } else {
                                            binding.authorText.text =
                                                postData.likeCount.toString() + ""
                                        }
                                    } else {
                                        binding.authorText.visibility = View.GONE
                                    }
                                    // A count of 1 gives 1 Comment and any higher count gives the
                                    // plural, for example 3 Comments; zero hides the text.
                                    if (postData.commentCount > 0) {
                                        binding.viewCountText.visibility = View.VISIBLE
                                        if (postData.commentCount == 1) {
                                            binding.viewCountText.text =
                                                postData.commentCount.toString() + " Comment"
                                        } else {
                                            binding.viewCountText.text =
                                                postData.commentCount.toString() + " Comments"
                                        }
                                    } else {
                                        binding.viewCountText.visibility = View.GONE
                                    }
                                    // The content row stays visible only if at least one of these
                                    // seven views is visible. This overrides the VISIBLE that was
                                    // set when postData was found.
                                    if ((binding.viewCountText.visibility == View.VISIBLE) ||
                                        (binding.authorText.visibility == View.VISIBLE) ||
                                        (binding.bookmarkIcon.visibility == View.VISIBLE) ||
                                        (binding.downloadIcon.visibility == View.VISIBLE) ||
                                        (binding.shareIcon.visibility == View.VISIBLE) ||
                                        (binding.likeIcon.visibility == View.VISIBLE) ||
                                        (binding.saveIcon.visibility == View.VISIBLE)
                                    ) {
                                        contentLayout.visibility = View.VISIBLE
                                    } else {
                                        contentLayout.visibility = View.GONE
                                    }
                                }
                            }
                            // Runs for every successful load that reaches this point, including
                            // one without comment data. invalidateOptionsMenu makes Android
                            // prepare the options menu again, so the menu can reflect
                            // isBookmarked.
                            isBookmarked = feedDetails.getIsBookmarked()
                            invalidateOptionsMenu()
                        }
                    }
                }
                // Error and connectivity states both hide the loader and pass their status to
                // showStatusError.
                Status.ERROR -> {
                    setLoading(loading = false)
                    showStatusError(status)
                }
                Status.INTERNET -> {
                    setLoading(loading = false)
                    showStatusError(status)
                }
            }
        }
    }
}
