/*
 * Passes normalizeUrl's result to urlHandler.a; exceptions go to tg0.a_2.a.c instead of
 * propagating.
 */
package unnamed

import app.compose2.s2_2

class UrlLinkHandler(private val urlHandler: s2_2) : Function1<String, Unit> {
    override fun invoke(url: String) {
        try {
            urlHandler.a(normalizeUrl(url))
        } catch (e: Exception) {
            tg0.a_2.a.c(e)
        }
    }
}
