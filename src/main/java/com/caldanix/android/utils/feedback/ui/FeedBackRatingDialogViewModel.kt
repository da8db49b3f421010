package com.caldanix.android.utils.feedback.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.o0_2
import com.caldanix.android.models.RatingOptionListData
import app.feedback.dialogs.ProgressDialogFragment
import app.contentui.SingleUseValue
import listeners.FeedBackListener
import app.core.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import stateflow.StateFlowFactory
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
    private val _uiState = StateFlowFactory.create(Resource.initial<Int>(null))

    val uiState: MutableStateFlow<Resource<Int>>

    var ratingOptions=ArrayList<RatingOptionListData>()
    var ratingTitle:String=""
    var ratingSubtitle:String=""
    init {
        uiState=_uiState
    }
    /**
     * Carries one-shot results wrapped in SingleUseValue.
     */
    val resultEvent = o0_2<SingleUseValue<Int?>?>()

    companion object {
        @JvmStatic
        fun logDebug(msg: String) {
            Log.d("RatingData >>>>>", msg)
        }
    }


}
