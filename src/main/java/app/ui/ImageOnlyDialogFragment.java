/*
 * Dialog fragment that shows a single drawable in a title-less window; image must be assigned
 * before the view is created, since it is read only once, in onViewCreated.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.caldanix.android.R;

public class ImageOnlyDialogFragment extends DialogFragment {

    public Drawable image;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, requested here before any content is added to the
        // window.
        onCreateDialog.getWindow().requestFeature(1);
        return onCreateDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.q_image_only, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((ImageView) view.findViewById(com.razorpay.R.id.image)).setImageDrawable(this.image);
    }
}
