/*
 * Pairs a course with a DRM provider, licence string and URL.
 */
package app.downloads.model

data class DrmVideoLicenceEntity(
    val courseId: Int,
    val drmProvider: String,
    val licence: String,
    val url: String
)
