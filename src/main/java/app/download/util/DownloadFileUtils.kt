/*
 * Builds the temp-file paths for a download's chunks and its meta file, turns a DownloadInfo into
 * a SliceDownloadResult request with an HTTP Range header, and writes or deletes those temp files.
 * Every path follows "<dir>/<downloadId>.<suffix>.data", and deleteChunkFiles relies on that
 * prefix to remove all files of one download. Write and delete failures are swallowed, so callers
 * get no signal that a file was left behind.
 */
package app.download.util

import app.download.DownloadInfo
import app.download.core.DownloadSlice.SliceDownloadResult
import app.download.core.FileUtils
import java.io.File
import java.io.RandomAccessFile

// File operations
object DownloadFileUtils {
    @JvmStatic
    fun getChunkFilePath(downloadId: Int, chunkId: Int, fileTempDir: String): String {
        // For example, downloadId 7, chunkId 2 and dir /tmp give /tmp/7.2.data.
        return "$fileTempDir/${downloadId}.${chunkId}.data"
    }

    @JvmStatic
    fun getMetaFilePath(downloadId: Int, fileTempDir: String): String {
        return "$fileTempDir/${downloadId}.meta.data"
    }

    @JvmStatic
    fun createRequest(
        downloadInfo: DownloadInfo,
        requestMethod: String
    ): SliceDownloadResult {
        // The default range bounds of -1 produce the header bytes=0-, which asks for the whole
        // resource.
        return buildRangeRequest(
            downloadInfo = downloadInfo,
            requestMethod = requestMethod
        )
    }

    @JvmStatic
    fun createGetRequest(downloadInfo: DownloadInfo): SliceDownloadResult {
        return createRequest(downloadInfo , "GET")
    }

    @JvmStatic
    fun buildRangeRequest(
        downloadInfo: DownloadInfo,
        rangeStart: Long = -1,
        rangeEnd: Long = -1,
        requestMethod: String = "GET",
        attempt: Int = 1
    ): SliceDownloadResult {
        val startBytes = if (rangeStart == -1L) {
            0L
        } else {
            rangeStart
        }
        // An end of -1 leaves the range open. A start of 100 gives bytes=100-, while 100 and 199
        // give bytes=100-199.
        val endBytes  = if (rangeEnd == -1L) {
            ""
        } else {
            rangeEnd.toString()
        }
        // The header goes into a copied map, so downloadInfo.headers keeps its entries and any
        // Range value already present is replaced.
        val headers = downloadInfo.headers.toMutableMap().also {
            it.put("Range", "bytes=$startBytes-$endBytes")
        }

        return SliceDownloadResult(
            id = downloadInfo.id,
            url = downloadInfo.url,
            headers = headers,
            file = downloadInfo.file,
            fileUri = FileUtils.getFileLength(downloadInfo.file),
            emit = downloadInfo.tag,
            total = downloadInfo.eta,
            requestMethod = requestMethod,
            numberOfRetries = downloadInfo.error,
            errorString = "",
            statusCode = attempt
        )
    }

    @JvmStatic
    fun writeChunkLength(downloadId: Int, length: Int, fileTempDir: String) {
        try {
            val metaFilePath = getMetaFilePath(downloadId, fileTempDir)
            val size = length.toLong()
            val metaFile = FileUtils.toFile(metaFilePath)
            // A missing meta file is not created, so nothing is written in that case.
            if (metaFile.exists()) {
                val randomAccessFile = RandomAccessFile(metaFile, "rw")
                try {
                    randomAccessFile.seek(0)
                    // Truncating first leaves the file holding exactly one 8-byte big-endian long.
                    randomAccessFile.setLength(0)
                    randomAccessFile.writeLong(size)
                } catch (e: Exception) {
                    // ignore
                } finally {
                    randomAccessFile.close()
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    @JvmStatic
    fun deleteChunkFiles(downloadId: Int, fileTempDir: String) {
        try {
            val tempDir = File(fileTempDir)
            if (tempDir.exists()) {
                // nameWithoutExtension drops only the final .data, so 7.2.data and 7.meta.data
                // both match the prefix "7." while 17.2.data does not. A null from listFiles skips
                // the loop.
                tempDir.listFiles()?.filter { file ->
                    val fileName = file.nameWithoutExtension
                    fileName.startsWith("$downloadId.")
                }?.forEach { file ->
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
