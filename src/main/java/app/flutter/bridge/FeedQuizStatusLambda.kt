package app.flutter.bridge

import androidx.lifecycle.viewModelScope
import app.either.onLeft
import app.either.onRight
import app.feed.FeedQuizStatus
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel
import com.caldanix.android.flutter.FeedFlutterViewModel
import he0.a
import he0.p_2
import logging.AppLogger

/**
 * Asks for the quiz status of one feed item and sends at most the first result.
 */
private suspend fun FeedQuizStatusLambda(
	channel: p_2<FeedQuizStatus>,
	feedId: Int,
	viewModel: FeedFlutterViewModel
) {
	// The feed id is the only element of the list.
	val request = QuizStatusRequestModel(0, true, listOf(feedId))

	viewModel.feedQuizStatus.execute(request, viewModel.viewModelScope) {
		AppLogger.log("ViewModel Feed : $it")
		it.onRight { list ->
			if (list.isNotEmpty()) {
				channel.c(list.firstOrNull())
			}
			// Both outcomes call i(null), so the wait below ends whether the request succeeds or
			// fails.
			channel.i(null)
		}
		it.onLeft {
			channel.i(null)
		}
	}

	// Suspends until the channel is closed
	channel.a(EmptyCallback)
}
