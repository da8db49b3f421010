/*
 * Produces, when invoked, the getPendingEvents log prefix carrying the cache manager's tag.
 */
package altedor

class PendingEventsMessage(private val moduleCacheManager: ModuleCacheManager) : () -> String {
    override fun invoke(): String = "${moduleCacheManager.tag} getPendingEvents() :"
}
