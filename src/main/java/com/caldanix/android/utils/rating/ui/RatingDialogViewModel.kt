package com.caldanix.android.utils.rating.ui

import androidx.lifecycle.ViewModel
import rating.UpdateRatingDialogShownTime
import kotlinx.coroutines.flow.MutableStateFlow

class RatingDialogViewModel(
    val updateRatingDialogShownTime: UpdateRatingDialogShownTime
) : ViewModel() {
    private val _ratings =
        MutableStateFlow(emptyList<Any>())
    private val _uiState = MutableStateFlow(0)

    fun setRating(int: Int) {
        // The rating is stored as given, without any range check. The starting value is 0.
        _uiState.value = int
    }

    val uiState: MutableStateFlow<Int>
        get() = _uiState

    /** "Not now" (and leaving for the store): the prompt counts as shown now. */
    fun onNoThanks() {
        updateRatingDialogShownTime(System.currentTimeMillis())
    }

}
