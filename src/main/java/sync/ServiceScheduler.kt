package sync

import app.content.util.ViewUtils
import app.download4.TestSeriesDownloadManager
import okhttp3.Request
import java.io.File

/**
 * The test series' offline web pages: a downloaded test's questions (its "data" file) name their
 * images by s3 address, and the quiz's web view serves them from the test's folder by their file
 * name (LocalAssetWebViewClient). syncWebPages fetches the images each test names that its folder
 * lacks.
 */
object ServiceScheduler {
    private val imageUrl = Regex("https?://s3[^\"'\\s()<>\\\\]+")

    @JvmStatic
    fun syncWebPages() {
        val tests = File(ViewUtils.getQuizDirectoryPath("")).listFiles() ?: return
        val client = TestSeriesDownloadManager.getInstance().httpClient
        for (test in tests) {
            val data = File(test, "data")
            if (!data.isFile) continue
            for (url in imageUrl.findAll(data.readText()).map { it.value }.toSet()) {
                val file = File(ViewUtils.buildFilePath(test.path, url.substringAfterLast('/')))
                if (file.exists()) continue
                // Written aside first, so a broken transfer leaves no half image behind.
                val part = File(file.path + ".part")
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) {
                        part.outputStream().use { response.body!!.byteStream().copyTo(it) }
                        part.renameTo(file)
                    }
                }
            }
        }
    }
}
