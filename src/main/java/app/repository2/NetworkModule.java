package app.repository2;

/**
 * The module NetworkComponent is built with. It holds no state: the component builds its client
 * and services itself.
 */
public final class NetworkModule {
}
