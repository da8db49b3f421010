package app.downloads.compose

import app.compose.z3_2

class DownloadsCollectLambda(val source: z3_2) {
    /**
     * Suspends for as long as source.c() does, adding nothing.
     */
    suspend fun collect() {
        source.c()
    }

}
