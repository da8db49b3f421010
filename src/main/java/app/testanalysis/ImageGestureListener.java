/*
 * Gesture callbacks for a question image, created by ImageTouchListener and reading the image and
 * fragment back from it. A double tap or a long press opens the image's current drawable full size
 * in an ImageOnlyDialogFragment tagged "image". The dialog is shown through the question
 * fragment's fragment manager. The drawable is read at gesture time, so whatever image is loaded
 * at that moment is shown.
 */
package app.testanalysis;

import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.ui.ImageOnlyDialogFragment;

public final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ImageTouchListener touchListener;

    public ImageGestureListener(ImageTouchListener imageTouchListener) {
        this.touchListener = imageTouchListener;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        ImageTouchListener imageTouchListener = this.touchListener;
        Drawable drawable = imageTouchListener.image.getDrawable();
        ImageOnlyDialogFragment imageOnlyDialogFragment = new ImageOnlyDialogFragment();
        imageOnlyDialogFragment.image = drawable;
        imageOnlyDialogFragment.show(imageTouchListener.fragment.getFragmentManager(), "image");
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        ImageTouchListener imageTouchListener = this.touchListener;
        Drawable drawable = imageTouchListener.image.getDrawable();
        ImageOnlyDialogFragment imageOnlyDialogFragment = new ImageOnlyDialogFragment();
        imageOnlyDialogFragment.image = drawable;
        imageOnlyDialogFragment.show(imageTouchListener.fragment.getFragmentManager(), "image");
    }
}
