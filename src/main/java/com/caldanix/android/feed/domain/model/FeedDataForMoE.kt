/*
 * Carries one feed item's position, type, source and reference id with an optional title; of all
 * fields, only quizStatus and thumbnailUrl have defaults, both null.
 */
package com.caldanix.android.feed.domain.model

import androidx.annotation.Keep

@Keep
data class FeedDataForMoE(
	val position:Int,
	val feedType:String,
	val feedIt:Int,
	val source:String,
	val referenceId:String,
	val title:String?,
	val quizStatus:String? = null,
	val thumbnailUrl:String? = null
){
	override fun toString(): String {
		return "FeedDataForMoE(position=$position, feedType=$feedType, feedIt=$feedIt, source=$source, referenceId=$referenceId, title=$title, quizStatus=$quizStatus, thumbnailUrl=$thumbnailUrl)"
	}
}
