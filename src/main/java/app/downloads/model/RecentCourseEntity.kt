package app.downloads.model

/** One row of recent_courses: a course and when it was last opened (null when unknown). */
data class RecentCourseEntity(val courseId: Int, val date: Long?)
