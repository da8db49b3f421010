package app.download9

import app.course.licence.ContentRepository
import app.course.licence.VideoRepoImpl

class CourseRepoHolder(repo: VideoRepoImpl) {
    /**
     * Typed as ContentRepository, though it always holds a VideoRepoImpl.
     */
    val repo: ContentRepository = repo

    /** Brings the downloaded course's details up to date: the watch progress kept on the device and on the server. */
    suspend operator fun invoke(courseId: Int, parentId: Int) = repo.syncVideoWatchData()
}
