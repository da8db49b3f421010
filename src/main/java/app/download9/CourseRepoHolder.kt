package app.download9

import app.course.licence.ContentRepository
import app.course.licence.VideoRepoImpl

class CourseRepoHolder(repo: VideoRepoImpl) {
    /**
     * Typed as ContentRepository, though it always holds a VideoRepoImpl.
     */
    val repo: ContentRepository = repo
}
