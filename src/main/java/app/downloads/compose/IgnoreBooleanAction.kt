/*
 * A Boolean callback that ignores its argument, shared through one companion instance.
 */
package app.downloads.compose

class IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
    companion object {
        val instance = IgnoreBooleanAction()
    }
}
