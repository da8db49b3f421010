/*
 * Merges two timestamped content lists into one, newest first.
 */
package app.download9

import downloads.DownloadedContent

class SortedContentCombiner : Function2<List<Pair<DownloadedContent, Long>>, List<Pair<DownloadedContent, Long>>, List<DownloadedContent>> {
    /**
     * Set on each invoke; reading either before the first call throws.
     */
    lateinit var first: List<Pair<DownloadedContent, Long>>
    lateinit var second: List<Pair<DownloadedContent, Long>>

    override fun invoke(
        first: List<Pair<DownloadedContent, Long>>,
        second: List<Pair<DownloadedContent, Long>>
    ): List<DownloadedContent> {
        // Ties keep first's items ahead, so [(A,5)] with [(B,9),(C,5)] gives B, A, C.
        this.first = first
        this.second = second
        // largest timestamp first
        return (this.first + this.second)
            .sortedByDescending { it.second }
            .map { it.first }
    }
}
