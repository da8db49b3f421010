package app.course;

import android.view.View;
import android.view.WindowInsets;

/**
 * Insets listener that hands the insets to the view's own default handling and returns that
 * result.
 */
public final class WindowInsetsDelegate implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return v.onApplyWindowInsets(insets);
    }
}
