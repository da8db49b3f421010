/*
 * Zoom listener bound to a ZoomableImageView with its scale mode fixed at 0; scale changes are
 * received but ignored.
 */
package app.content.util;

import com.caldanix.android.testseries.widgets.ZoomableImageView;

import events.ScaleChangeEvent;
import zoom.ZoomListenerBase;

public final class ZoomImageListener extends ZoomListenerBase {

    public final int scaleMode;
    public final ZoomableImageView imageView;

    public ZoomImageListener(ZoomableImageView imageView) {
        this.scaleMode = 0;
        this.imageView = imageView;
    }

    @Override
    public final void onScaleChanged(ScaleChangeEvent event) {
    }

}
