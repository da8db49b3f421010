/*
 * One View click listener serves many screens. The `type` given at construction picks a branch,
 * and that branch casts `target` to its screen class before calling members on it. A target that
 * does not match its type fails with ClassCastException on click, and any type outside 0 to 9
 * falls to the score-card share branch. Only the two constructor values are kept.
 */
package app.ui3

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.google.android.material.search.SearchView
import com.moengage.sdk.debugger.MoEDebuggerActivity
import com.caldanix.android.R
import com.caldanix.android.activities.main.FullScreenExoActivity
import com.caldanix.android.activities.videoModule.lessonResources.LessonResActivity
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelTab
import com.caldanix.android.onboarding.ui.login.ui.fragment.OnboardingFragment
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import app.cards2.CategoryFragment
import app.liveclass.RenleRelFragment
import app.scorecard.ScoreCardDialogFragment
import app.testanalysis.ShareRankFragment
import app.utils.AppUtils
import kotlin.math.min

// Shared click listener; `type` selects which screen's action runs on `target`.
class ClickDispatcher(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The clicked view is ignored; only the stored type and target decide the action.
        when (type) {
            0 -> {
                (target as SearchView).k()
            }
            1 -> {
                // CategoryFragment: notify the view model and hide the view
                val fragment = target as CategoryFragment
                fragment.viewModel.dismiss(fragment.selectedItem)
                // The view model gets the selection before the overlay hides; when the overlay is
                // null, the safe call skips hiding it.
                fragment.overlayView?.visibility = View.GONE
            }
            2 -> {
                // MoEDebuggerActivity: Log enable
                val activity = target as MoEDebuggerActivity
                activity.q0.c.e.e(hy.b_2(activity.q0, activity.Y))
                activity.K0(activity.resources.getString(cy.g_2.moe_debugger_enable_log_update_message), ey.c_2.TOAST)
            }
            3 -> {
                // FullScreenExoActivity: Forward Video 5 sec
                val activity = target as FullScreenExoActivity
                // Nothing happens when no player is set. The seek runs only if at least 5000 ms
                // remain: at 58000 of 60000 ms it stays put, and at 50000 it seeks to 55000, which
                // min leaves unchanged.
                activity.player?.let { player ->
                    if (player.currentPosition + 5000 <= player.duration) {
                        player.seekTo(min(player.duration, player.currentPosition + 5000))
                    }
                }
            }
            4 -> {
                // LessonResActivity: Back
                (target as LessonResActivity).onBackPressed()
            }
            5 -> {
                // BookmarkActivity: drop the YouTube videos category and reload
                val activity = target as BookmarkActivity
                // The category is removed before the reload, so requestBookmarks sees the narrowed
                // selection.
                activity.selectedCategories.remove(BookmarkActivity.BookmarkCategory.YOUTUBE_VIDEOS)
                activity.requestBookmarks()
            }
            6 -> {
                // RenleRelFragment: Previous tab
                val fragment = target as RenleRelFragment
                // Nothing is posted when the view model has no orderCourseType; otherwise it is
                // converted to Int and sent with the "previous" label.
                fragment.getViewModel().orderCourseType?.let { orderCourseId ->
                    cg0.b_2.b().f(RenleRelTab(orderCourseId.toInt(), "previous"))
                }
            }
            // activity is null while the fragment is detached, and then the back press is skipped.
            7 -> {
                // OnboardingFragment: Return
                (target as OnboardingFragment).activity?.onBackPressed()
            }
            8 -> {
                // DetailTestAnalysisActivity
                (target as DetailTestAnalysisActivity).openQuizResult()
            }
            9 -> {
                // ShareRankFragment: Share
                (target as ShareRankFragment).shareRank()
            }
            else -> {
                // ScoreCardDialogFragment: render the rank card through the drawing cache and share it
                val viewToShare: View = (target as ScoreCardDialogFragment).findView(R.id.rankCardForShareContainer)
                // The drawing cache is on only long enough to copy it into a bitmap, then turned
                // off again.
                viewToShare.isDrawingCacheEnabled = true
                viewToShare.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_AUTO
                val bitmap = Bitmap.createBitmap(viewToShare.drawingCache)
                viewToShare.isDrawingCacheEnabled = false
                val share = Intent(Intent.ACTION_SEND)
                share.type = "image/png"
                share.putExtra(Intent.EXTRA_STREAM, AppUtils.getImageUri(target.requireContext(), bitmap))
                // Gives the app that receives the share read access to the image Uri built by
                // AppUtils.getImageUri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // A chooser titled from share_with lets the user pick the receiving app.
                target.startActivity(Intent.createChooser(share, target.getString(R.string.share_with)))
            }
        }
    }
}
