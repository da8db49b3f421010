package com.caldanix.android.models.moEngage

import app.attributes.AttributeStore

sealed class MoEngageEvent {

    /**
     * Both defaults return null, so subclasses that override neither, such as FeedClicked and
     * FeedBackRatingNative, carry no event name or properties of their own.
     */
    open fun getProperties(): AttributeStore? = null

    open fun getEventName(): String? = null

    data class FeedClicked(
        val screenName: String?,
        val source: String?,
        val language: String
    ) : MoEngageEvent()

    data class FeedBackRatingNative(
        val feedbackComment: String?,
        var rating: String?,
        var feedbackCategory: String?,
        var contentId: String?,
        var parentOptionId: String?,
        var parentOptionName: String?
    ) : MoEngageEvent()
}
