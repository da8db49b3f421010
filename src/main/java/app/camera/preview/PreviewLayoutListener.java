/*
 * Watches the host view's layout and reacts only when its size changes. On a change it calls the
 * preview view's a(), then o0.a_2.b(), then reads the display and viewport.
 */
package app.camera.preview;

import android.view.View;

import androidx.camera.view.PreviewView;

public final class PreviewLayoutListener implements View.OnLayoutChangeListener {

    public final PreviewView previewView;

    public PreviewLayoutListener(PreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int ignored = PreviewView.w;
        int currentWidth = right - left;
        int currentHeight = bottom - top;
        int previousWidth = oldRight - oldLeft;
        int oldHeight = oldBottom - oldTop;
        // Example: old bounds 0..100 by 0..50 and new bounds 10..110 by 0..50 give equal sizes, so
        // a pure move skips this block. A new width of 120 would run it.
        if (currentWidth != previousWidth || currentHeight != oldHeight) {
            this.previewView.a();
            o0.a_2.b();
            this.previewView.getDisplay();
            this.previewView.getViewPort();
        }
    }
}
