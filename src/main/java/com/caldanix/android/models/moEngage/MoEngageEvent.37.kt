package com.caldanix.android.models.moEngage

/**
 * Sealed, so a when over events must cover every subclass.
 */
sealed class MoEngageEvent {

    /**
     * quizStatus and quizType default to null, so non-quiz callers can omit them.
     */
    data class TestStarted(
        val action: String?,
        val testName: String?,
        val testId: String?,
        val courseId: String?,
        val sourceScreen: String?,
        val quizStatus: String? = null,
        val quizType: String? = null
    ) : MoEngageEvent()

    data class TestSeriesClicked(
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    data class TestSeriesEvent(
        val userType: String?,
        val screenName: String?,
        val source: String?
    ) : MoEngageEvent()

    /**
     * Unlike TestStarted, testId and courseId are Int here, so callers holding string ids must
     * convert them first.
     */
    data class TestConsumption(
     val action: String?,
     val sourceScreen: String?,
     val isPaid: String?,
     val testName: String?,
     val testId: Int?,
     val courseId: Int?,
     val courseName: String?,
     val quizStatus: String? = null,
     val quizType: String? = null,
    ): MoEngageEvent()
}
