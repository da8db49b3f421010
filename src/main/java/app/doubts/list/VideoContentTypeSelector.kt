package app.doubts.list

import downloads.DownloadedContent

class VideoContentTypeSelector(
    private val items: List<DownloadedContent>,
) : Function1<Int, Any?> {
    /**
     * The lookup still throws on a bad index. Returning null puts all rows in one shared reuse
     * type.
     */
    override fun invoke(index: Int): Any? {
        // All items share the default (null) content type.
        items.get(index)
        return null
    }
}
