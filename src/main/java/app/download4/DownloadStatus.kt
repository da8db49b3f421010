package app.download4

/**
 * State of a test-series download. Callers branch on the ordinal: 0 not downloaded, 1 downloaded,
 * 2 failed, 3 downloading; keep this order.
 */
enum class DownloadStatus { NOT_DOWNLOADED, DOWNLOADED, FAILED, DOWNLOAD_DOWNLOADING }
