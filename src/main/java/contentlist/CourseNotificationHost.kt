package contentlist

/** The screen a lesson list adapter sits in: it opens tapped rows and acts on download controls. */
interface CourseNotificationHost : ContentClickListener, ContentDownloadListener
