/*
 * Chooses the print source for a content item. It waits for the item's download path, reads the
 * local file when a path exists, and falls back to the remote URL otherwise.
 */
package app.content.loader

import app.download6.DownloadRepository
import app.download6.PdfRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printing.PrintAdapter
import java.io.File

class FileResolver(repo: DownloadRepository) {
    val repository: PdfRepository = repo

    suspend fun resolveFile(contentId: Int, url: String): PrintAdapter.PrintSource {
        val filePath = repository.awaitContentDownload(contentId)
        // A null or empty path means no local copy exists, so printing uses the URL.
        if (filePath == null || filePath.length <= 0) {
            return PrintAdapter.PrintSource.Remote(url)
        }
        val file = withContext(Dispatchers.Default) {
            (repository as DownloadRepository).readFile(File(filePath))
        }
        return PrintAdapter.PrintSource.Local(file)
    }
}
