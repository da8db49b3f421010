package app.flutter.bridge

import androidx.lifecycle.viewModelScope
import app.either.onLeft
import app.either.onRight
import app.feed.FeedQuizStatus
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel
import com.caldanix.android.flutter.FeedFlutterViewModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import logging.AppLogger

/**
 * Asks for the quiz status of one feed item and sends at most the first result.
 */
internal suspend fun FeedQuizStatusLambda(
	channel: ProducerScope<FeedQuizStatus?>,
	feedId: Int,
	viewModel: FeedFlutterViewModel
) {
	// The feed id is the only element of the list.
	val request = QuizStatusRequestModel(0, true, listOf(feedId))

	viewModel.feedQuizStatus.execute(request, viewModel.viewModelScope) {
		AppLogger.log("ViewModel Feed : $it")
		it.onRight { list ->
			if (list.isNotEmpty()) {
				channel.trySend(list.firstOrNull())
			}
			// Both outcomes close the channel, so the wait below ends whether the request succeeds or
			// fails.
			channel.close(null)
		}
		it.onLeft {
			channel.close(null)
		}
	}

	// Suspends until the channel is closed
	channel.awaitClose(EmptyCallback)
}
