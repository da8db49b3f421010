/*
 * Holds one course content item as a flat record that stores scalar fields, nullable strings and
 * boolean flags. The secondary constructor fills it from a Content model. It adds the parent,
 * language, course and level values that Content does not supply here. Download progress, watched
 * time, DRM license, the old video fields and the timestamps are var so they can be updated in
 * place. The other values are fixed at creation. As a data class, equality and copy use every
 * primary-constructor property, including the mutable updatedAt Date.
 */
package app.downloads.model

import com.caldanix.android.models.course_data.Content
import java.util.Date

/**
 * Entity to store content items in a specific course
 */
 data class DownloadCourseContentEntity constructor(
    val contentId: Int,
    val parentId: Int,
    val languageId: Int,
    val elementContentType: Int,
    val assignedLessonId: Int,
    val textUploadUrl: String?,
    val name: String,
    val testSeriesId: Int,
    val numberOfQuestions: Int,
    val testStatus: String?,
    val sfJson: String?,
    val v2Json: String?,
    val comingSoon: Long,
    var duration: Double,
    val zipUpdatedAt: Long,
    val videoTypeId: Int,
    val startDate: String?,
    val videoId: String?,
    val embedCode: String?,
    val s3Url: String?,
    val uuid: String?,
    val drmProvider: String?,
    var drmLicense: String?,
    val isDrmEnabled: Boolean,
    val snippetStatus: Boolean,
    val resourceStatus: Boolean,
    val cruxStatus: Boolean,
    val pptStatus: Boolean,
    val quizStatus: Boolean,
    val s3Enabled: Boolean,
    val testId: Int,
    val date: String?,
    var totalTime: Long,
    var watchedTime: Long,
    var downloadStatus: Int,
    var downloadPercentage: Int,
    val courseId: Int,
    var downloadedDate: Long,
    val level: Int,
    var downloadCount: Int,
    val mediaId: String?,
    var updatedAt: Date,
    var oldVideoId: String?,
    var oldVideoUrl: String?,
    var oldVideoTypeId: Int,
    var videoUpdatedAt: Long,
) {
     /**
      * Integer flags from Content become booleans by comparing with 0, so any non-zero value is
      * true: is_drm_enabled 2 gives true and 0 gives false. A null name becomes an empty string,
      * and zipUpdatedAt is widened with toLong. downloadStatus comes from vdoStatus and
      * downloadPercentage from percent. downloadCount starts at 0, oldVideoId and oldVideoUrl
      * start as null, and oldVideoTypeId starts at -1. downloadedDate and updatedAt both take the
      * current time. Two entities built from the same Content at different moments are therefore
      * not equal.
      */
     constructor(
         parentId: Int,
         languageId: Int,
         courseId: Int,
         level: Int,
         content: Content,
     ) : this(

             content.id,
             parentId,
             languageId,
             content.elementContentType,
             content.assignedLessonId,
             content.textUploadUrl,
             content.name ?: "",
             content.testSeriesId,
             content.numberOfQuestions,
             content.testStatus,
             content.sfJson,
             content.v2Json,
             content.comingSoon,
             content.duration,
             content.zipUpdatedAt.toLong(),
             content.videoTypeId,
             content.startDate,
             content.videoId,
             content.embed_code,
             content.s3Url,
             content.uuid,
             content.drmProvider,
             content.drmLicense,
             content.is_drm_enabled != 0,
             content.snippet_status != 0,
             content.resource_status != 0,
             content.crux_status != 0,
             content.ppt_status != 0,
             content.quiz_status != 0,
             content.s3Enabled != 0,
             content.testId,
             content.date,
             content.totalTime,
             content.watchedTime,
             content.vdoStatus,
             content.percent,
             courseId,
             System.currentTimeMillis(),
             level,
             0,
             content.getMediaId(),
             Date(),
             null,
             null,
             -1,
             content.videoUpdatedAt
     )

    /**
     * Replaces the generated data-class toString and lists every field by name. String fields and
     * updatedAt are wrapped in single quotes, so a null string prints as 'null'.
     */
    override fun toString(): String {
        return "DownloadCourseContentEntity{contentId=$contentId, parentId=$parentId, languageId=$languageId, " +
            "elementContentType=$elementContentType, assignedLessonId=$assignedLessonId, " +
            "textUploadUrl='$textUploadUrl', name='$name', testSeriesId=$testSeriesId, " +
            "numberOfQuestions=$numberOfQuestions, testStatus='$testStatus', sfJson='$sfJson', " +
            "v2Json='$v2Json', comingSoon=$comingSoon, duration=$duration, zipUpdatedAt=$zipUpdatedAt, " +
            "videoTypeId=$videoTypeId, startDate='$startDate', videoId='$videoId', embedCode='$embedCode', " +
            "s3Url='$s3Url', uuid='$uuid', drmProvider='$drmProvider', drmLicence='$drmLicense', " +
            "isDrmEnabled=$isDrmEnabled, snippetStatus=$snippetStatus, resourceStatus=$resourceStatus, " +
            "cruxStatus=$cruxStatus, pptStatus=$pptStatus, quizStatus=$quizStatus, s3Enabled=$s3Enabled, " +
            "testId=$testId, date='$date', totalTime=$totalTime, watchedTime=$watchedTime, " +
            "downloadStatus=$downloadStatus, downloadPercentage=$downloadPercentage, courseId=$courseId, " +
            "downloadedDate=$downloadedDate, level=$level, downloadCount=$downloadCount, mediaId='$mediaId', " +
            "updatedAt='$updatedAt', oldVideoId='$oldVideoId', oldVideoUrl='$oldVideoUrl', " +
            "oldVideoTypeId=$oldVideoTypeId, videoUpdatedAt=$videoUpdatedAt}"
    }

}
