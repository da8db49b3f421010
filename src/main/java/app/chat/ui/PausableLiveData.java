package app.chat.ui;

import java.util.LinkedList;

/**
 * Values set while inactive are queued in order and replayed when it becomes active again.
 */
public final class PausableLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public boolean active;
    public final LinkedList pending = new LinkedList();

    // Becoming active: deliver every value queued while inactive.
    @Override
    protected final void onActive() {
        // Set before draining, so each replayed value goes through setValue without being queued again.
        this.active = true;
        while (true) {
            LinkedList linkedList = this.pending;
            if (!linkedList.isEmpty()) {
                Object poll = linkedList.poll();
                // Null entries in the queue are dropped, not delivered.
                if (poll != null) {
                    setValue((T) poll);
                }
            } else {
                return;
            }
        }
    }

    // Becoming inactive: values are queued from now on.
    @Override
    protected final void onInactive() {
        this.active = false;
    }

    // Sets the value while active, otherwise queues it.
    @Override
    public final void setValue(T value) {
        if (this.active) {
            super.setValue(value);
        } else {
            this.pending.add(value);
        }
    }
}
