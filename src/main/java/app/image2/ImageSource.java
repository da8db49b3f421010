/*
 * Closeable base for image sources, exposing buffered data, file system, metadata and an optional
 * source type.
 */
package app.image2;

import java.io.Closeable;

public abstract class ImageSource implements Closeable {

    public static abstract class SourceType {
    }

    public abstract qf0.j_2 getBufferedSource();

    public abstract qf0.d0_2 getSourceFile();

    public abstract qf0.d0_2 getSourceMetadata();

    public abstract SourceType getSourceType();
}
