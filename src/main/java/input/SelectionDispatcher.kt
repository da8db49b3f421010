/*
 * Forwards a selection change to its listener only while the manager's current reference points to
 * this dispatcher; other dispatchers drop the change.
 */
package input

class SelectionDispatcher(private val manager: SelectionManager, private val listener: SelectionListener) {

    fun dispatchSelection(prev: Selection, current: Selection) {
        if (manager.current.get() == this) {
            listener.onSelectionChanged(prev, current)
        }
    }

}
