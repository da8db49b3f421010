/*
 * Handles the keyboard's search action in SearchableActivity by logging, then hiding the soft
 * keyboard for the focused view. The shown code runs no search itself.
 */
package app.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.caldanix.android.activities.main.search.SearchableActivity;

import logging.AppLogger;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchableActivity activity;

    public SearchEditorActionListener(SearchableActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Object[] noArgs = new Object[0];
            AppLogger.tree.log("hide keyboard called", noArgs);
            View viewHasFocus = activity.getCurrentFocus();
            // With no focused view there is no window token, so the keyboard is left as it is, but
            // the action still counts as handled.
            if (viewHasFocus != null) {
                InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(viewHasFocus.getWindowToken(), 0);
            }
            // Returning true consumes the search action, so the default editor handling does not
            // run. Other actions return false and go through normally.
            return true;
        }
        return false;
    }
}
