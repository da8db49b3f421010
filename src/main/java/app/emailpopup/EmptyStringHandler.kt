package app.emailpopup

/**
 * Default handler for email submission; ignores the value.
 */
internal object EmptyStringHandler : (String) -> Unit {
    /**
     * This is the default handler for modalEmailSheet, so a valid submit with no handler only
     * closes the sheet.
     */
    override fun invoke(email: String) {
        // No-op
    }
}
