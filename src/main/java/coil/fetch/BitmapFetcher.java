/*
 * Serves an in-memory Bitmap as a fetch result. The Factory casts the raw data to Bitmap and
 * builds a fetcher from it. fetch wraps the bitmap in a BitmapDrawable using the resources from
 * the options' context, and tags the result as coming from memory.
 */
package coil.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import kotlin.coroutines.Continuation;

import app.imageload.Options;
import app.imagesource.DataSource;

public final class BitmapFetcher implements Fetcher {
    public final Bitmap bitmap;
    public final Options options;

    public BitmapFetcher(Bitmap bitmap, Options options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override
    public final Object fetch(Continuation<? super FetchResult> continuation) {
        Bitmap bitmap = this.bitmap;
        Resources resources = this.options.context.getResources();
        // The flag is false because the bitmap is used as given; DrawableFetcher sets the same
        // flag to true only for drawables it rasterizes.
        return new DrawableResult(new BitmapDrawable(resources, bitmap), false, DataSource.MEMORY);
    }

    public static final class Factory implements Fetcher.Factory<Bitmap> {
        @Override
        public final Fetcher create(Object data, Options options) {
            Bitmap bitmap = (Bitmap) data;
            return new BitmapFetcher(bitmap, options);
        }
    }
}
