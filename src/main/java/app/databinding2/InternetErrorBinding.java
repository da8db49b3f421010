/*
 * Checks an inflated no-internet layout for its four required children (a thumbnail image, a
 * message, a title and a retry text) and, when all are there, wraps the root LinearLayout. Only
 * the root is kept. The first missing child stops the checks and raises an error that names it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.caldanix.android.R;
import com.caldanix.android.testseries.widgets.CPTextView;

public final class InternetErrorBinding {
    public InternetErrorBinding(final LinearLayout root0) {
        this.root = root0;
    }

    public static InternetErrorBinding bind(View rootView) {
        // id always holds the last id looked up, so the error below names the first child that was
        // not found.
        int id = R.id.error_thumb;
        ImageView errorThumb = ((ImageView) (ViewBindings.findChildViewById(rootView, id)));

        if (errorThumb != null) {
            id = R.id.internet_is_not_connected_msg;
            TextView internetIsNotConnectedMsg = ((TextView) (ViewBindings.findChildViewById(rootView, id)));

            if (internetIsNotConnectedMsg != null) {
                id = R.id.internet_is_not_connected_title;
                TextView internetIsNotConnectedTitle = ((TextView) (ViewBindings.findChildViewById(rootView, id)));

                if (internetIsNotConnectedTitle != null) {
                    // This cast fails with ClassCastException if the root is not a LinearLayout.
                    LinearLayout root0 = ((LinearLayout) (rootView));
                    id = R.id.retry;
                    CPTextView retry = ((CPTextView) (ViewBindings.findChildViewById(rootView, id)));

                    if (retry != null) {
                        return new InternetErrorBinding(root0);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final LinearLayout root;
}
