package com.caldanix.android.flutter

import androidx.lifecycle.ViewModel
import feedusecase.FeedQuizStatusUseCase

/** The Flutter-hosted feed and Me tabs: the quiz status asked for before a feed quiz opens. */
class FeedFlutterViewModel(val feedQuizStatus: FeedQuizStatusUseCase) : ViewModel()
