/*
 * Covers an activity's window with a loading layout and blocks touches while it shows. The
 * constructor inflates the layout once and attaches it to the window's root view. After that, show
 * and hide change only the inflated view's visibility and the window's not-touchable flag, and
 * they change the two together.
 */
package app.contentui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.caldanix.android.R;

// Draws a centre-aligned loading overlay that can be shown / hidden when needed
public final class ActivityLoadingOverlay {

    public final Activity activity;
    public final View overlayView;

    // Construction automatically adds a loading layout above the content in the current window
    public ActivityLoadingOverlay(Activity activity) {
        this.activity = activity;
        final View content = activity.findViewById(android.R.id.content);
        // The root view of the content view is the window's top-level view, so the overlay is
        // drawn above the whole activity layout and not only its content area.
        ViewGroup rootView = (ViewGroup) content.getRootView();
        final LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        final int layoutId = R.layout.loading_layout;
        overlayView = inflater.inflate(layoutId, rootView, false);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(overlayView);
        // The full-size centring wrapper is added after the existing children, so it sits on top
        // of them. The constructor never hides it, so it starts with whatever visibility the
        // layout file gives it.
        rootView.addView(relativeLayout, params);
    }

    // Shows the loading overlay
    public void show() {
        // When the view is already visible it is set to GONE first, so the next check always
        // passes and each call ends visible with the touch flag set again.
        if (overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.GONE);
        }
        if (overlayView.getVisibility() != View.VISIBLE) {
            overlayView.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until hide clears it.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    // Hides the loading overlay
    public void hide() {
        if (overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.INVISIBLE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

}
