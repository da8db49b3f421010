/*
 * Exposes a local File as a disk-sourced image. fetch converts the File to a FilePath and wraps it
 * in a FileImageSource on the system file system. It also looks up a MIME type from the file's
 * extension.
 */
package coil.fetch;

import android.webkit.MimeTypeMap;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;

import streams.FilePath;
import streams.FileSystems;

import app.imageload.Options;
import app.imagesource.DataSource;
import app.image2.FileImageSource;

public final class FileFetcher implements Fetcher {
    public final File file;

    public FileFetcher(File file) {
        this.file = file;
    }

    @Override
    public final Object fetch(Continuation<? super FetchResult> continuation) {
        String str = FilePath.SEPARATOR;
        File file = this.file;
        FilePath path = FilePath.Companion.fromFile(file);
        // The MIME type comes from the extension alone through MimeTypeMap, so photo.png gives
        // image/png, while a file with no known extension gets a null MIME type.
        return new SourceResult(new FileImageSource(path, FileSystems.SYSTEM, null, null),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(file)), DataSource.DISK);
    }

    public static final class Factory implements Fetcher.Factory<File> {
        @Override
        public final Fetcher create(Object data, Options options) {
            File file = (File) data;
            return new FileFetcher(file);
        }
    }
}
