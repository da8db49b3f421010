package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import json.JsonKey

/**
 * data has no default, so it must always be given; success starts false.
 */
@Keep
data class GeneralDto<T>(
	@JsonKey("success")
	val success: Boolean = false,

	@JsonKey("response")
	val response: String? = "Something wrong happened, please retry again",

	@JsonKey("data")
	val data: T
) {
	override fun toString(): String {
		return "GeneralDto(success=$success, response=$response, data=$data)"
	}
}
