package app.config

import com.caldanix.android.models.course_data.Content
import com.caldanix.android.mylibrary.liveclass.domain.model.Video

/** A live class's recorded video as the lesson content the video screen plays. */
object LiveVideoMapper {
    @JvmStatic
    fun toContent(video: Video): Content = Content(
        video.elementContentType, video.lessonId, video.assignedLessonId, video.lessonName, video.videoTypeId,
        video.videoId, video.embedCode, video.snippetStatus, video.cruxStatus, video.pptStatus, video.quizStatus,
        video.resourceStatus, video.s3Enabled, video.s3Url
    ).apply {
        uuid = video.uuid
        drmProvider = video.drmProvider
    }
}

/** The recorded video as lesson content; see [LiveVideoMapper.toContent]. */
fun Video.toContent(): Content = LiveVideoMapper.toContent(this)
