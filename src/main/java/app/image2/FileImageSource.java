/*
 * Image source backed by a path and file system object. getBufferedSource opens the path lazily
 * under the instance lock and caches the result, so all callers share one source. After close,
 * getBufferedSource and getSourceFile throw IllegalStateException. getSourceType returns null,
 * since the constructor never receives a type.
 */
package app.image2;

import java.io.Closeable;

public final class FileImageSource extends ImageSource {
    /**
     * Guarded by the instance monitor; close sets it and nothing resets it.
     */
    public boolean closed;
    public qf0.h0_2 bufferedSource;
    public final String cacheKey;
    public final qf0.d0_2 fileSystem;
    public final qf0.o_2 fileSystemPath;
    public final Closeable closeable;
    public final ImageSource.SourceType sourceType;

    public FileImageSource(qf0.d0_2 fileSystem, qf0.o_2 fileSystemPath, String cacheKey, Closeable closeable) {
        this.fileSystem = fileSystem;
        this.fileSystemPath = fileSystemPath;
        this.cacheKey = cacheKey;
        this.closeable = closeable;
        this.sourceType = null;
    }

    @Override
    public qf0.j_2 getBufferedSource() {
        synchronized (this) {
            if (!!this.closed) {
                throw new IllegalStateException("closed".toString());
            }
            qf0.h0_2 source = this.bufferedSource;
            if (source != null) {
                return source;
            }
            qf0.h0_2 b = qf0.z.b(this.fileSystemPath.n(this.fileSystem));
            this.bufferedSource = b;
            return b;
        }
    }

    @Override
    public qf0.d0_2 getSourceFile() {
        synchronized (this) {
            if (!(!this.closed)) {
                throw new IllegalStateException("closed".toString());
            }
            return this.fileSystem;
        }
    }

    @Override
    public qf0.d0_2 getSourceMetadata() {
        // Delegates, so it inherits getSourceFile's closed check.
        return getSourceFile();
    }

    @Override
    public void close() {
        // A null bufferedSource means getBufferedSource never ran, so only the extra closeable, if
        // any, goes to h9.g_2.a.
        synchronized (this) {
            this.closed = true;
            qf0.h0_2 source = this.bufferedSource;
            if (source != null) {
                h9.g_2.a(source);
            }
            Closeable closeable = this.closeable;
            if (closeable != null) {
                h9.g_2.a(closeable);
            }
        }
    }

    @Override
    public ImageSource.SourceType getSourceType() {
        return this.sourceType;
    }
}
