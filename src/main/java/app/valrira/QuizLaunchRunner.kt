/*
 * Turns each quiz status from a flow into a launch of the Flutter quiz screen from the given
 * fragment. run builds one QuizLaunchAction per emitted value. The action converts the status to a
 * feed item, derives completion flags from its quizStatus text and launches only when the new-quiz
 * feature flag is on.
 */
package app.valrira

import com.caldanix.android.flutter.QuizFlutterActivity
import app.contentui.FeatureFlags
import app.feed.FeedQuizStatus
import app.feed.ui.toFeedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class QuizLaunchRunner(private val quizFlow: Flow<FeedQuizStatus?>, private val fragment: ValriRaFragment) {
    suspend fun run() {
        // collectLatest cancels an action still running when a newer status arrives, so only the
        // latest value finishes launching.
        quizFlow.collectLatest { feedItem ->
            QuizLaunchAction(quizFlow, feedItem, fragment)()
        }
    }
    class QuizLaunchAction(private val quizFlow: Flow<FeedQuizStatus?>, var feedItem: FeedQuizStatus?, private val fragment: ValriRaFragment) {
        suspend operator fun invoke() {
            // A null status, or a feed item with no quizStatus, launches nothing.
            feedItem?.let { feedQuiz ->
                val feed = feedQuiz.toFeedItem()
                with(fragment){
                    feed.quizStatus?.let {
                        // Matching ignores case, so "completed" sets isCompleted, while any other
                        // text leaves both flags false and still launches.
                        val isCompleted = it.equals("COMPLETED", ignoreCase = true)
                        val isIncomplete = it.equals("INCOMPLETE", ignoreCase = true)
                        if(FeatureFlags.isShowNewQuizEnabled()){
                            // Fails early if the view binding has not been inflated yet
                            binding.loadingDialogView
                            // requireActivity throws if the fragment is not attached to an
                            // activity.
                            QuizFlutterActivity.QuizLauncher.launchQuizWithDefaults(
                                isCompleted,
                                isIncomplete,
                                0,
                                feed.feedId,
                                "${feed.title}",
                                feed.position,
                                "feed",
                                requireActivity(),
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                        }
                    }
                }
            }
        }
    }
}
