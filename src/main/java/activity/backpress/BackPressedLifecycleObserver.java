package activity.backpress;

/**
 * Passes the lifecycle events of an activity, together with its back navigation dispatcher, to the activity.
 */
public final class BackPressedLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {

    /**
     * The back navigation dispatcher.
     */
    public final BackPressedDispatcher dispatcher;

    /**
     * The activity associated with this observer.
     */
    public final androidx.activity.ComponentActivity activity;

    /**
     * Initializes an instance of the `BackPressedLifecycleObserver` class.
     *
     * @param _activity   The activity associated with this observer.
     * @param _dispatcher The back navigation dispatcher.
     */
    public BackPressedLifecycleObserver(
        final androidx.activity.ComponentActivity _activity, final BackPressedDispatcher _dispatcher
        ) {
        // Both references are held as long as this observer is, so the activity stays reachable
        // while it is registered.
        this.dispatcher = _dispatcher;
        this.activity = _activity;
    }

    /**
     * Triggered when the `Lifecycle` has been updated.
     *
     * @param source The `LifecycleOwner`.
     * @param event  The new `Lifecycle.Event` value.
     */
    @Override
    public final void onStateChanged(final androidx.lifecycle.LifecycleOwner source, final androidx.lifecycle.Lifecycle.Event event) {
        // Forwards every event unfiltered, with the stored dispatcher and activity, to
        // ComponentActivity.B0.
        androidx.activity.ComponentActivity.B0(this.dispatcher, this.activity, source, event);
    }
}
