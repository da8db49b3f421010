/*
 * Downloads one transaction's invoice through the system DownloadManager into the public Documents
 * folder. The file is named after the order ID plus the extension taken from the URL. It is handed
 * out as a (String) -> Unit callback that is bound to a single transaction.
 */
package com.caldanix.android.purchase.ui

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.caldanix.android.R
import app.transaction.TransactionItem
import app.utils.AppUtils

class InvoiceDownloadAction(
    private val activity: PurchaseHistoryActivity,
    private val details: TransactionItem
) : (String) -> Unit {
    override fun invoke(url: String) {
        // The progress toast shows before the request is built, so it also appears when the
        // download then fails.
        AppUtils.showToast(
            activity,
            activity.getString(R.string.download_in_progress),
            0
        )
        try {
            val downloadManager =
                activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Spaces become %20 before parsing; other characters pass through unchanged.
            val downloadUri = Uri.parse(url.replace(" ", "%20"))
            val request = DownloadManager.Request(downloadUri)
            request.setTitle(
                activity.getString(
                    R.string.placeholder_invoice,
                    details.orderId
                )
            )
            request.setDescription(activity.getString(R.string.downloading))
            // The extension starts at the first dot of the last path segment. For "bill.pdf" the
            // dot is at 4 and substring(4, 8) gives ".pdf", while "a.b.pdf" gives ".b.pdf".
            val position = downloadUri.lastPathSegment?.indexOf(".")
            val startIndex = position
            val endIndex = downloadUri.lastPathSegment?.length
            val fileExtension = endIndex?.let {
                // A segment without a dot has no extension to keep
                if (startIndex != null && startIndex >= 0) {
                    downloadUri.lastPathSegment?.substring(startIndex, it)
                } else {
                    null
                }
            }
            // When there is no dot or no last segment, the file is named by the order ID alone.
            val invoiceName =
                if (fileExtension != null) details.orderId + fileExtension else details.orderId
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOCUMENTS, invoiceName)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            downloadManager.enqueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showToast(
                activity,
                e.localizedMessage ?: e.toString(),
                0
            )
        }
    }
}
