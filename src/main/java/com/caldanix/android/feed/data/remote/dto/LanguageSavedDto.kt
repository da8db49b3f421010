package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import json.JsonKey

/**
 * Same shape as GeneralDto, with data a nullable String and identical defaults.
 */
@Keep
data class LanguageSavedDto (
	@JsonKey("success")
	val success: Boolean = false,

	@JsonKey("response")
	val response: String? = "Something wrong happened, please retry again",

	@JsonKey("data")
	val data: String?
) {
	override fun toString(): String {
		return "LanguageSavedDto(success=$success, response=$response, data=$data)"
	}
}
