/*
 * Holds the download repository, exposing it only as a PdfRepository.
 */
package app.content.loader

import app.download6.DownloadRepository
import app.download6.PdfRepository

class QueryRepoHolder(repo: DownloadRepository) {
    val repository: PdfRepository = repo
}
