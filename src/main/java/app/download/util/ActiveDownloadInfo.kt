package app.download.util

class ActiveDownloadInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any two instances of exactly this class are equal; subclasses and other types never are.
        if (javaClass != other?.javaClass) return false

        other as ActiveDownloadInfo

        return true
    }

    // All instances of this class are equal, so they share one hash.
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "ActiveDownloadInfo(fetchObserver=null, includeAddedDownloads=false)"
    }
}
