package app.doubts.list

import downloads.DownloadedContent

class ContentTypeSelector(
    private val items: List<DownloadedContent>,
) : Function1<Int, Any?> {
    /**
     * The lookup still throws on an out-of-range index. Returning null puts every row in one
     * shared reuse type.
     */
    override fun invoke(index: Int): Any? {
        // All items share the default (null) content type.
        items[index]
        return null
    }
}
