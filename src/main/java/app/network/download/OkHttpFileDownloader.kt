/*
 * Implements the n80 FileDownloader contract with one shared OkHttp client and reports sequential
 * as its downloader type. download builds a request from the slice, adds a Referer if the slice
 * has none, and executes the request. If a 301/302/303 with Location still comes back, it builds a
 * second slice carrying that value and requests again once. Status, headers, length and body
 * stream are wrapped in a FileDownloadResponse. Each returned response is stored in responseMap
 * with its OkHttp Response until release or close removes and closes it.
 */
package app.network.download

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import n80.DownloadContentHandler
import n80.FileDownloader
import n80.FileDownloader.FileDownloadResponse
import n80.FileDownloader.FileDownloaderType
import n80.FileDownloader.SliceDownloadResult
import n80.FileUtils
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class OkHttpFileDownloader : FileDownloader<OkHttpClient, Request> {
    private val fileDownloaderType : FileDownloaderType = FileDownloaderType.SEQUENTIAL
    /**
     * The map is synchronized so download, release and close can use it from different threads,
     * but close still locks it explicitly, because iterating a synchronized map requires holding
     * its lock.
     */
    private val responseMap: MutableMap<FileDownloadResponse, Response> = Collections.synchronizedMap(HashMap())

    @Volatile
    private var client = with(OkHttpClient.Builder()) {
        readTimeout(20000, TimeUnit.MILLISECONDS)
        connectTimeout(15000, TimeUnit.MILLISECONDS)
        cache(null)
        followRedirects(true)
        followSslRedirects(true)
        retryOnConnectionFailure(false)
        val cookieManager = CookieManager()
        cookieManager.cookiePolicy = CookiePolicy.ACCEPT_ALL
        cookieJar(JavaNetCookieJar(cookieManager))
        build()
    }

    override fun beforeRequest(request: SliceDownloadResult) {

    }

    override fun cancelRequest(request: SliceDownloadResult) {

    }

    @Throws(IOException::class)
    override fun download(
        request: SliceDownloadResult,
        interruptMonitor: DownloadContentHandler
    ): FileDownloadResponse {
        // Request headers come only from the slice, and the Referer fallback is added only when
        // the slice did not already supply one.
        var currentRequest = buildRequest(client, request)
        if (currentRequest.header("Referer") == null) {
            val referer = FileUtils.refererFor(request.url)
            currentRequest = currentRequest.newBuilder().addHeader("Referer", referer).build()
        }

        var currentResponse = FirebasePerfOkHttpClient.execute(client.newCall(currentRequest))
        var headers = currentResponse.headers.toMultimap()
        var responseCode = currentResponse.code
        var url = ""
        // Follow a redirect once when the server sends a Location header
        if ((responseCode == 302 || responseCode == 301 || responseCode == 303) && FileUtils.getHeaderValue(headers, "Location") != null) {
            url = FileUtils.getHeaderValue(headers, "Location") ?: ""
            // This shadows the parameter with a copy of every field, putting the Location value in
            // the position after isKeepAlive.
            val request = SliceDownloadResult(
                request.fileType,
                request.url,
                request.headers,
                request.hash,
                request.fileSize,
                request.rangeOffset,
                request.rangeEnd,
                request.requestMethod,
                request.isKeepAlive,
                url,
                request.maxSpeed
            )

            var currentRequest: Request = buildRequest(client, request)
            if (currentRequest.header("Referer") == null) {
                val referer: String = FileUtils.refererFor(request.url)
                currentRequest = currentRequest.newBuilder().addHeader("Referer", referer).build()
            }

            // The first response is closed before the second call to free its connection, and any
            // close failure is ignored.
            try {
                currentResponse.close()
            } catch (ex: Exception) {
            }
            currentResponse = FirebasePerfOkHttpClient.execute(client.newCall(currentRequest))
            headers = currentResponse.headers.toMultimap()
            responseCode = currentResponse.code
        }
        val successful = currentResponse.isSuccessful
        val contentLength = FileUtils.getContentLength(headers)
        // The stream stays open and is owned by the returned response; for a failed status, the
        // same stream is first passed to readErrorBody.
        val inputStream = currentResponse.body?.byteStream()
        val errorMessage =
            if (!successful) FileUtils.readErrorBody(inputStream) else null

        // A missing Content-MD5 header yields an empty string.
        val fileHash =
            FileUtils.getHeaderValue(headers.toMutableMap(), "Content-MD5") ?: ""

        val isResumable = FileUtils.isResumable(responseCode, headers)
        val responseMetadata = FileDownloadResponse(
            responseCode, successful, contentLength, null, request,
            fileHash, headers, isResumable, errorMessage
        )

        val downloadResponse = FileDownloadResponse(
            responseCode, successful, contentLength, inputStream, request,
            fileHash, headers, isResumable, errorMessage
        )

        // The returned object is the key that release and close later use to find and close this
        // connection.
        responseMap[downloadResponse] = currentResponse
        return downloadResponse
    }

    override fun selectDownloaderType(
        request: SliceDownloadResult,
        supportedFileDownloaderTypes: Set<FileDownloaderType>
    ): FileDownloaderType {
        return fileDownloaderType
    }

    /**
     * A response that is unknown or already released is skipped, so a second release does nothing.
     */
    override fun release(response: FileDownloadResponse) {
        if (responseMap.containsKey(response)) {
            val currentResponse = responseMap[response]
            responseMap.remove(response)
            try {
                currentResponse?.close()
            } catch (ex: Exception) {
            }
        }
    }

    override fun supportedDownloaderTypes(request: SliceDownloadResult): Set<FileDownloaderType> {
        if (fileDownloaderType == FileDownloaderType.SEQUENTIAL) {
            return mutableSetOf(fileDownloaderType)
        }

        return try {
            FileUtils.supportedTypes(request, this)
        } catch (ex: Exception) {
            mutableSetOf(fileDownloaderType)
        }
    }

    override fun verifyHash(request: SliceDownloadResult, hash: String): Boolean {
        // An empty hash, or a slice hash that yields no expected value, counts as verified;
        // otherwise, both strings must match exactly.
        if (hash.isEmpty()) {
            return true
        }
        val expectedHash: String? = FileUtils.expectedHash(request.hash)
        return if (expectedHash != null) expectedHash.contentEquals(hash) else true
    }

    override fun afterRequest(request: SliceDownloadResult) {
    }

    override fun close() {
        // Each stored response is closed while the map lock is held, close errors are ignored, and
        // the map is then emptied.
        synchronized(responseMap) {
            for ((key, value) in responseMap) {
                try {
                    value?.close()
                } catch (ex: Exception) {
                }
            }
            responseMap.clear()
        }
    }

    companion object {
        @JvmStatic
        fun buildRequest(
            client: OkHttpClient,
            request: SliceDownloadResult
        ): Request {
            // The body is always null, and each slice header is appended with addHeader, which
            // keeps duplicate names instead of replacing them.
            val productResponseBuilder = Request.Builder().url(request.url)
                .method(request.requestMethod, null)
            for ((key, value) in request.headers) {
                productResponseBuilder.addHeader(key, value)
            }
            return productResponseBuilder.build()
        }
    }
}
