/*
 * Forwards each LiveData change to the callback only when take() returns a non-null value.
 */
package app.contentui

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<SingleUseValue<T>> {
    override fun onChanged(event: SingleUseValue<T>) {
        event.take()?.let(onEventUnhandledContent)
    }
}
