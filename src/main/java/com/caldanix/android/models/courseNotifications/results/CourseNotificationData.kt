/*
 * Holds one record of a course element, covering video, storage, quiz, test and fixed-mock timing
 * fields, with a few mutable properties that can be updated after construction.
 */
package com.caldanix.android.models.courseNotifications.results

/**
 * Kotlin generates equals, hashCode and copy from every constructor property, including the var
 * fields. Changing position, statusChecked or testStatus therefore changes equality, which matters
 * for instances held in hash sets or map keys. Only comingSoon, zipUpdatedAt, position and
 * statusChecked have defaults and may be omitted.
 */
data class CourseNotificationData(
    val id: Int,
    val name: String,
    val element_content_type: Int,
    val video_id: String?,
    val video_type_id: Int,
    val embed_code: String?,
    val assigned_lesson_id: Int,
    val quiz_status: Int,
    val s3_enabled: Int,
    val media_id: String?,
    val s3_url: String?,
    val ppt_status: Int,
    val crux_status: Int,
    val snippet_status: Int,
    val uuid: String?,
    val is_drm_enabled: Int,
    val drm_provider: String?,
    val resource_status: Int,
    val assessment_id: List<String>,
    val text_upload_url: String?,
    val title: String?,
    val Modified_date: String?,
    val comingSoon: Long= 0,

    val startDate: String?,
    var testStatus: String?,
    val test_id:Int,
    val testseries_id:Int,
    val numberOfQuestions:Int,
    val duration:Int,
    val v2Json:String?,
    val zipUpdatedAt: Long = 0L,
    val published: Boolean,
    val sfJson:String?,
    var position: Int = 0,
    var statusChecked: Boolean = false,

    var isFixedMock: Boolean,
    var fixedMockTestStartTime: Long,
    var fixedMockResultTime: Long,
    var fixedMockSubmitTime: Long


    )
