/*
 * share() needs callback set first. It writes the PDF into dir with PdfDocument and reports the
 * file or the exception through the callback, on the calling thread. The page is 595 by 842 units
 * with a 40-unit margin: a bold title, then the note wrapped below it. Notifying the user is a
 * separate step; showDownloadSuccessNotification takes the written file and a uri the caller
 * supplies.
 */
package common

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.app.NotificationCompat
import com.caldanix.android.R
import com.caldanix.android.models.myNotesList.MyNoteData
import java.io.File
import java.io.FileOutputStream

/**
 * Exports a course note as a one-page PDF (lesson name, then the note) into a folder and hands the
 * file to [callback]; a failure goes to [Callback.onError].
 */
class NoteShareHelper {

    /** The screen the exported note goes back to. */
    interface Callback {
        fun onNoteExported(file: File)
        fun onError(e: Exception)
    }

    var activity: Activity? = null
    var callback: Callback? = null

    fun share(note: MyNoteData?, dir: File) {
        // With no callback, or with a null note, nothing is written and nothing is reported.
        val target = callback ?: return
        if (note == null) return
        try {
            if (!dir.exists()) dir.mkdirs()
            val title = note.lessonName ?: "Note"
            // Characters other than letters, digits, space, underscore and hyphen become
            // underscores, so "Unit 3: Force/Mass" gives "Unit 3_ Force_Mass.pdf". Notes with the
            // same lesson name write to the same file.
            val file = File(dir, title.replace(Regex("[^A-Za-z0-9 _-]"), "_") + ".pdf")
            val document = PdfDocument()
            val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create())
            val canvas = page.canvas
            val titlePaint = Paint().apply { textSize = 18f; isFakeBoldText = true }
            // drawText places the text by its baseline, so a baseline at 40 + 18 = 58 puts the
            // 18-size title's top near the margin.
            canvas.drawText(title, MARGIN, MARGIN + 18f, titlePaint)
            val bodyPaint = TextPaint().apply { textSize = 12f }
            // Wraps at 595 - 2 × 40 = 515 units. Text longer than the page is cut off at the
            // bottom, because only one page is created.
            val body = StaticLayout.Builder.obtain(note.userNote ?: "", 0, (note.userNote ?: "").length, bodyPaint,
                PAGE_WIDTH - 2 * MARGIN.toInt()).setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
            canvas.save()
            // The body starts at y = 80, below the title's baseline at 58.
            canvas.translate(MARGIN, MARGIN + 40f)
            body.draw(canvas)
            canvas.restore()
            document.finishPage(page)
            // The inner finally closes the document even when writing fails. The outer catch then
            // passes the exception to onError.
            try {
                FileOutputStream(file).use { document.writeTo(it) }
            } finally {
                document.close()
            }
            target.onNoteExported(file)
        } catch (e: Exception) {
            target.onError(e)
        }
    }

    companion object {
        private const val PAGE_WIDTH = 595
        private const val PAGE_HEIGHT = 842
        private const val MARGIN = 40f
        private const val CHANNEL_ID = "notes_download"

        /** Tells the user the note's PDF is saved; tapping the notification opens it. */
        @JvmStatic
        fun showDownloadSuccessNotification(context: Context, note: MyNoteData?, file: File, uri: Uri) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from API 26. Creating one again with the same id does not
                // add a second channel.
                manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Notes", NotificationManager.IMPORTANCE_DEFAULT))
            }
            val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Every note uses request code 0, but the intents differ by their data uri, so each
            // notification opens its own file.
            val pending = PendingIntent.getActivity(context, 0, view, PendingIntent.FLAG_IMMUTABLE)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_my_notes)
                .setContentTitle(note?.lessonName ?: file.name)
                .setContentText(file.name)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build()
            // The id comes from the file name, so exporting the same file again replaces its
            // notification instead of adding another.
            manager.notify(file.name.hashCode(), notification)
        }
    }
}
