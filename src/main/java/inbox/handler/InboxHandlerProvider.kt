/*
 * Loads the inbox handler once on first access and caches the result, even when it is null.
 */
package inbox.handler

internal object InboxHandlerProvider {

    val handler: Lazy<ModuleInfoProvider?> = lazy(InboxHandlerLoader)
}
