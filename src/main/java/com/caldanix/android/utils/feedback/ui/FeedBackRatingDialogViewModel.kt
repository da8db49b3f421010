/*
 * Holds the feedback dialog's state (typed text, rating options, title, subtitle, listener and a
 * submitting flag) and submits a rating from a coroutine. The result is published through uiState
 * as a Resource, which starts as Resource.initial.
 */
package com.caldanix.android.utils.feedback.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldanix.android.models.FeedBackRatingSubmitData
import feedback.RatingStatusLambda
import feedback.SubmitRatingLambda
import flows.FlowBuilder
import kotlinx.coroutines.launch
import com.caldanix.android.models.RatingOptionListData
import app.feedback.dialogs.ProgressDialogFragment
import app.contentui.SingleUseValue
import adapter.FeedBackListener
import app.core.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import usecases.SendFeedBackUseCase

class FeedBackRatingDialogViewModel(
    val sendFeedBack: SendFeedBackUseCase
) : ViewModel() {
    var feedbackText=""
    var feedBackListener:FeedBackListener?=null
    val ratingRepository=ProgressDialogFragment()
    var isSubmitting:Boolean=false

    /**
     * Starts as Resource.initial with no data. uiState is this same object, typed as MutableStateFlow,
     * so holders outside the class can write to it.
     */
    private val _uiState = MutableStateFlow(Resource.initial<FeedBackRatingSubmitData>())

    val uiState: MutableStateFlow<Resource<FeedBackRatingSubmitData>>

    var ratingOptions=ArrayList<RatingOptionListData>()
    var ratingTitle:String=""
    var ratingSubtitle:String=""
    init {
        uiState=_uiState
    }
    val resultEvent = MutableLiveData<SingleUseValue<Int?>?>()

    /** Sends the comment with the ratings; uiState follows the request. */
    fun submitRating(comment: String) {
        viewModelScope.launch {
            // FlowBuilder.resourceFlow wraps SubmitRatingLambda's invoke, which is bound to this
            // view model and the comment. RatingStatusLambda gets that flow and the view model and
            // is invoked at once. It runs in viewModelScope, so the work is cancelled when the
            // view model is cleared.
            RatingStatusLambda(FlowBuilder.resourceFlow(SubmitRatingLambda(this@FeedBackRatingDialogViewModel, comment)::invoke), this@FeedBackRatingDialogViewModel)()
        }
    }

    companion object {
        @JvmStatic
        fun logDebug(msg: String) {
            // Writes msg to logcat at debug level under a fixed tag.
            Log.d("RatingData >>>>>", msg)
        }
    }


}
