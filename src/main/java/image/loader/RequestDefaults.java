/*
 * Helpers for image load requests. One decides, from the request mode and targets, whether a
 * result can be applied at once; the other picks a drawable from an explicit drawable, a resource
 * id or a fallback. EMPTY_DEFAULTS is a shared ImageOptions built with the argument 0.
 */
package image.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.image.DrawableTarget;
import app.image.ViewImageTarget;
import app.imageload.ImageLoadRequest;
import app.imageload.ImageOptions;

import image.size.PlaceholderTarget;
import image.size.Target;
import image.size.ViewTarget;

import kotlin.NoWhenBranchMatchedException;

import util.DrawableUtils;

public final class RequestDefaults {
    public static final ImageOptions EMPTY_DEFAULTS = new ImageOptions(0);

    /**
     * Mode ordinal 1 is always instant and ordinal 0 never is. Ordinal 2 is instant when the
     * options hold no placeholder and the target is a PlaceholderTarget. It is also instant when
     * the drawable target is a ViewImageTarget whose view is an ImageView and is the same view as
     * the ViewTarget's. Any other ordinal throws.
     */
    public static final boolean isInstantRequest(ImageLoadRequest imageLoadRequest) {
        int ordinal = imageLoadRequest.mode.ordinal();
        if (ordinal == 1) {
            return true;
        }
        if (ordinal != 0) {
            if (ordinal == 2) {
                Target placeholder = imageLoadRequest.options.placeholder;
                Target target = imageLoadRequest.target;
                if (placeholder != null || !(target instanceof PlaceholderTarget)) {
                    DrawableTarget drawableTarget = imageLoadRequest.drawableTarget;
                    if ((drawableTarget instanceof ViewImageTarget) && (target instanceof ViewTarget)) {
                        ViewImageTarget viewImageTarget = (ViewImageTarget) drawableTarget;
                        if ((viewImageTarget.getView() instanceof ImageView) && viewImageTarget.getView() == ((ViewTarget) target).getView()) {
                            return true;
                        }
                    }
                } else {
                    return true;
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return false;
    }

    /**
     * An explicit drawable wins. Otherwise a null id returns drawable2 unchanged, id 0 returns
     * null, and any other id is resolved through DrawableUtils, throwing IllegalStateException if
     * that yields null. For example (null, 0, d) gives null, while (null, null, d) gives d.
     */
    public static final Drawable getDrawableOrPlaceholder(ImageLoadRequest imageLoadRequest, Drawable drawable, Integer num, Drawable drawable2) {
        if (drawable == null) {
            if (num != null) {
                if (num.intValue() == 0) {
                    drawable2 = null;
                } else {
                    drawable2 = DrawableUtils.getDrawable(imageLoadRequest.context, num.intValue());
                    if (drawable2 == null) {
                        throw new IllegalStateException(("Invalid resource ID: " + num).toString());
                    }
                }
            }
        } else {
            drawable2 = drawable;
        }
        return drawable2;
    }
}
