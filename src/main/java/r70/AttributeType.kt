package r70

import app.course.licence.ContentRepository

/** Fetches a DRM licence from the licence server. */
class AttributeType(val repository: ContentRepository)
