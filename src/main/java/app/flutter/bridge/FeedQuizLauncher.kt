package app.flutter.bridge

import app.feed.FeedQuizStatus
import app.feed.ui.MapUtils
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.flutter.FeedSectionFragment
import com.caldanix.android.flutter.QuizFlutterActivity
import ie0.g_2
import app.contentui.FeatureFlags

private suspend fun FeedQuizLauncher(
	flow: g_2<FeedQuizStatus?>,
	activity: FeedSectionFragment
) {
	// Null items are skipped, and so are items whose DTO has no quiz status.
	l8_2.w(flow) { item ->
		if (item != null) {
			// Maps the domain item to its DTO
			val dto = MapUtils.toFeedItem(item)

			with(FeedSectionFragment) {
				activity
					.apply {
						dto.quizStatus?.let { quizStatus ->
							val isCompleted = quizStatus.equals("COMPLETED", ignoreCase = true)
							val isIncomplete = quizStatus.equals("INCOMPLETE", ignoreCase = true)

							// With the flag off, nothing is launched for this item.
							if (FeatureFlags.isShowNewQuizEnabled()) {
								val loadingScreen = this@apply.binding.loadingScreen
								// A missing course id is sent as topic 0, and the five trailing
								// arguments are always null.
								QuizFlutterActivity.launchQuizWithDefaults(
									isCompleted = isCompleted,
									isIncomplete = isIncomplete,
									topicId = dto.courseId ?: 0,
									itemId = dto.feedId,
									title = dto.title.toString(),
									rank = dto.position,
									appSource = "feed",
									activity = this@apply.requireActivity(),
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
