/*
 * invoke() returns a handleInAppsOnOrientationChange() line prefixed with inAppCache.tag, read at
 * call time.
 */
package app.executor

internal class OrientationChangeLogMessage(
    private val inAppCache: InAppCache,
) : Function0<Any> {
    override fun invoke() = "${inAppCache.tag} handleInAppsOnOrientationChange() :" +
            " Orientation of Activity is changed"
}
