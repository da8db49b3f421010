package com.caldanix.android.flutter

import androidx.lifecycle.ViewModel
import feedusecase.FeedQuizStatusUseCase

/**
 * View model of the Flutter Feed and Me tabs: the channel handler asks it for the quiz status of
 * the feed item Flutter opened.
 */
class FeedFlutterViewModel(val feedQuizStatus: FeedQuizStatusUseCase) : ViewModel()
