/*
 * Finds an activity that can display a downloaded file: findViewerIntent tries the caller's MIME
 * type first, then one guessed from the file's bytes or, failing that, its name, and returns the
 * first view intent some installed activity resolves, or null; createOpenIntent builds each
 * candidate.
 */
package app.download7

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLConnection

object FileOpenHelper {
    @JvmStatic
    fun createOpenIntent(context: Context, mimeType: String?, file: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority must match a FileProvider declared in the manifest with this suffix, or
        // getUriForFile throws IllegalArgumentException.
        intent.setDataAndType(
            FileProvider.getUriForFile(
                context,
                context.packageName + ".flutter_downloader.provider",
                file
            ), mimeType
        )
        // NEW_TASK allows starting from a non-activity context; the read grant lets the viewer
        // open the content URI.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /**
     * Synchronized on FileOpenHelper, so concurrent lookups run one at a time.
     */
    @Synchronized
    fun findViewerIntent(context: Context, path: String, mimeType: String?): Intent? {
        val file = File(path)
        val probeIntent = createOpenIntent(context, mimeType, file)
        val probeViewers = context.packageManager.queryIntentActivities(probeIntent, 0)
        if (probeViewers.size > 0) {
            return probeIntent
        }
        var fis: FileInputStream? = null
        var mimeTypeByStream: String? = null
        try {
            fis = FileInputStream(path)
            // Any read failure is printed and leaves mimeTypeByStream null, which falls through to
            // the name-based guess.
            mimeTypeByStream = URLConnection.guessContentTypeFromStream(fis)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (fis != null) {
                try {
                    fis.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        var guessedMimeType = mimeTypeByStream
        if (guessedMimeType == null) {
            // failed to guess mime type from the content, try the file name
            guessedMimeType = URLConnection.guessContentTypeFromName(path)
        }

        if (guessedMimeType != null) {
            val intent = createOpenIntent(context, guessedMimeType, file)
            val viewers = context.packageManager.queryIntentActivities(intent, 0)
            return if (viewers.size > 0) {
                intent
            } else null
        }

        return null
    }
}
