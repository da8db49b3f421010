/*
 * Three scroll directions modeled as singleton subclasses; callers can compare against the
 * INSTANCE fields by identity.
 */
package app.state2;

public abstract class ScrollDirection {

    public static final class DownDirection extends ScrollDirection {
        public static final DownDirection INSTANCE = new DownDirection();
    }

    public static final class NoDirection extends ScrollDirection {
        public static final NoDirection INSTANCE = new NoDirection();
    }

    public static final class UpDirection extends ScrollDirection {
        public static final UpDirection INSTANCE = new UpDirection();
    }
}
