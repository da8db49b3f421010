package courses

import app.core.getBaseUrl

/** Addresses of the course pages the app loads outside Retrofit. */
object CourseActions {
    /** The terms and conditions page, read by the terms sheet. */
    val termsUrl: String get() = getBaseUrl() + "terms_conditions"
}
