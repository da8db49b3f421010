package listeners;

/**
 * A listener kept in a ListenerRegistry under its id.
 */
public interface Listener {
}
