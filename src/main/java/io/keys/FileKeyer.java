/*
 * Turns a File into a key: its path alone, or its path plus last-modified time when
 * includeTimestamp is set.
 */
package io.keys;

import app.imageload.Options;

import java.io.File;

public final class FileKeyer implements AttributeType {
    public final boolean includeTimestamp;

    public FileKeyer(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;
    }

    @Override
    public String keyOf(Object data, Options options) {
        // Non-File data fails this cast.
        File file = (File) data;
        return includeTimestamp ? file.getPath() + ":" + file.lastModified() : file.getPath();
    }
}
