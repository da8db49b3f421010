package app.chat.ui;

import android.view.View;
import android.widget.ImageView;

import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

import coil.Coil;
import coil.request.ImageRequest;

/**
 * Binding adapters of the live-class layouts.
 */
public final class BindingAdapters {
    /**
     * Shows the view when visible is true; null or false hides it (GONE).
     */
    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    public static void setSelected(View view, Boolean selected) {
        view.setSelected(Boolean.TRUE.equals(selected));
    }

    /**
     * Loads the image at url into the view; a null or empty url leaves the view as it is.
     * AddaImageView keeps its own rounding and placeholder.
     */
    public static void loadImage(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (view instanceof AddaImageView) {
            ((AddaImageView) view).loadImage(url);
            return;
        }
        Coil.imageLoader(view.getContext())
                .enqueue(new ImageRequest.Builder(view.getContext()).data(url).target(view).build());
    }
}
