package upload

/** An image the user attached to a problem report, as its copied file's path. */
data class UploadedImageItem(val path: String)
