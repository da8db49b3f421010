/*
 * Handles clicks by casting the stored context-menu listener to the class tied to the integer code
 * and running one action on it. Codes 0 to 7 map to specific screens, and any other code dismisses
 * an AlertDialog. A target of the wrong class fails with a ClassCastException on click.
 */
package app.ui2

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.viewModelScope
import com.caldanix.android.activities.main.FullScreenExoActivity
import com.caldanix.android.activities.ui.helpAndSupport.HelpAndSupport
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import flows.FlowFactory
import kotlinx.coroutines.launch
import app.liveclass.RenleRelFragment
import app.liveclass.jobs.FetchLiveClassLambda
import app.liveclass.jobs.ObserveRenleRelJob
import app.testanalysis.SubjectListFragment
import app.scorecard.ScoreCardDialogFragment
import kotlin.math.max

class ContextActionClickListener(
    private val target: View.OnCreateContextMenuListener,
    private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val i = target as LeaderBoardFragment
                i.dismiss()
            }
            1 -> {
                val i = target as FullScreenExoActivity
                i.player?.run {
                    // Skips back 5 seconds only when at least 5000 ms have played. For example, at
                    // 7200 ms it seeks to 2200 ms, and at 3000 ms nothing happens.
                    if (currentPosition - 5000 >= 0) {
                        seekTo(max(0L, currentPosition - 5000))
                    }
                }
            }
            2 -> {
                val i = target as HelpAndSupport
                i.onBackPressed()
            }
            3 -> {
                val i = target as CourseVideoActivity
                i.setupContent()
            }
            4 -> {
                val i = target as RenleRelFragment
                val viewModel = (target as RenleRelFragment).getViewModel()
                // Builds the fetch flow for this fragment's language, then launches the observer
                // job in the view model's scope. Because of that scope, the job is cancelled when
                // the view model is cleared, not when the fragment's view goes away.
                val fetchData = FlowFactory.create(FetchLiveClassLambda(viewModel, i.languageId, null))
                val coroutineScope = viewModel.viewModelScope
                val runLiveClassObserver = ObserveRenleRelJob(fetchData, null, viewModel)
                coroutineScope.launch(coroutineScope.coroutineContext, block = runLiveClassObserver)
            }
            5 -> {
                val i = target as DetailTestAnalysisActivity
                i.openQuizResult()
            }
            6 -> {
                val i = target as SubjectListFragment
                // Hands the click to the object returned by listener.get().
                i.listener.get().handleClick()
            }
            7 -> {
                val i = target as ScoreCardDialogFragment
                i.animateDismiss()
            }
            else -> {
                // Dialog implements View.OnCreateContextMenuListener, so an AlertDialog can be
                // passed as the target and this fallback cast can succeed.
                val i = target as AlertDialog
                i.dismiss()
            }
        }
    }
}
