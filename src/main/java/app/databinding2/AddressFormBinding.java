/*
 * Binds an address form's text inputs, their error messages, a language row and a submit button to
 * an AddressViewModel. setViewModel and the LiveData change callbacks set bits in dirtyFlags and
 * request a rebind; executeBindings then takes and clears those bits and writes only the affected
 * values into the views. Each text input shows one field of the current UserModl, and a matching
 * InverseBindingListener writes the user's edits back into that same field. Validation messages
 * come from one error LiveData per field and are shown through setError. A click on the submit
 * button goes through clickListener to onClick, which starts the save coroutine in the view
 * model's scope.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.models.UserModl;

import app.address.AddressViewModel;
import app.address.SaveAddressCoroutineKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import callback.ClickListenerBinding;

import java.util.Collection;

/**
 * Implements OnClickHandler so the ClickListenerBinding built in the constructor can hand submit
 * clicks back to onClick; the view fields and viewModel it writes to are inherited from
 * FormBinding.
 */
public final class AddressFormBinding extends FormBinding implements ClickListenerBinding.OnClickHandler {
    // Slots of the views in the bindings array, keyed by view id.
    public static final SparseIntArray viewIdIndex;

    /**
     * Built once in the constructor with this binding as its handler, and attached to submitButton
     * only during a full rebind.
     */
    public final ClickListenerBinding clickListener;

    /**
     * Bit layout: 0x1 user LiveData, 0x2 email error, 0x4 area error, 0x8 landmark error, 0x10 pin
     * code error, 0x20 address error, 0x40 mobile error, 0x80 city error, 0x100 name error, 0x200
     * state error, 0x400 view model replaced, 0x800 full rebind; after construction it is changed
     * under synchronized(this).
     */
    public long dirtyFlags;

    static {
        // The ids fill slots 13 to 27 of the 28-slot array that the public constructor asks
        // mapBindings to build.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.textView2, 13);
        viewIdIndex.put(R.id.img_cross, 14);
        viewIdIndex.put(R.id.line_view, 15);
        viewIdIndex.put(R.id.lang_spinner, 16);
        viewIdIndex.put(R.id.spinner_language, 17);
        viewIdIndex.put(R.id.tv_shipping_address, 18);
        viewIdIndex.put(R.id.input_phone, 19);
        viewIdIndex.put(R.id.input_email, 20);
        viewIdIndex.put(R.id.input_pin_code, 21);
        viewIdIndex.put(R.id.input_flat, 22);
        viewIdIndex.put(R.id.input_area, 23);
        viewIdIndex.put(R.id.input_landmark, 24);
        viewIdIndex.put(R.id.input_city, 25);
        viewIdIndex.put(R.id.input_state, 26);
        viewIdIndex.put(R.id.loadingScreen, 27);
    }

    public AddressFormBinding(View view, DataBindingComponent component) {
        // 28 slots covers the highest index, 27, used in viewIdIndex; the null argument means the
        // layout has no included bindings.
        this(component, view, ViewDataBinding.mapBindings(component, view, 28, null, viewIdIndex));
    }

    private AddressFormBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The casts must line up, in order, with FormBinding's constructor parameters; a wrong
        // slot index fails here with a ClassCastException, or silently binds the wrong view if the
        // types match.
        super(bindingComponent, root, (LinearLayout) bindings[0],
                (TextInputEditText) bindings[8], (TextInputEditText) bindings[10],
                (TextInputEditText) bindings[5], (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[9], (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[4], (TextInputEditText) bindings[6],
                (TextInputEditText) bindings[11], (ImageView) bindings[14],
                (TextInputLayout) bindings[23], (TextInputLayout) bindings[25],
                (TextInputLayout) bindings[20], (TextInputLayout) bindings[22],
                (TextInputLayout) bindings[24], (TextInputLayout) bindings[2],
                (TextInputLayout) bindings[19], (TextInputLayout) bindings[21],
                (TextInputLayout) bindings[26], (TextInputLayout) bindings[16],
                (View) bindings[15], (ConstraintLayout) bindings[1],
                (LoadingDialogView) bindings[27], (AppCompatAutoCompleteTextView) bindings[17],
                (Button) bindings[12]);
        // -1 marks every bit as pending until invalidateAll at the end of the constructor replaces
        // it with the single full-rebind bit.
        this.dirtyFlags = -1L;
        // Clears the tags on the bound views so they no longer carry the binding markers that were
        // read while mapping the layout.
        this.container.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.ageInput.setTag(null);
        this.cityInput.setTag(null);
        this.stateInput.setTag(null);
        this.pinInput.setTag(null);
        this.addressInput.setTag(null);
        this.landmarkInput.setTag(null);
        this.stateLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must exist before the first executeBindings, which passes it to submitButton; a null
        // here would leave the button without a click listener.
        this.clickListener = new ClickListenerBinding(this, 1);
        this.invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 0. fieldId 0 means the whole value changed, so bit
     * 0x1 is set and true is returned to ask for a rebind; any other fieldId is ignored and
     * reports no change.
     */
    private boolean onChangeViewModelUserLiveData(androidx.lifecycle.MutableLiveData userModlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x00000001L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 2 of onFieldChange: a new area error sets 0x4, which later refreshes only the error
     * shown on nameInput.
     */
    private boolean onChangeViewModelAreaErrorLiveData(androidx.lifecycle.MutableLiveData userModlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x00000004L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int id) {
        // Copied to a local so the coroutine uses the view model present at click time, even if
        // setViewModel swaps the field while the save runs.
        final AddressViewModel viewModel = this.viewModel;
        // The click id is not checked; with no view model attached the click does nothing.
        if (viewModel == null) return;
        // Runs in the view model's own scope, so the save is tied to the view model's lifetime and
        // is cancelled when that view model is cleared, not when this view is detached.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SaveAddressCoroutineKt.saveAddressCoroutine(viewModel, continuation));
    }

    @Override
    public final void setViewModel(AddressViewModel viewModel) {
        // Stored before the dirty bit is set so the rebind that follows reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x400 is part of every mask in executeBindings, so a new view model refreshes all
            // values and re-registers all ten LiveData observers; the text watchers are not
            // touched because they need 0x800.
            this.dirtyFlags |= 0x00000400L;
        }
        // 17 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 user,
        // 1 email, 2 area, 3 landmark, 4 pin code, 5 address, 6 mobile, 7 city, 8 name, 9 state;
        // each handler sets the matching bit, e.g. slot 5 sets 0x20.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelEmailErrorLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelAreaErrorLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelLandmarkErrorLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelPinCodeErrorLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelAddressErrorLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelMobileErrorLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelCityErrorLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelNameErrorLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return onChangeViewModelStateErrorLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // Unknown slots report no change, so nothing is rebound for them.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 17, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        switch (variableId) {
            case 17:
                setViewModel((AddressViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a LiveData change that
            // arrives while the views are being written sets its bit again and is handled on the
            // next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddressViewModel viewModel = this.viewModel;
        // When the view model, a LiveData or its value is null, these defaults are what get
        // written: null text, cleared errors, the state layout disabled, and 0, which is
        // View.VISIBLE.
        String viewModelUserLiveDataGetArea = null;
        String viewModelUserLiveDataGetCity = null;
        String viewModelUserLiveDataGetUserEmail = null;
        String viewModelUserLiveDataGetAddressMessage = null;
        String viewModelUserLiveDataGetLandmark1 = null;
        String viewModelUserLiveDataGetUserFirstName = null;
        String viewModelUserLiveDataGetUserMobile = null;
        String viewModelUserLiveDataGetPinCode = null;
        String viewModelUserLiveDataGetState1 = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelUserLiveData = false;
        String viewModelEmailErrorLiveDataGetValue = null;
        String viewModelAreaErrorLiveDataGetValue = null;
        String viewModelLandmarkErrorLiveDataGetValue = null;
        String viewModelPinCodeErrorLiveDataGetValue = null;
        String addressErrorViewModelAddressErrorLiveDataGetValue = null;
        int viewModelLanguagesInt0 = 0;
        String viewModelMobileErrorLiveDataGetValue = null;
        String viewModelCityErrorLiveDataGetValue = null;
        String viewModelNameErrorLiveDataGetValue = null;
        String viewModelStateErrorLiveDataGetValue = null;
        // 0xfff spans every bit the handlers, setViewModel and invalidateAll can set, so nothing
        // is read from the view model when no bit is pending.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0xc01 is full rebind (0x800), new view model (0x400) or user value changed (0x1);
            // the other blocks follow the same pattern with their own bit.
            if ((dirtyFlags & 0xc01L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelUserLiveData = null;
                if (viewModel != null) {
                    viewModelUserLiveData = viewModel.getUserLiveData();
                }
                // Points slot 0 at whatever LiveData the current model returns, so its later value
                // changes come back through onFieldChange with localFieldId 0.
                this.updateLiveDataRegistration(0, viewModelUserLiveData);

                UserModl viewModelUserLiveDataGetValue = null;
                if (viewModelUserLiveData != null) {
                    viewModelUserLiveDataGetValue = (UserModl) viewModelUserLiveData.getValue();
                }

                // With no UserModl all nine strings stay null and the inputs are written with null
                // text.
                if (viewModelUserLiveDataGetValue != null) {
                    viewModelUserLiveDataGetLandmark1 = viewModelUserLiveDataGetValue.getLandmark();
                    viewModelUserLiveDataGetCity = viewModelUserLiveDataGetValue.getCity();
                    viewModelUserLiveDataGetState1 = viewModelUserLiveDataGetValue.getState();
                    viewModelUserLiveDataGetUserFirstName = viewModelUserLiveDataGetValue.getUserFirstName();
                    viewModelUserLiveDataGetAddressMessage = viewModelUserLiveDataGetValue.getAddress();
                    viewModelUserLiveDataGetUserEmail = viewModelUserLiveDataGetValue.getUserEmail();
                    viewModelUserLiveDataGetUserMobile = viewModelUserLiveDataGetValue.getUserMobile();
                    viewModelUserLiveDataGetPinCode = viewModelUserLiveDataGetValue.getPinCode();
                    viewModelUserLiveDataGetArea = viewModelUserLiveDataGetValue.getArea();
                }

                boolean viewModelUserLiveDatanameFormatter = false;
                // Example: a first name of "Ann" has length 3, so this is true and the state
                // layout is disabled; "Al" or a null name leaves it false and the layout enabled.
                if (viewModelUserLiveDataGetUserFirstName != null) {
                    viewModelUserLiveDatanameFormatter = viewModelUserLiveDataGetUserFirstName.length() > 2;
                }
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModelUserLiveDatanameFormatter) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // The state field is only enabled while the first name has at most two characters.
                androidXDatabindingViewDataBindingSafeUnboxViewModelUserLiveData = !viewModelUserLiveDatanameFormatter;
            }

            // 0xc02 adds bit 0x2, the email error on slot 1; the text goes to phoneInput's error
            // below.
            if ((dirtyFlags & 0xc02L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelEmailErrorLiveData1 = null;
                if (viewModel != null) {
                    viewModelEmailErrorLiveData1 = viewModel.getEmailError();
                }
                this.updateLiveDataRegistration(1, viewModelEmailErrorLiveData1);

                if (viewModelEmailErrorLiveData1 != null) {
                    viewModelEmailErrorLiveDataGetValue = (String) viewModelEmailErrorLiveData1.getValue();
                }
            }

            // 0xc04 adds bit 0x4, the area error on slot 2.
            if ((dirtyFlags & 0xc04L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelAreaErrorLiveData = null;
                if (viewModel != null) {
                    viewModelAreaErrorLiveData = viewModel.getAreaError();
                }
                this.updateLiveDataRegistration(2, viewModelAreaErrorLiveData);

                if (viewModelAreaErrorLiveData != null) {
                    viewModelAreaErrorLiveDataGetValue = (String) viewModelAreaErrorLiveData.getValue();
                }
            }

            // 0xc08 adds bit 0x8, the landmark error on slot 3, shown on cityInput.
            if ((dirtyFlags & 0xc08L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelLandmarkErrorLiveData1 = null;
                if (viewModel != null) {
                    viewModelLandmarkErrorLiveData1 = viewModel.getLandmarkError();
                }
                this.updateLiveDataRegistration(3, viewModelLandmarkErrorLiveData1);

                if (viewModelLandmarkErrorLiveData1 != null) {
                    viewModelLandmarkErrorLiveDataGetValue = (String) viewModelLandmarkErrorLiveData1.getValue();
                }
            }

            // 0xc10 adds bit 0x10, the pin code error on slot 4, shown on addressInput.
            if ((dirtyFlags & 0xc10L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelPinCodeErrorLiveData1 = null;
                if (viewModel != null) {
                    viewModelPinCodeErrorLiveData1 = viewModel.getPinCodeError();
                }
                this.updateLiveDataRegistration(4, viewModelPinCodeErrorLiveData1);

                if (viewModelPinCodeErrorLiveData1 != null) {
                    viewModelPinCodeErrorLiveDataGetValue = (String) viewModelPinCodeErrorLiveData1.getValue();
                }
            }

            // 0xc20 adds bit 0x20, the address error on slot 5, shown on ageInput.
            if ((dirtyFlags & 0xc20L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelAddressErrorLiveData = null;
                if (viewModel != null) {
                    viewModelAddressErrorLiveData = viewModel.getAddressError();
                }
                this.updateLiveDataRegistration(5, viewModelAddressErrorLiveData);

                if (viewModelAddressErrorLiveData != null) {
                    addressErrorViewModelAddressErrorLiveDataGetValue = (String) viewModelAddressErrorLiveData.getValue();
                }
            }

            // The languages collection is not observed, so only a full rebind or a new view model
            // re-reads it. With a null view model this block is skipped and the row keeps 0,
            // View.VISIBLE; with an empty collection it becomes GONE.
            if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                Collection viewModelUpdateLanguages = viewModel.getLanguages();
                // Hidden while there are no languages to choose from.
                if (viewModelUpdateLanguages == null || viewModelUpdateLanguages.isEmpty()) {
                    viewModelLanguagesInt0 = View.GONE;
                } else {
                    viewModelLanguagesInt0 = View.VISIBLE;
                }
            }

            // 0xc40 adds bit 0x40, the mobile error on slot 6, shown on pinInput.
            if ((dirtyFlags & 0xc40L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelMobileErrorLiveData1 = null;
                if (viewModel != null) {
                    viewModelMobileErrorLiveData1 = viewModel.getMobileError();
                }
                this.updateLiveDataRegistration(6, viewModelMobileErrorLiveData1);

                if (viewModelMobileErrorLiveData1 != null) {
                    viewModelMobileErrorLiveDataGetValue = (String) viewModelMobileErrorLiveData1.getValue();
                }
            }

            // 0xc80 adds bit 0x80, the city error on slot 7, shown on emailInput.
            if ((dirtyFlags & 0xc80L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelCityErrorLiveData1 = null;
                if (viewModel != null) {
                    viewModelCityErrorLiveData1 = viewModel.getCityError();
                }
                this.updateLiveDataRegistration(7, viewModelCityErrorLiveData1);

                if (viewModelCityErrorLiveData1 != null) {
                    viewModelCityErrorLiveDataGetValue = (String) viewModelCityErrorLiveData1.getValue();
                }
            }

            // 0xd00 is 0x800 | 0x400 | 0x100, the name error on slot 8, shown on stateInput.
            if ((dirtyFlags & 0xd00L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelNameErrorLiveData1 = null;
                if (viewModel != null) {
                    viewModelNameErrorLiveData1 = viewModel.getNameError();
                }
                this.updateLiveDataRegistration(8, viewModelNameErrorLiveData1);

                if (viewModelNameErrorLiveData1 != null) {
                    viewModelNameErrorLiveDataGetValue = (String) viewModelNameErrorLiveData1.getValue();
                }
            }

            // 0xe00 is 0x800 | 0x400 | 0x200, the state error on slot 9, shown on landmarkInput.
            if ((dirtyFlags & 0xe00L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelStateErrorLiveData1 = null;
                if (viewModel != null) {
                    viewModelStateErrorLiveData1 = viewModel.getStateError();
                }
                this.updateLiveDataRegistration(9, viewModelStateErrorLiveData1);

                if (viewModelStateErrorLiveData1 != null) {
                    viewModelStateErrorLiveDataGetValue = (String) viewModelStateErrorLiveData1.getValue();
                }
            }
        }
        // Each input gets one UserModl field, and its watcher in the 0x800 block writes that same
        // field back: nameInput shows getArea and areaListener calls setArea, emailInput shows
        // getCity and cityListener calls setCity, and so on for the other seven.
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelUserLiveDataGetArea);
            TextViewBindingAdapter.setText(this.emailInput, viewModelUserLiveDataGetCity);
            TextViewBindingAdapter.setText(this.phoneInput, viewModelUserLiveDataGetUserEmail);
            TextViewBindingAdapter.setText(this.ageInput, viewModelUserLiveDataGetAddressMessage);
            TextViewBindingAdapter.setText(this.cityInput, viewModelUserLiveDataGetLandmark1);
            TextViewBindingAdapter.setText(this.stateInput, viewModelUserLiveDataGetUserFirstName);
            TextViewBindingAdapter.setText(this.pinInput, viewModelUserLiveDataGetUserMobile);
            TextViewBindingAdapter.setText(this.addressInput, viewModelUserLiveDataGetPinCode);
            TextViewBindingAdapter.setText(this.landmarkInput, viewModelUserLiveDataGetState1);
            this.stateLayout.setEnabled(androidXDatabindingViewDataBindingSafeUnboxViewModelUserLiveData);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // Paired with the area text that nameInput shows above.
            this.nameInput.setError(viewModelAreaErrorLiveDataGetValue);
        }
        // Listeners are attached once, on the first full bind.
        if ((dirtyFlags & 0x800L) != 0) {
            // Only the after-text-changed slot is filled; the three nulls leave the before and
            // on-change callbacks unset, and the InverseBindingListener runs after each edit.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, areaListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, cityListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.ageInput, null, null, null, addressListener);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, landmarkListener);
            TextViewBindingAdapter.setTextWatcher(this.stateInput, null, null, null, firstNameListener);
            TextViewBindingAdapter.setTextWatcher(this.pinInput, null, null, null, mobileListener);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, pinCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.landmarkInput, null, null, null, stateListener);
            this.submitButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.emailInput.setError(viewModelCityErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.phoneInput.setError(viewModelEmailErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.ageInput.setError(addressErrorViewModelAddressErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.cityInput.setError(viewModelLandmarkErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.stateInput.setError(viewModelNameErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.pinInput.setError(viewModelMobileErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.addressInput.setError(viewModelPinCodeErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.landmarkInput.setError(viewModelStateErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // Set last; with a language list it is VISIBLE or GONE, otherwise it keeps the 0
            // default.
            this.rootLayout.setVisibility(viewModelLanguagesInt0);
        }
    }


    /**
     * Slot 4 of onFieldChange; bit 0x10 refreshes the error on addressInput, which shows the pin
     * code.
     */
    private boolean onChangeViewModelPinCodeErrorLiveData(androidx.lifecycle.MutableLiveData userModlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x00000010L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 1 of onFieldChange; bit 0x2 refreshes the error on phoneInput, which shows the email.
     */
    private boolean onChangeViewModelEmailErrorLiveData(androidx.lifecycle.MutableLiveData userModlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x00000002L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 9 of onFieldChange; bit 0x200 refreshes the error on landmarkInput, which shows the
     * state.
     */
    private boolean onChangeViewModelStateErrorLiveData(androidx.lifecycle.MutableLiveData userModlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x00000200L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 7 of onFieldChange; bit 0x80 refreshes the error on emailInput, which shows the city.
     */
    private boolean onChangeViewModelCityErrorLiveData(androidx.lifecycle.MutableLiveData userModlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x00000080L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 6 of onFieldChange; bit 0x40 refreshes the error on pinInput, which shows the mobile
     * number.
     */
    private boolean onChangeViewModelMobileErrorLiveData(androidx.lifecycle.MutableLiveData userModlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x00000040L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 8 of onFieldChange; bit 0x100 refreshes the error on stateInput, which shows the first
     * name.
     */
    private boolean onChangeViewModelNameErrorLiveData(androidx.lifecycle.MutableLiveData userModlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x00000100L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 5 of onFieldChange; bit 0x20 refreshes the error on ageInput, which shows the address.
     */
    private boolean onChangeViewModelAddressErrorLiveData(androidx.lifecycle.MutableLiveData userModlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x00000020L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Slot 3 of onFieldChange; bit 0x8 refreshes the error on cityInput, which shows the landmark.
     */
    private boolean onChangeViewModelLandmarkErrorLiveData(androidx.lifecycle.MutableLiveData userModlLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x00000008L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, including the -1 set at construction, until
            // executeBindings clears them.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x800 alone is enough because every mask in executeBindings
            // includes it, and it is the only bit that attaches the text watchers and the click
            // listener.
            dirtyFlags = 0x00000800L;
        }
        requestRebind();
    }

    /**
     * Instance field initializers run before the constructor body after the superclass call, so
     * this listener exists when the constructor's invalidateAll leads to the first bind. It stores
     * nameInput's text as the area of the current UserModl, in place and without setValue, so the
     * user LiveData is not notified; if the view model, the LiveData or its value is null the edit
     * is not stored.
     */
    public final InverseBindingListener areaListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String nameinputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(nameInput);
            AddressViewModel viewModel = AddressFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData userLiveData = viewModel.getUserLiveData();
                if (userLiveData != null) {
                    UserModl userLiveDataObjectNull = (UserModl) userLiveData.getValue();
                    if (userLiveDataObjectNull != null) {
                        userLiveDataObjectNull.setArea(nameinputandroidTextAttrChanged);
                    }
                }
            }
        }
    };


    /**
     * Writes landmarkInput's text into the UserModl's state, the field landmarkInput displays.
     */
    public final InverseBindingListener stateListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String landmarkinputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(landmarkInput);
            AddressViewModel viewModel = AddressFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData userLiveData = viewModel.getUserLiveData();
                if (userLiveData != null) {
                    UserModl userLiveDataObjectNull = (UserModl) userLiveData.getValue();
                    if (userLiveDataObjectNull != null) {
                        userLiveDataObjectNull.setState(landmarkinputandroidTextAttrChanged);
                    }
                }
            }
        }
    };


    /**
     * Writes ageInput's text into the UserModl's address, the field ageInput displays.
     */
    public final InverseBindingListener addressListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String ageinputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(ageInput);
            AddressViewModel viewModel = AddressFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData userLiveData = viewModel.getUserLiveData();
                if (userLiveData != null) {
                    UserModl userLiveDataObjectNull = (UserModl) userLiveData.getValue();
                    if (userLiveDataObjectNull != null) {
                        userLiveDataObjectNull.setAddress(ageinputandroidTextAttrChanged);
                    }
                }
            }
        }
    };


    /**
     * Writes stateInput's text into the UserModl's first name, which is also what decides whether
     * the state layout is enabled at the next user rebind.
     */
    public final InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String stateinputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(stateInput);
            AddressViewModel viewModel = AddressFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData userLiveData = viewModel.getUserLiveData();
                if (userLiveData != null) {
                    UserModl userLiveDataObjectNull = (UserModl) userLiveData.getValue();
                    if (userLiveDataObjectNull != null) {
                        userLiveDataObjectNull.setUserFirstName(stateinputandroidTextAttrChanged);
                    }
                }
            }
        }
    };


    /**
     * Writes pinInput's text into the UserModl's mobile number, the field pinInput displays.
     */
    public final InverseBindingListener mobileListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String pininputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(pinInput);
            AddressViewModel viewModel = AddressFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData userLiveData = viewModel.getUserLiveData();
                if (userLiveData != null) {
                    UserModl userLiveDataObjectNull = (UserModl) userLiveData.getValue();
                    if (userLiveDataObjectNull != null) {
                        userLiveDataObjectNull.setUserMobile(pininputandroidTextAttrChanged);
                    }
                }
            }
        }
    };


    /**
     * Writes addressInput's text into the UserModl's pin code, the field addressInput displays.
     */
    public final InverseBindingListener pinCodeListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String addressinputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(addressInput);
            AddressViewModel viewModel = AddressFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData userLiveData = viewModel.getUserLiveData();
                if (userLiveData != null) {
                    UserModl userLiveDataObjectNull = (UserModl) userLiveData.getValue();
                    if (userLiveDataObjectNull != null) {
                        userLiveDataObjectNull.setPinCode(addressinputandroidTextAttrChanged);
                    }
                }
            }
        }
    };


    /**
     * Writes emailInput's text into the UserModl's city, the field emailInput displays.
     */
    public final InverseBindingListener cityListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String emailinputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(emailInput);
            AddressViewModel viewModel = AddressFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData userLiveData = viewModel.getUserLiveData();
                if (userLiveData != null) {
                    UserModl userLiveDataObjectNull = (UserModl) userLiveData.getValue();
                    if (userLiveDataObjectNull != null) {
                        userLiveDataObjectNull.setCity(emailinputandroidTextAttrChanged);
                    }
                }
            }
        }
    };


    /**
     * Writes phoneInput's text into the UserModl's email, the field phoneInput displays.
     */
    public final InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String phoneinputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(phoneInput);
            AddressViewModel viewModel = AddressFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData userLiveData = viewModel.getUserLiveData();
                if (userLiveData != null) {
                    UserModl userLiveDataObjectNull = (UserModl) userLiveData.getValue();
                    if (userLiveDataObjectNull != null) {
                        userLiveDataObjectNull.setUserEmail(phoneinputandroidTextAttrChanged);
                    }
                }
            }
        }
    };


    /**
     * Writes cityInput's text into the UserModl's landmark, the field cityInput displays.
     */
    public final InverseBindingListener landmarkListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String cityinputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(cityInput);
            AddressViewModel viewModel = AddressFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData userLiveData = viewModel.getUserLiveData();
                if (userLiveData != null) {
                    UserModl userLiveDataObjectNull = (UserModl) userLiveData.getValue();
                    if (userLiveDataObjectNull != null) {
                        userLiveDataObjectNull.setLandmark(cityinputandroidTextAttrChanged);
                    }
                }
            }
        }
    };
}
