package r70

import app.course.licence.ContentRepository

/** Reads the stored DRM licence of a downloaded video. */
class GetDrmLicenceFromLocal(val repository: ContentRepository)
