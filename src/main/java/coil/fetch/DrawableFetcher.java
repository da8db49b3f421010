/*
 * Serves an in-memory Drawable as a fetch result. Platform and compat vector drawables are
 * rasterized to a Bitmap using the width, height, config and scale from the options, then wrapped
 * in a BitmapDrawable. Every other drawable is returned unchanged. The result carries the vector
 * flag and a memory data source.
 */
package coil.fetch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import kotlin.coroutines.Continuation;

import app.imageload.Options;
import app.imagesource.DataSource;
import graphics.CompatVectorDrawable;
import image.loader.DrawableConverter;
import image.loader.ImageUtils;

public final class DrawableFetcher implements Fetcher {
    public final Drawable drawable;
    public final Options options;

    public DrawableFetcher(Drawable drawable, Options options) {
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public final Object fetch(Continuation<? super FetchResult> continuation) {
        Bitmap.Config[] configArr = ImageUtils.SUPPORTED_CONFIGS;
        Drawable drawable = this.drawable;
        // Only these two vector types are rasterized; any other drawable type passes through as
        // the original object.
        boolean isVector = (drawable instanceof VectorDrawable) || (drawable instanceof CompatVectorDrawable);
        if (isVector) {
            Bitmap bitmap = DrawableConverter.toBitmap(drawable, this.options.width, this.options.height, this.options.config, this.options.scale);
            Resources resources = this.options.context.getResources();
            drawable = new BitmapDrawable(resources, bitmap);
        }
        // isVector is passed as the result flag, so only rasterized vectors are marked true.
        return new DrawableResult(drawable, isVector, DataSource.MEMORY);
    }

    public static final class Factory implements Fetcher.Factory<Drawable> {
        @Override
        public final Fetcher create(Object data, Options options) {
            Drawable drawable = (Drawable) data;
            return new DrawableFetcher(drawable, options);
        }
    }
}
