package app.content.util;

import java.io.File;

/** 
 * Utils for operations with paths.
 * 
 *
 */
public final class PathUtils {

    static {
        char systemSeparator = File.separatorChar;
    }

    /**
     * Returns the index of the last dot that follows the last path separator, or -1.
     */
    public static int indexOfExtension(String filename) {
        if (filename == null) {
            return -1;
        }

        // Both '/' and '\\' count as separators. Example: "dir/file.txt" gives 8, "a.b/c" gives
        // -1.
        final int extensionPos = filename.lastIndexOf('.');
        final int lastSeparator = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));

        // With no dot and no separator both are -1, so -1 is returned.
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

}
