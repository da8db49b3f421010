/*
 * String callback that ignores its argument and does nothing.
 */
package app.profile2

object IgnoreTextChange : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
