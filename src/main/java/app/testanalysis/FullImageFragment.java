/*
 * A dialog that shows one image full screen in a zoomable view with a close button. onViewReady
 * binds the close row and the image view by id and builds the image path from the url argument. It
 * then either decodes that path as a local file with orientation correction or hands it to the
 * image loader. The binding is dropped in onDestroyView, so it is valid only while the view
 * exists.
 */
package app.testanalysis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.binding.FullImageBinding;
import app.dialogs.BaseDialogFragment;
import app.images.ImageUtils;
import androidx.viewbinding.ViewBindings;
import app.utils.AppUtils;
import com.caldanix.android.R;
import com.caldanix.android.testseries.widgets.ZoomableImageView;

public class FullImageFragment extends BaseDialogFragment {
    public static final int DEFAULT_SOURCE;
    public FullImageBinding binding;
    public String imagePath;

    @Override
    public final boolean isReady() {
        // Reporting ready also closes the dialog, so a readiness check dismisses it.
        this.dismiss();
        return true;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.full_image_fragment;
    }

    @Override
    public final void onViewReady(View view, Bundle savedInstanceState) {
        // n tracks which id is being looked up, so the error below names the first view that is
        // missing.
        int n = R.id.close;
        LinearLayout closeLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.close);
        if (closeLayout != null) {
            n = R.id.image_view;
            ZoomableImageView imageView = (ZoomableImageView) ViewBindings.findChildViewById(view, R.id.image_view);
            if (imageView != null) {
                FrameLayout rootLayout = (FrameLayout) view;
                this.binding = new FullImageBinding(rootLayout, closeLayout, imageView, rootLayout);

                Bundle args = this.getArguments();
                this.imagePath = AppUtils.buildImageUrl(11, args.getString("url"));
                // A source of 1 means imagePath is a file on the device. Any other value,
                // including the default 0 when the argument is absent, loads the image through
                // ImageUtils.
                if (args.getInt("source", FullImageFragment.DEFAULT_SOURCE) == 1) {
                    Bitmap bitmap = ImageUtils.correctOrientation(BitmapFactory.decodeFile(this.imagePath), this.imagePath);
                    ((ZoomableImageView) this.binding.imageView).setImageBitmap(bitmap);
                } else {
                    ImageUtils.loadImage((ZoomableImageView) this.binding.imageView, this.imagePath);
                }

                ((LinearLayout) this.binding.closeButton).setOnClickListener(v -> dismiss());
                // The root only takes the click, so taps do not reach the screen below.
                ((FrameLayout) this.binding.rootContainer).setOnClickListener(v -> { });
                return;
            }
        }

        String formatter =
                "Missing required view with ID: ".concat(view.getResources().getResourceName(n));
        // Reaching this point means a required child was missing from the inflated layout.
        throw new NullPointerException(formatter);
    }

    static {
        DEFAULT_SOURCE = 0;
    }
}
