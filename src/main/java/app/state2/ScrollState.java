/*
 * Three scroll phases (dragging, flinging and idle), each a singleton subclass whose INSTANCE
 * field serves as the shared value.
 */
package app.state2;

public abstract class ScrollState {

    public static final class DraggingState extends ScrollState {
        public static final DraggingState INSTANCE = new DraggingState();
    }

    public static final class FlingState extends ScrollState {
        public static final FlingState INSTANCE = new FlingState();
    }

    public static final class IdleState extends ScrollState {
        public static final IdleState INSTANCE = new IdleState();
    }
}
