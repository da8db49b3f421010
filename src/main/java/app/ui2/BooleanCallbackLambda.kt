/*
 * Adapts an untyped one-argument callback to a Boolean one by casting.
 */
package app.ui2

class BooleanCallbackLambda(
    val callback: Function1<Boolean, Unit>
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        callback.invoke(obj as Boolean)
    }
}
