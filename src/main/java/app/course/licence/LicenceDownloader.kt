/*
 * Downloads a DRM licence for a DASH stream and caches it. The manifest at s3Url is loaded and DRM
 * init data is read from its first period. The licence fetched with that data is Base64 encoded,
 * inserted through drmVideoLicenceDao and returned.
 */
package app.course.licence

import android.net.Uri
import app.content.util.DownloadDrmUtils
import app.downloads.model.DrmVideoLicenceEntity
import player.RenderersFactoryProvider
import com.google.android.exoplayer2.source.dash.DashUtil

internal class LicenceDownloader(
    private val owner: VideoRepoImpl,
    private val mediaType: Int,
    private val contentId: String,
    private val sessionKey: String,
    private val s3Url: String,
) {

    suspend fun download(): String {
        // This runs outside the try, so its failures reach the caller instead of becoming an empty
        // result.
        owner.networkHandler.ensureConnected()

        return try {
            val manager = DownloadDrmUtils.createDrmSessionManagerForUrl(mediaType, contentId, sessionKey)
            val manifest = DashUtil.loadManifest(RenderersFactoryProvider.createDataSourceFactory().createDataSource(), Uri.parse(s3Url))
            val schemeInitData = DashUtil.loadFormatWithDrmInitData(RenderersFactoryProvider.createDataSourceFactory().createDataSource(), manifest.getPeriod(0))

            // Without init data, or on any download or insert failure, the result is an empty
            // string.
            if (schemeInitData != null) {
                val licenceResult = runCatching {
                    val licenceData = manager.downloadLicense(schemeInitData)
                    val encoded = DownloadDrmUtils.encodeBase64(licenceData)
                    owner.drmVideoLicenceDao.insert(
                        DrmVideoLicenceEntity(mediaType, sessionKey, encoded, s3Url)
                    )
                    encoded
                }

                licenceResult.getOrNull() ?: ""
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }
}
