package com.caldanix.android.utils.rating.ui

import androidx.lifecycle.ViewModel
import ratingdata.RatingShownTimeUpdater
import kotlinx.coroutines.flow.MutableStateFlow
import stateflow.StateFlowFactory

class RatingDialogViewModel(
    val updateRatingDialogShownTime: RatingShownTimeUpdater
) : ViewModel() {
    private val _ratings =
        StateFlowFactory.create(emptyList<Any>())
    private val _uiState = StateFlowFactory.create(0)

    fun setRating(int: Int) {
        // The rating is stored as given, without any range check. The starting value is 0.
        _uiState.value = int
    }

    val uiState: MutableStateFlow<Int>
        get() = _uiState

}
