/*
 * Declares the typed views of an address form and its bindable AddressViewModel. Nine
 * TextInputEditText fields each have a matching TextInputLayout. countryLayout is the only layout
 * without a matching edit-text field in this class. The form also holds an autocomplete text view,
 * an avatar image, a loading view and a submit button. The constructor only stores views the
 * caller has already resolved, and setting the model is left to the concrete subclass through
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

import app.address.AddressViewModel;

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText addressInput;
    @NonNull
    public final TextInputLayout addressLayout;
    @NonNull
    public final TextInputEditText ageInput;
    @NonNull
    public final TextInputLayout ageLayout;
    @NonNull
    public final AppCompatAutoCompleteTextView autoComplete;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextInputEditText cityInput;
    @NonNull
    public final TextInputLayout cityLayout;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextInputLayout countryLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText landmarkInput;
    @NonNull
    public final TextInputLayout landmarkLayout;
    @NonNull
    public final LoadingDialogView loadingView;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextInputEditText pinInput;
    @NonNull
    public final TextInputLayout pinLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button submitButton;
    @Bindable
    @Nullable
    public AddressViewModel viewModel;
    @NonNull
    public final TextInputEditText stateInput;
    @NonNull
    public final TextInputLayout stateLayout;
    public static final int DEFAULT_INCLUDE_ID = 0;

    /**
     * Parameters are passed by position, in a different order from the field declarations: inputs
     * first, then the avatar, then the layouts. For example, stateInput is the seventh parameter,
     * between cityInput and pinInput, although its field is declared near the end. A caller that
     * swaps two views of the same type still compiles but fills the wrong field.
     */
    public FormBinding(final Object _bindingComponent, final View _root, final LinearLayout container, final TextInputEditText nameInput, final TextInputEditText emailInput, final TextInputEditText phoneInput, final TextInputEditText ageInput, final TextInputEditText cityInput, final TextInputEditText stateInput, final TextInputEditText pinInput, final TextInputEditText addressInput, final TextInputEditText landmarkInput, final ImageView avatar, final TextInputLayout nameLayout, final TextInputLayout emailLayout, final TextInputLayout phoneLayout, final TextInputLayout ageLayout, final TextInputLayout cityLayout, final TextInputLayout stateLayout, final TextInputLayout pinLayout, final TextInputLayout addressLayout, final TextInputLayout landmarkLayout, final TextInputLayout countryLayout, final View divider, final ConstraintLayout rootLayout, final LoadingDialogView loadingView, final AppCompatAutoCompleteTextView autoComplete, final Button submitButton) {
        // Ten is the number of observed local fields that the base class sets aside tracking slots
        // for.
        super(_bindingComponent, _root, 10);
        this.container = container;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.ageInput = ageInput;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        this.pinInput = pinInput;
        this.addressInput = addressInput;
        this.landmarkInput = landmarkInput;
        this.avatar = avatar;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.ageLayout = ageLayout;
        this.cityLayout = cityLayout;
        this.stateLayout = stateLayout;
        this.pinLayout = pinLayout;
        this.addressLayout = addressLayout;
        this.landmarkLayout = landmarkLayout;
        this.countryLayout = countryLayout;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.autoComplete = autoComplete;
        this.submitButton = submitButton;
    }

    /**
     * Abstract here, so replacing the form's model always goes through the concrete subclass.
     */
    public abstract void setViewModel(@Nullable final AddressViewModel p0);
}
