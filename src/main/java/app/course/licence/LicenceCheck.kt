/*
 * Decides whether a DRM licence must be downloaded and emits that single Boolean. The stored
 * licence is read on the IO dispatcher, with licenceBytes encoded as Base64 used when none is
 * stored. A session manager reports the remaining duration, and a usable fallback licence is then
 * saved.
 */
package app.course.licence

import app.content.util.DownloadDrmUtils
import app.downloads.model.DrmVideoLicenceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class LicenceCheck(
    private val owner: VideoRepoImpl,
    private val contentId: Int,
    private val manifestUrl: String,
    private val contentKey: String,
    private val licenceBytes: ByteArray,
) {

    fun check(): Flow<Boolean> = flow {
        val storedLicence = withContext(Dispatchers.IO) {
            owner.drmVideoLicenceDao.findLicence(contentId, manifestUrl, contentKey)
        }

        val effectiveLicence = if (storedLicence.isNullOrEmpty()) {
            DownloadDrmUtils.encodeBase64(licenceBytes)
        } else {
            storedLicence
        }

        val manager = DownloadDrmUtils.createDrmSessionManagerForUrl(contentId, null, manifestUrl)
        // Any failure while reading the duration counts as zero seconds, which forces a download.
        val expirySecs = runCatching {
            val licenseDurability = manager.getLicenseDurationRemainingSec(DownloadDrmUtils.decodeBase64(effectiveLicence))
            licenseDurability.second
        }.getOrDefault(0L)
        manager.release()

        // Less than 300 seconds of licence left means a new licence must be downloaded
        val shouldDownload = expirySecs < 300

        // Only a usable licence taken from licenceBytes is stored. For example, 600 seconds left
        // with nothing stored writes it, but 120 seconds does not.
        if (!shouldDownload && effectiveLicence != storedLicence) {
            withContext(Dispatchers.IO) {
                owner.drmVideoLicenceDao.insert(
                    DrmVideoLicenceEntity(contentId, manifestUrl, effectiveLicence, contentKey)
                )
            }
        }

        emit(shouldDownload)
    }
}
