/*
 * Clips a view to the inherited path: the constructor installs an outline provider that copies
 * path into the outline when it is non-empty, and update sets the view's clipping from
 * isClipEnabled, which here is just forceClip.
 */
package ui.clip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Handles path-based outline clipping.
 */
public final class PathClipOutline extends NotificationOrderComparator {

    public PathClipOutline(View view) {
        super();
        attachOutlineProvider(view);
    }

    private void attachOutlineProvider(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {

            @Override
            public void getOutline(View view, Outline outline) {
                if (!path.isEmpty()) {
                    outline.setPath(path);
                }
            }
        });
    }

    @Override
    public final void update(View view) {
        // A true isClipEnabled turns outline clipping off and redraws the view; a false one turns
        // it on and recomputes the outline.
        view.setClipToOutline(!isClipEnabled());

        if (isClipEnabled()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override
    public final boolean isClipEnabled() {
        return forceClip;
    }
}
