/*
 * A delegated Boolean property that pushes each assigned value to showNewMarkersFlow, even when it
 * equals the old one.
 */
package app.chat

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableFlagProperty(initial: Boolean, private val chat: ChatViewModel) : ObservableProperty<Boolean>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        chat.showNewMarkersFlow.tryEmit(newValue)
    }
}
