/*
 * First-frame listener that fades a Flutter activity delegate's launch view to transparent and,
 * when the fade ends, detaches it from its parent. It then unregisters itself from the view's
 * first-frame listeners.
 */
package app.flutter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import io.flutter.app.FlutterActivityDelegate;
import io.flutter.view.FlutterView;

public final class SplashScreenRemover implements FlutterView.FirstFrameListener {
    public final FlutterActivityDelegate activity;

    public SplashScreenRemover(FlutterActivityDelegate activity) {
        this.activity = activity;
    }

    @Override
    public final void onFirstFrame() {
        // The view leaves the hierarchy only after the fade completes, so removal does not cut the
        // animation short.
        activity.launchView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ViewGroup) activity.launchView.getParent()).removeView(activity.launchView);
                // Clearing the field drops the delegate's reference to the detached view.
                activity.launchView = null;
            }
        });
        // Removing itself right after the first call keeps the fade from being started again.
        activity.flutterView.mFirstFrameListeners.remove(this);
    }
}
