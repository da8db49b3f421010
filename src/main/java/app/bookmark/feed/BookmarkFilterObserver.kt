/*
 * Applies the result of loading the bookmark filter categories to the activity's filter controls.
 * On success, the returned category labels replace the activity's pendingItems. Those labels and
 * the activity's selectedCategories then decide whether the filter icon, the selection dot and the
 * chip row are shown. Each chip is wired to drop its category and ask the activity for bookmarks
 * again. All state lives on the activity, so the chips reflect whatever selectedCategories held
 * when this result arrived.
 */
package app.bookmark.feed

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.bookmark.data.remote.BookmarkFilterResponseModel

/**
 * Implements a function of Resource so an instance can be handed directly to anything expecting
 * such a callback.
 */
class BookmarkFilterObserver(val activity: BookmarkActivity) : (Resource<Any>) -> Unit {
    override fun invoke(resource: Resource<Any>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // A null payload skips every UI change below; a payload of another type throws
                // ClassCastException.
                val data = resource.data as BookmarkFilterResponseModel?
                data?.let {
                    // Clearing before adding makes pendingItems hold only this response's labels,
                    // with no leftovers from earlier loads.
                    activity.pendingItems.clear()
                    activity.pendingItems.addAll(it.data)
                    // The icon needs at least two categories: with zero or one label it is hidden.
                    activity.binding.filterIcon.visibility = if (activity.pendingItems.size > 1) View.VISIBLE else View.GONE
                    activity.binding.filterDot.visibility = if (activity.selectedCategories.size > 0) View.VISIBLE else View.GONE
                    // The right margin shrinks to make room for the dot when a category is
                    // selected.
                    val marginRight = if (activity.selectedCategories.size > 0) 9f else 16f
                    // Converts dp to pixels with the system density and truncates: at density 1.5,
                    // 9 dp gives 13 px and 16 dp gives 24 px.
                    val marginRightDp = (marginRight * Resources.getSystem().displayMetrics.density).toInt()

                    // Assumes the icon's parent supplies MarginLayoutParams; any other kind throws
                    // ClassCastException.
                    val layoutParams = activity.binding.filterIcon.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, marginRightDp, layoutParams.bottomMargin)
                    // Reassigning the params asks the view to lay out again, which mutating the
                    // same object through setMargins does not do.
                    activity.binding.filterIcon.layoutParams = layoutParams

                    // Uses the same two-category rule as the icon, plus at least one selection.
                    activity.binding.flexboxLayout.visibility = if (activity.selectedCategories.size > 0 && activity.pendingItems.size > 1) View.VISIBLE else View.GONE

                    // With nothing selected, chip visibility and listeners keep their previous
                    // state, but the row itself is already hidden above.
                    if(activity.selectedCategories.size > 0) {
                        // A chip shows only if the server returned its exact, case-sensitive label
                        // and its category is selected; a "Videos" label with YOUTUBE_VIDEOS
                        // unselected keeps the video chip hidden.
                        activity.binding.videoButton.visibility = if (activity.pendingItems.contains("Videos") && activity.selectedCategories.contains(BookmarkActivity.BookmarkCategory.YOUTUBE_VIDEOS)) View.VISIBLE else View.GONE
                        activity.binding.articlesButton.visibility = if (activity.pendingItems.contains("Articles") && activity.selectedCategories.contains(BookmarkActivity.BookmarkCategory.ARTICLES)) View.VISIBLE else View.GONE
                        activity.binding.currentAffairButton.visibility = if (activity.pendingItems.contains("Current Affairs") && activity.selectedCategories.contains(BookmarkActivity.BookmarkCategory.CURRENT_AFFAIRS)) View.VISIBLE else View.GONE
                        activity.binding.ansWritingAlertsButton.visibility = if (activity.pendingItems.contains("Answer Writing") && activity.selectedCategories.contains(BookmarkActivity.BookmarkCategory.ANSWER_WRITING)) View.VISIBLE else View.GONE
                        activity.binding.quizzesButton.visibility = if (activity.pendingItems.contains("Quizzes") && activity.selectedCategories.contains(BookmarkActivity.BookmarkCategory.QUIZ)) View.VISIBLE else View.GONE
                        activity.binding.jobAlertsButton.visibility = if (activity.pendingItems.contains("Job Alerts") && activity.selectedCategories.contains(BookmarkActivity.BookmarkCategory.JOB_ALERTS)) View.VISIBLE else View.GONE

                        // Listeners are replaced on every successful load, so each chip holds one
                        // listener. A tap removes the category and reloads, and the new result
                        // returns through the observers.
                        activity.binding.videoButton.setOnClickListener {
                            activity.selectedCategories.remove(BookmarkActivity.BookmarkCategory.YOUTUBE_VIDEOS)
                            activity.requestBookmarks()
                        }

                        activity.binding.articlesButton.setOnClickListener {
                            activity.selectedCategories.remove(BookmarkActivity.BookmarkCategory.ARTICLES)
                            activity.requestBookmarks()
                        }

                        activity.binding.currentAffairButton.setOnClickListener {
                            activity.selectedCategories.remove(BookmarkActivity.BookmarkCategory.CURRENT_AFFAIRS)
                            activity.requestBookmarks()
                        }

                        activity.binding.ansWritingAlertsButton.setOnClickListener {
                            activity.selectedCategories.remove(BookmarkActivity.BookmarkCategory.ANSWER_WRITING)
                            activity.requestBookmarks()
                        }

                        activity.binding.quizzesButton.setOnClickListener {
                            activity.selectedCategories.remove(BookmarkActivity.BookmarkCategory.QUIZ)
                            activity.requestBookmarks()
                        }

                        activity.binding.jobAlertsButton.setOnClickListener {
                            activity.selectedCategories.remove(BookmarkActivity.BookmarkCategory.JOB_ALERTS)
                            activity.requestBookmarks()
                        }
                    }
                }
            }

            // Both failure kinds only show the resource's message; the filter controls stay as
            // they were.
            ResourceStatus.ERROR, ResourceStatus.INTERNET -> {
                activity.showCustomToast(resource.message)
            }

            ResourceStatus.LOADING -> {
                // nothing to do here as of now
            }
        }
    }
}
