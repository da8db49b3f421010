package app.dispatch;

import android.view.View;

/**
 * Listener for applying window insets on a view in order to
 * alter its behavior.
 */
public interface WindowInsetsListener {

    /**
     * Applies the given insets to the view and returns the insets that remain.
     */
    WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets);

}
