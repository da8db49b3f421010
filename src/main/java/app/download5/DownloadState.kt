/*
 * Models a download's lifecycle as four states, with percent stored as a fraction and
 * NotDownloaded optionally carrying an error message and a deletion flag.
 */
package app.download5

sealed class DownloadState {
    data class Downloading(val percent: Float, val resume: Boolean = false)  : DownloadState() {
        /**
         * progress truncates through toInt, so a percent of 0.456 prints progress=45.
         */
        override fun toString(): String =
            "Downloading(percent=$percent, progress=${(100 * percent).toInt()}, resume=$resume)"
    }
    data class Paused(val percent: Float) : DownloadState() {
        override fun toString(): String =
            "Paused(percent=$percent, progress=${(100 * percent).toInt()})"
    }
    object Downloaded : DownloadState() {
        override fun toString(): String = "Downloaded()"
    }
    data class NotDownloaded(val errorMessage: String? = null ,val isDeleted: Boolean = false) : DownloadState()
}
