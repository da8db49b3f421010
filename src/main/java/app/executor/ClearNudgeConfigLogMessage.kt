/*
 * invoke() returns a clearNudgeInAppConfigCache() line prefixed with inAppCache.tag, read when
 * invoked.
 */
package app.executor

internal class ClearNudgeConfigLogMessage(
    private val inAppCache: InAppCache
) : Function0<Any> {
    override fun invoke() = "${inAppCache.tag} clearNudgeInAppConfigCache():"
}
