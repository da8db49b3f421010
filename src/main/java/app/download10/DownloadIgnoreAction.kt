package app.download10

import com.tonyodev.fetch2.Download

/**
 * Accepts a download or null and discards it; the object is the shared instance.
 */
object DownloadIgnoreAction : Function1<Download?, Unit> {
  override fun invoke(download: Download?) {}
}
