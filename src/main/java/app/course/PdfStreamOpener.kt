package app.course

import app.download10.FileCipher
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class PdfStreamOpener(
    private val url: String,
    private val cryptoUtils: FileCipher
) {

    /**
     * Any exception, including the cast to HttpsURLConnection, makes this return null.
     */
    fun open(): InputStream? = try {
        // A string without "http" returns null and makes no request.
        if (!url.contains("http")) {
            null
        } else {
            val conn = FirebasePerfUrlConnection.instrument(
                URL(url).openConnection()
            ) as HttpsURLConnection

            // A non-200 response falls back to treating url as a file path and decrypting it.
            if (conn.responseCode == 200) {
                BufferedInputStream(conn.inputStream)
            } else {
                val originalFile = File(url)
                val originalFileDec = cryptoUtils.decryptFile(originalFile)
                try {
                    FileInputStream(originalFileDec)
                } finally {
                    // The decrypted file is deleted right after opening. On Android the open
                    // stream can still read it.
                    originalFileDec.delete()
                }
            }
        }
    } catch (_: Exception) {
        null
    }
}
