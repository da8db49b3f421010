package app.chat

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** Refreshes the display name state whenever the text changes. */
class ObservableTextProperty(private val chat: ChatViewModel) : ObservableProperty<String>("") {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        // newValue is ignored; isDisplayNameSet is re-read after the new text is stored.
        chat.nameChannel.tryEmit(chat.isDisplayNameSet())
    }
}
