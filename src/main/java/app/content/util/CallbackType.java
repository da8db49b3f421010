package app.content.util;

/**
 * Where a download type keeps its files: always internal storage, always external, or as the
 * user's external-storage setting says.
 */
public enum CallbackType {
    INTERNAL,
    EXTERNAL,
    CONFIGURABLE
}
