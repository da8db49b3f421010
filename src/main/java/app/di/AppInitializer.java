/*
 * Contract for the one-time startup hook that BaseApplication.onCreate calls.
 */
package app.di;

public interface AppInitializer {
    void initialize();
}
