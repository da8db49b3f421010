package app.downloads.compose

import androidx.compose.runtime.MutableState

/**
 * Sets a Boolean MutableState when new value differs.
 */
class StateSetter(
    private val stateHolder: MutableState<Boolean>
) : (Boolean) -> Unit {

    /**
     * Any Boolean is accepted; repeating the current value performs no write.
     */
    override fun invoke(newValue: Boolean) {
        if (stateHolder.value != newValue) {
            stateHolder.value = newValue
        }
    }
}
