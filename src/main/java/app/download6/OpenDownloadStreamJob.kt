/*
 * Opens a buffered input stream for a URL after a network check. The connection is instrumented by
 * Firebase Performance Monitoring, and the caller must close the returned stream.
 */
package app.download6

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.caldanix.android.R
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import app.core.ApiResult

class OpenDownloadStreamJob(
    private val manager: DownloadRepository,
    private val url: String
) {

    fun open(): BufferedInputStream {

        manager.networkHandler.checkNetwork()

        // The connection is made lazily when inputStream is read below, so I/O failures are thrown
        // from there rather than here.
        val conn = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection

        // Only HTTP connections yield a stream here
        val stream: InputStream = (conn as? HttpURLConnection)?.inputStream ?: throw ApiResult.ServerError(
            manager.context.getString(R.string.err_something_wrong)
        )

        return stream.buffered()
    }

}
