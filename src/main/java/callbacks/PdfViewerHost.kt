package callbacks

/** The screen a PDF preview dialog opens over; told when the dialog closes. */
interface PdfViewerHost {
    fun onClose()
}
