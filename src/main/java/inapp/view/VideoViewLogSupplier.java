/*
 * Returns one of two fixed log lines. Variant 0 announces primary-container sizing, and any other
 * variant announces the start of video view creation.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;

public final class VideoViewLogSupplier implements Function0 {
    public final int variant;

    public VideoViewLogSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "InApp_8.6.0_ViewEngine setPrimaryContainerDimensions() : will set dimensions";
            default:
                return "InApp_8.6.0_ViewEngine createVideoView(): ";
        }
    }
}
