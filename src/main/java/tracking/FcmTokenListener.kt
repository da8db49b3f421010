package tracking

/** The app's listener for new push tokens, registered globally; it keeps the last token. */
object FcmTokenListener : (String) -> Unit {
    @Volatile
    var lastToken: String? = null
        private set

    override fun invoke(token: String) {
        lastToken = token
    }
}
