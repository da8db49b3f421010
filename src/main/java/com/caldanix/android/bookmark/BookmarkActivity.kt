/*
 * Shows the user's bookmarked feed items in a RecyclerView, filtered by a set of bookmark
 * categories. onCreate inflates the layout, builds the adapter and registers a result launcher
 * that schedules a rating dialog whenever a launched activity returns. It then attaches one
 * handler object per FeedViewModel LiveData stream, each built with this activity as its argument.
 * requestBookmarks runs last, so every observer is already in place when results arrive. onResume
 * uses the view model's pagingEnabled value and selectedFeedItem to refresh the row the user comes
 * back to.
 */
package com.caldanix.android.bookmark

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.feed.BookmarkFilterObserver
import app.bookmark.feed.BookmarkScrollListener
import app.bookmark.feed.BookmarkStateObserver
import app.bookmark.feed.BookmarkToggleObserver
import app.bookmark.feed.BookmarkUpdateHandler
import app.bookmark.feed.CommentLikeToggle
import app.bookmark.feed.FeedItemClick
import app.bookmark.feed.LikeLongPressData
import app.bookmark.feed.FeedListUpdateObserver
import app.bookmark.feed.QuizStatusUpdater
import app.bookmark.feed.ImagePreviewDialogFunction
import app.bookmark.feed.ShareFeedItemHandler
import app.bookmark.feed.collectComments
import app.utils.AppUtils
import app.contentui.EventObserver
import app.content.util.ToastUtil
import app.databinding2.ContentLayoutBinding
import app.feed.ui2.FeedMainListAdapter
import rating.ui.RatingDialogFragment
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.bookmark.domain.model.BookmarkListRequestModel
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.FeedShareViewModel
import com.caldanix.android.feed.ui.FeedViewModel
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import com.caldanix.android.testseries.StorefrontQuizActivity
import com.caldanix.android.testseries.helpers.QuizHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BookmarkActivity : Hilt_BookmarkActivity() {

    /**
     * Assigned first in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContentLayoutBinding

    /**
     * Created in onCreate; onFeedItemRemoved, clearPendingItem and onResume all assume it exists.
     */
    internal lateinit var feedMainListAdapter: FeedMainListAdapter

    /**
     * Created lazily on first access and scoped to this activity, so the instance outlives
     * configuration changes.
     */
    internal val feedViewModel: FeedViewModel by viewModels()
     internal val feedCommentViewModel: FeedCommentViewModel by viewModels()
    internal val feedShareViewModel: FeedShareViewModel by viewModels()

    /**
     * Must be registered during onCreate, because registerForActivityResult throws
     * IllegalStateException once the activity is past CREATED.
     */
    internal lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Being a set, a category can appear only once. mutableSetOf keeps insertion order, which
     * requestBookmarks passes on as the id order.
     */
    var selectedCategories = mutableSetOf<BookmarkCategory>()
    /**
     * clearPendingItem empties pendingItems and refreshes the list only while this flag is true.
     */
    internal var hasPendingResult = false
    internal val pendingItems = ArrayList<Any>()

    internal var listMode: Int =  1

    /**
     * Only categoryId is a property and is what requestBookmarks sends. label is a bare
     * constructor parameter, so it is neither stored nor readable afterwards.
     */
    enum class BookmarkCategory(val categoryId: Int, label: String) {
        CURRENT_AFFAIRS(1, "Current Affairs"),
        YOUTUBE_VIDEOS(2, "Videos"),
        ARTICLES(3, "Articles"),
        QUIZ(4, "Quizzes"),
        JOB_ALERTS(5, "Job Alerts"),
        ANSWER_WRITING(6, "Answer Writing")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The result and its result code are ignored, so a cancelled launch also schedules the
        // rating dialog, with a 1000 ms delay.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            RatingDialogFragment.scheduleShow(this,
                supportFragmentManager,
                AppController.getInstance().preferences,
                1000L)
        }

        // This is an unchecked cast, so a view that is not a Toolbar throws ClassCastException
        // here.
        val toolbar = binding.bookmarkToolbarTitle.listeners as Toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_purple_nav_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        supportActionBar?.title = getString(R.string.bookmarks)

        // Gets a reference to onFeedItemRemoved so it can take rows out of its own items list.
        feedMainListAdapter =
            FeedMainListAdapter(this, feedCommentViewModel, feedViewModel, binding.rvFeedMainList, ::onFeedItemRemoved)
        binding.rvFeedMainList.layoutManager = LinearLayoutManager(this)
        // Tells RecyclerView that changes to the adapter's contents never change the
        // RecyclerView's own size.
        binding.rvFeedMainList.setHasFixedSize(true)
        binding.rvFeedMainList.adapter = feedMainListAdapter

        // A tap anywhere on the root view drops any pending selection.
        binding.root.setOnClickListener {
            clearPendingItem()
        }
        binding.rvFeedMainList.addOnScrollListener(BookmarkScrollListener(this))

        val feedQuizStatusUpdater = QuizStatusUpdater(this)
        // Null payloads are skipped by the let, so the updater only receives a real item.
        feedViewModel.updatedFeedItemLiveData.observe(this, EventObserver {
            it?.let { item -> feedQuizStatusUpdater(item) }
        })

        val bookmarkFilterObserver = BookmarkFilterObserver(this)
        // Uses a plain observer rather than EventObserver, so the latest value is delivered again
        // whenever the observer becomes active, for example after the activity is recreated.
        feedViewModel.bookmarkFilterLiveData.observe(this) {
            bookmarkFilterObserver(it)
        }

        val bookmarkStateObserver = BookmarkStateObserver(this)
        feedViewModel.bookmarkListLiveData.observe(this, EventObserver {
            bookmarkStateObserver(it)
        })

        val feedListUpdateObserver = FeedListUpdateObserver(this)
        feedViewModel.bookmarkedFeedLiveData.observe(this, EventObserver {
            feedListUpdateObserver(it)
        })

        val bookmarkToggleObserver = BookmarkToggleObserver(this)
        feedViewModel.bookmarkUpdateLiveData.observe(this, EventObserver {
            bookmarkToggleObserver(it)
        })

        val bookmarkUpdateHandler = BookmarkUpdateHandler(this)
        feedViewModel.feedStateLiveData.observe(this) { state ->
            bookmarkUpdateHandler(state)
        }

        // Tied to lifecycleScope, so the comment collection is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            collectComments(this@BookmarkActivity)
        }

        val commentLikeToggle = CommentLikeToggle(this)
        feedViewModel.itemSelectionLiveData.observe(this, EventObserver {
            commentLikeToggle(it)
        })

        val shareFeedItemHandler = ShareFeedItemHandler(this)
        feedViewModel.feedItemClickLiveData.observe(this, EventObserver {
            shareFeedItemHandler(it)
        })

        val imagePreviewObserver = ImagePreviewDialogFunction(this)
        feedViewModel.languageLiveData.observe(this, EventObserver {
            imagePreviewObserver(it)
        })

        val feedLikeLongPressHandler = LikeLongPressData(this)
        feedViewModel.sharedItemLiveData.observe(this, EventObserver {
            feedLikeLongPressHandler(it)
        })

        val feedItemClickHandler = FeedItemClick(this)
        feedViewModel.feedItemLiveData.observe(this, EventObserver {
            it?.let { item -> feedItemClickHandler(item) }
        })

        // Runs only after every observer above is registered.
        requestBookmarks()
    }

    override fun onResume() {
        super.onResume()
        AppUtils.setScreenAnalyticse(this)
        // Only the values 2 and 3 trigger work; any other value skips straight to the isLoading
        // check.
        when (feedViewModel.pagingEnabled) {
            2 -> {
                try {
                    if (feedViewModel.selectedFeedItem != null) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Read when the runnable runs, 500 ms after posting, rather than at
                            // the time it is posted.
                            val position = feedViewModel.selectedFeedItem!!.position
                            try {
                                if (feedViewModel.pendingAction != 0) {
                                    // Reset before updateMainFeeds, so a single pending action
                                    // triggers only one reload.
                                    feedViewModel.pendingAction = 0
                                    feedViewModel.updateMainFeeds()
                                }
                                // Rebinds just the row at the stored position instead of the whole
                                // list.
                                feedMainListAdapter.notifyItemChanged(position)
                            } catch (ignored: Exception) {
                            }
                        }, 500L)
                    }
                } catch (ignored: Exception) {

                }
            }
            3 -> {
                try {
                    if (feedViewModel.selectedFeedItem != null) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Here the selection is only forgotten, 500 ms later, and no row is
                            // refreshed.
                            feedViewModel.selectedFeedItem = null
                        }, 500L)
                    }
                } catch (ignored: Exception) {
                }
            }
        }
        // Re-fetches the selected item's details by feedId and feedType. If nothing is selected,
        // the call is skipped.
        if(feedViewModel.isLoading) {
            feedViewModel.selectedFeedItem?.let {
                feedViewModel.fetchFeedDetails(it.feedId, it.feedType)
            }
        }
    }

    internal fun openFeedQuiz(item: FeedItemDto, downloaded: Boolean) {
        // When the stored quiz data is missing, a reset-data toast is shown and neither activity
        // opens.
        if (QuizHelper.isQuizDataMissing(item.feedId.toString())) {
            ToastUtil.show(
                this@BookmarkActivity,
                this@BookmarkActivity.getString(R.string.something_went_wrong_please_reset_data),
            )
            return
        }

        // A downloaded quiz opens the analysis screen in result mode; any other quiz opens the
        // storefront quiz screen. Both pass feedId as both the child id and the mapping id.
        if (downloaded) {
            val intent = Intent(this, DetailTestAnalysisActivity::class.java)
            // This branch sends feedType as INTENT_PACKAGE_NAME, while the other branch sends the
            // item's title under the same key.
            intent.putExtra("INTENT_PACKAGE_NAME", item.feedType)
            intent.putExtra("INTENT_PACKAGE_ID", item.courseId.toString())
            intent.putExtra("INTENT_QUIZ_MAPPING_ID", item.feedId.toString())
            intent.putExtra("INTENT_QUIZ_TITLE", item.title)
            intent.putExtra("INTENT_QUIZ_CHILD_ID", item.feedId.toString())
            intent.putExtra("INTENT_QUIZ_RESULT_MODE", true)
            intent.putExtra("INTENT_IS_CALCULATOR", false)
            intent.putExtra("INTENT_SOURSE_SCREEN", "feed")
            intent.putExtra("QUIZ_TYPE", "free")
            startActivity(intent)
        } else {
            val intent = Intent(this, StorefrontQuizActivity::class.java)
            intent.putExtra("INTENT_PARENT_PACKAGE_CAT", "7")
            intent.putExtra("INTENT_PACKAGE_NAME", item.title)
            intent.putExtra("INTENT_QUIZ_CHILD_ID", item.feedId.toString())
            intent.putExtra("INTENT_QUIZ_MAPPING_ID", item.feedId.toString())
            intent.putExtra("INTENT_PACKAGE_ID", item.courseId.toString())
            intent.putExtra("INTENT_IS_CALCULATOR", false)
            intent.putExtra("INTENT_SOURSE_SCREEN", "feed")
            intent.putExtra("QUIZ_TYPE", "free")
            startActivity(intent)
        }
    }

    /**
     * Maps each selected category to its id in set order; for example, {ARTICLES, QUIZ} becomes
     * [3, 4]. An empty selection sends an empty list.
     */
    fun requestBookmarks(){
        feedViewModel.loadBookmarks(
            BookmarkListRequestModel(
                ArrayList(selectedCategories.map{
                    it.categoryId
                })
            )
        )
    }

    internal fun showCustomToast(message: String?) {
        // A null message shows nothing. Any failure while inflating or showing the toast is
        // printed and otherwise ignored.
        if (message != null) {
            try {
                val view = LayoutInflater.from(this).inflate(R.layout.custom_toast_view, null)
                view.findViewById<TextView>(R.id.customToastText).text = message
                val toast = Toast(this)
                toast.view = view
                toast.duration = Toast.LENGTH_LONG
                // Anchored to the bottom edge, raised 100 pixels on the y axis.
                toast.setGravity(Gravity.BOTTOM, 0, 100)
                toast.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onFeedItemRemoved (feedItem: FeedItemDto){
        // Removes the first item equal to feedItem and then redraws every row, because no position
        // is known here.
        feedMainListAdapter.items.remove(feedItem)
        feedMainListAdapter.notifyDataSetChanged()
    }
    companion object{
        const val DEFAULT_VALUE = 0
    }
    private fun clearPendingItem(){
        // Both pendingItems and the flag are cleared together, so a second tap does nothing until
        // the flag is set again.
        if(hasPendingResult){
            hasPendingResult = false
            pendingItems.clear()
            feedMainListAdapter.notifyDataSetChanged()
        }
    }


}
