/*
 * Loads images bundled in the app's assets from asset URIs. The Factory accepts only URIs that
 * ImageUtils.isAssetUri recognizes and returns null for any other. fetch builds the asset path
 * from the URI's path segments after the first and opens it through the AssetManager as a buffered
 * stream. It returns a disk-sourced SourceResult whose MIME type is derived from that path.
 */
package coil.fetch;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import streams.BufferedSource;
import streams.StreamUtils;

import app.imageload.Options;
import app.imagesource.AssetMetadata;
import app.imagesource.BufferedImageSource;
import app.imagesource.DataSource;
import app.image2.PathSource;
import image.loader.ImageUtils;

public final class UriFetcher implements Fetcher {
    public final Options options;
    public final Uri uri;

    public UriFetcher(Uri uri, Options options) {
        this.uri = uri;
        this.options = options;
    }

    @Override
    public final Object fetch(Continuation<? super FetchResult> continuation) {
        try {
            // The first path segment is dropped before the asset path is built, so it is not part
            // of the name passed to the AssetManager.
            String path = CollectionsKt.n(CollectionsKt.drop(uri.getPathSegments(), 1), "/", null, null, null, 62);
            // AssetManager.open throws an IOException when the asset does not exist; that
            // exception reaches the caller unchanged through the catch below.
            BufferedSource source = StreamUtils.buffer(StreamUtils.source(options.context.getAssets().open(path)));
            // The path is kept with the source so that the image source carries the asset name
            // alongside the stream.
            PathSource pathSource = new PathSource(path);
            Context context = options.context;
            return new SourceResult(new BufferedImageSource(source, new AssetMetadata(context), pathSource),
                    ImageUtils.getMimeType(MimeTypeMap.getSingleton(), path), DataSource.DISK);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Factory implements Fetcher.Factory<Uri> {
        @Override
        public final Fetcher create(Object data, Options options) {
            Uri uri = (Uri) data;
            if (!ImageUtils.isAssetUri(uri)) return null;
            return new UriFetcher(uri, options);
        }
    }
}
