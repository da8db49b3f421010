package r70

import app.repository.CourseRepository

/** Saves a lesson's watch record (kept locally, then sent). */
class DownloadSession(val repository: CourseRepository)
