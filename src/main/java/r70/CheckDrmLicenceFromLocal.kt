package r70

import app.course.licence.ContentRepository

/** Checks the stored DRM licence of a downloaded video. */
class CheckDrmLicenceFromLocal(val repository: ContentRepository)
