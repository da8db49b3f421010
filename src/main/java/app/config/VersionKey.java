/*
 * Names two version keys, each fixed to an integer code, 1 or 2.
 */
package app.config;

public enum VersionKey {
    MISC_CONFIG(1),
    PLUGIN_CONFIG(2);

    public final int code;

    VersionKey(int code) {
        this.code = code;
    }
}
