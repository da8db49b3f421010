package app.contentui

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/**
 * Saves a PDF to the public Download folder through the system download manager, as
 * "fileName.pdf", with a notification while it runs and when it completes.
 */
object PdfDownloader {
    @JvmStatic
    fun downloadPdf(activity: Activity, url: String?, fileName: String?): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setMimeType("application/pdf")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$fileName.pdf")
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }
}
