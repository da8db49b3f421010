/*
 * Boolean callback that ignores its argument and does nothing.
 */
package app.profile2

object IgnoreBooleanChange : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
    }
}
