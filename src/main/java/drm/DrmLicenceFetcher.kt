package drm

import app.course.licence.LicenceDownloader
import app.course.licence.VideoRepoImpl

/** Fetches a DRM licence for a video through the video repository's licence download. */
class DrmLicenceFetcher(val repository: VideoRepoImpl) {
    suspend fun fetch(mediaType: Int, contentId: String, sessionKey: String, s3Url: String): String =
        LicenceDownloader(repository, mediaType, contentId, sessionKey, s3Url).download()
}
