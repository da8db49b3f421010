package app.image;

import android.graphics.drawable.Drawable;

/**
 * Image-load callbacks for failure, clearing and preparation, each of which does nothing by
 * default.
 */
public interface DrawableTarget {
    default void onLoadFailed(Drawable drawable) {}
    default void onLoadCleared(Drawable drawable) {}
    default void onPrepareLoad(Drawable drawable) {}
}
