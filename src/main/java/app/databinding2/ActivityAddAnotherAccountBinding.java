/*
 * Holds typed references to the views of the add-another-account screen on top of the data-binding
 * base class, so callers reach the form layout, email input, submit button, avatar, loading view
 * and toolbar without view lookups. The constructor only stores the views it is given and
 * registers no observable fields with the base class. The static inflate builds the view tree with
 * no parent and hands its root to a concrete subclass, which maps the views into these fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class ActivityAddAnotherAccountBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    public final LinearLayoutCompat formLayout;

    public final Button submitButton;

    public final TextInputEditText emailInput;

    public final ImageView avatarImage;

    public final LoadingDialogView loadingView;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    public final TextView titleText;

    static {
        NO_FLAGS = 0;
    }

    public ActivityAddAnotherAccountBinding(Object _bindingComponent, View _root, LinearLayoutCompat formLayout, Button submitButton, TextInputEditText emailInput, ImageView avatarImage, LoadingDialogView loadingView, ConstraintLayout rootLayout, Toolbar toolbar, TextView titleText) {
        // The 0 tells the base class there are no observable fields to watch, so no field
        // listeners are created for this binding.
        super(_bindingComponent, _root, 0);
        this.formLayout = formLayout;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.avatarImage = avatarImage;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /** The add-another-account screen (activity_add_another_account), bound without a parent. */
    public static ActivityAddAnotherAccountBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false leaves the returned root attached nowhere and without
        // parent-derived layout parameters, so the caller must place it itself, for example as the
        // activity's content.
        return new AddMobileNumberBinding(inflater.inflate(com.caldanix.android.R.layout.activity_add_another_account, null, false), null);
    }
}
