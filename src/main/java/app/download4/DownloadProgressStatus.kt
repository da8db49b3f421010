package app.download4

/** Bytes read so far of a running test-series download, and its length (-1 when unknown). */
class DownloadProgressStatus(@JvmField val bytesCurrent: Long, @JvmField val bytesTotal: Long)
