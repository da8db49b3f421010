/*
 * Holds the same success, response and data keys as GeneralDto, but fixes data to a nullable
 * String, so a missing data key leaves it null.
 */
package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanguageSavedDto (
	@SerializedName("success")
	val success: Boolean = false,

	@SerializedName("response")
	val response: String? = "Something wrong happened, please retry again",

	@SerializedName("data")
	val data: String?
) {
	override fun toString(): String {
		return "LanguageSavedDto(success=$success, response=$response, data=$data)"
	}
}
