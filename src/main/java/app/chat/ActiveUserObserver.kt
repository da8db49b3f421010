/*
 * Delegated Boolean property: every write sets canRaiseHandLiveData to the new value and-ed with
 * the view model's isDisplayNameSet.
 */
package app.chat

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ActiveUserObserver(initialValue: Boolean, val viewModel: ChatViewModel) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        viewModel.canRaiseHandLiveData.value =
            newValue && viewModel.isDisplayNameSet
    }
}
