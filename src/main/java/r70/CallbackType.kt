package r70

import app.course.licence.ContentRepository

/** Reports a lesson's total watch time. */
class CallbackType(val repository: ContentRepository)
