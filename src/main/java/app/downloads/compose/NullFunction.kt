/*
 * Function object that ignores its argument and always returns null.
 */
package app.downloads.compose

object NullFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?) = null
}
