package app.contentui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.caldanix.android.R;

// Draws a centre-aligned loading overlay that can be shown / hidden when needed
public final class ViewLoadingOverlay {

    public final View overlayView;

    // Construction automatically adds a loading layout above the content in the current window
    public ViewLoadingOverlay(View onView) {
        // Attaches to the root of onView's hierarchy, not to onView itself.
        ViewGroup rootView = (ViewGroup) onView.getRootView();
        final LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        final int layoutId = R.layout.loading_layout;
        overlayView = inflater.inflate(layoutId, rootView, false);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(onView.getContext());
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(overlayView);
        rootView.addView(relativeLayout, params);
        // Hidden until show() is called.
        this.hide();
    }

    // Shows the loading overlay
    public void show() {
        // Unlike ActivityLoadingOverlay, no window flags change here; only visibility does.
        if (overlayView.getVisibility() != View.VISIBLE) {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    // Hides the loading overlay
    public void hide() {
        if (overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.INVISIBLE);
        }
    }

}
