/*
 * Declares the view handles of a screen with a toolbar, a container, a profile image, a loading
 * dialog, a content layout and five text views. All are public final fields, set once by a
 * subclass constructor. The static inflate builds activity_payment_selection without a parent and
 * hands it to PaymentSelectionBinding, which is returned under this base type.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class ProfileBindingBase extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;
    public final LinearLayoutCompat contentLayout;
    public final ConstraintLayout container;
    public final TextView footerText;
    public final TextView hintText;
    public final LoadingDialogView loadingDialog;
    public final ImageView profileImage;
    /**
     * The toolbar is held as a ListenerRegistry rather than a View.
     */
    public final ListenerRegistry toolbar;
    public final TextView actionText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    public ProfileBindingBase(Object _bindingComponent, View _root, ListenerRegistry toolbar, ConstraintLayout container, ImageView profileImage, LoadingDialogView loadingDialog, LinearLayoutCompat contentLayout, TextView titleText, TextView subtitleText, TextView hintText, TextView valueText, TextView actionText, TextView footerText) {
        // 0 observable local fields, so no listener slots are created.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.container = container;
        this.profileImage = profileImage;
        this.loadingDialog = loadingDialog;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.actionText = actionText;
        this.footerText = footerText;
    }

    public static ProfileBindingBase inflate(android.view.LayoutInflater inflater) {
        // A null parent with attach false returns the layout's own root; null is passed as the
        // second argument.
        return new PaymentSelectionBinding(inflater.inflate(com.caldanix.android.R.layout.activity_payment_selection, null, false), null);
    }
}
