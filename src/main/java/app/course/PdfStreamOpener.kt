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
        // A string without "http" is a downloaded file's path: the file is stored encrypted, so it
        // is decrypted and opened, and no request is made.
        if (!url.contains("http")) {
            val originalFile = File(url)
            val originalFileDec = cryptoUtils.decryptFile(originalFile)
            try {
                FileInputStream(originalFileDec)
            } finally {
                // The decrypted file is deleted right after opening. On Android the open
                // stream can still read it.
                originalFileDec.delete()
            }
        } else {
            val conn = FirebasePerfUrlConnection.instrument(
                URL(url).openConnection()
            ) as HttpsURLConnection

            // A non-200 response gives null.
            if (conn.responseCode == 200) {
                BufferedInputStream(conn.inputStream)
            } else {
                conn.errorStream?.close()
                conn.disconnect()
                null
            }
        }
    } catch (_: Exception) {
        null
    }
}
