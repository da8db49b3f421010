/*
 * Collects quiz statuses from a flow for as long as it emits; each non-null status becomes a feed
 * item and, when the new-quiz flag is on, launches the quiz screen from the fragment's activity.
 */
package app.flutter.bridge

import app.feed.FeedQuizStatus
import app.feed.ui.toFeedItem
import com.caldanix.android.flutter.FeedSectionFragment
import com.caldanix.android.flutter.QuizFlutterActivity
import kotlinx.coroutines.flow.Flow
import app.contentui.FeatureFlags

internal suspend fun FeedQuizLauncher(
	flow: Flow<FeedQuizStatus?>,
	activity: FeedSectionFragment
) {
	flow.collect { item ->
		if (item != null) {
			// Maps the domain item to its DTO
			val dto = item.toFeedItem()

			run {
				activity
					.apply {
						dto.quizStatus?.let { quizStatus ->
							val isCompleted = quizStatus.equals("COMPLETED", ignoreCase = true)
							val isIncomplete = quizStatus.equals("INCOMPLETE", ignoreCase = true)

							if (FeatureFlags.isShowNewQuizEnabled()) {
								// binding!! throws if the fragment's binding is null here.
								val loadingScreen = this@apply.binding!!.loadingScreenFrame
								QuizFlutterActivity.QuizLauncher.launchQuizWithDefaults(
									isCompleted,
									isIncomplete,
									dto.courseId ?: 0,
									dto.feedId,
									dto.title.toString(),
									dto.position,
									"feed",
									this@apply.requireActivity(),
									null,
									null,
									null,
									null,
									null,
								)
							}
						}
					}
			}
		}
	}
}
