package errors

/** Raised when the lesson screen is opened without a course name, which test opening needs. */
class CourseNameMissingException : Exception("Course name is missing")
