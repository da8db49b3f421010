package app.download9

import video.VideoRepo
import app.course.licence.VideoRepoImpl

class CourseRepoHolder(repo: VideoRepoImpl) {
    /**
     * Typed as VideoRepo, though it always holds a VideoRepoImpl.
     */
    val repo: VideoRepo = repo
}
