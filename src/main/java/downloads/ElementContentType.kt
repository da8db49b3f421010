package downloads

/** The element content types of the downloads that open as documents (the ones the PDF repository downloads). */
enum class ElementContentType(val value: Int) {
    PDF(1),
    Crux(26),
    Ppt(27),
    Worksheet(29),
}
