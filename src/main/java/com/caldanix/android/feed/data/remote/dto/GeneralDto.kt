/*
 * Wraps a reply as a success flag, a message and a payload whose type T the caller picks.
 */
package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeneralDto<T>(
	@SerializedName("success")
	val success: Boolean = false,

	@SerializedName("response")
	val response: String? = "Something wrong happened, please retry again",

	@SerializedName("data")
	val data: T
) {
	override fun toString(): String {
		return "GeneralDto(success=$success, response=$response, data=$data)"
	}
}
