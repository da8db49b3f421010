package app.startup;

/**
 * Defines the resource IDs to be used by Startup.
 */

public final class StartupResourceIds {

    /**
     * String resource matched against metadata values in AppInitializer.discoverComponents.
     */
    public static final int androidx_startup = 2132017492;
}
