/*
 * Feeds a document from a local file or a URL to the Android print framework, which calls
 * onLayout, then onWrite, then onFinish. onLayout describes one document named fileName, onWrite
 * copies printDocument's bytes into the destination on a coroutine, and onFinish deletes a local
 * source file. Every copy runs under the shared supervisor job in coroutineContext, which is how
 * onFinish reaches and cancels copies still running.
 */
package printing

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.core.ApiResult
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class PrintAdapter(
    val fileName: String,
    val printDocument: PrintSource,
) : PrintDocumentAdapter() {

    /**
     * Each openStream call opens a new stream that the caller must close, as onWrite does in its
     * finally block.
     */
    abstract class PrintSource {

        @Throws(IOException::class)
        abstract fun openStream(): InputStream

        data class Local(val file: File) : PrintSource() {

            @Throws(FileNotFoundException::class)
            override fun openStream(): InputStream =
                FileInputStream(file)
        }

        data class Remote(val url: String) : PrintSource() {

            @Throws(IOException::class)
            override fun openStream(): InputStream {
                val connection =
                    FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
                // Only an HTTP connection is read; a URL whose connection is not an
                // HttpURLConnection throws ApiResult.ServerError instead of returning a stream.
                return (connection as? HttpURLConnection)
                    ?.inputStream ?: throw ApiResult.ServerError("")
            }
        }
    }

    // failures inside the print coroutines are logged under this adapter's class name
    val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob() +
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                // This handler receives only what escapes a coroutine uncaught, and the
                // SupervisorJob keeps one failed copy from cancelling the others.
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    val logger = Timber.Forest
                    logger.tag(this@PrintAdapter.javaClass.simpleName)
                    logger.e(exception)
                }
            }

    override fun onLayout(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle
    ) {
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }

        val info = PrintDocumentInfo.Builder(fileName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()

        // changed is always true, so every layout pass is reported as changed content, and no page
        // count is set.
        callback.onLayoutFinished(info, /* changed */ true)
    }

    override fun onWrite(
        pages: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        // The Default dispatcher here replaces the IO dispatcher from coroutineContext, while its
        // job and handler still apply; onWrite returns at once and reports through callback later.
        CoroutineScope(coroutineContext).launch(Dispatchers.Default) {
            run {
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null

                try {
                    inputStream = printDocument.openStream()
                    outputStream = FileOutputStream(destination.fileDescriptor)

                    val buffer = ByteArray(1024)
                    var bytesRead: Int

                    // read returns -1 at end of stream, ending the loop, so a 2500-byte file is
                    // written as 1024, 1024 and 452 bytes.
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        outputStream.write(buffer, 0, bytesRead)
                    }

                    // ALL_PAGES is reported whatever ranges pages asked for, since the whole
                    // stream is copied.
                    callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    callback.onWriteFailed(e.message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onWriteFailed(e.message)
                } finally {
                    // Runs on every path, including when openStream failed and inputStream is
                    // still null.
                    try {
                        inputStream?.close()
                        outputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onFinish() {
        super.onFinish()

        (printDocument as? PrintSource.Local)
            ?.file
            ?.delete()

        // Cancels only the unfinished copies; the supervisor job itself stays active.
        coroutineContext[Job]?.children?.forEach { it.cancel(null) }
    }
}
