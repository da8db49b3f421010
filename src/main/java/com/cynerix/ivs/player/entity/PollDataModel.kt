/*
 * Wraps a serializable poll question with a mutable, nullable update flag that defaults to false.
 */
package com.cynerix.ivs.player.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PollDataModel(val data: PollQuestionModel, var updateFlag: Boolean? = false)
