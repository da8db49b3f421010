/*
 * Touch listener for a question image that passes every event to a GestureDetector. The detector's
 * ImageGestureListener reads this object's image and fragment to open the full-size dialog.
 */
package app.testanalysis;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageTouchListener implements View.OnTouchListener {

    public final QuestionFragment fragment;
    public final SimpleDraweeView image;
    public final GestureDetector gestureDetector;

    public ImageTouchListener(QuestionFragment fragment, SimpleDraweeView simpleDraweeView) {
        this.fragment = fragment;
        this.image = simpleDraweeView;
        // The gesture listener gets this object, not the view, so it can reach both the image and
        // the fragment's fragment manager.
        this.gestureDetector = new GestureDetector(fragment.appContext(), new ImageGestureListener(this));
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector's result becomes the touch result, and that is what decides whether the
        // view keeps getting the gesture.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
