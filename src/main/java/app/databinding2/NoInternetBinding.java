/*
 * View binding for a no-internet screen with a ConstraintLayout root. bind finds four required
 * children in a fixed order and wraps them together with the root, which getRoot returns. A
 * missing child stops the lookups and raises a NullPointerException naming the first absent ID.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.caldanix.android.R;

public final class NoInternetBinding {
    public final TextView noInternetDescription;
    public final ImageView noInternetImage;
    public final TextView noInternetTitle;
    public final Button retryButton;
    public final ConstraintLayout rootLayout;

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Takes the root first, then the children in the same order in which bind looks them up.
     */
    public NoInternetBinding(ConstraintLayout rootLayout2, TextView noInternetDescription2, ImageView noInternetImage2, TextView noInternetTitle2, Button retryButton2) {
        this.rootLayout = rootLayout2;
        this.noInternetDescription = noInternetDescription2;
        this.noInternetImage = noInternetImage2;
        this.noInternetTitle = noInternetTitle2;
        this.retryButton = retryButton2;
    }

    /**
     * The root must be a ConstraintLayout. That cast runs only after all four children are found,
     * so a missing child is reported before a wrong root type.
     */
    public static NoInternetBinding bind(View rootView) {
        int missingId = R.id.no_internet_description;
        TextView noInternetDescription2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_internet_description);
        if (noInternetDescription2 != null) {
            missingId = R.id.no_internet_image;
            ImageView noInternetImage2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.no_internet_image);
            if (noInternetImage2 != null) {
                missingId = R.id.no_internet_title;
                TextView noInternetTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_internet_title);
                if (noInternetTitle2 != null) {
                    missingId = R.id.retry_button;
                    Button retryButton2 = (Button) ViewBindings.findChildViewById(rootView, R.id.retry_button);
                    if (retryButton2 != null) {
                        return new NoInternetBinding((ConstraintLayout) rootView, noInternetDescription2, noInternetImage2, noInternetTitle2, retryButton2);
                    }
                }
            }
        }
        // Example: if no_internet_description and no_internet_image are present but
        // no_internet_title is absent, missingId is R.id.no_internet_title and retry_button is
        // never searched.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
